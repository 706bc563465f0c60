// Stand-in for the missing matti library: hears a radio button becoming selected.
package matti.gui.buttons;

public interface RadioButtonListener {

    void radioButtonSelected(RadioButton button);
}
