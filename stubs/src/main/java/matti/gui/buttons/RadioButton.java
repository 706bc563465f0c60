// Stand-in for the missing matti library: a radio button with a text label, its text looked up by
// key. Becoming selected, by a click or by setSelected(true), deselects the others of its group and
// tells the listeners.
package matti.gui.buttons;

import java.awt.AWTEvent;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MGraphics;

public class RadioButton extends MComponent {

    private final String label;
    private final List<RadioButtonListener> listeners = new ArrayList<>();
    private boolean selected;
    RadioGroup group;

    public RadioButton(MApplet host, String key) {
        super(host);
        label = host.getString(key);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addSelectionListener(RadioButtonListener listener) {
        listeners.add(listener);
    }

    public void setSelected(boolean selected) {
        if (selected == this.selected) {
            return;
        }
        this.selected = selected;
        repaint();
        if (selected) {
            if (group != null) {
                group.selected(this);
            }
            for (RadioButtonListener l : listeners) {
                l.radioButtonSelected(this);
            }
        }
    }

    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            setSelected(true);
        }
        super.processMouseEvent(e);
    }

    protected void draw(MGraphics mg) {
        Graphics g = mg.getAwtGraphics();
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        int d = fm.getAscent() * 2 / 3, y = (getHeight() - d) / 2;
        g.setColor(MColor.WHITE);
        g.fillOval(1, y, d, d);
        g.setColor(MColor.BLACK);
        g.drawOval(1, y, d, d);
        if (selected) {
            g.fillOval(1 + d / 4, y + d / 4, d - d / 2 + 1, d - d / 2 + 1);
        }
        g.drawString(label, d + 5, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
    }
}
