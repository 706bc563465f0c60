// Stand-in for the missing matti library: a panel that is drawn on and looks up its messages.
package matti.gui;

import java.awt.Container;

public class DrawingPanel extends MPanel {

    public DrawingPanel(Container host) {
        super(host);
    }

    /** The message lookup: getString(key) gives the text for a key. */
    public MApplet getMessages() {
        return getApplet();
    }
}
