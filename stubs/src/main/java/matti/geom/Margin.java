// Stand-in for the missing matti library: the space around a text area's text, in pixels.
package matti.geom;

public class Margin {

    public final int horizontal, vertical;

    public Margin(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
