// Stand-in for the missing matti library: a point in pixels.
package matti.geom;

public class IntPoint {

    public int x, y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public IntPoint(IntPoint p) {
        this(p.x, p.y);
    }
}
