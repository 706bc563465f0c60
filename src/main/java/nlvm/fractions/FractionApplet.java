/*
 * An applet shell, 650 by 405 pixels, that listens for control events. Releasing the reset button
 * tells its fraction scene to clear the answered state; the other event handlers do nothing.
 */
package nlvm.fractions;

import matti.gui.MApplet;
import matti.gui.controls.Control;
import matti.gui.controls.ControlListener;
import matti.gui.controls.MButton;
import matti.gui.controls.TextButton;

public class FractionApplet extends MApplet implements ControlListener {

    protected FractionScene scene;
    protected TextButton resetButton;
    public void buttonPressed(MButton b) {
    }

    public void buttonReleased(MButton b) {
        // Buttons are compared by identity, and scene must be assigned before a release of the
        // reset button reaches this method.
        if (b == resetButton) {
            scene.reset();
        }
    }

    protected void initialize() {
    }

    public void controlChanged(Control control) {
    }

    public FractionApplet() {
	super();
	setSize(650,405);
    }

}
