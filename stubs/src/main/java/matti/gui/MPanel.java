// Stand-in for the missing matti library: a panel of components.
package matti.gui;

import java.awt.Container;

public class MPanel extends MContainer {

    public MPanel(Container host) {
        super(host);
    }
}
