package nlvm.fractions;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MApplet;

/**
 * Starts an applet as the host does (a stub answering getParameter, then init()), and reads the
 * private state the tests check.
 */
public class AppletHost implements AppletStub {

    private final Map<String, String> parameters = new HashMap<>();

    /**
     * Arguments come in name, value pairs; a later pair with the same name replaces an earlier
     * one, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    public static <A extends MApplet> A start(A applet, String... nameValuePairs) {
        AppletHost host = new AppletHost();
        for (int i = 0; i < nameValuePairs.length; i += 2) {
            host.parameters.put(nameValuePairs[i], nameValuePairs[i + 1]);
        }
        // The stub has to be in place before init(), so that parameters read during init() are
        // found.
        applet.setStub(host);
        applet.init();
        return applet;
    }

    /** The value of a field declared by the object's class or one of its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        // Walks from the runtime class up to Object, so a field declared lower in the hierarchy
        // hides one of the same name higher up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Needed to read private fields.
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The text a text area, panel or box holds. */
    public static String text(Object textArea) {
        return get(textArea, "content");
    }

    /** A point inside the given part of a pie, a bar (strips from the bottom) or an interactive bar. */
    public static Point pointIn(FractionShape shape, int part) {
        Rect b = shape.getBounds();
        double w = b.getMaxX() - b.getMinX(), h = b.getMaxY() - b.getMinY();
        // Fraction of the way to the middle of the part: part 1 of 4 gives (1 + 0.5) / 4 = 0.375.
        double at = (part + 0.5) / shape.getPartCount();
        if (shape instanceof PieFraction) {
            Point c = b.getCenter();
            // A quarter of the size out from the centre, at the part's middle angle: 0.375 of a
            // turn is 135 degrees.
            return new Point(c.x + w / 4 * Math.cos(at * 2 * Math.PI), c.y + h / 4 * Math.sin(at * 2 * Math.PI));
        }
        if (shape instanceof BarFraction) {
            return new Point(b.getMinX() + w / 2, b.getMinY() + at * h);
        }
        return new Point(b.getMinX() + at * w, b.getMinY() + h / 2);
    }

    /** The component as it paints itself. */
    public static BufferedImage paint(Component c) {
        // TYPE_INT_RGB has no alpha and starts all black, so pixels left unpainted count as black.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return image;
    }

    /** How many pixels have the colour. */
    public static int count(BufferedImage image, Color color) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Only an exact RGB match counts; a near shade does not.
                n += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
