// Stand-in for the missing matti library: a component that holds others.
package matti.gui;

import java.awt.Container;

public class MContainer extends MComponent {

    public MContainer(Container host) {
        super(host);
    }
}
