// Stand-in for the missing matti library: a closed polygon in world units.
package matti.geom;

public class Polygon {

    private final Vector2D[] vertices;

    public Polygon(Vector2D[] vertices) {
        this(vertices, vertices.length);
    }

    /** Copies the first n vertices, so the caller may reuse its array. */
    public Polygon(Vector2D[] vertices, int n) {
        this.vertices = new Vector2D[n];
        for (int i = 0; i < n; i++) {
            this.vertices[i] = new Vector2D(vertices[i].x, vertices[i].y);
        }
    }

    public int getVertexCount() {
        return vertices.length;
    }

    public Point getVertex(int i) {
        return new Point(vertices[i]);
    }

    /** The mean of the vertices: the centroid of a triangle or a regular polygon. */
    public Point getCentroid() {
        double x = 0, y = 0;
        for (Vector2D v : vertices) {
            x += v.x;
            y += v.y;
        }
        return new Point(x / vertices.length, y / vertices.length);
    }

    public Rect getBounds() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Vector2D v : vertices) {
            minX = Math.min(minX, v.x);
            maxX = Math.max(maxX, v.x);
            minY = Math.min(minY, v.y);
            maxY = Math.max(maxY, v.y);
        }
        return new Rect(minX, maxX, minY, maxY);
    }

    /** Even-odd test: a ray from the point crosses the edges an odd number of times. */
    public boolean contains(Vector2D p) {
        boolean inside = false;
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            Vector2D a = vertices[i], b = vertices[j];
            if ((a.y > p.y) != (b.y > p.y)
                    && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
