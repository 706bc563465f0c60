/*
 * Paints a triangle and a polygon fraction on a coordinate canvas and toggles parts of them. Each
 * toggle must change the selected count and the pixels painted in the selected colour. The same
 * checks run again after the part count changes.
 */
package nlvm.fractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;

import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.CoordinateCanvas;

import org.junit.Test;

public class ShapesTest {

    /** A canvas of 100 by 100 units, the triangle or polygon drawn on it. */
    private static CoordinateCanvas canvasWith(FractionShape[] shape) {
        // The canvas reads the shape from a one-element array at paint time. The shape's
        // constructor needs the canvas, so the canvas has to exist before the array slot is
        // filled.
        CoordinateCanvas canvas = new CoordinateCanvas(new Panel()) {
            public void draw(matti.gui.MGraphics g) {
                shape[0].paint(g);
            }
        };
        canvas.setWorldRange(0, 100, 0);
        canvas.setBounds(0, 0, 400, 400);
        return canvas;
    }

    /**
     * Assumes no part is selected on entry. The two toggles at the same point leave it that way,
     * so the helper can run again on the same shape.
     */
    private static void togglesAndPaints(FractionShape[] shape, CoordinateCanvas canvas, Vector2D inPart) {
        assertEquals(0, AppletHost.count(AppletHost.paint(canvas), shape[0].getSelectedColor()));
        shape[0].toggleAt(inPart);
        assertEquals(1, shape[0].getSelectedCount());
        assertTrue(AppletHost.count(AppletHost.paint(canvas), shape[0].getSelectedColor()) > 100);
        shape[0].toggleAt(inPart);
        assertEquals(0, shape[0].getSelectedCount());
    }

    @Test
    public void triangleTogglesItsPartsAndContainsOnlyItsArea() {
        FractionShape[] shape = new FractionShape[1];
        CoordinateCanvas canvas = canvasWith(shape);
        shape[0] = new TriangleFraction(canvas, new Rect(0, 60, 0, 60), 0, 3, false);
        assertTrue(shape[0].containsPoint(new Vector2D(30, 30)));
        // (3, 57) lies inside the 60-unit bounding square, near a corner that the triangle leaves
        // out. This checks containsPoint against the shape's area rather than its box.
        assertFalse(shape[0].containsPoint(new Vector2D(3, 57)));
        togglesAndPaints(shape, canvas, new Vector2D(40, 27));
        // Repeats the toggle checks with twice as many parts at the same point, which must still
        // fall inside some part.
        shape[0].setPartCount(6);
        togglesAndPaints(shape, canvas, new Vector2D(40, 27));
    }

    @Test
    public void polygonTogglesItsParts() {
        FractionShape[] shape = new FractionShape[1];
        CoordinateCanvas canvas = canvasWith(shape);
        shape[0] = new PolygonFraction(canvas, new Rect(0, 60, 0, 60), 0, 6, 6, false);
        togglesAndPaints(shape, canvas, new Vector2D(30, 50));
        shape[0].setPartCount(12);
        togglesAndPaints(shape, canvas, new Vector2D(30, 50));
    }
}
