// Stand-in for the missing matti library: a canvas in world units. x runs from minX to maxX across
// the width; y runs up from minY at the bottom edge at the same scale. Mouse presses, releases and
// drags reach mousePressed, mouseReleased and mouseDragged as world points.
package matti.gui;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Rect;

public class CoordinateCanvas extends DrawingPanel implements View {

    private double minX = 0, maxX = 1, minY = 0;

    public CoordinateCanvas(Container host) {
        super(host);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void setWorldRange(double minX, double maxX, double minY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
    }

    public double getUnitsPerPixel() {
        return (maxX - minX) / getWidth();
    }

    public PixelRect toPixels(Rect r) {
        double u = getUnitsPerPixel();
        int left = (int) Math.round((r.getMinX() - minX) / u);
        int top = (int) Math.round(getHeight() - (r.getMaxY() - minY) / u);
        return new PixelRect(left, top, (int) Math.round((r.getMaxX() - r.getMinX()) / u),
                (int) Math.round((r.getMaxY() - r.getMinY()) / u));
    }

    public Point toWorld(int x, int y) {
        double u = getUnitsPerPixel();
        return new Point(minX + x * u, minY + (getHeight() - y) * u);
    }

    protected MGraphics graphicsFor(Graphics g) {
        return new MGraphics(g, minX, minY, getUnitsPerPixel(), getHeight());
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            mousePressed(toWorld(e.getX(), e.getY()));
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            mouseReleased(toWorld(e.getX(), e.getY()));
        }
        super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            mouseDragged(toWorld(e.getX(), e.getY()));
        }
        super.processMouseMotionEvent(e);
    }

    public void mousePressed(Point point) {
    }

    public void mouseReleased(Point point) {
    }

    public void mouseDragged(Point point) {
    }
}
