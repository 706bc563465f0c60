// Stand-in for the missing matti library: the space around a text area's text, in pixels.
package matti.geom;

public class Margin {

    public final int horizontal, vertical;

    /** The space above the text, then the space at its sides. */
    public Margin(int vertical, int horizontal) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
