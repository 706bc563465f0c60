// Stand-in for the missing matti library: draws on a java.awt.Graphics, in world units
// (y up, for a canvas with a world range) or in pixels (IntPoint and int calls, and text panels).
package matti.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Vector2D;

public class MGraphics {

    private final Graphics2D g;
    private final double minX, minY, unitsPerPixel;
    private final int height;
    private MFont font;

    /** World x from minX and y from minY (at the bottom edge, height pixels down) at the given scale. */
    public MGraphics(Graphics g, double minX, double minY, double unitsPerPixel, int height) {
        this.g = (Graphics2D) g;
        this.minX = minX;
        this.minY = minY;
        this.unitsPerPixel = unitsPerPixel;
        this.height = height;
        this.g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** A context in pixels that only measures text, usable before anything is shown. */
    public static MGraphics forMeasuring() {
        return new MGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics(), 0, 0, 1, 0);
    }

    private double px(double x) {
        return (x - minX) / unitsPerPixel;
    }

    private double py(double y) {
        return height - (y - minY) / unitsPerPixel;
    }

    private Rectangle2D toPixels(Rect r) {
        return new Rectangle2D.Double(px(r.getMinX()), py(r.getMaxY()),
                (r.getMaxX() - r.getMinX()) / unitsPerPixel, (r.getMaxY() - r.getMinY()) / unitsPerPixel);
    }

    private Ellipse2D toPixels(Circle c) {
        double r = c.radius / unitsPerPixel;
        return new Ellipse2D.Double(px(c.center.x) - r, py(c.center.y) - r, 2 * r, 2 * r);
    }

    private Path2D toPixels(Polygon p) {
        Path2D path = new Path2D.Double();
        path.moveTo(px(p.getVertex(0).x), py(p.getVertex(0).y));
        for (int i = 1; i < p.getVertexCount(); i++) {
            path.lineTo(px(p.getVertex(i).x), py(p.getVertex(i).y));
        }
        path.closePath();
        return path;
    }

    /** Radians counter-clockwise from the positive x axis, as in the world. */
    private Arc2D toPixels(Circle c, double start, double extent) {
        Rectangle2D box = toPixels(c).getBounds2D();
        return new Arc2D.Double(box, Math.toDegrees(start), Math.toDegrees(extent), Arc2D.PIE);
    }

    public Graphics getAwtGraphics() {
        return g;
    }

    public double getScale() {
        return unitsPerPixel;
    }

    public double getScaleX() {
        return unitsPerPixel;
    }

    public double getScaleY() {
        return unitsPerPixel;
    }

    public void setColor(java.awt.Color c) {
        g.setColor(c);
    }

    public void setFont(MFont f) {
        font = f;
        g.setFont(f);
    }

    public MFont getFont() {
        return font;
    }

    public int stringWidth(String s) {
        return g.getFontMetrics().stringWidth(s);
    }

    public int getFontHeight() {
        return g.getFontMetrics().getHeight();
    }

    public int getDescent() {
        return g.getFontMetrics().getDescent();
    }

    public int getFontDescent() {
        return getDescent();
    }

    public void drawString(String s, Vector2D p) {
        g.drawString(s, (float) px(p.x), (float) py(p.y));
    }

    public void drawString(String s, IntPoint p) {
        g.drawString(s, p.x, p.y);
    }

    public void drawString(String s, int x, int y) {
        g.drawString(s, x, y);
    }

    public void drawLine(Vector2D a, Vector2D b) {
        g.draw(new Line2D.Double(px(a.x), py(a.y), px(b.x), py(b.y)));
    }

    /** The rectangle's outline, as four lines. */
    public void drawLine(Rect r) {
        drawRect(r);
    }

    public void drawPixelLine(IntPoint a, IntPoint b) {
        g.drawLine(a.x, a.y, b.x, b.y);
    }

    public void fillRect(Rect r) {
        g.fill(toPixels(r));
    }

    public void drawRect(Rect r) {
        g.draw(toPixels(r));
    }

    public void draw3DRect(Rect r, boolean raised) {
        java.awt.Rectangle p = toPixels(r).getBounds();
        g.draw3DRect(p.x, p.y, p.width - 1, p.height - 1, raised);
    }

    public void fillPolygon(Polygon p) {
        g.fill(toPixels(p));
    }

    public void drawPolygon(Polygon p) {
        g.draw(toPixels(p));
    }

    public void fillCircle(Circle c) {
        g.fill(toPixels(c));
    }

    public void drawCircle(Circle c) {
        g.draw(toPixels(c));
    }

    public void fillArc(Circle c, double start, double extent) {
        g.fill(toPixels(c, start, extent));
    }

    public void drawArc(Circle c, double start, double extent) {
        g.draw(toPixels(c, start, extent));
    }
}
