/*
 * Builds the parts-of-a-whole activity by placing a PartsOfAWholePanel at 640 by 350 near the
 * top-left, with a highlighted "New Whole" button below it that reports to this applet.
 */
package nlvm.fractions.partsofawhole;

import matti.gui.controls.TextButton;
import matti.gui.MColor;

import nlvm.fractions.FractionApplet;

/**
 * An applet for exploring fractions as parts of a whole.
 * 
 */
public class PartsOfAWholeApplet extends FractionApplet {

  public void initialize() {
    super.initialize();

    scene = new PartsOfAWholePanel(this);
    scene.setBounds(5, 5, 640, 350);

    resetButton = new TextButton(this, "New Whole");
    resetButton.addButtonListener(this);
    resetButton.setBackground(MColor.HIGHLIGHT);
    resetButton.setBounds(260, 362, 130, 30);
  }
}
