// Stand-in for the missing matti library: a push button with a text label, its text looked up by
// key. Listeners hear the press, and the release when the mouse is let go over the button.
package matti.gui.controls;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MGraphics;

public class TextButton extends MComponent implements MButton {

    private final String label;
    private final List<ButtonListener> listeners = new ArrayList<>();
    private boolean pressed;

    public TextButton(Container host, String key) {
        super(host);
        label = getApplet().getString(key);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addButtonListener(ButtonListener listener) {
        listeners.add(listener);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            pressed = true;
            repaint();
            for (ButtonListener l : listeners) {
                l.buttonPressed(this);
            }
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED && pressed) {
            pressed = false;
            repaint();
            if (contains(e.getPoint())) {
                for (ButtonListener l : listeners) {
                    l.buttonReleased(this);
                }
            }
        }
        super.processMouseEvent(e);
    }

    protected void draw(MGraphics mg) {
        Graphics g = mg.getAwtGraphics();
        g.setColor(isBackgroundSet() ? getBackground() : MColor.FACE);
        g.fill3DRect(0, 0, getWidth(), getHeight(), !pressed);
        g.setColor(MColor.BLACK);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        g.drawString(label, (getWidth() - fm.stringWidth(label)) / 2,
                (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
    }
}
