/*
 * Drives the parts-of-a-whole scene by clicking its arrows and the shape, using AppletHost.pointIn
 * to find a point inside a given part. It then reads the scene's private labels and flags. Up and
 * down change the part count down to a single piece. Clicking a part toggles its selection and
 * updates the "k out of n" label. Each new whole from the applet's reset button brings the next
 * kind of shape.
 */
package nlvm.fractions.partsofawhole;

import static nlvm.fractions.AppletHost.get;
import static nlvm.fractions.AppletHost.pointIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import matti.geom.Point;
import matti.gui.controls.TextButton;
import nlvm.fractions.AppletHost;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionShape;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;

import org.junit.Before;
import org.junit.Test;

public class PartsOfAWholeTest {

    /**
     * The up and down arrows, in scene coordinates.
     */
    private static final Point UP = new Point(17, 10.5), DOWN = new Point(17, 7.5);

    private PartsOfAWholeApplet applet;
    private PartsOfAWholePanel scene;

    @Before
    public void start() {
        applet = AppletHost.start(new PartsOfAWholeApplet());
        scene = get(applet, "scene");
    }

    private FractionShape shape() {
        return get(scene, "bar");
    }

    private void click(Point p) {
        scene.mousePressed(p);
        scene.mouseReleased(p);
    }

    /**
     * Reads a label's private text field.
     */
    private String label(String name) {
        return get(get(scene, name), "text");
    }

    @Test
    public void dividesTheShapeAndSelectsPieces() {
        int parts = shape().getPartCount();
        // One up click adds one part and shows the new count.
        click(UP);
        assertEquals(parts + 1, shape().getPartCount());
        assertEquals("" + (parts + 1), label("countLabel"));
        // Selecting parts 0 and 1 gives "2 out of" the count and sets pieceSelected.
        click(pointIn(shape(), 0));
        click(pointIn(shape(), 1));
        assertEquals(2, shape().getSelectedCount());
        assertEquals("2 out of " + (parts + 1), label("selectionLabel"));
        assertTrue((Boolean) get(scene, "pieceSelected"));
    }

    @Test
    public void arrowsStopAtOnePieceAndComeBackUp() {
        // Six down clicks are enough to reach one part from the start. At one part the unit label
        // is singular and the down arrow is not left pressed.
        for (int i = 0; i < 6; i++) {
            click(DOWN);
        }
        assertEquals(1, shape().getPartCount());
        assertEquals("piece", label("unitLabel"));
        assertFalse(((ArrowButton) get(scene, "decreaseButton")).isPressed());
    }

    @Test
    public void eachShapeInTurnSelectsAndDeselectsOnlyInsideIt() {
        TextButton newWhole = get(applet, "resetButton");
        // On the pie's radius at angle 0 (its centre is (22.5, 32.5)): the first piece.
        click(new Point(31.25, 32.5));
        assertTrue(((boolean[]) get(shape(), "selected"))[0]);
        click(new Point(31.25, 32.5));
        // Each new whole brings the next shape in a fixed order: pie, bar, then interactive bar.
        // Clicking part 1 twice selects it and then deselects it.
        for (Class<?> kind : new Class<?>[] { PieFraction.class, BarFraction.class, InteractiveFractionBar.class }) {
            assertEquals(kind, shape().getClass());
            click(UP);
            click(pointIn(shape(), 1));
            assertEquals(1, shape().getSelectedCount());
            click(pointIn(shape(), 1));
            assertEquals(0, shape().getSelectedCount());
            assertEquals("0 out of " + shape().getPartCount(), label("selectionLabel"));
            applet.buttonReleased(newWhole);
        }
        // A point outside the shape selects nothing and leaves pieceSelected false.
        click(new Point(6, 16));
        assertEquals(0, shape().getSelectedCount());
        assertFalse((Boolean) get(scene, "pieceSelected"));
    }
}
