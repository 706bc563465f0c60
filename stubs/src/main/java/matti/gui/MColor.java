// Stand-in for the missing matti library: a colour, and the palette the applets draw with.
package matti.gui;

public class MColor extends java.awt.Color {

    public static final MColor BLACK = new MColor(0, 0, 0);
    public static final MColor WHITE = new MColor(255, 255, 255);
    public static final MColor TEXT = BLACK;
    public static final MColor BACKGROUND = WHITE;
    public static final MColor FACE = new MColor(212, 208, 200);
    public static final MColor BUTTON = FACE;
    public static final MColor PALE = new MColor(225, 225, 225);
    public static final MColor HIGHLIGHT = new MColor(255, 153, 0);
    public static final MColor ACCENT = new MColor(153, 51, 204);
    public static final MColor ALERT = new MColor(204, 0, 0);
    public static final MColor NEGATIVE = ALERT;
    public static final MColor SUCCESS = new MColor(0, 136, 0);
    public static final MColor POSITIVE = SUCCESS;

    public MColor(int r, int g, int b) {
        super(r, g, b);
    }

    public MColor(java.awt.Color c) {
        super(c.getRGB());
    }
}
