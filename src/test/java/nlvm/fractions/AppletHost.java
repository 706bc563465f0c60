package nlvm.fractions;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import matti.gui.MApplet;

/**
 * Starts an applet as the host does (a stub answering getParameter, then init()), and reads the
 * private state the tests check.
 */
public class AppletHost implements AppletStub {

    private final Map<String, String> parameters = new HashMap<>();

    public static <A extends MApplet> A start(A applet, String... nameValuePairs) {
        AppletHost host = new AppletHost();
        for (int i = 0; i < nameValuePairs.length; i += 2) {
            host.parameters.put(nameValuePairs[i], nameValuePairs[i + 1]);
        }
        applet.setStub(host);
        applet.init();
        return applet;
    }

    /** The value of a field declared by the object's class or one of its superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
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

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return null; }
    public URL getCodeBase() { return null; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
