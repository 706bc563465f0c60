/*
 * Draws a comparing number line into an image and counts pixels, checking three things: how it
 * finds the tick nearest a point, how a highlighted tick adds black ink, and how a marked fraction
 * appears in its colour and goes away on clear.
 */
package nlvm.fractions.comparingfractions;

import static nlvm.fractions.AppletHost.count;
import static nlvm.fractions.AppletHost.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color;
import matti.gui.MColor;
import matti.gui.MGraphics;
import nlvm.fractions.Fraction;

import org.junit.Test;

public class ComparingNumberLineTest {

    /** Draws the line on white at 8 pixels per unit, 100 units wide and 50 high. */
    private static BufferedImage draw(ComparingNumberLine line) {
        BufferedImage image = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
        // 0.125 units per pixel gives the 8 pixels per unit, so the 100 by 50 world fills the 800
        // by 400 image.
        MGraphics g = new MGraphics(image.getGraphics(), 0, 0, 0.125, 400);
        g.setColor(MColor.WHITE);
        g.fillRect(new Rect(0, 100, 0, 50));
        g.setColor(MColor.BLACK);
        line.draw(g);
        return image;
    }

    @Test
    public void marksFractionsAndFindsTheNearestTick() {
        // Ten divisions over x from 10 to 90 put ticks 8 units apart, at 10, 18, 26 and so on. x =
        // 21 is 3 from 18 and 5 from 26, so the index is 1. x = 23 is nearer 26, so the index is
        // 2.
        ComparingNumberLine line = new ComparingNumberLine(0, 1, 10, new Rect(10, 90, 10, 30));
        assertEquals(1, line.indexAt(new Point(21, 20)));
        assertEquals(2, line.indexAt(new Point(23, 20)));
        line.setHighlightAt(new Point(23, 20), true);
        assertEquals(2, (int) (Integer) get(line, "highlightedTick"));
        int black = count(draw(line), MColor.BLACK);
        line.setHighlightAt(new Point(23, 20), false);
        assertTrue(black > count(draw(line), MColor.BLACK));

        // Zero divisions are ignored, and the count stays 10.
        line.setDivisions(0);
        assertEquals(10, line.getDivisions());
        // Four divisions space the ticks 20 units apart. x = 23 is 7 from 30 and 13 from 10, so
        // the index is 1.
        line.setDivisions(4);
        assertEquals(1, line.indexAt(new Point(23, 20)));

        Fraction half = new Fraction(1, 2);
        half.color = new Color(255, 0, 0);
        line.addPair(half);
        BufferedImage marked = draw(line);
        assertTrue(count(marked, half.color) > 20);
        // Half of 1 lies at x = 50, which is pixel 400. y = 20 is 160 pixels above the image's
        // bottom, so the pixel 4 above that must be in the fraction's colour.
        assertEquals(half.color.getRGB(), marked.getRGB(400, 400 - 20 * 8 - 4));
        line.clear();
        assertEquals(0, count(draw(line), half.color));
    }
}
