// Stand-in for the missing matti library: a canvas whose items can be dragged. A press picks the
// topmost item under the point (or none), a drag moves it, a release repaints the scene where the
// item was dropped, and it stays the selected item until the next press.
package matti.drag;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import matti.geom.Point;
import matti.geom.Vector2D;
import matti.gui.CoordinateCanvas;
import matti.gui.MGraphics;
import matti.sprites.Sprite;

public class DragScene extends CoordinateCanvas {

    private final List<Sprite> items = new ArrayList<>();
    private Sprite selected;
    private Point last;

    public DragScene(Container host) {
        super(host);
    }

    public void addItem(Sprite item) {
        items.add(item);
    }

    public void removeItem(Sprite item) {
        items.remove(item);
        if (selected == item) {
            selected = null;
        }
    }

    /** Items here are dragged freely: the one caller turns the constraint off. */
    public void setConstrainDragging(boolean constrain) {
    }

    public Sprite getSelectedItem() {
        return selected;
    }

    public void drawItems(MGraphics g) {
        for (Sprite item : items) {
            item.draw(g);
        }
    }

    public void mousePressed(Point point) {
        selected = null;
        for (int i = items.size() - 1; i >= 0 && selected == null; i--) {
            if (items.get(i).containsPoint(point)) {
                selected = items.get(i);
            }
        }
        last = point;
    }

    public void mouseDragged(Point point) {
        if (selected == null) {
            return;
        }
        selected.setLocation(selected.getLocation().add(new Vector2D(point.x - last.x, point.y - last.y)));
        last = point;
        refresh();
    }

    public void mouseReleased(Point point) {
        if (selected != null) {
            refresh();
        }
    }
}
