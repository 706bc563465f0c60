/*
 * Asks the student to show a random target fraction on a shape and grades the attempt. reset picks
 * the target and a fresh shape that has no pieces selected. The arrow buttons change the shape's
 * piece count, clicking the shape toggles pieces, and the check button runs markAnswered followed
 * by updateFeedback. The bar inherited from FractionScene is the shared state that every handler
 * reads or replaces, and the count labels follow its part count through updateCounter.
 */
package nlvm.fractions.visualizingfractions;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.MButton;
import matti.gui.controls.TextButton;
import matti.gui.MBorder;
import matti.gui.MColor;
import matti.gui.MGraphics;

import nlvm.fractions.ArrowButton;
import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionScene;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;

/**
 * A panel that asks the student to show a given fraction on a shape by
 * dividing it and selecting pieces.
 * 
 */
public class VisualizingFractionsPanel extends FractionScene {

  /**
   * Drawn large and written out in fractionLabel; reset keeps the numerator below the denominator.
   */
  private int targetNumerator, targetDenominator;

  private ArrowButton increaseButton, decreaseButton;

  private TextButton checkButton;

  private matti.text.TextBox feedbackLabel;

  private matti.gui.labels.Label countLabel, unitLabel, fractionLabel;

  private matti.text.TextBox instructionLabel;

  /**
   * Handles the arrow buttons and the check button.
   * 
   * @param button the pressed button
   */
  public void buttonPressed(MButton button) {
    // Changing the piece count makes any earlier check stale, so answered is cleared.
    if (button == increaseButton) {
      bar.setPartCount(bar.getPartCount() + 1);
      bar.reset();
      answered = false;
    }
    else if (button == decreaseButton) {
      bar.setPartCount(bar.getPartCount() - 1);
      bar.reset();
      answered = false;
    }
    else if (button == checkButton) {
      // Feedback is computed after markAnswered, from the shape as it stands.
      markAnswered();
      updateFeedback();
    }
    // Runs after every press, including check, so the count labels always match the bar.
    updateCounter();
  }

  /**
   * Draws the scene.
   * 
   * @param g the graphics
   */
  public synchronized void draw(MGraphics g) {

    bar.paint(g);

    // The target is drawn at a fixed spot, whatever shape is shown.
    drawLargeFraction(g, targetNumerator, targetDenominator, new Point(75, 35));

    super.draw(g);
  }

  /**
   * Does mouse down processing. Handles interactions with the arrow buttons
   * and the shape.
   * 
   * @param point the mouse position
   */
  public synchronized void mousePressed(Point point) {
    // Any arrow or shape press clears the old feedback; a click on the shape also clears answered,
    // because the selection changed.
    if (increaseButton.containsPoint(point)) {
      feedbackLabel.setText("");
      increaseButton.press(point);
    }
    else if (decreaseButton.containsPoint(point)) {
      feedbackLabel.setText("");
      decreaseButton.press(point);
    }
    else if (bar.containsPoint(point)) {
      feedbackLabel.setText("");
      answered = false;
      bar.toggleAt(point);
    }
  }

  /**
   * Does mouse up processing. Releases the arrow button under the mouse.
   * 
   * @param point the mouse position
   */
  public synchronized void mouseReleased(Point point) {
    // A release is forwarded only to the arrow under the pointer.
    if (increaseButton.containsPoint(point))
      increaseButton.release(point);
    else if (decreaseButton.containsPoint(point))
      decreaseButton.release(point);
  }

  /**
   * Resets the scene. Picks a new target fraction and a new shape.
   */
  public void reset() {
    answered = false;

    // The denominator falls in 1..11 and the numerator in 0..denominator-1; e.g. random 0.5 gives
    // denominator (int) 6.5 = 6, then numerator (int) (0.5 * 6) = 3.
    targetDenominator = (int) (1 + Math.random() * 11);
    targetNumerator = (int) (Math.random() * targetDenominator);

    // The three shapes are equally likely, and each starts with 0 selected and 1..5 pieces.
    int choice = (int) (Math.random() * 3);
    if (choice == 0)
      bar = new PieFraction(this, new Rect(5, 40, 15, 50), 0,
          (int) (1 + Math.random() * 5), false);
    else if (choice == 1)
      bar = new BarFraction(this, new Rect(5, 40, 15, 50), 0,
          (int) (1 + Math.random() * 5), false);
    else
      bar = new InteractiveFractionBar(this, new Rect(5, 40, 15, 50), 0,
          (int) (1 + Math.random() * 5), false);

    // Must follow the new bar, since the labels read its part count.
    updateCounter();

    fractionLabel.setFormattedText("{p0} out of {p1}", targetNumerator, targetDenominator);
    // Takes the shape's selection color, so the words match the pieces to choose.
    fractionLabel.setColor(bar.getSelectedColor());

    feedbackLabel.setText("");

    refresh();
  }

  /**
   * Does basic initialization.
   */
  public void setupComponent() {
    super.setupComponent();

    // //////////////// control buttons

    // set up arrow buttons for changing the number of elements

    increaseButton = new ArrowButton(this, new Rect(15, 19, 8,
        11), true);
    increaseButton.addButtonListener(this);
    add(increaseButton);

    decreaseButton = new ArrowButton(this, new Rect(15, 19, 5,
        8), false);
    decreaseButton.addButtonListener(this);
    add(decreaseButton);

    // set up check button

    checkButton = new TextButton(this, "Check");
    // Fixed to the right of fractionLabel, near the same height.
    checkButton.setBounds(540, 114, 80, 30);
    checkButton.addButtonListener(this);

    // Right-to-left layouts swap the order, putting the unit at x 130 and the count at x 210.
    if (getLanguage().isLeftToRight()) {
      countLabel = new matti.gui.labels.Label("", 130, 275, 30, 40);
      unitLabel = new matti.gui.labels.Label("", 130 + 40, 277, 70, 35);
    }
    else {
      unitLabel = new matti.gui.labels.Label("", 130, 277, 70, 35);
      countLabel = new matti.gui.labels.Label("", 130 + 80, 275, 30, 40);
    }

    countLabel.setFont(largePlainFont);
    countLabel.alignRight();
    add(countLabel);

    unitLabel.alignLeft();
    unitLabel.setFont(smallPlainFont);
    add(unitLabel);

    int x = 160 + 130;
    int y = 110;

    fractionLabel = new matti.gui.labels.Label("", x, y, 170, 40);
    fractionLabel.setFont(mediumBoldFont);
    add(fractionLabel);
    // The instruction box goes at y 175, sized 330 by 80.
    y += 65;
    int width = 160 + 170;
    int height = 180 - 100;

    // set up labels

    instructionLabel = new matti.text.TextBox(this);
    instructionLabel
        .setText("Show this fraction on the shape by dividing it then "
            + "selecting the correct number of divisions.");
    instructionLabel.setFont(smallPlainFont);
    instructionLabel.setLineSpacing(0.9);
    instructionLabel.setEditable(false);
    instructionLabel.setBorder(MBorder.NONE);
    instructionLabel.setInset(5);
    instructionLabel.setBounds(x, y, width, height);

    // The feedback box goes 5 below, at y 260, with the same size.
    y += height + 5;

    feedbackLabel = new matti.text.TextBox(this);
    feedbackLabel.setBounds(x, y, width, height);
    feedbackLabel.setFont(smallPlainFont);
    feedbackLabel.setLineSpacing(0.9);
    feedbackLabel.setBorder(MBorder.NONE);
    feedbackLabel.setInset(5);
    feedbackLabel.setEditable(false);

    // Called last because reset fills the labels made above.
    reset();
  }

  // /////////////////////////////////////////// private methods

  /**
   * Creates feedback for the student's selections.
   */
  private final void updateFeedback() {
    // Both values are compared as doubles so that equivalent fractions match, e.g. 1 of 2 and
    // target 2/4 both give 0.5.
    double value = (double) bar.getSelectedCount() / bar.getPartCount();
    double target = (double) targetNumerator / targetDenominator;

    // The exact match is tested first, so equivalence only covers other names of the fraction.
    if (bar.getSelectedCount() == targetNumerator
        && bar.getPartCount() == targetDenominator) {
      feedbackLabel.setFontColor(MColor.POSITIVE);
      feedbackLabel.setText("Yes, you are correct!");
    }
    else if (value == target) {
      feedbackLabel.setFontColor(MColor.POSITIVE);
      feedbackLabel.setText("Yes, this is different way to represent the "
          + "same fraction. Can you represent the fraction "
          + "exactly as stated?");
    }
    else if (bar.getPartCount() != targetDenominator) {
      feedbackLabel.setFontColor(MColor.NEGATIVE);
      feedbackLabel.setText("Change your total number of pieces.");
    }
    else if (bar.getPartCount() == targetDenominator) {
      feedbackLabel.setFontColor(MColor.NEGATIVE);
      feedbackLabel.setText("You have the correct total number of divisions but "
          + "need to choose a different number of pieces.");
    }
  }

  /**
   * Updates the count and unit labels.
   */
  private final void updateCounter() {
    countLabel.setText("" + bar.getPartCount());
    // The singular is used only for exactly one piece.
    unitLabel.setText(bar.getPartCount() == 1
                          ? "piece"
                          : "pieces");
  }

  // ///////////////////////////////////////// constructor

  /**
   * Constructor.
   */
  public VisualizingFractionsPanel(MApplet owner) {
    super(owner);
  }
}
