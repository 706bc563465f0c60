package nlvm.fractions;

import matti.gui.DrawingPanel;

/**
 * Rectangle cut into equal horizontal strips stacked from the bottom edge.
 */
public class BarFraction extends FractionShape {

	double segmentHeight;

	//------------------------------------------------------------------------------
	public void attach(FractionPiece item) {

		// Calc unused part at top and bottom
		double margin = ((bounds.getMaxY() - bounds.getMinY()) - ((BarPiece)item).getHeight()) / 2.0;

		// Put item at center
		((matti.sprites.Sprite)item).setPosition(new matti.geom.Point(center.x, center.y - margin));

		// Move to line up with other items
		double x = 0.0;
		// New items copy the offset of the first attached item so every piece lines up in one
		// column.
		if (attachedCount > 0) {
			x += ((BarPiece)attached[0]).getOffset();
		}
		((matti.sprites.Sprite)item).setPosition(((matti.sprites.Sprite)item).getPosition().add(new matti.geom.Point(0.0, x)));

		// Check if item is already connected
		boolean hasItem = false;
		// Re-attaching an item already present only repositions it and never adds a second entry.
		if (attachedCount > 0) {
			for (int i=0; i < attachedCount; i++) {
				if (attached[i] == item) {
					hasItem = true;
				}
			}
		}

		// Add item if not there already
		if (!hasItem) {
			// No bounds check, so the attached array must have room for one more item.
			attached[attachedCount] = item;
			attachedCount++;
		}

		// Attach item
		item.attachTo(this);
	}
	//------------------------------------------------------------------------------
	public void paintParts(matti.gui.Graphics g) {

		if (!filled) {
			g.setColor(matti.gui.Color.BACKGROUND);
			g.fillRect(bounds);
		}

		// Fill selected parts
		double x0 = bounds.getMinY();
		double x1 = bounds.getMinX();
		double x2 = bounds.getMaxX();
		if (selectedCount > 0) {
			g.setColor(partColor);
			for (int p=0; p < partCount; p++) {
				if (partSelected[p]) {
					g.fillRect(new matti.geom.Rect(x1, x2, x0, x0 + segmentHeight));
				}
				x0 += segmentHeight;
			}
		}

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawRect(bounds);

		if (showParts & partCount > 1) {
			g.setColor(color);
			x0 = bounds.getMinY();
			for (int i=0; i < partCount; i++) {
				g.drawLine(new matti.geom.Point(x1, x0), new matti.geom.Point(x2, x0));
				x0 += segmentHeight;
			}
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);
		// Height must be recomputed whenever the count changes; a count of 4 on a height of 8
		// gives strips of 2.
		segmentHeight = (bounds.getMaxY() - bounds.getMinY()) / partCount;
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Point p) {

		// Strip index from the distance above the bottom edge; a point on the top edge gives
		// partCount and falls outside the array.
		int pn = (int)((p.y - bounds.getMinY()) / segmentHeight);
		if (partSelected[pn]) {
			selectedCount--;
		} else {
			selectedCount++;
		}
		partSelected[pn] = !partSelected[pn];
		((DrawingPanel) host).repaint();
	}
	//------------------------------------------------------------------------------
	public BarFraction(matti.gui.View host, matti.geom.Rect bounds, int x, int y, boolean filled) {

		super(host, bounds, x, y, filled);

		// Calc height of each segment
		segmentHeight = (this.bounds.getMaxY() - this.bounds.getMinY()) / partCount;

		partColor = new matti.gui.Color(0, 102, 187);
		color = matti.gui.Color.FOREGROUND;
	}
	//------------------------------------------------------------------------------
}
