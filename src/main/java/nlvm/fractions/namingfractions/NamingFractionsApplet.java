/*
 * Sets up the naming-fractions activity: a NamingFractionsPanel fills the upper area, and a
 * highlighted "New Fraction" button below it reports its presses to this applet.
 */
package nlvm.fractions.namingfractions;

import matti.gui.controls.TextButton;
import matti.gui.MColor;

import nlvm.fractions.FractionApplet;

public class NamingFractionsApplet extends FractionApplet {

  public void initialize() {
    super.initialize();

    scene = new NamingFractionsPanel(this);
    scene.setBounds(5, 5, 640, 350);

    resetButton = new TextButton(this, "New Fraction");
    resetButton.addButtonListener(this);
    resetButton.setBackground(MColor.HIGHLIGHT);
    resetButton.setBounds(260, 362, 130, 30);
  }

}
