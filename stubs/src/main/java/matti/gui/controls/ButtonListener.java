// Stand-in for the missing matti library: hears a button being pressed and released.
package matti.gui.controls;

public interface ButtonListener {

    void buttonPressed(MButton button);

    void buttonReleased(MButton button);
}
