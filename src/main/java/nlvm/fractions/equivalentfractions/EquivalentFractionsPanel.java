package nlvm.fractions.equivalentfractions;

import matti.geom.Point;
import matti.gui.Alignment;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.MGraphics;
import matti.gui.controls.MButton;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.TextButton;

import nlvm.fractions.ArrowButton;
import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionScene;
import nlvm.fractions.FractionShape;
import nlvm.fractions.FractionTextPanel;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;

/**
 * The EquivalentFractionsPanel class is a subclass of FractionScene and is the
 *  main display/user interface panel.  A bar or pie fraction is displayed
 *  together with a copy whose number of pieces the user changes with the
 *  arrow buttons.
 *
 *
 * @see nlvm.fractions.FractionScene
 */
public class EquivalentFractionsPanel extends FractionScene
implements ButtonListener
{
  // a reference to the parent applet
private MApplet applet;

/* numerator and denominator are the parameters of the starting fraction.
  bar represents the starting fraction. piecesView is the fraction shape
  whose number of pieces the user changes.
   */

private FractionShape piecesView;

private int numerator, denominator;

private matti.text.TextField numeratorField, denominatorField;

private int enteredNumerator, enteredDenominator;

// isValid represents whether an entered fraction is compatible with the
//  starting fraction.
private boolean isValid, isEquivalent;

/*
  ratio is the amount that the denominator of the starting fraction
  will change. A new denominator will be ratio times the starting
  denominator and the new numerator will be ratio times the starting
  numerator.
 */
private double ratio;

/* Arrays that may contain one or more already entered equivalent fractions.
foundNumerators[i] corresponds to foundDenominators[i] .
 */
private int[] foundNumerators, foundDenominators;

// foundCount is the number on the above arrays, maximum of two
private int foundCount;

private ArrowButton upArrow, downArrow;

private TextButton checkButton;

private matti.text.TextArea instructionField;

private String
    instructionText =
    "Find a new name for this fraction by using the arrow buttons " +
    "to set the number of pieces. Enter the new name and check your " +
    "answer.";

private FractionTextPanel feedbackField;

  /**
   * A required override for Button handling.
   * @param e event that happens
   */
  public void buttonPressed (MButton e)
  {
  }
  
  /**
   * A required override for Button handling.
   * @param e event that happens -- A reference to the component where the release event happened.
   */
  public void buttonReleased (MButton e)
  {
      
      if (e == upArrow)
      {   // increment current answer
          // Any change of pieces drops the shown result and clears the feedback, so a stale
          // verdict never stays on screen.
          piecesView.setPartCount (piecesView.getPartCount() + 1);
          // if showing final answer, go back to being unanswered
          answered = false;
          feedbackField.setMessage ("");
      }
      else if (e == downArrow)
      {   // decrement current answer
          piecesView.setPartCount (piecesView.getPartCount() - 1);
          // if showing final answer, go back to being unanswered
          answered = false;
          feedbackField.setMessage ("");
      }
      else if (e == checkButton)
      {   // check current answer
          markAnswered();
      }
  }

  /**
   * Check a user's input and then flip into "showing the
   * final answer" mode.
   */
  protected void markAnswered()
  {
      answered = true;
      
      isValid = false;
      isEquivalent = false;
      
      readEnteredFractions();
      
      // For 2/3 with an entered denominator of 6 the ratio is 2, so the expected numerator is 4.
      ratio = (double) (enteredDenominator) / (double) (denominator);
      
      // assume the value is bad
      isValid = false;
      
      double expectedNumerator;
      
      // Keeping the starting denominator never counts as valid, so the user must find a different
      // name. The denominator must also be positive and scale the numerator to a whole number. For
      // 3/4 with 8, the ratio 2 gives 6; with 10, it gives 7.5 and is rejected.
      if (enteredDenominator != denominator)
      { // new denominator makes integer numerator
          expectedNumerator = ratio * numerator;
          if (expectedNumerator == (int) expectedNumerator &&
              enteredDenominator > 0)
          {
              isValid = true;
          }
      }
      
      // -1 stands for an empty numerator field, so an empty numerator never counts as equivalent.
      if (isValid && enteredNumerator > -1)
      {
          isEquivalent = ( (double) (numerator) / (double) (denominator)) ==
              ( (double) (enteredNumerator) /
               (double) (enteredDenominator));
      }
      
      // If this is a new denominator, save it
      if (isValid && isEquivalent)
      {
          int isNewDenominator;
          
          isNewDenominator = 1;
          // A denominator already found is not stored again, so repeating an answer does not fill
          // the second slot.
          for (int i = 0; i < foundCount; i++)
          {
              if (foundDenominators[i] == enteredDenominator)
              {
                  isNewDenominator = 0;
              }
          }
          if (isNewDenominator != 0)
          {
              // new denominator
              if (foundCount == 2)
              {
                  foundCount--;
              }
              foundDenominators[foundCount] =
                  enteredDenominator;
              foundNumerators[foundCount] = enteredNumerator;
              if (foundCount < 2)
              {
                  foundCount++;
              }
          }
      }
      
      // show feedback for the entered answer
      if (enteredNumerator == -1 && enteredDenominator == -1)
      {
          // Must enter values
          feedbackField.setTextColor (Color.ALERT);
          feedbackField.setMessage ("Enter a fraction name.");
          
      }
      else if (enteredNumerator == numerator &&
               enteredDenominator == denominator)
      {
          feedbackField.setTextColor (Color.ALERT);
          feedbackField.setMessage ("This is the same name f" +
                                      "or the fraction. Find a new name.");
      }
      else if (isValid == false)
      {
          feedbackField.setTextColor (Color.ALERT);
          feedbackField.setMessage ("Change your total number of pieces.");
      }
      else if (enteredNumerator != ratio * numerator)
      {
          feedbackField.setTextColor (Color.ALERT);
          feedbackField.setMessage (
              "You have a correct total number of pieces but select a different numerator.");
      }
      else
      {
          String message = null;
          String format;
          Integer[] params;
          
          // This branch needs a valid equivalent answer, which has already been stored, so
          // foundCount is 1 or 2 here.
          if (foundCount == 1)
          {
              // foundDenominators[0] and foundNumerators[0] are the new
              // denominator and numerator
              format =
                  "Yes! You are correct! <f {p0} {p1} > is another name for <f {p2} {p3} >. Can you find one more name?";
              params = new Integer[4];
              params[0] = new Integer(foundNumerators[0]);
              params[1] = new Integer(foundDenominators[0]);
              params[2] = new Integer(numerator);
              params[3] = new Integer(denominator);
              // The placeholders {p0} to {p3} are filled from params in index order.
              message = applet.formatMessage(format, params);
          }
          else
          {
              // foundCount == 2
              format =
                  "Yes! You are correct! <f {p0} {p1} > and <f {p2} {p3} > are other names for <f {p4} {p5} >. Now try a new fraction.";
              params = new Integer[6];
              params[0] = new Integer(foundNumerators[0]);
              params[1] = new Integer(foundDenominators[0]);
              params[2] = new Integer(foundNumerators[1]);
              params[3] = new Integer(foundDenominators[1]);
              params[4] = new Integer(numerator);
              params[5] = new Integer(denominator);
              message = applet.formatMessage(format, params);
          }
          feedbackField.setTextColor (Color.SUCCESS);
          feedbackField.setMessage (message);
          
      }
      
  }
  
  /**
   * Draw method for the Equivalent Fractions Applet. This panel shows the
   * starting fraction and the shape whose pieces the user changes.
   * @param  g The graphics object to use for painting
   */
  public synchronized void draw(MGraphics g)
  {
      // first draw a fraction bar for the original fraction
      bar.paint (g);
      // then draw the counting bar that is being changed by the user's choice on how many pieces
      piecesView.paint (g);
      // label the current number of pieces
      drawCountLabel (g, piecesView.getPartCount(),
                        new Point (20, 7), true);
      
      drawLargeFraction (g, numerator, denominator, new Point (44, 45));
      g.drawString ("=", new Point(52, 42));
      drawLines (g, new Point (56, 44));
      super.draw(g);
  }
  
  /**
   * readEnteredFractions is used to convert the string values from the
   * text fields into integer values that will be used to check the answer.
   */
  private final void readEnteredFractions()
  {
      // assume the two fields for entering the user's answer are empty, so it is not answered yet
      enteredNumerator = -1;
      enteredDenominator = -1;
      // Input that is not valid is replaced by an empty string, so it reads as -1 instead of a
      // number.
      if (numeratorField.isValidInput() == false)
      {   // enter the default empty String
          numeratorField.setText("");
      }
      
      if (denominatorField.isValidInput() == false)
      {   // enter the default empty String
          denominatorField.setText("");
      }
      String nField = numeratorField.getText();
      
      if (nField != null && nField.length() > 0)
      {
          enteredNumerator = numeratorField.getIntValue();
      }
      
      String dField = denominatorField.getText();
      if (dField != null && dField.length() > 0)
      {
          enteredDenominator = denominatorField.getIntValue();
      }
  }

  /**
   * Handle a mouse press event on one of the buttons
   * @param e  A reference to the point where the mouse button was
   * pressed.
   */
  public synchronized void mousePressed (Point e)
  {
      // is it inside one of the arrow buttons?
      if (upArrow.containsPoint (e))
      {
          upArrow.press (e);
      }
      else if (downArrow.containsPoint (e))
      {
          downArrow.press (e);
      }
  }
  
  /**
   * Handle a mouse release event on a button
   * @param e  A reference to the point where the mouse button was
   * released.
   */
  public synchronized void mouseReleased (Point e)
  {
      // is it inside the button? then force it into... doing its action.
      if (upArrow.containsPoint (e))
      {
          upArrow.release (e);
      }
      else if (downArrow.containsPoint (e))
      {
          downArrow.release (e);
      }
      // Focus goes back to the numerator field after each click, so typing can continue.
      numeratorField.requestFocus();
  }

  /**
   * Choose a denominator between 1 and 11 for the starting fractions. The
   * numerator is also randomly chosen to be between 1 and the denominator.
   */
  public void reset()
  {
      
      // remove colorations from the last problem
      answered = false;
      
      // clear out the previous arrays
      for (int i = 0; i < 2; i++)
      {
          foundDenominators[i] = 0;
          foundNumerators[i] = 0;
      }
      foundCount = 0;

    // Math.random() is in [0, 1), so this gives 1 to 11, and the numerator gives 1 to denominator.
    // A denominator of 1 always yields 1/1.
    denominator = (int)( Math.random() * 11 + 1);
    numerator   = (int)( Math.random() * denominator + 1);
    // This keeps the numerator no greater than the denominator.
    if (numerator > denominator) {
        numerator = denominator;
    }

    // create a rectangle for the fraction bar that is a constant size
    matti.geom.Rect barDrawingArea = new 
        matti.geom.Rect(5,40,15,50);
    // choose one of the three shape types
    int shapeType = (int)(Math.random() * 3);
    
    // the starting fraction and a copy with no pieces selected
    if (shapeType == 0)
    { // bar
        bar = new BarFraction (this, barDrawingArea,
                               numerator, denominator, false);
        // The user's shape has the same number of parts as the start but none selected. The arrows
        // then change that count.
        piecesView = new BarFraction (this,
                                       barDrawingArea, 0, denominator, true);
        piecesView.setDividerColor (Color.ALERT);
    }
    else if (shapeType == 1)
    {
        bar = new InteractiveFractionBar (this,
                                           barDrawingArea, numerator, denominator, false);
        piecesView = new InteractiveFractionBar (this,
                                                  barDrawingArea, 0, denominator, true);
        Color hiliteColor = new Color (153, 0, 0);
        piecesView.setDividerColor (hiliteColor);
    }
    else 
    {  // pie
        bar = new PieFraction(
                             this, barDrawingArea, numerator, denominator, false);
        piecesView = new PieFraction (
            this, barDrawingArea, 0, denominator, true);
        piecesView.setDividerColor (Color.SUCCESS);
    }

    // start with numerator and denominator text fields empty
    numeratorField.setText (null);
    denominatorField.setText (null);
    numeratorField.requestFocus();

    feedbackField.setMessage ("");
    
    
    // refresh the panel
    refresh();

  }

  /**
   * Handle the components of this screen, assigning locations and handlers.
   */
  public void setupComponent()
  {
      // use the base class to do default layout 
      super.setupComponent();

      // add a check answer button
      checkButton = new TextButton (this, "Check");
      checkButton.setBounds (425, 55, 120, 30);
      checkButton.addButtonListener (this);

      // handle arrow button creation
      upArrow = new ArrowButton (this,
                                  new matti.geom.Rect (15, 19, 9, 12), true);
      upArrow.addButtonListener (this);
      add (upArrow);

      downArrow = new ArrowButton (this,
                                    new matti.geom.Rect (15, 19, 6, 9), false);
      downArrow.addButtonListener (this);
      add (downArrow);

      // make the user input textfields
      int fontSize = 22; // font size for contents entered into fields
      int tfX = 361;
      int tfY = 24;
      int tfWidth = 55;
      int tfHeight = 40;
      numeratorField = new matti.text.TextField (this, "");
      numeratorField.setBounds (tfX, tfY, tfWidth, tfHeight);
      numeratorField.setFontSize (fontSize);
      numeratorField.enableIntegerInput();
      numeratorField.addListener(this);
      
      // after the numerator, make the denominator directly below it
      tfY += tfHeight + 12;
      denominatorField = new matti.text.TextField (this, "");
      denominatorField.setBounds (tfX, tfY, tfWidth, tfHeight);
      denominatorField.setFontSize (fontSize);
      denominatorField.enableIntegerInput();
      denominatorField.addListener(this);

      // add an instruction and feedback text field area, too
      int widthTwoFields =  (tfWidth*2-15);
      int tfWide = 320 + 50; // wide enough for the instructions that need to appear horizontally
      int gap = 5;
      
      // Shifts left by 95 (2*55-15), from 361 to 266. With width 370 the areas end at x 636,
      // inside the 640-wide panel.
      tfX -= widthTwoFields;
      // Numerator field y 24 to 64, denominator 76 to 116, instructions 121 to 221, feedback 226
      // to 346.
      tfY += tfHeight + gap; // directly below the fraction name fields
      tfHeight = 100; 
      instructionField = new matti.text.TextArea (this, instructionText);
      instructionField.setFont(smallPlainFont);
      instructionField.setLineSpacing(0.9);
      instructionField.setEditable(false);
      instructionField.setAlignment(Alignment.LEFT);
      instructionField.setBackground(getBackground());
      instructionField.setMargin(new 
          matti.geom.Margin (5, 20));
      instructionField.setPadding (gap);
      instructionField.setBounds(tfX, tfY, tfWide, tfHeight);
      // make a separate label area to give feedback on how correct the last attempt was
      tfY += tfHeight + gap;
      tfHeight += 20;
      feedbackField = new FractionTextPanel (this);
      feedbackField.setBounds(tfX, tfY, tfWide, tfHeight);
      feedbackField.setBackground(getBackground());
      feedbackField.setMainFont(smallPlainFont);
      feedbackField.setAlignment(Alignment.LEFT);
      feedbackField.setEditable(false);
      feedbackField.setPadding (gap);
      
      // reset the panel with this first question
      reset();
  }

  /**
   * A constructor for a EquivalentFractionsPanel requires an instance of the parent
   * applet, which formats the feedback messages.
   * 
   * @param parent the Applet that is responsible for this FractionScene
   */
  public EquivalentFractionsPanel (MApplet parent)
  {
    // use the base class constructor to do all the standard stuff
      super (parent);
      
      // remember the parent applet
      applet = parent;
      
      // initialize arrays for new found fractions
      foundNumerators = new int[3];
      // Only indices 0 and 1 are used, and reset clears only those.
      foundDenominators = new int[3];
      foundCount = 0;
  }
      
}
