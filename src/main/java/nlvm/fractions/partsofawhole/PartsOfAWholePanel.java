package nlvm.fractions.partsofawhole;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.controls.MButton;
import matti.gui.MBorder;
import matti.gui.MGraphics;

import nlvm.fractions.ArrowButton;
import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionScene;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;

/**
 * A panel that lets the student divide a shape into equal pieces and select
 * some of them to make a fraction.
 * 
 */
public class PartsOfAWholePanel extends FractionScene {

  // problem state

  private int problemIndex = 0;
  
  // display components

  private ArrowButton increaseButton, decreaseButton;

  /**
   * Chooses between the large fraction and the blank fraction lines in draw. Cleared whenever the
   * part count changes or the shape is replaced.
   */
  private boolean pieceSelected = false;
  
  private matti.gui.labels.Label countLabel, unitLabel, selectionLabel;

  private matti.text.TextBox instructionLabel;

  /**
   * Changes the number of pieces when an arrow button is pressed.
   * 
   * @param button the pressed button
   */
  public void buttonPressed(MButton button) {
    // Changing the part count resets the shape, so the old selection no longer applies. The
    // display goes back to blank lines.
    if (button == increaseButton) 
    {
      bar.setPartCount(bar.getPartCount() + 1);
      bar.reset();
      pieceSelected = false;
    }
    else if (button == decreaseButton) 
    {
      bar.setPartCount(bar.getPartCount() - 1);
      bar.reset();

      pieceSelected = false;
    }

    // Runs after either arrow. This also clears the "out of" text.
    updateLabels();
  }

  /**
   * Updates the count and unit labels and clears the selection label.
   */
  public void updateLabels() {
    countLabel.setText("" + bar.getPartCount());
    // Singular only for exactly one part.
    unitLabel.setText(bar.getPartCount() ==1
                          ? "piece"
                          : "pieces");
    selectionLabel.setText("");
  }

  /**
   * Draws the scene.
   * 
   * @param g the graphics
   */
  public synchronized void draw(MGraphics g) {

    bar.paint(g);

    double npad = 6;
    Point lfd = new Point(69 + npad, 35);
    // The fraction is shown only after the student has clicked a piece.
    if (pieceSelected) 
      drawLargeFraction(g, bar.getSelectedCount(), bar.getPartCount(), lfd);
    else 
    {
      lfd = new Point(67.75 + npad, 34);
      drawLines(g, lfd);
    }

    g.drawLine(new Rect(69.25 + npad, 75 + npad, 35, 40));
    g.drawLine(new Rect(69.25 + npad, 75 + npad, 28, 33));

    super.draw(g);
  }

  /**
   * Does mouse down processing. Handles interactions with the arrow buttons
   * and the shape.
   * 
   * @param point the mouse position
   */
  public synchronized void mousePressed(Point point) {
    // The arrow buttons are tested before the shape, so a point over both goes to the button.
    if (increaseButton.containsPoint(point))
      increaseButton.press(point);
    else if (decreaseButton.containsPoint(point))
      decreaseButton.press(point);
    else if (bar.containsPoint(point)) {
      pieceSelected = true;
      bar.toggleAt(point);
      // For example, 3 selected of 5 parts reads "3 out of 5".
      selectionLabel.setFormattedText("{p0} out of {p1}", bar.getSelectedCount(), 
                               bar.getPartCount());
    }
  }

  /**
   * Does mouse up processing. Releases the arrow button under the mouse.
   * 
   * @param point the mouse position
   */
  public synchronized void mouseReleased(Point point) {
    if (increaseButton.containsPoint(point))
      increaseButton.release(point);
    else if (decreaseButton.containsPoint(point))
      decreaseButton.release(point);
  }

  /**
   * Resets the scene. Cycles to the next kind of shape.
   */
  public void reset() {
    // Each reset cycles through pie, bar and interactive bar, then starts again. Every new shape
    // has 1 to 5 parts and none selected.
    if (problemIndex == 0) {
      bar = new PieFraction(this, new Rect(5, 40, 15, 50), 0, (int) (1 + Math
          .random() * 5), false);
      problemIndex++;
    }
    else if (problemIndex == 1) {
      bar = new BarFraction(this, new Rect(5, 40, 15, 50), 0, (int) (1 + Math
          .random() * 5), false);
      problemIndex++;
    }
    else {
      bar = new InteractiveFractionBar(this, new Rect(5, 40, 15, 50), 0,
          (int) (1 + Math.random() * 5), false);
      problemIndex = 0;
    }

    // The selection text takes the new shape's selected-piece color.
    selectionLabel.setColor(bar.getSelectedColor());
    pieceSelected = false;

    updateLabels();

    refresh();
  }

  /**
   * Does basic initialization.
   */
  public void setupComponent() {
    super.setupComponent();

    // set up arrow buttons for setting the number of elements

    increaseButton = new ArrowButton(this, new Rect(15, 19, 9,
        12), true);
    increaseButton.addButtonListener(this);
    add(increaseButton);

    decreaseButton = new ArrowButton(this, new Rect(15, 19, 6,
        9), false);
    decreaseButton.addButtonListener(this);
    add(decreaseButton);
    
    //
    // set up the piece count labels, ordered by text direction
    //

    if (getLanguage().isLeftToRight()) {
        countLabel = new matti.gui.labels.Label("", 130, 270, 30, 40);
        unitLabel = new matti.gui.labels.Label("", 130 + 40, 272, 70, 35);
    }
    else  {
      unitLabel = new matti.gui.labels.Label("", 130, 272, 70, 35);
      countLabel = new matti.gui.labels.Label("", 130 + 80, 270, 30, 40);
    }

    countLabel.setFont(largePlainFont);
    countLabel.alignRight();
    add(countLabel);
    
    unitLabel.setFont(smallPlainFont);
    unitLabel.alignLeft();
    add(unitLabel);

    selectionLabel = new matti.gui.labels.Label("", 160 + 130, 110, 170, 40);
    selectionLabel.setFont(mediumBoldFont);
    add(selectionLabel);

    // set up labels

    instructionLabel = new matti.text.TextBox(this);
    instructionLabel
        .setText("Divide this shape into equally sized pieces by "
            + "pressing the arrow buttons. To make a fraction, select "
            + "pieces of the shape by clicking on them.");
    instructionLabel.setFont(smallPlainFont);
    instructionLabel.setLineSpacing(1);
    instructionLabel.setEditable(false);
    instructionLabel.setBorder(MBorder.NONE);
    instructionLabel.setTextOffset(new IntPoint(0, 25));
    instructionLabel.setInset(5);
    instructionLabel.setBounds(160 + 130, 110 + 75, 160 + 170, 180 - 40);

    
    // reset calls updateLabels and colors selectionLabel, so it must run after all labels exist.
    reset();

    refresh();
  }

  // ///////////////////////////////////////// constructor

  /**
   * Constructor.
   */
  public PartsOfAWholePanel(MApplet owner) {
    super(owner);
  }
}
