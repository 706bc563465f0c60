// Stand-in for the missing matti library: radio buttons of which one at a time is selected.
package matti.gui.buttons;

import java.util.ArrayList;
import java.util.List;

public class RadioGroup {

    private final List<RadioButton> buttons = new ArrayList<>();

    public void add(RadioButton button) {
        buttons.add(button);
        button.group = this;
    }

    void selected(RadioButton button) {
        for (RadioButton other : buttons) {
            if (other != button) {
                other.setSelected(false);
            }
        }
    }
}
