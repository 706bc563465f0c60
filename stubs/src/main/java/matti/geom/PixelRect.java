// Stand-in for the missing matti library: a rectangle in pixels, y at its top edge.
package matti.geom;

public class PixelRect extends java.awt.Rectangle {

    public PixelRect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
