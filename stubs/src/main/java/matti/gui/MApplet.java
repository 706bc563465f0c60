// Stand-in for the missing matti library: the applet base. No translation ships, so a message
// key is its own text.
package matti.gui;

import java.applet.Applet;
import java.awt.ComponentOrientation;
import java.util.Locale;

public class MApplet extends Applet {

    /** The applet's width in pixels, recorded when the host starts it. */
    public int width;

    private MGraphics measuring;

    public void init() {
        setLayout(null);
        width = getWidth();
        initialize();
    }

    protected void initialize() {
    }

    public ComponentOrientation getLanguage() {
        return ComponentOrientation.getOrientation(Locale.getDefault());
    }

    public boolean isLeftToRight() {
        return getLanguage().isLeftToRight();
    }

    public boolean isTranslated() {
        return false;
    }

    public String getString(String key) {
        return key;
    }

    public String translate(String key) {
        return getString(key);
    }

    /** Fills {p0}, {p1}, ... with the values in order. */
    public String formatMessage(String pattern, Object... values) {
        for (int i = 0; i < values.length; i++) {
            pattern = pattern.replace("{p" + i + "}", String.valueOf(values[i]));
        }
        return pattern;
    }

    /** Measures text in pixels, also before the applet is shown. */
    public MGraphics getGraphicsContext() {
        if (measuring == null) {
            measuring = MGraphics.forMeasuring();
        }
        return measuring;
    }
}
