/*
 * Hosts an adding-fractions problem. It builds the problem scene, a message panel and a bottom row
 * with a New Problem button and three difficulty radio buttons, and turns the problem's progress
 * into instructions. The scene drives it through setProblemNumbers, setSumShape and setStage.
 * setStage moves the scene's display on for stages 2 and 3, rewrites the instructions from the
 * stored numbers and shape, then refreshes. Choosing a difficulty sets the scene's rename mode and
 * starts a new problem, and the problem_types parameter picks the starting difficulty.
 */
package nlvm.fractions.addingfractions;

import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.TextLabel;
import matti.gui.controls.TextButton;
import matti.gui.buttons.RadioButton;
import matti.gui.buttons.RadioButtonListener;
import matti.gui.buttons.RadioGroup;

import nlvm.fractions.FractionApplet;
import nlvm.fractions.FractionTextPanel;

public class AddingFractionsApplet extends FractionApplet implements
        RadioButtonListener {

    /**
     * Current step of the problem: 1 while the fractions are renamed, 2 while the sum is built, 3
     * once it is correct; any other value leaves the instruction text unchanged.
     */
    private int stage;

    private int firstNumerator;

    private int firstDenominator;

    private int secondNumerator;

    private int secondDenominator;

    /**
     * Shape kind of the sum, as chosen by the scene; 0 gives the circle wording in stage 2, any
     * other value the square wording.
     */
    private int sumShape;

    private static final MFont font = new MFont(
            "Serif", MFont.PLAIN, 16);

    private FractionTextPanel messagePanel;

    /**
     * Indexed in the order Easier, Harder, Hardest; initialize and radioButtonSelected both rely
     * on this order.
     */
    private RadioButton[] difficultyButtons =
            new RadioButton[3];

    public void startNewProblem() {
        scene.reset();
    }

    public void initialize() {
        super.initialize();
        scene = new AddingFractionsProblem(this);
        scene.placeAt(5, 5, 640, 350);
        // create panel to show message at bottom
        messagePanel = new FractionTextPanel(this);
        messagePanel.placeAt(5, 357, 640, 108);
        messagePanel.setBackgroundColor(new MColor(200, 240, 255));

        // add the "New Problem" button and the difficulty buttons at bottom,
        // centered as one row

        MGraphics graph = getGraphicsContext();
        int spacing = 5;
        graph.setFont(font);
        int radioPadding = 20;
        int buttonY = 467;
        int buttonHeight = 30;
        int resetButtonWidth = graph
                .stringWidth(translate("New Problem")) + 8 * spacing;
        // Total width of the row, used to center it: the button, the label and three radio buttons
        // with their gaps and padding. Example: if every text measured 50 and the button 90, the
        // row is 90 + 30 + 60 + 200 = 380, so in a 650-wide area it starts at (650 - 380) / 2 =
        // 135.
        int rowWidth = resetButtonWidth + 6 * spacing + 3 * radioPadding
                + graph.stringWidth(translate("Difficulty"))
                + graph.stringWidth(translate("Easier"))
                + graph.stringWidth(translate("Harder"))
                + graph.stringWidth(translate("Hardest"));
        int x = (width - rowWidth) / 2;
        resetButton = new TextButton(
                this, "New Problem");
        resetButton.addButtonListener(this);
        resetButton.setBackgroundColor(MColor.PALE);
        resetButton.placeAt(x, buttonY, resetButtonWidth, buttonHeight);
        // Each step adds the width just placed plus a gap, so the controls sit left to right
        // without overlapping.
        x += resetButtonWidth + 3 * spacing;
        int difficultyLabelWidth = graph
                .stringWidth(translate("Difficulty:"));
        TextLabel difficultyLabel = new TextLabel(this, "Difficulty:");
        difficultyLabel.setCentered();
        difficultyLabel.placeAt(x, buttonY, difficultyLabelWidth, buttonHeight);
        difficultyButtons[0] = new RadioButton(
                this, "Easier");
        difficultyButtons[1] = new RadioButton(
                this, "Harder");
        difficultyButtons[2] = new RadioButton(
                this, "Hardest");
        difficultyButtons[0].setFont(font);
        difficultyButtons[1].setFont(font);
        difficultyButtons[2].setFont(font);
        difficultyButtons[0].addSelectionListener(this);
        difficultyButtons[1].addSelectionListener(this);
        difficultyButtons[2].addSelectionListener(this);
        RadioGroup difficultyGroup =
                new RadioGroup();
        difficultyGroup.add(difficultyButtons[0]);
        difficultyGroup.add(difficultyButtons[1]);
        difficultyGroup.add(difficultyButtons[2]);

        x += difficultyLabelWidth + spacing;
        int easierButtonWidth = graph
                .stringWidth(translate("Easier")) + radioPadding;
        difficultyButtons[0].placeAt(x, buttonY, easierButtonWidth,
                buttonHeight);
        x += easierButtonWidth + spacing;
        int harderButtonWidth = graph
                .stringWidth(translate("Harder")) + radioPadding;
        difficultyButtons[1].placeAt(x, buttonY, harderButtonWidth,
                buttonHeight);
        x += harderButtonWidth + spacing;
        int hardestButtonWidth = graph
                .stringWidth(translate("Hardest")) + radioPadding;
        difficultyButtons[2].placeAt(x, buttonY, hardestButtonWidth,
                buttonHeight);

        // The starting difficulty comes from the page parameter. rename_one selects Easier and
        // rename_both selects Hardest. Anything else, including a missing parameter, leaves the
        // scene at its default Harder level and only marks the Harder button.
        if ("rename_one".equals(getParameter("problem_types"))) {
            ((AddingFractionsProblem) scene)
                    .setRenameMode(AddingFractionsProblem.LEVEL_EASIER);
            difficultyButtons[0].setSelected(true);
        } else if ("rename_both".equals(getParameter("problem_types"))) {
            ((AddingFractionsProblem) scene)
                    .setRenameMode(AddingFractionsProblem.LEVEL_HARDEST);
            difficultyButtons[2].setSelected(true);
        } else {
            difficultyButtons[1].setSelected(true);
        }
    }

    /**
     * Maps the chosen button to a level in the scene and replaces the current problem with a new
     * one at that level; a button not in the array changes no level but still resets.
     */
    public void radioButtonSelected(RadioButton button) {
        AddingFractionsProblem problem =
                (AddingFractionsProblem) scene;
        if (button == difficultyButtons[0]) {
            problem
                    .setRenameMode(AddingFractionsProblem.LEVEL_EASIER);
        } else if (button == difficultyButtons[1]) {
            problem
                    .setRenameMode(AddingFractionsProblem.LEVEL_HARDER);
        } else if (button == difficultyButtons[2]) {
            problem
                    .setRenameMode(AddingFractionsProblem.LEVEL_HARDEST);
        }
        scene.reset();
    }

    /**
     * Rebuilds the instruction text for the current stage in the normal text colour, which also
     * clears any alert or success colour left by showMessage.
     */
    protected void updateInstructions() {
        messagePanel.setTextColor(MColor.TEXT);
        switch (stage) {
            case 1:
                String pattern =
                        "Rename <f {p0} {p1} > and <f {p2} {p3} > so that the denominators are the same. Then check your answer.";

                // The four values fill {p0} to {p3} in order: the first numerator and denominator,
                // then the second numerator and denominator.
                Integer[] values =
                        new Integer[4];
                values[0] = new Integer(firstNumerator);
                values[1] = new Integer(firstDenominator);
                values[2] = new Integer(secondNumerator);
                values[3] = new Integer(secondDenominator);

                String text = formatMessage(pattern, values);
                messagePanel.setText(text);
                break;
            case 2:
                // shape 0 is the pie
                if (sumShape == 0) {
                    messagePanel
                            .setText("Now drag the colored regions into the sum circle and name the sum.");
                } else {
                    messagePanel
                            .setText("Now drag the colored regions into the sum square and name the sum.");
                }
                break;
            case 3:
                messagePanel
                        .setText("Good work! Click the 'New Problem' button for a new addition problem.");
                break;
        }
    }

    /**
     * Used by the scene to report check results; the message replaces the instructions until the
     * next stage change rewrites them.
     */
    public void showMessage(MColor color, String message) {
        messagePanel.setTextColor(color);
        messagePanel.setText(message);
    }

    /**
     * Must be called before setStage(1) so the stage 1 instructions show the new problem's
     * numbers.
     */
    public void setProblemNumbers(int fn, int fd, int sn, int sd) {
        firstNumerator = fn;
        firstDenominator = fd;
        secondNumerator = sn;
        secondDenominator = sd;
    }

    public void setSumShape(int shape) {
        this.sumShape = shape;
    }

    /**
     * The scene's display is switched before updateInstructions and refresh so the redraw shows
     * the new stage; stage 1 only updates the text.
     */
    public void setStage(int stage) {
        this.stage = stage;
        switch (stage) {
            case 2:
                ((AddingFractionsProblem) scene)
                        .enterSumStage();
                break;
            case 3:
                ((AddingFractionsProblem) scene)
                        .showSumStage();
                break;
        }
        updateInstructions();
        scene.refresh();
    }

    public AddingFractionsApplet() {
        // sets the size of the applet's display area to 650 by 500 pixels
        super();
        setSize(650, 500);
    }
}
