/*
 * Drives the adding-fractions scene through its stages by calling its mouse handlers directly and
 * typing into its number fields, then reads private fields to check the result. Stage 1 renames
 * both fractions over a common denominator. Stage 2 drags the two pieces into the sum tray and
 * names the sum. Stage 3 follows a correct sum. The helpers compute the expected answers from the
 * problem's own numerators and denominators, so every test works for whatever problem the applet
 * draws at random.
 */
package nlvm.fractions.addingfractions;

import static nlvm.fractions.AppletHost.get;
import static nlvm.fractions.AppletHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.buttons.RadioButton;
import matti.text.NumberField;
import nlvm.fractions.AppletHost;
import nlvm.fractions.FractionShape;
import nlvm.fractions.ItemNode;
import nlvm.fractions.ValueItem;

import org.junit.Before;
import org.junit.Test;

public class AddingFractionsTest {

    /**
     * Points in the scene's own coordinates: the first check button, the sum check button and the
     * first fraction's up arrow.
     */
    private static final Point FIRST_CHECK = new Point(65, 10), SUM_CHECK = new Point(90, 10);
    private static final Point FIRST_UP = new Point(9, 21.5);

    private AddingFractionsApplet applet;
    private AddingFractionsProblem scene;

    @Before
    public void start() {
        applet = AppletHost.start(new AddingFractionsApplet());
        scene = get(applet, "scene");
    }

    /**
     * The field must hold an Integer, since the cast unboxes it.
     */
    private int value(String field) {
        return (Integer) get(scene, field);
    }

    private void type(String field, Object entry) {
        ((NumberField) get(scene, field)).setEntry("" + entry);
    }

    /**
     * A click is a press and a release at one point, with no drag in between.
     */
    private void click(Point p) {
        scene.mousePressed(p);
        scene.mouseReleased(p);
    }

    private void drag(Point from, Point to) {
        scene.mousePressed(from);
        scene.mouseDragged(to);
        scene.mouseReleased(to);
    }

    private String sceneMessage() {
        return text(get(scene, "messagePanel"));
    }

    private String appletMessage() {
        return text(get(applet, "messagePanel"));
    }

    /**
     * Steps through multiples of the first denominator until the second one divides it, which
     * gives their least common multiple. For denominators 4 and 6 it tries 4, then 8, then stops
     * at 12.
     */
    private int common() {
        int a = value("firstDenominator"), b = value("secondDenominator");
        int d = a;
        while (d % b != 0) {
            d += a;
        }
        return d;
    }

    /** Types the renamed fractions over d; the numerators are shifted by the given amounts. */
    private void rename(int d, int firstShift, int secondShift) {
        // The renamed numerator is n * d / a. This is exact because d is a multiple of a: for 1/4
        // over 12 it types 3. A non-zero shift makes that numerator deliberately wrong.
        type("firstNumeratorField", value("firstNumerator") * d / value("firstDenominator") + firstShift);
        type("firstDenominatorField", d);
        type("secondNumeratorField", value("secondNumerator") * d / value("secondDenominator") + secondShift);
        type("secondDenominatorField", d);
    }

    /**
     * Sum of the two renamed numerators. For 1/4 + 1/6 over 12 it is 3 + 2 = 5.
     */
    private int sumOver(int d) {
        return value("firstNumerator") * d / value("firstDenominator")
                + value("secondNumerator") * d / value("secondDenominator");
    }

    /**
     * Draws new random problems until one has the wanted type. The loop only ends because reset
     * eventually yields that type.
     */
    private void newProblemOfType(int type) {
        while (value("problemType") != type) {
            scene.reset();
        }
    }

    /** A point near the rim of a pie piece, inside its coloured slice. */
    private Point inSlice(ValueItem piece) {
        // Aims along the middle of the slice, capped at the middle of a quarter turn, at 13.5
        // units from the piece's location.
        double angle = Math.min(piece.getSliceAngle(), Math.PI / 2) / 2, r = 0.9 * 15;
        return new Point(piece.getLocation().x + r * Math.cos(angle), piece.getLocation().y + r * Math.sin(angle));
    }

    private Point centre(ItemNode piece) {
        return piece.getBoundingBox().getCenter();
    }

    @Test
    public void solvesAProblemFromStartToGoodWork() {
        // The opening instruction starts with the first fraction in the "<f numerator
        // denominator>" markup.
        assertTrue(appletMessage().startsWith("Rename <f " + value("firstNumerator") + " "));
        int d = common();
        rename(d, 0, 0);
        click(FIRST_CHECK);
        assertEquals(2, value("stage"));

        ItemNode first = get(scene, "firstPiece"), second = get(scene, "secondPiece");
        FractionShape tray = get(scene, "sumPieceTray");
        // Dropping a piece on the tray's centre makes the tray its holder.
        drag(centre(first), tray.getBounds().getCenter());
        drag(centre(second), tray.getBounds().getCenter());
        assertSame(tray, first.getHolder());
        assertSame(tray, second.getHolder());

        type("sumNumeratorField", sumOver(d));
        type("sumDenominatorField", d);
        click(SUM_CHECK);
        assertEquals(3, value("stage"));
        assertTrue(appletMessage().startsWith("Good work!"));
        // The sum fraction ends up divided into d parts, one for each unit of the common
        // denominator.
        assertEquals(d, ((FractionShape) get(scene, "sumFraction")).getPartCount());
    }

    @Test
    public void firstCheckNamesTheFirstFaultInOrder() {
        // Each check reports only the first fault, in a fixed order: a denominator that is too
        // large, then the first denominator, the first numerator, the second denominator and the
        // second numerator.
        int d = common();
        rename(60, 0, 0);
        click(FIRST_CHECK);
        assertEquals("You can use a smaller denominator.", sceneMessage());
        rename(1, 0, 0);
        click(FIRST_CHECK);
        assertEquals("Try a different denominator for the first fraction.", sceneMessage());
        rename(d, 1, 0);
        click(FIRST_CHECK);
        assertEquals("Try a different numerator for the first fraction.", sceneMessage());
        rename(d, 0, 0);
        // Only the second denominator is wrong here, so the first fraction's checks pass and the
        // second denominator is reported.
        type("secondDenominatorField", 1);
        click(FIRST_CHECK);
        assertEquals("Try a different denominator for the second fraction.", sceneMessage());
        rename(d, 0, 1);
        click(FIRST_CHECK);
        assertEquals("Try a different numerator for the second fraction.", sceneMessage());
        // Something that is no number in a second field counts as empty, so the numerator kept
        // from the last check (one too many) is still wrong.
        type("secondNumeratorField", "x");
        click(FIRST_CHECK);
        assertEquals("Try a different numerator for the second fraction.", sceneMessage());
        // No wrong check advances the stage. Only the correct renaming at the end moves it to 2.
        assertEquals(1, value("stage"));
        rename(d, 0, 0);
        click(FIRST_CHECK);
        assertEquals(2, value("stage"));
    }

    @Test
    public void emptyFieldsKeepTheFractionAsItIs() {
        // Draws problems until the second denominator already equals the common one, so the second
        // fraction needs no renaming.
        while (common() != value("secondDenominator")) {
            scene.reset();
        }
        rename(common(), 0, 0);
        type("secondNumeratorField", "");
        type("secondDenominatorField", "");
        // Blank second fields are accepted, and the second fraction's numerator stays as given.
        click(FIRST_CHECK);
        assertEquals(2, value("stage"));
        assertEquals(value("secondNumerator"), value("secondRenamedNumerator"));
    }

    @Test
    public void sumCheckTellsWrongAndOtherNames() {
        // The sum check reports the denominator before the numerator. A sum with the same value
        // over 2d is named as another name for the sum, and the stage stays at 2.
        int d = common();
        rename(d, 0, 0);
        click(FIRST_CHECK);
        type("sumNumeratorField", sumOver(d));
        type("sumDenominatorField", d + 1);
        click(SUM_CHECK);
        assertEquals("Try a different denominator.", appletMessage());
        type("sumDenominatorField", d);
        type("sumNumeratorField", sumOver(d) + 1);
        click(SUM_CHECK);
        assertEquals("Try a different numerator.", appletMessage());
        type("sumNumeratorField", 2 * sumOver(d));
        type("sumDenominatorField", 2 * d);
        click(SUM_CHECK);
        assertEquals("This is a different name for the sum. Name the sum with the denominator shown.",
                appletMessage());
        assertEquals(2, value("stage"));
    }

    @Test
    public void piecesLieFlushInTheSumAndGoBackWhenDroppedElsewhere() {
        // Runs once per problem type. Type 0 lays pieces by rotation, type 1 along x and type 2
        // along y.
        for (int type = 0; type < 3; type++) {
            newProblemOfType(type);
            rename(common(), 0, 0);
            click(FIRST_CHECK);
            ItemNode first = get(scene, "firstPiece"), second = get(scene, "secondPiece");
            FractionShape tray = get(scene, "sumPieceTray");
            Rect box = tray.getBounds();

            // (64, 50) is away from the tray, so the dropped piece returns to the second fraction.
            drag(centre(second), new Point(64, 50));
            assertSame(get(scene, "secondFraction"), second.getHolder());
            // For type 0 the first piece is grabbed inside its coloured slice instead of at its
            // box centre.
            drag(type == 0 ? inSlice((ValueItem) first) : centre(first), box.getCenter());
            drag(centre(second), box.getCenter());
            assertSame(tray, first.getHolder());
            Rect a = first.getBoundingBox(), b = second.getBoundingBox();
            if (type == 0) {
                // The first piece keeps rotation 0, and the second is turned by the first's slice
                // angle, so it starts where the first ends.
                assertEquals(0, first.getRotation(), 1e-9);
                assertEquals(((ValueItem) first).getSliceAngle(), second.getRotation(), 1e-9);
            } else if (type == 1) {
                // The first bar piece starts at the tray's left edge, and the second starts at the
                // first's right edge.
                assertEquals(box.getMinX(), a.getMinX(), 1e-9);
                assertEquals(a.getMaxX(), b.getMinX(), 1e-9);
            } else {
                assertEquals(box.getMinY(), a.getMinY(), 1e-9);
                assertEquals(a.getMaxY(), b.getMinY(), 1e-9);
            }
        }
    }

    @Test
    public void arrowsDivideTheRenamedShapesEvenlyUpToThirtyParts() {
        // Only types 0 and 2, because the step is 2.
        for (int type = 0; type < 3; type += 2) {
            newProblemOfType(type);
            FractionShape renamed = get(scene, "firstFractionRenamed");
            // Forty clicks overshoot the limit, so the part count must stop at 30. A pie then has
            // sectors of 2π/30 and a bar has segments 1.0 high.
            for (int i = 0; i < 40; i++) {
                click(FIRST_UP);
            }
            assertEquals(30, renamed.getPartCount());
            if (type == 0) {
                assertEquals(2 * Math.PI / 30, (Double) get(renamed, "sectorAngle"), 1e-9);
            } else {
                assertEquals(1.0, (Double) get(renamed, "segmentHeight"), 1e-9);
            }
        }
    }

    @Test
    public void hiddenControlsDoNotReact() {
        // Before stage 2 the sum check ignores clicks, so the instructions stay unchanged.
        String instructions = appletMessage();
        click(SUM_CHECK);
        assertEquals(instructions, appletMessage());
        rename(common(), 0, 0);
        click(FIRST_CHECK);
        FractionShape renamed = get(scene, "firstFractionRenamed");
        int parts = renamed.getPartCount();
        ItemNode first = get(scene, "firstPiece");
        // At stage 2 neither the first up arrow nor the first check reacts: the part count stays
        // the same and the first piece is not replaced.
        click(FIRST_UP);
        click(FIRST_CHECK);
        assertEquals(parts, renamed.getPartCount());
        assertSame(first, get(scene, "firstPiece"));
    }

    @Test
    public void levelsSetTheDenominatorsTheyPromise() {
        // The "rename_one" parameter starts at the first level. Across 20 draws, one denominator
        // always divides the other.
        applet = AppletHost.start(new AddingFractionsApplet(), "problem_types", "rename_one");
        scene = get(applet, "scene");
        RadioButton[] levels = get(applet, "difficultyButtons");
        assertTrue((Boolean) get(levels[0], "selected"));
        for (int i = 0; i < 20; i++) {
            int a = value("firstDenominator"), b = value("secondDenominator");
            assertTrue(a % b == 0 || b % a == 0);
            scene.reset();
        }
        // At the third level, across 20 draws, neither denominator divides the other.
        levels[2].setSelected(true);
        for (int i = 0; i < 20; i++) {
            int a = value("firstDenominator"), b = value("secondDenominator");
            assertTrue(a % b != 0 && b % a != 0);
            scene.reset();
        }
        // The "rename_both" parameter starts the applet at the third level.
        applet = AppletHost.start(new AddingFractionsApplet(), "problem_types", "rename_both");
        assertTrue((Boolean) get(((RadioButton[]) get(applet, "difficultyButtons"))[2], "selected"));
    }
}
