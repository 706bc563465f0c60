/*
 * A clickable bar split into equal-width pieces. toggleAt flips the piece under a point and
 * adjusts selectedCount. paint fills the selected pieces in selectedColor, over white unless
 * borderless, then draws a black outline and the dividers. It also places VerticalBarFraction
 * sprites on itself: each is offset by half the unused width, and a second one is moved right by
 * the first one's filled width.
 */
package nlvm.fractions;

import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.CoordinateCanvas;
import matti.gui.MColor;
import matti.gui.MGraphics;

/**
 * This class specialises on a single fraction bar used to
 * select parts or display a fraction.
 *
 */

 public class InteractiveFractionBar extends FractionShape {
    /**
     * Bounds width divided by partCount, recomputed whenever the part count is set.
     */
    double pieceWidth;
    /**
     * The cast means only VerticalBarFraction bars are accepted. offset is half the bounds width
     * the bar leaves unused; bounds width 100 with a bar 40 wide gives 30, so the bar's x becomes
     * origin.x - 30. A bar already held is moved again but not stored twice.
     */
    public void addBar(ItemNode bar) {
	double offset = (bounds.getMaxX() - bounds.getMinX() -
			 ((VerticalBarFraction)bar).getTotalWidth())/2.0;
	bar.setLocation(new Vector2D(origin.x - offset,
				       origin.y));
	double startX = 0.0;
	if (barCount > 0) {
	    startX += ((VerticalBarFraction)bars[0]).getFilledWidth();
	}
	bar.setLocation(bar.getLocation().add(new Vector2D(startX,0.0)));
        boolean exists = false;
	if (barCount > 0) {
	    for (int i = 0; i < barCount; i++) {
		if (bars[i] == bar) {
		    exists = true;
		}
	    }
	}
	if (!exists) {
	    bars[barCount] = bar;
	    barCount++;
	}
	bar.setHolder(this);
    }
    /**
     * Pieces are filled left to right for the first partCount flags. Dividers go at each piece's
     * left edge and only appear when showDividers is set and there is more than one part; the
     * first divider lies on the outline.
     */
    public void paint(MGraphics g) {
        if (!borderless) {
	    g.setColor(MColor.WHITE);
	    g.fillRect(bounds);
        }
	double x = bounds.getMinX();
	double top = bounds.getMaxY();
	double bottom = bounds.getMinY();
	if (selectedCount > 0) {
	    g.setColor(selectedColor);
	    for (int i = 0; i < partCount; i++) {
		if (selected[i]) {
		    Rect bar = new Rect(x,x + pieceWidth,
				       bottom,top);
		    g.fillRect(bar);
		}
		x += pieceWidth;
	    }
	}
	g.setColor(MColor.BLACK);
	g.drawRect(bounds);
	if (showDividers && partCount > 1) {
	    g.setColor(dividerColor);
	    x = bounds.getMinX();
	    for (int i = 0; i < partCount; i++) {
		Vector2D bottomVert = new Vector2D(x,bottom);
		Vector2D topVert = new Vector2D(x,top);
		g.drawLine(bottomVert,topVert);
		x += pieceWidth;
	    }
	}
    }
    public void setPartCount(int pc) {
        super.setPartCount(pc);
        // Uses the stored partCount, which stays unchanged when pc is out of range.
        pieceWidth = (bounds.getMaxX() - bounds.getMinX())/partCount;
    }
    public void toggleAt(Vector2D pt) {
	// Piece index from the x position. For example, pieceWidth 25 with x 60 past the left edge
	// gives piece 2. The point must lie inside bounds; the right edge belongs to the last piece.
	int i = Math.min((int)((pt.x - bounds.getMinX())/pieceWidth), partCount - 1);
	// The flag and selectedCount change together here, so the count stays equal to the number of
	// set flags as long as it started equal.
	if (selected[i]) {
	    selectedCount--;
	} else {
	    selectedCount++;
	}
	selected[i] = !selected[i];
	canvas.refresh();
    }
    public InteractiveFractionBar(CoordinateCanvas canvas, Rect bounds, int selectedCount,
				  int partCount, boolean borderless) {
	super(canvas,bounds,selectedCount,partCount,borderless);
	// The overridden setPartCount already ran inside the superclass constructor. This repeats it
	// using the accepted count, so an invalid argument leaves one piece spanning the whole bar.
	pieceWidth = (bounds.getMaxX() - bounds.getMinX())/this.partCount;
	selectedColor = new MColor(0,153,51);
	dividerColor = MColor.BLACK;
    }
}
