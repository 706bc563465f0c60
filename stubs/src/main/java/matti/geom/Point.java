// Stand-in for the missing matti library: the world point the mouse callbacks and buttons use.
package matti.geom;

public class Point extends Vector2D {

    public Point(double x, double y) {
        super(x, y);
    }

    public Point(Vector2D p) {
        super(p.x, p.y);
    }
}
