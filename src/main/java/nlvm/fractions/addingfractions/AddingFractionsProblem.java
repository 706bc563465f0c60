/*
 * Runs one fraction-addition problem as a scene in three stages. reset picks random fractions
 * through generateProblem and builds matching pie, interactive bar or bar shapes. In stage 1 the
 * learner renames both fractions to a common denominator with arrow buttons and number fields, and
 * checkRenamedFractions decides whether stage 2 starts. enterSumStage then turns each original
 * fraction into a draggable piece, mouseReleased drops pieces into the sum tray or sends them
 * back, and checkSumAnswer decides whether stage 3 starts. Stage changes go through the applet's
 * setStage, which calls back enterSumStage or showSumStage.
 */
package nlvm.fractions.addingfractions;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MBorder;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.gui.controls.MButton;
import matti.text.NumberField;
import matti.text.TextPanel;

import nlvm.fractions.ArrowButton;
import nlvm.fractions.BarFraction;
import nlvm.fractions.ButtonWidget;
import nlvm.fractions.FractionScene;
import nlvm.fractions.FractionShape;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.ItemNode;
import nlvm.fractions.MeasuredItem;
import nlvm.fractions.PieFraction;
import nlvm.fractions.ValueItem;
import nlvm.fractions.VerticalBarFraction;

public class AddingFractionsProblem extends FractionScene {

    /**
     * Owning applet; stage changes and messages go through it, and the constructor's cast requires
     * an AddingFractionsApplet.
     */
    private AddingFractionsApplet applet;

    /**
     * 1 for renaming, 2 for building the sum, 3 after a correct sum; draw uses the stage 1 layout
     * only for 1.
     */
    private int stage;

    /**
     * Shape kind for the whole problem: 0 pies, 1 interactive bars, otherwise plain bars; chosen
     * in reset and reused by enterSumStage.
     */
    private int problemType;

    /**
     * Outline over the sum tray whose part count shows the common denominator once the sum stage
     * starts.
     */
    private FractionShape sumFraction;

    /**
     * Holder that pieces are dropped into; created with zero parts so it starts empty.
     */
    private FractionShape sumPieceTray;

    private FractionShape firstFraction;

    /**
     * Editable overlay on the first fraction whose part count the arrows change; created with
     * nothing shaded.
     */
    private FractionShape firstFractionRenamed;

    private FractionShape secondFraction;

    private FractionShape secondFractionRenamed;

    /**
     * Draggable copies of the two original fractions, created in enterSumStage and null during
     * stage 1.
     */
    private ItemNode firstPiece;

    private ItemNode secondPiece;

    // Difficulty levels passed to setRenameMode.

    static final int LEVEL_EASIER = 0;

    /**
     * generateProblem compares renameMode only against these constants, so their numeric values
     * carry no order of difficulty.
     */
    static final int LEVEL_HARDEST = 1;

    static final int LEVEL_HARDER = 2;

    private NumberField sumNumeratorField;

    private NumberField sumDenominatorField;

    private int firstNumerator;

    private int firstDenominator;

    /**
     * The renamed first fraction accepted in stage 1. firstRenamedDenominator is also the
     * denominator the sum must use.
     */
    private int firstRenamedNumerator;

    private int firstRenamedDenominator;

    private NumberField firstNumeratorField;

    private NumberField firstDenominatorField;

    private int secondNumerator;

    private int secondDenominator;

    /**
     * Accepted renamed second fraction; read by draw and checkSumAnswer in later stages.
     */
    private int secondRenamedNumerator;

    private int secondRenamedDenominator;

    private NumberField secondNumeratorField;

    private NumberField secondDenominatorField;

    private ArrowButton firstUpArrow;

    private ArrowButton firstDownArrow;

    private ArrowButton secondUpArrow;

    private ArrowButton secondDownArrow;

    private ButtonWidget firstCheckButton;

    private ButtonWidget sumCheckButton;

    /**
     * Result flags from the latest check. checkSumAnswer reuses numeratorOk and denominatorOk for
     * the sum, and buttonReleased reads them right after each check.
     */
    private boolean numeratorOk;

    private boolean denominatorOk;

    private boolean secondNumeratorOk;

    private boolean secondDenominatorOk;

    private boolean allOk;

    /**
     * Set when the entered sum has the right value but a denominator other than the common one.
     */
    private boolean alternateSumName;

    private boolean denominatorTooLarge;

    /**
     * Upper bound for a renamed denominator and the most parts a renamed shape allows.
     * generateProblem keeps the product of the two denominators within it, so that product can
     * always serve as the common denominator.
     */
    private final int maxDenominator =
            30;

    // Here is a panel for printing messages.
    private TextPanel messagePanel;

    // this records which level has been selected
    private int renameMode;

    /**
     * Handles a released widget. The arrows add or remove one part of the matching renamed shape,
     * and each Check button runs its check and moves to the next stage only when the check passes.
     */
    public void buttonReleased(MButton source) {
        if (source == firstUpArrow) {
            firstFractionRenamed.setPartCount(firstFractionRenamed
                    .getPartCount() + 1);
        } else if (source == firstDownArrow) {
            firstFractionRenamed.setPartCount(firstFractionRenamed
                    .getPartCount() - 1);
        } else if (source == secondUpArrow) {
            secondFractionRenamed.setPartCount(secondFractionRenamed
                    .getPartCount() + 1);
        } else if (source == secondDownArrow) {
            secondFractionRenamed.setPartCount(secondFractionRenamed
                    .getPartCount() - 1);
        } else if (source == firstCheckButton) {
            checkRenamedFractions();
            if (allOk) {
                applet.setStage(2);
            }
        } else if (source == sumCheckButton) {
            checkSumAnswer();
            if (denominatorOk && numeratorOk) {
                applet.setStage(3);
            }
        }
    }

    // Checks the renamed first and second fractions and shows a message.
    private final void checkRenamedFractions() {
        // Every flag starts false, so a result from an earlier check cannot carry into this one.
        answered = true;
        numeratorOk = false;
        denominatorOk = false;
        secondNumeratorOk = false;
        secondDenominatorOk = false;
        allOk = false;
        alternateSumName = false;
        denominatorTooLarge = false;

        // check first fraction

        if (!firstNumeratorField.hasValidEntry()) {
            // Invalid text is cleared so it counts as blank below.
            firstNumeratorField.setEntry("");
        }
        if (!firstDenominatorField.hasValidEntry()) {
            firstDenominatorField.setEntry("");
        }
        // A filled field overwrites the stored renamed value; a blank one leaves the value from
        // the last check in place.
        String t = firstNumeratorField.getEntry();
        if (t != null && t.length() > 0) {
            firstRenamedNumerator = firstNumeratorField.getIntValue();
        }
        String t2 = firstDenominatorField.getEntry();
        if (t2 != null && t2.length() > 0) {
            firstRenamedDenominator = firstDenominatorField.getIntValue();
        }
        // With both fields blank, the fraction counts as left unchanged and is then checked like
        // any other entry.
        if ((t == null || t.length() == 0)
                && (t2 == null || t2.length() == 0)) {
            firstRenamedNumerator = firstNumerator;
            firstRenamedDenominator = firstDenominator;
        }
        // The denominator passes when both fractions scale to whole numerators over it. Example:
        // 1/3 and 1/4 over 12 give 12/3*1 = 4 and 12/4*1 = 3, both whole, so 12 passes; over 6 the
        // second gives 1.5 and fails. A denominator of 0 gives 0 here and passes, but the
        // numerator test below then fails on the infinite or NaN quotient.
        if (firstRenamedDenominator > maxDenominator) {
            denominatorTooLarge = true;
        } else {
            double v = ((double) firstRenamedDenominator / firstDenominator)
                    * firstNumerator;
            if (v == (int) v) {
                v = ((double) firstRenamedDenominator / secondDenominator)
                        * secondNumerator;
                if (v == (int) v) {
                    denominatorOk = true;
                }
            }
        }
        if (denominatorOk) {
            // Equal fractions give identical doubles, because each division is correctly rounded
            // from the same exact value, so 1/3 and 4/12 compare equal.
            if (((double) firstNumerator / firstDenominator) == ((double) firstRenamedNumerator / firstRenamedDenominator)) {
                numeratorOk = true;
            }
        }

        // check second fraction

        if (denominatorOk && numeratorOk) {
            if (!secondNumeratorField.hasValidEntry()) {
                secondNumeratorField.setEntry("");
            }
            if (!secondDenominatorField.hasValidEntry()) {
                secondDenominatorField.setEntry("");
            }
            t = secondNumeratorField.getEntry();
            if (t != null && t.length() > 0) {
                secondRenamedNumerator = secondNumeratorField.getIntValue();
            }
            t2 = secondDenominatorField.getEntry();
            if (t2 != null && t2.length() > 0) {
                secondRenamedDenominator = secondDenominatorField.getIntValue();
            }
            if ((t == null || t.length() == 0)
                    && (t2 == null || t2.length() == 0)) {
                secondRenamedNumerator = secondNumerator;
                secondRenamedDenominator = secondDenominator;
            }
            if (secondRenamedDenominator == firstRenamedDenominator) {
                secondDenominatorOk = true;
            }
            if (secondDenominatorOk) {
                if (((double) secondNumerator / secondDenominator) == ((double) secondRenamedNumerator / secondRenamedDenominator)) {
                    secondNumeratorOk = true;
                }
            }
        }

        // The messages report only the first failure, in the order in which the checks depend on
        // each other.
        allOk = numeratorOk && denominatorOk && secondNumeratorOk
                && secondDenominatorOk;

        // something wrong?
        if (denominatorTooLarge) {
            messagePanel.setTextColor(MColor.ALERT);
            messagePanel
                    .setText("You can use a smaller denominator.");
        } else if (!denominatorOk) {
            messagePanel.setTextColor(MColor.ALERT);
            messagePanel
                    .setText("Try a different denominator for the first fraction.");
        } else if (!numeratorOk) {
            messagePanel.setTextColor(MColor.ALERT);
            messagePanel
                    .setText("Try a different numerator for the first fraction.");
        } else if (!secondDenominatorOk) {
            messagePanel.setTextColor(MColor.ALERT);
            messagePanel
                    .setText("Try a different denominator for the second fraction.");
        } else if (!secondNumeratorOk) {
            messagePanel.setTextColor(MColor.ALERT);
            messagePanel
                    .setText("Try a different numerator for the second fraction.");
        } else {
            messagePanel.setTextColor(MColor.SUCCESS);
            messagePanel.setText("Correct!");
        }
        messagePanel.setDisplayed(true);
    }

    // Checks the entered sum and shows a message through the applet.
    private final void checkSumAnswer() {
        // Flags reset as in checkRenamedFractions; allOk and denominatorTooLarge keep their stage
        // 1 values.
        answered = true;
        numeratorOk = false;
        denominatorOk = false;
        secondNumeratorOk = false;
        secondDenominatorOk = false;
        alternateSumName = false;

        // -1 stands for a blank field.
        int n = -1;
        int d = -1;

        if (!sumNumeratorField.hasValidEntry()) {
            sumNumeratorField.setEntry("");
        }
        if (!sumDenominatorField.hasValidEntry()) {
            sumDenominatorField.setEntry("");
        }
        String t = sumNumeratorField.getEntry();
        if (t != null && t.length() > 0) {
            n = sumNumeratorField.getIntValue();
        }
        t = sumDenominatorField.getEntry();
        if (t != null && t.length() > 0) {
            d = sumDenominatorField.getIntValue();
        }

        // The sum must use the common denominator from stage 1 and the sum of the two renamed
        // numerators. Example: 1/3 + 1/4 renamed to 4/12 + 3/12 needs 7 over 12.
        if (d == firstRenamedDenominator) {
            denominatorOk = true;
        }

        if (n == firstRenamedNumerator + secondRenamedNumerator) {
            numeratorOk = true;
        }
        // A correct value under another denominator is flagged, e.g. 1/4 + 1/4 named 1/2 instead
        // of 2/4: 1/2 and 2/4 are both 0.5. The learner is then asked to rename the sum rather
        // than told it is wrong.
        if (!denominatorOk && ((double) n / d == ((double) firstRenamedNumerator + secondRenamedNumerator) / firstRenamedDenominator)) {
            alternateSumName = true;
        }
        if (denominatorOk && numeratorOk) {
            // Update the display to show a correct solution: move both
            // pieces into the sum tray if they are not there yet.
            if (firstPiece.getHolder() != sumPieceTray) {
                firstPiece.getHolder().removeBar(firstPiece);
                sumPieceTray.addBar(firstPiece);
            }
            if (secondPiece.getHolder() != sumPieceTray) {
                secondPiece.getHolder().removeBar(secondPiece);
                sumPieceTray.addBar(secondPiece);
            }
            // The sum outline is split into the common number of parts to match the solved
            // display.
            sumFraction.setPartCount(firstRenamedDenominator);
        }

        // The alternate-name case comes first, so it shows in the success colour even though the
        // denominator test failed.
        if (alternateSumName) {
            applet
                    .showMessage(
                            MColor.SUCCESS,
                            "This is a different name for the sum. Name the sum with the denominator shown.");
        } else if (!denominatorOk) {
            applet.showMessage(MColor.ALERT,
                    "Try a different denominator.");
        } else if (!numeratorOk) {
            applet.showMessage(MColor.ALERT,
                    "Try a different numerator.");
        } else {
            applet.showMessage(MColor.SUCCESS,
                    "Yes! You are correct!");
        }
    }

    public void draw(MGraphics graph) {
        // Nothing is drawn before the first reset creates the shapes.
        if (firstFractionRenamed == null) {
            return;
        }
        super.draw(graph);

        // draw appropriate text and fractions

        if (stage == 1) {
            // Stage 1 layout: for each fraction, a part-count label for its renamed shape, the
            // original fraction in large type, then an equals sign before drawLines.
            drawCountLabel(graph, firstFractionRenamed
                    .getPartCount(), new Point(1.0, 18.0), false);
            drawLargeFraction(graph, firstNumerator,
                    firstDenominator, new Point(6.0, 11.0));
            graph.drawString("=", new Point(14.0, 8.0));
            drawLines(graph, new Point(18.0, 10.0));
            drawCountLabel(graph, secondFractionRenamed
                    .getPartCount(), new Point(30.0, 18.0),
                    false);
            drawLargeFraction(graph, secondNumerator,
                    secondDenominator, new Point(37.0, 11.0));
            graph.drawString("=", new Point(45.0, 8.0));
            drawLines(graph, new Point(49.0, 10.0));

            // draw stuff on top

            firstFraction.paint(graph);
            secondFraction.paint(graph);
            drawItems(graph);
            // The renamed shapes are painted after the items so they lie over the originals.
            firstFractionRenamed.paint(graph);
            secondFractionRenamed.paint(graph);

            sumPieceTray.paint(graph);
        } else {
            // draw stuff on bottom
            firstFraction.paint(graph);
            secondFraction.paint(graph);
            // The originals and the tray go under the dragged pieces; the renamed outlines and the
            // sum outline are painted over them.
            sumPieceTray.paint(graph);

            // draw stuff on top
            drawItems(graph);
            firstFractionRenamed.paint(graph);
            secondFractionRenamed.paint(graph);
            sumFraction.paint(graph);

            graph.setColor(MColor.TEXT);
            drawCountLabel(graph, sumFraction.getPartCount(),
                    new Point(82.0, 19.0), true);
            // Stages 2 and 3 show the full equation: original + original = renamed + renamed = the
            // sum to be named.
            drawLargeFraction(graph, firstNumerator,
                    firstDenominator, new Point(3.0, 11.0));
            graph.drawString("+", new Point(13.0, 9.0));
            drawLargeFraction(graph, secondNumerator,
                    secondDenominator, new Point(19.0, 11.0));
            graph.drawString("=", new Point(31.0, 9.0));
            drawLargeFraction(graph, firstRenamedNumerator, firstRenamedDenominator,
                    new Point(38.0, 11.0));
            graph.drawString("+", new Point(48.0, 9.0));
            drawLargeFraction(graph, secondRenamedNumerator,
                    secondRenamedDenominator, new Point(54.0, 11.0));
            graph.drawString("=", new Point(66.0, 9.0));
            drawLines(graph, new Point(72.0, 10.0));
        }
    }

    public void showSumStage() {
        // Only the stage changes; draw treats 3 like 2, and the sum fields and Check button stay
        // as enterSumStage left them.
        stage = 3;
    }

    private final void generateProblem() {
        // choose denominators
        firstDenominator = -1;
        firstNumerator = -1;
        // Starting at 30 makes the product exceed maxDenominator for any first denominator, so the
        // loop below always picks a second denominator at least once.
        secondDenominator = 30;
        secondNumerator = -1;

        // Denominators range from 2 to 11, since Math.random()*10+2 lies in [2, 12); Easier also
        // rules out 7 and 11.
        firstDenominator = ((int) (Math.random() * 10.0 + 2.0));
        if (renameMode == LEVEL_EASIER) {
            while (firstDenominator == 7 || firstDenominator == 11) {
                firstDenominator = ((int) (Math
                        .random() * 10.0 + 2.0));
            }
        }

        // Redraws until the product of the denominators is at most 30. Easier also needs one
        // denominator to divide the other, Hardest needs neither to divide the other, and Harder
        // accepts any pair within the bound.
        while (firstDenominator * secondDenominator > maxDenominator) {
            secondDenominator = ((int) (Math
                    .random() * 10.0 + 2.0));
            if (renameMode == LEVEL_EASIER) {
                while (!(firstDenominator % secondDenominator == 0 || secondDenominator
                        % firstDenominator == 0)) {
                    secondDenominator = ((int) (Math
                            .random() * 10.0 + 2.0));
                }
            } else if (renameMode == LEVEL_HARDEST) {
                while (firstDenominator % secondDenominator == 0
                        || secondDenominator % firstDenominator == 0) {
                    secondDenominator = ((int) (Math
                            .random() * 10.0 + 2.0));
                }
            }
        }

        // Each numerator is drawn from 1 up to one less than this bound. Example: 3 and 4 give
        // floor(3*3/4) = 2 for the first numerator, so it is 1, and floor(4*2/3) = 2 for the
        // second, so it is 1, giving 1/3 + 1/4. A bound of 1, as for 2 and 2, still yields 1.
        int num = (int) (((double) firstDenominator
                * (secondDenominator - 1) / secondDenominator));
        firstNumerator = ((int) (Math.random() * (num - 1) + 1));
        num = (int) (((double) secondDenominator
                * (firstDenominator - 1) / firstDenominator));
        secondNumerator = ((int) (Math.random() * (num - 1) + 1));
    }

    /**
     * Presses the arrow or check button under the point.
     */
    public synchronized void mousePressed(Point point) {
        // The superclass handles the press first; then at most one widget, the first hit in this
        // order, is pressed.
        super.mousePressed(point);

        // check if we should push the Checking button.
        if (firstUpArrow.hits(point)) {
            firstUpArrow
                    .press(point);
        } else if (firstDownArrow.hits(point)) {
            firstDownArrow.press(
                    point);
        } else if (secondUpArrow.hits(point)) {
            secondUpArrow
                    .press(point);
        } else if (secondDownArrow.hits(point)) {
            secondDownArrow.press(
                    point);
        } else if (firstCheckButton.hits(point)) {
            firstCheckButton.press(point);
        } else if (sumCheckButton.hits(point)) {
            sumCheckButton.press(point);
        }
    }

    /**
     * Drops a dragged piece and releases the button under the point.
     */
    public synchronized void mouseReleased(Point point) {
        super.mouseReleased(point);

        // A mouse button has been released, so there are two things
        // that need to be checked:
        // (1) If an item was dragged, it is put into the sum tray when
        // dropped over it, else back where it came from.
        // (2) If one of the widgets of this scene was pushed, now is the time
        // to activate it.

        ItemNode selectedItem = (ItemNode) getSelectedItem();
        // A dropped piece is first taken from its holder. It goes into the sum tray if released
        // over it, else back to its own original fraction.
        if (selectedItem != null) {
            FractionShape oldParent = selectedItem.getHolder();
            oldParent.removeBar(selectedItem);
            if (sumPieceTray.containsPoint(point)) {
                sumPieceTray.addBar(selectedItem);
            } else if (selectedItem == firstPiece) {
                firstFraction.addBar(selectedItem);
            } else if (selectedItem == secondPiece) {
                secondFraction.addBar(selectedItem);
            } else {
                oldParent.addBar(selectedItem);
            }
        }

        // check if we should release the Check button.
        if (firstUpArrow.hits(point)) {
            firstUpArrow
                    .release(point);
        } else if (firstDownArrow.hits(point)) {
            firstDownArrow.release(
                    point);
        } else if (secondUpArrow.hits(point)) {
            secondUpArrow
                    .release(point);
        } else if (secondDownArrow.hits(point)) {
            secondDownArrow.release(
                    point);
        } else if (firstCheckButton.hits(point)) {
            firstCheckButton.release(point);
        } else if (sumCheckButton.hits(point)) {
            sumCheckButton.release(point);
        }
    }

    /**
     * Starts a new problem: clears the fields and pieces, picks new
     * fractions and a new shape, and sets the stage to 1.
     */
    public void reset() {

        // Old pieces leave the scene's items before the references are cleared further down.
        removeItem(firstPiece);
        removeItem(secondPiece);

        firstNumeratorField.setDisplayed(true);
        firstDenominatorField.setDisplayed(true);
        secondNumeratorField.setDisplayed(true);
        secondDenominatorField.setDisplayed(true);
        sumNumeratorField.setDisplayed(false);
        sumDenominatorField.setDisplayed(false);

        // Entries are cleared with null so the next check sees blank fields.
        firstNumeratorField.setEntry(null);
        firstDenominatorField.setEntry(null);
        secondNumeratorField.setEntry(null);
        secondDenominatorField.setEntry(null);
        sumNumeratorField.setEntry(null);
        sumDenominatorField.setEntry(null);

        firstCheckButton.setVisible(true);
        sumCheckButton.setVisible(false);
        firstUpArrow.setVisible(true);
        firstDownArrow.setVisible(true);
        secondUpArrow.setVisible(true);
        secondDownArrow.setVisible(true);

        answered = false;
        messagePanel.setText("");
        messagePanel.setDisplayed(false);
        stage = 1;
        firstPiece = null;
        secondPiece = null;

        // randomly select the kind of problem to generate

        problemType = (int) (Math.random() * 3.0);
        if (problemType == 3) {
            problemType = 2;
        }

        // Sent to the applet before setStage(1) builds the stage 1 instructions.
        applet.setSumShape(problemType);
        // set up the problem

        generateProblem();

        Rect fractionRect =
                new Rect(1.0, 31.0, 24.0, 54.0);
        if (problemType == 0) {
            firstFraction = new PieFraction(this, fractionRect,
                    firstNumerator, firstDenominator, false);
            // Renamed shapes start with nothing shaded and the original number of parts, and the
            // arrows adjust the parts from there.
            firstFractionRenamed = new PieFraction(this, fractionRect, 0,
                    firstDenominator, true);
        } else if (problemType == 1) {
            firstFraction = new InteractiveFractionBar(this,
                    fractionRect, firstNumerator, firstDenominator, false);
            firstFractionRenamed = new InteractiveFractionBar(this,
                    fractionRect, 0, firstDenominator, true);
        } else {
            firstFraction = new BarFraction(this, fractionRect,
                    firstNumerator, firstDenominator, false);
            firstFractionRenamed = new BarFraction(this, fractionRect, 0,
                    firstDenominator, true);
        }

        firstFraction.setSelectedColor(MColor.ALERT);

        firstFractionRenamed.setDividerColor(MColor.HIGHLIGHT);
        firstFractionRenamed.setMaxParts(maxDenominator);

        fractionRect = new Rect(32.0, 62.0, 24.0, 54.0);
        if (problemType == 0) {
            secondFraction = new PieFraction(this, fractionRect,
                    secondNumerator, secondDenominator, false);
            secondFractionRenamed = new PieFraction(this, fractionRect, 0,
                    secondDenominator, true);
        } else if (problemType == 1) {
            secondFraction = new InteractiveFractionBar(this,
                    fractionRect, secondNumerator, secondDenominator, false);
            secondFractionRenamed = new InteractiveFractionBar(this,
                    fractionRect, 0, secondDenominator, true);
        } else {
            secondFraction = new BarFraction(this, fractionRect,
                    secondNumerator, secondDenominator, false);
            secondFractionRenamed = new BarFraction(this, fractionRect, 0,
                    secondDenominator, true);
        }

        // Same blue as the second piece created in enterSumStage.
        secondFraction.setSelectedColor(new MColor(0, 102,
                187));
        secondFractionRenamed.setDividerColor(MColor.HIGHLIGHT);
        secondFractionRenamed.setMaxParts(maxDenominator);

        fractionRect = new Rect(68.0, 98.0, 24.0, 54.0);
        if (problemType == 0) {
            // The tray starts with zero parts and the sum outline with four until enterSumStage
            // sets the common denominator.
            sumPieceTray = new PieFraction(this, fractionRect, 0, 0, false);
            sumFraction = new PieFraction(this, fractionRect, 0, 4, true);
        } else if (problemType == 1) {
            sumPieceTray = new InteractiveFractionBar(this, fractionRect,
                    0, 0, false);
            sumFraction = new InteractiveFractionBar(this, fractionRect, 0,
                    4, true);
        } else {
            sumPieceTray = new BarFraction(this, fractionRect, 0, 0, false);
            sumFraction = new BarFraction(this, fractionRect, 0, 4, true);
        }

        sumFraction.setDividerColor(new MColor(153, 0, 0));

        // The numbers go to the applet before setStage(1), which builds the instructions from them
        // and refreshes.
        applet.setProblemNumbers(firstNumerator, firstDenominator,
                secondNumerator, secondDenominator);
        applet.setStage(1);
        refresh();
    }

    public void setRenameMode(int renameMode) {
        // Takes effect at the next generateProblem; the current problem keeps its denominators.
        this.renameMode = renameMode;
    }

    /**
     * Creates the widgets of the scene.
     */
    public void setupComponent() {
        // Arrows and Check buttons are scene widgets sized in scene units and added as children,
        // and mousePressed and mouseReleased hit-test them; the number fields below are placed in
        // pixels.
        super.setupComponent();

        // create the arrow button widgets.
        firstUpArrow = new ArrowButton(this,
                new Rect(7.0, 11.0, 20.0, 23.0), true);
        firstUpArrow.addButtonListener(this);
        addChild(firstUpArrow);

        firstDownArrow = new ArrowButton(this,
                new Rect(7.0, 11.0, 17.0, 20.0),
                false);
        firstDownArrow.addButtonListener(this);
        addChild(firstDownArrow);

        firstNumeratorField =
                new NumberField(this, "");
        firstNumeratorField.placeAt(117, 242, 55, 40);
        firstNumeratorField.addInputListener(this);
        firstNumeratorField.setFontSize(22);
        firstNumeratorField.centerText();

        firstDenominatorField =
                new NumberField(this, "");
        firstDenominatorField.placeAt(117, 294, 55, 40);
        firstDenominatorField.addInputListener(this);
        firstDenominatorField.setFontSize(22);
        firstDenominatorField.centerText();

        secondUpArrow = new ArrowButton(this,
                new Rect(36.0, 40.0, 20.0, 23.0), true);
        secondUpArrow.addButtonListener(this);
        addChild(secondUpArrow);

        secondDownArrow = new ArrowButton(this,
                new Rect(36.0, 40.0, 17.0, 20.0),
                false);
        secondDownArrow.addButtonListener(this);
        addChild(secondDownArrow);

        // create the input fields for the second fraction.

        secondNumeratorField =
                new NumberField(this, "");
        secondNumeratorField.placeAt(316, 242, 55, 40);
        secondNumeratorField.setFontSize(22);
        secondNumeratorField.centerText();

        secondDenominatorField =
                new NumberField(this);
        secondDenominatorField.placeAt(316, 294, 55, 40);
        secondDenominatorField.setFontSize(22);
        secondDenominatorField.centerText();

        // Checking buttons.

        firstCheckButton = new ButtonWidget(this,
                new Rect(60.0, 70.0, 8.0, 12.0),
                "Check");
        firstCheckButton.addButtonListener(this);
        addChild(firstCheckButton);

        sumCheckButton = new ButtonWidget(this,
                new Rect(84.0, 96.0, 8.0, 12.0),
                "Check");
        sumCheckButton.addButtonListener(this);
        addChild(sumCheckButton);
        // The sum Check button stays hidden until enterSumStage shows it.
        sumCheckButton.setVisible(false);

        // Create the input fields for the sum fraction.
        sumNumeratorField =
                new NumberField(this);
        sumNumeratorField.placeAt(463, 242, 55, 40);
        sumNumeratorField.setFontSize(22);
        sumNumeratorField.centerText();

        sumDenominatorField =
                new NumberField(this);
        sumDenominatorField.placeAt(463, 294, 55, 40);
        sumDenominatorField.setFontSize(22);
        sumDenominatorField.centerText();

        // The message panel.

        messagePanel = new TextPanel(
                this);
        // Feedback panel for the stage 1 check; reset and enterSumStage hide it again.
        messagePanel.placeAt(450, 200, 186, 140);
        messagePanel.setFont(smallPlainFont);
        messagePanel.setBorder(MBorder.LINE);
        messagePanel.setEditable(false);
    }

    public void enterSumStage() {
        // Set up the layout of the second stage display, where the
        // pieces are dragged into the sum.

        answered = false;
        // Stage 1 feedback is cleared and the stage is set before the shown inputs are swapped.
        messagePanel.setText("");
        messagePanel.setDisplayed(false);
        stage = 2;

        firstNumeratorField.setDisplayed(false);
        firstDenominatorField.setDisplayed(false);
        secondNumeratorField.setDisplayed(false);
        secondDenominatorField.setDisplayed(false);

        sumNumeratorField.setDisplayed(true);

        sumDenominatorField.setDisplayed(true);

        firstUpArrow.setVisible(false);
        firstDownArrow.setVisible(false);
        secondUpArrow.setVisible(false);
        secondDownArrow.setVisible(false);

        firstCheckButton.setVisible(false);
        sumCheckButton.setVisible(true);

        // After a passing check, secondRenamedDenominator equals firstRenamedDenominator, so all three
        // shapes show the common number of parts.
        firstFractionRenamed.setPartCount(firstRenamedDenominator);
        secondFractionRenamed.setPartCount(secondRenamedDenominator);
        sumFraction.setPartCount(firstRenamedDenominator);

        // Each piece matches the shape kind, carries the original fraction rather than the renamed
        // one, has its original's colour and starts inside that original's bounds.
        if (problemType == 0) {
            firstPiece = new ValueItem(this, firstFraction.getBounds(),
                    firstNumerator, firstDenominator, MColor.ALERT);
            secondPiece = new ValueItem(this, secondFraction.getBounds(), secondNumerator, secondDenominator, new MColor(
                    0, 102, 187));
        } else if (problemType == 1) {
            firstPiece = new VerticalBarFraction(this, firstFraction.getBounds(), firstNumerator, firstDenominator,
                    MColor.ALERT);
            secondPiece = new VerticalBarFraction(this, secondFraction.getBounds(), secondNumerator, secondDenominator,
                    new MColor(0, 102, 187));
        } else {
            firstPiece = new MeasuredItem(this, firstFraction.getBounds(), firstNumerator, firstDenominator, MColor.ALERT);
            secondPiece = new MeasuredItem(this, secondFraction.getBounds(), secondNumerator, secondDenominator,
                    new MColor(0, 102, 187));
        }

        // Each piece is held by its original fraction and also added to the scene's items;
        // mouseReleased moves it between holders and reset removes it from the items.
        firstFraction.addBar(firstPiece);
        addItem(firstPiece);
        secondFraction.addBar(secondPiece);
        addItem(secondPiece);

        // The originals switch to the pale colour and the renamed outlines to the plain text
        // colour.
        firstFraction.setSelectedColor(MColor.PALE);
        secondFraction.setSelectedColor(MColor.PALE);
        firstFractionRenamed.setDividerColor(MColor.TEXT);
        secondFractionRenamed.setDividerColor(MColor.TEXT);
    }

    public AddingFractionsProblem(MApplet applet) {
        super(applet);

        // Harder is the level until setRenameMode changes it.
        renameMode = LEVEL_HARDER;
        stage = 1;
        this.applet = (AddingFractionsApplet) applet;
        setConstrainDragging(false);
    }
}
