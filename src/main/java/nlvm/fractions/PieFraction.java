/*
 * Models a circular fraction split into equal sectors that a user turns on and off by clicking,
 * with pieces attached at its centre. The radius is half the shorter side of the bounds, and each
 * sector spans 2π divided by the part count, which is recomputed whenever the count changes. paint
 * fills the selected sectors, then draws the outline and the radial dividers. toggleAt turns a
 * click's angle around the origin into a sector index and flips that sector, keeping selectedCount
 * in step.
 */
package nlvm.fractions;

import matti.gui.CoordinateCanvas;
import matti.gui.MGraphics;

public class PieFraction extends FractionShape {

	private double radius, sectorAngle;
	private matti.geom.Circle sectorShape;

	//------------------------------------------------------------------------------
	public void addBar(ItemNode item) {

		item.setLocation(bounds.getCenter());
		double angle = 0.0;
		if (barCount > 0) {
			// Only the first attached item's slice angle is used, not a running total over all
			// attached items.
			angle = ((ValueItem) bars[0]).getSliceAngle();
		}
		// Undoes the item's current rotation first, so it starts exactly where the first attached
		// item's slice ends rather than adding to its own angle.
		item.rotate(item.getLocation(), -item.getRotation());
		item.rotate(item.getLocation(), angle);

		// Check if item is already connected
		boolean hasItem = false;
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
	public boolean containsPoint(matti.geom.Vector2D p) {

		matti.geom.Point mid = new matti.geom.Point(bounds.getCenter());
		// Clicks inside the bounds but outside this circle, such as near the corners, are not
		// counted as inside.
		return (new matti.geom.Circle(mid, radius)).contains(p);
	}
	//------------------------------------------------------------------------------
	public void paint(MGraphics g) {

		if (!borderless) {
			g.setColor(matti.gui.Color.BACKGROUND);
			g.fillCircle(new matti.geom.Circle(origin, radius));
		}

		// Fill selected parts
		if (selectedCount > 0) {
			double sector1 = 0.0;
			for (int p=0; p < partCount; p++) {
				if (selected[p]) {
					g.setColor(selectedColor);
					// Sector k starts at k times sectorAngle, so with 4 parts part 2 spans π to
					// 3π/2.
					g.drawArc(sectorShape, sector1, sectorAngle);
					g.fillArc(sectorShape, sector1, sectorAngle);
				}
				sector1 += sectorAngle;
			}
		}

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawCircle(new matti.geom.Circle(origin, radius));

		// Draw any divisions between parts
		if (showDividers & partCount > 1) {
			double rot = 0.0;
			g.setColor(dividerColor);
			for (int i=0; i < partCount; i++) {
				// Dividers go out from origin at multiples of sectorAngle, the same start angles
				// the filled arcs use.
				matti.geom.Point p2 = new matti.geom.Point(origin.x + radius * Math.cos(rot), origin.y + radius * Math.sin(rot));
				g.drawLine(origin, p2);
				rot += sectorAngle;
			}
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);

		// E.g. 5 parts give 2π/5 ≈ 1.2566 radians per sector.
		sectorAngle = Math.PI * 2.0 / this.partCount;
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Vector2D p) {

		// Builds an angle in [0, 2π), counted counter-clockwise from the positive x axis, by
		// quadrant. E.g. offset (-1, +1): dy/d0 = 0.7071, acos gives π/4, plus π/2 gives 3π/4. A
		// click exactly on the origin makes d0 zero and the angle NaN, which the int cast below
		// turns into part 0.
		double dx = Math.abs(p.x - origin.x);
		double dy = Math.abs(p.y - origin.y);
		double d0 = Math.sqrt(dx * dx + dy * dy);

		double angle;
		if (p.y - origin.y >= 0) {
			if (p.x - origin.x < 0) {
				angle = Math.acos(dy / d0) + Math.PI/2.0;
			} else {
				angle = Math.asin(dy / d0);
			}
		} else {
			if (p.x - origin.x < 0) {
				angle = Math.asin(dy / d0) + Math.PI;
			} else {
				angle = Math.acos(dy / d0) + 3 * Math.PI/2.0;
			}
		}

		// Convert angle to a part number
		int pn = (int)(angle / (2 * Math.PI) * partCount);

		if (selected[pn]) {
			selectedCount--;
		} else {
			selectedCount++;
		}
		selected[pn] = !selected[pn];

		canvas.refresh();
	}
	//------------------------------------------------------------------------------
	public PieFraction(CoordinateCanvas canvas, matti.geom.Rect bounds, int selectedCount, int partCount, boolean borderless) {

		super(canvas, bounds, selectedCount, partCount, borderless);

		// E.g. bounds 10 wide and 8 tall give a radius of 4.
		radius = Math.min(bounds.getMaxY() - bounds.getMinY(), bounds.getMaxX() - bounds.getMinX()) / 2.0;
		// Arcs are drawn on this circle, which has the same centre and radius as the outline.
		sectorShape = new matti.geom.Circle(origin, radius);

		selectedColor = matti.gui.Color.HIGHLIGHT;
		dividerColor = matti.gui.Color.FOREGROUND;
	}
	//---------------------------------------------------------------------------
}
