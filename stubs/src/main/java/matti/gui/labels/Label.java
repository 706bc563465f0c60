// Stand-in for the missing matti library: one line of text, placed in pixels.
package matti.gui.labels;

import java.awt.FontMetrics;
import java.awt.Graphics;

import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MGraphics;

public class Label extends MComponent {

    private String text;
    /** Where the text sits in the free width: 0 at the left, 1 at the right. */
    protected float alignment = 0;

    public Label(String text, int x, int y, int width, int height) {
        this.text = text;
        setBounds(x, y, width, height);
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setFormattedText(String pattern, int p0, int p1) {
        setText(getApplet().formatMessage(pattern, p0, p1));
    }

    public void setColor(MColor color) {
        setForeground(color);
        repaint();
    }

    public void alignLeft() {
        alignment = 0;
        repaint();
    }

    public void alignRight() {
        alignment = 1;
        repaint();
    }

    protected void draw(MGraphics mg) {
        Graphics g = mg.getAwtGraphics();
        g.setFont(getFont());
        g.setColor(getForeground());
        FontMetrics fm = g.getFontMetrics();
        int x = Math.round((getWidth() - fm.stringWidth(text)) * alignment);
        g.drawString(text, x, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
    }
}
