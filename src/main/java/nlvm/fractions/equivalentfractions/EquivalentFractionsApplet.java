package nlvm.fractions.equivalentfractions;

import matti.gui.Color;
import matti.gui.controls.TextButton;

import nlvm.fractions.FractionApplet;

/**
 * The EquivalentFractionsApplet class is the Applet that allows
 *  students to practice finding equivalent fractions. The user is
 *  given a starting fraction and the goal is to find other names
 *  for that fraction. The student's answers are checked for validity.
 *
 * @see nlvm.fractions.FractionApplet
 */
public class EquivalentFractionsApplet extends FractionApplet
{
  public void initialize()
  {
      // The base class is initialized before the scene and button are created.
      super.initialize();
      
      // create the main panel for this applet type and size it
      scene = new EquivalentFractionsPanel (this);
      scene.setBounds (5, 5, 640, 350);
      
      // create a button to press to generate a new problem
      resetButton = new TextButton (this, "New Fraction");
      // The button sits below the panel, which occupies y 5 to 355.
      resetButton.setBounds (260, 362, 150, 30);
      resetButton.setBackground (Color.BUTTON);
      resetButton.addButtonListener (this);
  }
}
