// Stand-in for the missing matti library: the second name for MColor, with the foreground colour.
package matti.gui;

public class Color extends MColor {

    public static final Color FOREGROUND = new Color(0, 0, 0);

    public Color(int r, int g, int b) {
        super(r, g, b);
    }

    public Color(java.awt.Color c) {
        super(c);
    }
}
