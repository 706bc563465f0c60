/*
 * Builds the fraction-visualizing activity: a VisualizingFractionsPanel fills the upper area, and
 * a highlighted "New Whole" button below it reports its presses to this applet.
 */
package nlvm.fractions.visualizingfractions;

import matti.gui.controls.TextButton;
import matti.gui.MColor;

import nlvm.fractions.FractionApplet;

/**
 * An applet for showing given fractions on shapes.
 * 
 */
public class VisualizingFractionsApplet extends FractionApplet {

  public void initialize() {
    super.initialize();

    scene = new VisualizingFractionsPanel(this);
    scene.setBounds(5, 5, 640, 350);

    resetButton = new TextButton(this, "New Whole");
    resetButton.addButtonListener(this);
    resetButton.setBackground(MColor.HIGHLIGHT);
    resetButton.setBounds(260, 362, 130, 30);
  }
}
