package nlvm.fractions;

import matti.gui.DrawingPanel;

/**
 * Circle divided into equal sectors measured in radians from the positive x axis.
 */
public class PieFraction extends FractionShape {

	private double radius, sectorAngle;
	private matti.geom.Circle sectorShape;

	//------------------------------------------------------------------------------
	public void attach(FractionPiece item) {

		((matti.sprites.Sprite)item).setPosition(bounds.getCenter());
		double x = 0.0;
		if (attachedCount > 0) {
			x = ((PiePiece) attached[0]).getAngle();
		}
		// Undoes the item's current rotation first, so it ends at exactly the first attached
		// item's angle rather than adding to its own.
		item.rotate(((matti.sprites.Sprite)item).getPosition(), -item.getRotation());
		item.rotate(((matti.sprites.Sprite)item).getPosition(), x);

		// Check if item is already connected
		boolean hasItem = false;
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
	public boolean containsPoint(matti.geom.Point p) {

		matti.geom.Point mid = new matti.geom.Point(bounds.getCenter());
		return (new matti.geom.Circle(mid, radius)).contains(p);
	}
	//------------------------------------------------------------------------------
	public void paintParts(matti.gui.Graphics g) {

		if (!filled) {
			g.setColor(matti.gui.Color.BACKGROUND);
			g.fillCircle(new matti.geom.Circle(center, radius));
		}

		// Fill selected parts
		if (selectedCount > 0) {
			double sector1 = 0.0;
			for (int p=0; p < partCount; p++) {
				if (partSelected[p]) {
					g.setColor(partColor);
					// The arc is outlined as well as filled, in the same color.
					g.drawArc(sectorShape, sector1, sectorAngle);
					g.fillArc(sectorShape, sector1, sectorAngle);
				}
				sector1 += sectorAngle;
			}
		}

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawCircle(new matti.geom.Circle(center, radius));

		// Draw any divisions between parts
		if (showParts & partCount > 1) {
			double rot = 0.0;
			g.setColor(color);
			for (int i=0; i < partCount; i++) {
				matti.geom.Point p2 = new matti.geom.Point(center.x + radius * Math.cos(rot), center.y + radius * Math.sin(rot));
				g.drawLine(center, p2);
				rot += sectorAngle;
			}
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);

		// Sector size in radians; 4 parts gives pi/2 each.
		sectorAngle = Math.PI * 2.0 / partCount;
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Point p) {

		// Works from absolute offsets, then picks the quadrant by sign to return an angle from 0
		// up to 2 pi.
		double dx = Math.abs(p.x - center.x);
		double dy = Math.abs(p.y - center.y);
		double d0 = Math.sqrt(dx * dx + dy * dy);

		double angle;
		// A point exactly at the center makes d0 zero and the angle NaN.
		if (p.y - center.y > 0) {
			if (p.x - center.x < 0) {
				angle = Math.acos(dy / d0) + Math.PI/2.0;
			} else {
				angle = Math.asin(dy / d0);
			}
		} else {
			if (p.x - center.x < 0) {
				angle = Math.asin(dy / d0) + Math.PI;
			} else {
				angle = Math.acos(dy / d0) + 3 * Math.PI/2.0;
			}
		}

		// Convert angle to a part number
		int pn = (int)(angle / (2 * Math.PI) * partCount);

		if (partSelected[pn]) {
			selectedCount--;
		} else {
			selectedCount++;
		}
		partSelected[pn] = !partSelected[pn];

		((DrawingPanel) host).repaint();
	}
	//------------------------------------------------------------------------------
	public PieFraction(matti.gui.View host, matti.geom.Rect bounds, int x, int y, boolean filled) {

		super(host, bounds, x, y, filled);

		// Radius fits the smaller side so the circle never leaves the bounds.
		radius = Math.min(bounds.getMaxY() - bounds.getMinY(), bounds.getMaxX() - bounds.getMinX()) / 2.0;
		sectorShape = new matti.geom.Circle(center, radius);

		partColor = matti.gui.Color.HIGHLIGHT;
		color = matti.gui.Color.FOREGROUND;
	}
	//---------------------------------------------------------------------------
}
