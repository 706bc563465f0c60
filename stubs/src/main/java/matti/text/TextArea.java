// Stand-in for the missing matti library: display text, word-wrapped to the area's width, one
// line per "\n" at least.
package matti.text;

import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import matti.geom.IntPoint;
import matti.geom.Margin;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.util.MathUtil;

public class TextArea extends MComponent {

    protected String content;
    /** The baseline of the first line; x is the left edge of the text. */
    protected IntPoint textOrigin = new IntPoint(0, 0);
    protected int pixelWidth;
    /** Space left and right of the text, in pixels. */
    protected int margin = 4;
    protected double lineSpacing = 1.0;
    protected java.awt.Color textColor = MColor.TEXT;
    protected boolean wordWrap = true;
    protected IntPoint textOffset = new IntPoint(0, 0);
    private int topMargin;
    private int padding = 2;

    public TextArea(Container host, String text) {
        super(host);
        content = text;
    }

    public void setText(String text) {
        content = text == null ? "" : text;
        repaint();
    }

    public void setTextColor(java.awt.Color color) {
        textColor = color;
        repaint();
    }

    public void setLineSpacing(double lineSpacing) {
        this.lineSpacing = lineSpacing;
        repaint();
    }

    /** Text areas here only display text. */
    public void setEditable(boolean editable) {
    }

    public void setMargin(Margin m) {
        margin = m.horizontal;
        topMargin = m.vertical;
        repaint();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        repaint();
    }

    public void setBounds(int x, int y, int width, int height) {
        pixelWidth = width;
        super.setBounds(x, y, width, height);
    }

    public void paint(Graphics g) {
        FontMetrics fm = getFontMetrics(getFont());
        textOrigin = new IntPoint(margin + padding + textOffset.x,
                topMargin + padding + textOffset.y + fm.getAscent());
        super.paint(g);
    }

    protected void draw(MGraphics mg) {
        Graphics g = mg.getAwtGraphics();
        g.setFont(getFont());
        g.setColor(textColor);
        FontMetrics fm = g.getFontMetrics();
        int y = textOrigin.y;
        for (String line : lines(fm)) {
            g.drawString(line, textOrigin.x, y);
            y += MathUtil.round(lineSpacing * fm.getHeight());
        }
    }

    private List<String> lines(FontMetrics fm) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : content.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (wordWrap && !line.isEmpty() && fm.stringWidth(longer) > pixelWidth - 2 * textOrigin.x) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        return lines;
    }
}
