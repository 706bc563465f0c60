// Stand-in for the missing matti library: a text area whose subclasses lay out the words
// themselves (lineList) once the panel has its width (initialized); placing it lays the text out
// again through setText.
package matti.text;

import java.awt.Container;
import java.util.Enumeration;
import java.util.StringTokenizer;

import matti.gui.MGraphics;
import matti.util.ObjectList;

public class TextPanel extends TextArea {

    protected ObjectList lineList = new ObjectList();
    protected boolean initialized;
    private MGraphics measuring;

    public TextPanel(Container host) {
        super(host, "");
    }

    public void setMessage(String text) {
        setText(text);
    }

    /** The content split at spaces. */
    public Enumeration<Object> getWords() {
        return new StringTokenizer(content, " ");
    }

    /** Measures text in pixels; the same context every time. */
    public MGraphics getGraphicsContext() {
        if (measuring == null) {
            measuring = MGraphics.forMeasuring();
        }
        return measuring;
    }

    /** The width in the font last set on getGraphicsContext(). */
    public int stringWidth(String s) {
        return getGraphicsContext().stringWidth(s);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        initialized = true;
        setText(content);
    }
}
