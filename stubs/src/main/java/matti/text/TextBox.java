// Stand-in for the missing matti library: a text area for labels and feedback.
package matti.text;

import java.awt.Container;

import matti.geom.IntPoint;
import matti.gui.MColor;

public class TextBox extends TextArea {

    public TextBox(Container host) {
        this(host, "");
    }

    public TextBox(Container host, String text) {
        super(host, text);
    }

    public void setFontColor(MColor color) {
        setTextColor(color);
    }

    public void setFormattedText(String pattern, int p0) {
        setText(getApplet().formatMessage(pattern, p0));
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
        repaint();
    }

    public void setTextOffset(IntPoint offset) {
        textOffset = offset;
        repaint();
    }

    public void setInset(int inset) {
        setPadding(inset);
    }
}
