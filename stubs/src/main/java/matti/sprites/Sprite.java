// Stand-in for the missing matti library: a movable item. Its shape is a polygon in local
// coordinates; its location is the centre of that shape's bounds in the world.
package matti.sprites;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.MGraphics;

public class Sprite {

    protected Polygon shape;
    private Vector2D location;

    /** Starts as the box, centred where the box is. */
    public Sprite(SpriteCanvas canvas, Rect box) {
        double w = box.getMaxX() - box.getMinX(), h = box.getMaxY() - box.getMinY();
        shape = new Polygon(new Vector2D[] {
            new Vector2D(0, 0), new Vector2D(0, h), new Vector2D(w, h), new Vector2D(w, 0) });
        location = box.getCenter();
    }

    public Vector2D getLocation() {
        return location;
    }

    public void setLocation(Vector2D location) {
        this.location = new Vector2D(location.x, location.y);
    }

    /** The shape's bounds, centred on the location. */
    public Rect getBoundingBox() {
        Rect b = shape.getBounds();
        double halfW = (b.getMaxX() - b.getMinX()) / 2, halfH = (b.getMaxY() - b.getMinY()) / 2;
        return new Rect(location.x - halfW, location.x + halfW, location.y - halfH, location.y + halfH);
    }

    public boolean containsPoint(Vector2D p) {
        Point c = shape.getBounds().getCenter();
        return shape.contains(new Vector2D(p.x - location.x + c.x, p.y - location.y + c.y));
    }

    /** Turns the sprite counter-clockwise about the pivot: its location, and its shape about its centre. */
    public void rotate(Vector2D pivot, double radians) {
        location = turn(location, pivot, radians);
        Point c = shape.getBounds().getCenter();
        Vector2D[] v = new Vector2D[shape.getVertexCount()];
        for (int i = 0; i < v.length; i++) {
            v[i] = turn(shape.getVertex(i), c, radians);
        }
        shape = new Polygon(v);
    }

    private static Vector2D turn(Vector2D p, Vector2D pivot, double a) {
        double dx = p.x - pivot.x, dy = p.y - pivot.y;
        return new Vector2D(pivot.x + dx * Math.cos(a) - dy * Math.sin(a),
                pivot.y + dx * Math.sin(a) + dy * Math.cos(a));
    }

    /** A plain sprite has no look of its own; subclasses draw themselves. */
    public void draw(MGraphics g) {
    }
}
