// Stand-in for the missing matti library: an axis-aligned rectangle in world units.
package matti.geom;

public class Rect {

    private final double minX, maxX, minY, maxY;

    public Rect(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public Rect(Rect r) {
        this(r.minX, r.maxX, r.minY, r.maxY);
    }

    public double getMinX() { return minX; }
    public double getMaxX() { return maxX; }
    public double getMinY() { return minY; }
    public double getMaxY() { return maxY; }

    public boolean contains(Vector2D p) {
        return p.x >= minX && p.x <= maxX && p.y >= minY && p.y <= maxY;
    }

    public Point getCenter() {
        return new Point((minX + maxX) / 2.0, (minY + maxY) / 2.0);
    }

    /** The rectangle's reference point, which is its centre. */
    public Vector2D getOrigin() {
        return getCenter();
    }

    /** A copy moved by the offset; this rectangle stays where it is. */
    public Rect translate(Vector2D d) {
        return new Rect(minX + d.x, maxX + d.x, minY + d.y, maxY + d.y);
    }
}
