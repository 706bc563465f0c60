// Stand-in for the missing matti library: a label placed in the applet, its text looked up by key.
package matti.gui;

import matti.gui.labels.Label;

public class TextLabel extends Label {

    public TextLabel(MApplet host, String key) {
        super(host.getString(key), 0, 0, 0, 0);
        host.add(this);
    }

    public void setCentered() {
        alignment = 0.5f;
        repaint();
    }
}
