// Stand-in for the missing matti library: hears the controls of an applet or scene.
package matti.gui.controls;

public interface ControlListener extends ButtonListener {
}
