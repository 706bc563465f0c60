/*
 * Shows a randomly built fraction shape and grades the fraction the student types into two number
 * fields. setupComponent lays out the fields, check button and text boxes, then calls reset, which
 * builds a new shape and clears the inputs. When the check button is pressed, markAnswered reads
 * both fields and compares them with the part count and selected count of the shared bar. It
 * writes one of several messages to feedbackLabel, and draw paints the current bar each frame.
 */
package nlvm.fractions.namingfractions;

import matti.geom.Point;
import matti.geom.Rect;
import matti.text.NumberField;
import matti.gui.MApplet;
import matti.gui.controls.MButton;
import matti.gui.controls.TextButton;
import matti.gui.controls.ButtonListener;
import matti.gui.MBorder;
import matti.gui.MColor;
import matti.gui.MGraphics;

import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionScene;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;
import nlvm.fractions.PolygonFraction;

/**
 * A panel that displays a fraction shape and asks the student to name the
 * fraction shown.
 * 
 */
public class NamingFractionsPanel extends FractionScene implements ButtonListener {

  /**
   * Read by markAnswered and emptied by reset each time a new shape is made.
   */
  private NumberField numeratorField, denominatorField;
  
  private TextButton checkButton;

  /**
   * The instruction text never changes; only markAnswered and reset write to the feedback box.
   */
  private matti.text.TextBox instructionLabel, feedbackLabel;

  /**
   * Checks the answer when the check button is pressed.
   * 
   * @param button the pressed button
   */
  public void buttonPressed(MButton button) {
    // Only the check button grades; other buttons that report to this listener are ignored here.
    if (button == checkButton)
      markAnswered();
  }

  /**
   * Returns the focus to the numerator field.
   * 
   * @param button the released button
   */
  public void buttonReleased(MButton button) {
    // Any button release sends focus back to the numerator, so the student can retype at once.
    numeratorField.requestFocus();
  }

  /**
   * Checks the entered fraction and shows the feedback.
   */
  protected void markAnswered() {
    // Set before the fields are checked, so an attempt with an empty field still counts as
    // answered.
    answered = true;
    
    MColor correctColor = MColor.POSITIVE;
    MColor wrongColor = MColor.NEGATIVE;

    // The -1 values are never compared, because each missing input returns early.
    int numerator = -1, denominator = -1;
    
    // A null value stops grading with a prompt, and the denominator is not read in that case.
    Integer value = numeratorField.getIntValue();
    if (value != null) {
      numerator = value.intValue();
    }
    else {
      String message = "Please enter a number for the numerator.";
      feedbackLabel.setTextColor(wrongColor);
      feedbackLabel.setText(message);
      return;
    }

    value = denominatorField.getIntValue();
    if (value != null) {
      denominator = value.intValue();
    }
    else {
      String message = "Please enter a number for the denominator.";
      feedbackLabel.setTextColor(wrongColor);
      feedbackLabel.setText(message);
      return;
    }

    // Only the exact part count counts as the correct denominator, so 2/4 is not right when the
    // shape has 8 parts.
    boolean correctDenominator = (denominator == bar.getPartCount());
    
    String message = "";
    
    if (correctDenominator) {
      if (numerator == bar.getSelectedCount()) {
        message = "Yes, you are correct!";
        feedbackLabel.setTextColor(correctColor);
        feedbackLabel.setText(message);
      }
      else {
        message = "The denominator is correct. Now count the colored pieces and try again.";
        feedbackLabel.setTextColor(wrongColor);
        feedbackLabel.setText(message);
      }
    }
    else {
      // an equivalent fraction is accepted but the student is asked to rename it
      if ((double) numerator / denominator == (double) bar.getSelectedCount()
          / bar.getPartCount()) {
        // Reached when the ratios match, e.g. 1/2 entered for 2 of 4 shown gives 0.5 == 0.5. A
        // denominator of 0 gives Infinity or NaN, which never matches, so it gets the
        // wrong-denominator message.
        message = "This is a correct name for the fraction but rename it using "
            + "{p0} as the denominator.";
        feedbackLabel.setTextColor(correctColor);
        // {p0} becomes the shape's part count, e.g. 4 in the example above.
        feedbackLabel.setFormattedText(message,bar.getPartCount());
      }
      else {
        message = "The denominator isn't correct. Count the pieces and try again.";
        feedbackLabel.setTextColor(wrongColor);
        feedbackLabel.setText(message);
      }      
    }
  }

  /**
   * Draws the scene.
   * 
   * @param g the graphics
   */
  public synchronized void draw(MGraphics g) {
    bar.paint(g);

    // The answer lines are always drawn at this fixed spot, whatever the shape.
    Point position = new Point(53.0, 34.0);
    drawLines(g, position);
    
    // Runs after the shape and lines are painted, so anything it draws is layered above them.
    super.draw(g);
  }

  /**
   * Resets the scene. Generates a new fraction shape.
   */
  public void reset() {
    answered = false;

    // partCount ranges over 2..11 and selectedCount over 1..partCount; e.g. random 0.25 gives
    // partCount (int) 4.5 = 4.
    int partCount = (int) (2 + Math.random() * 10);
    int selectedCount = (int) (1 + Math.random() * partCount);
    
    // Caps the colored pieces at the number of pieces.
    if (selectedCount > partCount)
      selectedCount = partCount;

    Rect bounds = new Rect(5, 5 + 35, 15, 10 + 40);
    
    // 0 or 1 gives a polygon (two chances in five); 2, 3 and 4 give a bar, an interactive bar and
    // a pie.
    int choice = (int) (Math.random() * 5);
    if (choice < 2) 
    {
      // Above 2 parts the polygon has one side per part, halved past 12; with 2 parts it gets
      // 3..11 sides.
      int sides = partCount;
      if (partCount > 2) {
        if (sides > 12) sides = sides / 2;
      }
      else 
        sides = (int) (3 + Math.random() * 9);
      bar = new PolygonFraction(this, bounds, selectedCount, partCount, sides,
                                false);
    }
    else if (choice == 2)
      bar = new BarFraction(this, bounds, selectedCount, partCount, false);
    else if (choice == 3)
      bar = new InteractiveFractionBar(this, bounds, selectedCount, partCount,
                                       false);
    else
      bar = new PieFraction(this, bounds, selectedCount, partCount, false);

    numeratorField.setValue(null);  
    denominatorField.setValue(null);
    
    feedbackLabel.setText("");
    numeratorField.requestFocus();

    // Repaints the new shape and the cleared fields.
    refresh();
  }

  /**
   * Does basic intialization.
   */
  public void setupComponent() {
    super.setupComponent();

    // x is 341 and y is 86 for the numerator field.
    int x = 75 + 192 + 74;
    int y = 86;
    int fieldWidth = 55, fieldHeight = 40;
    int padding = 5;

    // sets up text field for numerator

    numeratorField = new NumberField(this, "");
    numeratorField.setBounds(x, y, fieldWidth, fieldHeight);
    numeratorField.addListener(this);
    numeratorField.setFontSize(22);
    numeratorField.centerText();
    numeratorField.setAllowNegative(false);
    numeratorField.setAllowDecimal(false);
    numeratorField.setMaxDigits(2L);

    // set up text fields for denominator

    denominatorField = new NumberField(this, "");
    // y advances to 141, placing the denominator 15 below the numerator; later layout steps keep
    // using this y.
    denominatorField.setBounds(x, y += fieldHeight + 15, fieldWidth,
                          fieldHeight);
    denominatorField.addListener(this);
    denominatorField.setFontSize(22);
    denominatorField.centerText();
    denominatorField.setAllowNegative(false);
    denominatorField.setAllowDecimal(false);
    denominatorField.setMaxDigits(2L);

    // set up check button
    
    checkButton = new TextButton(this, "Check");
    // y - 22 = 119 puts the button level with the gap between the fields, 15 to their right at x
    // 411.
    checkButton.setBounds(x + fieldWidth + 15, y - 22, 80, 30);
    checkButton.addButtonListener(this);

    // set up labels

    x -= fieldWidth;
    // With x moved back to 286 and y now 186, the instruction box sits below the denominator
    // field.
    y += fieldHeight + padding;
    int height = 70;

    instructionLabel = new matti.text.TextBox(this, "Name the fraction shown by the shape.");
    instructionLabel.setBounds(x, y, 335, height);
    instructionLabel.setFont(smallPlainFont);
    instructionLabel.setBorder(MBorder.NONE);

    feedbackLabel = new matti.text.TextBox(this);
    feedbackLabel.setFont(smallPlainFont);
    feedbackLabel.setLineSpacing(0.9);
    feedbackLabel.setEditable(false);
    feedbackLabel.setBorder(MBorder.NONE);
    feedbackLabel.setWordWrap(true);

    // Starts at y 261 and takes the rest of the panel's height, less the padding.
    feedbackLabel.setBounds(padding, y + height + padding, boundsWidth - 2 * padding,
                        boundsHeight - (y + height + padding + padding));

    // Called last because reset writes to the fields and feedback box, which must exist by then.
    reset();

    refresh();
  }

  // ///////////////////////////////////////// constructor

  /**
   * Constructor.
   */
  public NamingFractionsPanel(MApplet owner) {
    super(owner);
  }
}
