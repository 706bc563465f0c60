/*
 * Checks the naming-fractions scene, which shows a shape with some parts coloured and asks for its
 * fraction. Answers go into the numerator and denominator fields, the scene's check button is
 * pressed, and the feedback label's private text is read. The correct answer is taken from the
 * shape's own selected and part counts. Last, each kind of shape is drawn by resetting and is
 * painted to see its coloured parts.
 */
package nlvm.fractions.namingfractions;

import static nlvm.fractions.AppletHost.get;
import static nlvm.fractions.AppletHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import matti.gui.controls.TextButton;
import matti.text.TextField;
import nlvm.fractions.AppletHost;
import nlvm.fractions.BarFraction;
import nlvm.fractions.FractionShape;
import nlvm.fractions.InteractiveFractionBar;
import nlvm.fractions.PieFraction;
import nlvm.fractions.PolygonFraction;

import org.junit.Before;
import org.junit.Test;

public class NamingFractionsTest {

    private NamingFractionsApplet applet;
    private NamingFractionsPanel scene;

    @Before
    public void start() {
        applet = AppletHost.start(new NamingFractionsApplet());
        scene = get(applet, "scene");
    }

    private FractionShape shape() {
        return get(scene, "bar");
    }

    /**
     * Sets both fields as text, presses the check button through the scene's handler and returns
     * the label's text.
     */
    private String answer(Object numerator, Object denominator) {
        ((TextField) get(scene, "numeratorField")).setText("" + numerator);
        ((TextField) get(scene, "denominatorField")).setText("" + denominator);
        scene.buttonPressed((TextButton) get(scene, "checkButton"));
        return text(get(scene, "feedbackLabel"));
    }

    @Test
    public void namesTheShapesFraction() {
        assertEquals("Yes, you are correct!", answer(shape().getSelectedCount(), shape().getPartCount()));
    }

    @Test
    public void feedbackNamesWhatIsWrong() {
        int selected = shape().getSelectedCount(), parts = shape().getPartCount();
        // A wrong numerator over the right denominator is reported as such. A doubled numerator
        // and denominator is named as correct but asks for the shown denominator.
        assertEquals("The denominator is correct. Now count the colored pieces and try again.",
                answer(selected - 1, parts));
        assertEquals("This is a correct name for the fraction but rename it using " + parts + " as the denominator.",
                answer(2 * selected, 2 * parts));
        assertEquals("The denominator isn't correct. Count the pieces and try again.", answer(selected, parts + 1));
        // An empty numerator or an empty denominator each gets its own prompt.
        assertEquals("Please enter a number for the numerator.", answer("", parts));
        assertEquals("Please enter a number for the denominator.", answer(selected, ""));
        applet.buttonReleased((TextButton) get(applet, "resetButton"));
        assertEquals("", text(get(scene, "feedbackLabel")));
        assertEquals("", ((TextField) get(scene, "numeratorField")).getText());
    }

    @Test
    public void everyKindOfShapePaintsItsColoredParts() {
        for (Class<?> kind : new Class<?>[] {
                PolygonFraction.class, BarFraction.class, InteractiveFractionBar.class, PieFraction.class }) {
            // Resets until the random shape has the wanted class. This only ends if reset produces
            // every listed kind.
            while (shape().getClass() != kind) {
                scene.reset();
            }
            // The message is the kind's name. More than 100 pixels must show the selected colour.
            assertTrue(kind.getSimpleName(), AppletHost.count(AppletHost.paint(scene), shape().getSelectedColor()) > 100);
        }
    }
}
