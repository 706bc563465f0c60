package nlvm.fractions;

import matti.gui.CoordinateCanvas;
import matti.gui.MGraphics;

/**
 * Rectangle cut into equal horizontal strips stacked from the bottom edge.
 */
public class BarFraction extends FractionShape {

	double segmentHeight;

	//------------------------------------------------------------------------------
	public void addBar(ItemNode item) {

		// Calc unused part at top and bottom
		double margin = ((bounds.getMaxY() - bounds.getMinY()) - ((MeasuredItem)item).getTotalHeight()) / 2.0;

		// Put item at center
		item.setLocation(new matti.geom.Point(origin.x, origin.y - margin));

		// Move to line up with other items
		double y = 0.0;
		// A new item starts where the first attached item's filled height ends, so the pieces
		// stack.
		if (barCount > 0) {
			y += ((MeasuredItem)bars[0]).getFilledHeight();
		}
		item.setLocation(item.getLocation().add(new matti.geom.Point(0.0, y)));

		// Check if item is already connected
		boolean hasItem = false;
		// Re-attaching an item already present only repositions it and never adds a second entry.
		if (barCount > 0) {
			for (int i=0; i < barCount; i++) {
				if (bars[i] == item) {
					hasItem = true;
				}
			}
		}

		// Add item if not there already
		if (!hasItem) {
			// No bounds check, so the bars array must have room for one more item.
			bars[barCount] = item;
			barCount++;
		}

		// Attach item
		item.setHolder(this);
	}
	//------------------------------------------------------------------------------
	public void paint(MGraphics g) {

		if (!borderless) {
			g.setColor(matti.gui.Color.BACKGROUND);
			g.fillRect(bounds);
		}

		// Fill selected parts
		double y = bounds.getMinY();
		double left = bounds.getMinX();
		double right = bounds.getMaxX();
		if (selectedCount > 0) {
			g.setColor(selectedColor);
			for (int p=0; p < partCount; p++) {
				if (selected[p]) {
					g.fillRect(new matti.geom.Rect(left, right, y, y + segmentHeight));
				}
				y += segmentHeight;
			}
		}

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawRect(bounds);

		if (showDividers & partCount > 1) {
			g.setColor(dividerColor);
			y = bounds.getMinY();
			for (int i=0; i < partCount; i++) {
				g.drawLine(new matti.geom.Point(left, y), new matti.geom.Point(right, y));
				y += segmentHeight;
			}
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);
		// Height must be recomputed whenever the count changes; a count of 4 on a height of 8
		// gives strips of 2.
		segmentHeight = (bounds.getMaxY() - bounds.getMinY()) / this.partCount;
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Vector2D p) {

		// Strip index from the distance above the bottom edge; a point on the top edge belongs to
		// the top strip.
		int pn = Math.min((int)((p.y - bounds.getMinY()) / segmentHeight), partCount - 1);
		if (selected[pn]) {
			selectedCount--;
		} else {
			selectedCount++;
		}
		selected[pn] = !selected[pn];
		canvas.refresh();
	}
	//------------------------------------------------------------------------------
	public BarFraction(CoordinateCanvas canvas, matti.geom.Rect bounds, int selectedCount, int partCount, boolean borderless) {

		super(canvas, bounds, selectedCount, partCount, borderless);

		// Calc height of each segment
		segmentHeight = (this.bounds.getMaxY() - this.bounds.getMinY()) / this.partCount;

		selectedColor = new matti.gui.Color(0, 102, 187);
		dividerColor = matti.gui.Color.FOREGROUND;
	}
	//------------------------------------------------------------------------------
}
