// Stand-in for the missing matti library: a circle in world units.
package matti.geom;

public class Circle {

    public final Vector2D center;
    public final double radius;

    public Circle(Vector2D center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public boolean contains(Vector2D p) {
        double dx = p.x - center.x, dy = p.y - center.y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
