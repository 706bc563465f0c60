/*
 * Plays the equivalent-fractions scene: it divides the pieces with the arrows, types a name into
 * the two fields and fires the check button, then reads the feedback field's private text. The
 * tests cover the messages for one and two correct new names, the messages for each kind of wrong
 * answer, and the layout of the feedback. Two of the layout checks work on pixels: nothing may be
 * painted past the panel's edge, and in a right-to-left locale no wide blank gap may appear
 * between words and the fraction markup.
 */
package nlvm.fractions.equivalentfractions;

import static nlvm.fractions.AppletHost.count;
import static nlvm.fractions.AppletHost.get;
import static nlvm.fractions.AppletHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Locale;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.MComponent;
import matti.gui.controls.TextButton;
import matti.text.TextField;
import matti.util.ObjectList;
import nlvm.fractions.AppletHost;
import nlvm.fractions.FractionShape;

import org.junit.Before;
import org.junit.Test;

public class EquivalentFractionsTest {

    /**
     * The up and down arrows, in scene coordinates.
     */
    private static final Point UP = new Point(17, 10.5), DOWN = new Point(17, 7.5);

    private EquivalentFractionsApplet applet;
    private EquivalentFractionsPanel scene;
    private int n, d;

    @Before
    public void start() {
        applet = AppletHost.start(new EquivalentFractionsApplet());
        scene = get(applet, "scene");
        read();
    }

    /**
     * Caches the scene's current fraction. It must be read again after each reset.
     */
    private void read() {
        n = (Integer) get(scene, "numerator");
        d = (Integer) get(scene, "denominator");
    }

    private void click(Point p) {
        scene.mousePressed(p);
        scene.mouseReleased(p);
    }

    /**
     * Sets both fields as text, then releases the check button the way the scene's button handler
     * receives it, and returns the resulting feedback.
     */
    private String answer(Object numerator, Object denominator) {
        ((TextField) get(scene, "numeratorField")).setText("" + numerator);
        ((TextField) get(scene, "denominatorField")).setText("" + denominator);
        scene.buttonReleased((TextButton) get(scene, "checkButton"));
        return feedback();
    }

    private String feedback() {
        return text(get(scene, "feedbackField"));
    }

    @Test
    public void findsTwoOtherNames() {
        FractionShape pieces = get(scene, "piecesView");
        // Clicks up until the pieces reach 2d parts, the total that the answer 2n/2d needs.
        while (pieces.getPartCount() < 2 * d) {
            click(UP);
        }
        assertEquals("Yes! You are correct! <f " + 2 * n + " " + 2 * d + " > is another name for <f " + n + " "
                + d + " >. Can you find one more name?", answer(2 * n, 2 * d));
        // The message is wrapped into several lines. The first line carries the new name as "<f 2n
        // 2d> ", with no space before the closing bracket.
        ObjectList lines = get(get(scene, "feedbackField"), "lineList");
        assertTrue(lines.size() > 1 && ((String) lines.get(0)).contains("<f " + 2 * n + " " + 2 * d + "> "));
        // Painted onto a wider image, nothing of the message lies past the panel's right edge.
        MComponent field = get(scene, "feedbackField");
        BufferedImage image = new BufferedImage(field.getWidth() + 50, field.getHeight(), BufferedImage.TYPE_INT_RGB);
        field.paint(image.getGraphics());
        // A new RGB image starts all black, so the 50 extra columns must stay fully black, one
        // pixel for each of 50 columns times the height.
        assertEquals(50 * field.getHeight(), count(image.getSubimage(field.getWidth(), 0, 50, field.getHeight()), Color.BLACK));
        assertEquals("Yes! You are correct! <f " + 2 * n + " " + 2 * d + " > and <f " + 3 * n + " " + 3 * d
                + " > are other names for <f " + n + " " + d + " >. Now try a new fraction.", answer(3 * n, 3 * d));
        // Down removes one part and clears the feedback.
        click(DOWN);
        assertEquals(2 * d - 1, pieces.getPartCount());
        assertEquals("", feedback());
    }

    @Test
    public void rightToLeftMessageKeepsItsFractionsInLine() {
        Locale locale = Locale.getDefault();
        // The Arabic default locale is set only while the applet starts, and restored in finally
        // even if starting throws.
        Locale.setDefault(new Locale("ar"));
        try {
            start();
        } finally {
            Locale.setDefault(locale);
        }
        FractionShape pieces = get(scene, "piecesView");
        while (pieces.getPartCount() < 2 * d) {
            click(UP);
        }
        answer(2 * n, 2 * d);
        // Just above the first line's baseline, no blank run between its words and its fraction is
        // wider than two spaces.
        MComponent field = get(scene, "feedbackField");
        BufferedImage image = AppletHost.paint(field);
        // A column counts as ink when any of the ten rows above the baseline differs from the
        // top-left pixel. gap counts blank columns only after the first ink, and a run counts
        // toward widest only when ink follows it, so trailing blanks are ignored.
        int baseline = ((IntPoint) get(field, "textOrigin")).y, widest = 0, gap = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            boolean ink = false;
            for (int y = baseline - 10; y < baseline; y++) {
                ink |= image.getRGB(x, y) != image.getRGB(0, 0);
            }
            if (ink) {
                widest = Math.max(widest, gap);
                gap = 0;
            } else if (gap >= 0) {
                gap++;
            }
        }
        assertTrue(widest <= 2 * field.getFontMetrics(field.getFont()).stringWidth(" "));
    }

    @Test
    public void feedbackNamesWhatIsWrong() {
        // Avoids n equal to d, where the wrong answers below could turn into other names for the
        // fraction.
        while (n == d) {
            scene.reset();
            read();
        }
        assertEquals("Enter a fraction name.", answer("", ""));
        assertEquals("This is the same name for the fraction. Find a new name.", answer(n, d));
        assertEquals("Change your total number of pieces.", answer(n, d + 1));
        assertEquals("You have a correct total number of pieces but select a different numerator.",
                answer(2 * n + 1, 2 * d));
        // The applet's reset button clears both the feedback and the fields.
        applet.buttonReleased((TextButton) get(applet, "resetButton"));
        assertEquals("", feedback());
        assertEquals("", ((TextField) get(scene, "numeratorField")).getText());
    }
}
