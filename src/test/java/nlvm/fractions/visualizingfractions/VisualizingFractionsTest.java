/*
 * Checks the visualizing-fractions scene, which asks the learner to show a target fraction on a
 * shape. The helper show divides the shape with the arrows, selects its first pieces with
 * AppletHost.pointIn and presses check. The tests compare the feedback label with the target
 * fraction the scene chose at random.
 */
package nlvm.fractions.visualizingfractions;

import static nlvm.fractions.AppletHost.get;
import static nlvm.fractions.AppletHost.pointIn;
import static nlvm.fractions.AppletHost.text;
import static org.junit.Assert.assertEquals;

import matti.geom.Point;
import matti.gui.controls.TextButton;
import nlvm.fractions.AppletHost;
import nlvm.fractions.FractionShape;

import org.junit.Before;
import org.junit.Test;

public class VisualizingFractionsTest {

    /**
     * The arrows sit one unit lower than in the parts-of-a-whole scene.
     */
    private static final Point UP = new Point(17, 9.5), DOWN = new Point(17, 6.5);

    private VisualizingFractionsPanel scene;
    private int n, d;

    @Before
    public void start() {
        VisualizingFractionsApplet applet = AppletHost.start(new VisualizingFractionsApplet());
        scene = get(applet, "scene");
        n = (Integer) get(scene, "targetNumerator");
        d = (Integer) get(scene, "targetDenominator");
    }

    private FractionShape shape() {
        return get(scene, "bar");
    }

    private void click(Point p) {
        scene.mousePressed(p);
        scene.mouseReleased(p);
    }

    /** Divides the shape into the parts with the arrows, selects the first pieces, and checks. */
    private String show(int pieces, int parts) {
        while (shape().getPartCount() < parts) {
            click(UP);
        }
        while (shape().getPartCount() > parts) {
            click(DOWN);
        }
        for (int i = 0; i < pieces; i++) {
            click(pointIn(shape(), i));
        }
        scene.buttonPressed((TextButton) get(scene, "checkButton"));
        return text(get(scene, "feedbackLabel"));
    }

    @Test
    public void showsTheTargetFraction() {
        assertEquals(n + " out of " + d, get(get(scene, "fractionLabel"), "text"));
        assertEquals("Yes, you are correct!", show(n, d));
    }

    @Test
    public void feedbackNamesWhatIsWrong() {
        // A zero target would make the doubled answer identical, so it draws again until the
        // numerator is non-zero.
        while (n == 0) {
            scene.reset();
            n = (Integer) get(scene, "targetNumerator");
            d = (Integer) get(scene, "targetDenominator");
        }
        // Doubling both counts is called another way to show the same fraction. A wrong total and
        // a wrong piece count each get their own message.
        assertEquals("Yes, this is different way to represent the same fraction. "
                + "Can you represent the fraction exactly as stated?", show(2 * n, 2 * d));
        assertEquals("Change your total number of pieces.", show(n, d + 1));
        assertEquals("You have the correct total number of divisions but need to choose a different number of pieces.",
                show(n + 1, d));
        // Changing the division clears the feedback.
        click(UP);
        assertEquals("", text(get(scene, "feedbackLabel")));
    }
}
