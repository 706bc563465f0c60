// Stand-in for the missing matti library: an element drawn in a component, which may be hidden.
package matti.gui;

import matti.geom.Point;

public abstract class Widget {

    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public abstract boolean containsPoint(Point p);

    /** A hidden element is hit nowhere. */
    public boolean hits(Point p) {
        return visible && containsPoint(p);
    }
}
