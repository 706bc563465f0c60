/*
 * Models a regular polygon fraction whose parts can be clicked on and off. The constructor places
 * the vertices at half the bounds width from the centre, starting at the top and going
 * counter-clockwise. buildParts then cuts the polygon into 1, 2, sides, or twice sides pieces, and
 * setPartCount rebuilds them once the region exists. paint fills the selected parts before drawing
 * the outline and part borders; toggleAt flips the first part that contains the click.
 */
package nlvm.fractions;

import matti.gui.CoordinateCanvas;
import matti.gui.MGraphics;

public class PolygonFraction extends FractionShape {

	/**
	 * region is the whole polygon; parts holds one polygon per part, indexed the same way as
	 * selected.
	 */
	matti.geom.Polygon region, parts[];
	int sides;

	//------------------------------------------------------------------------------
	public boolean containsPoint(matti.geom.Vector2D p) {

		return region.contains(p);
	}
	//------------------------------------------------------------------------------
	public void paint(MGraphics g) {

		if (!borderless) {
			g.setColor(matti.gui.Color.BACKGROUND);
			g.fillPolygon(region);
		}

		// Fill selected parts
		if (selectedCount > 0) {
			g.setColor(selectedColor);
			for (int p=0; p < partCount; p++) {
				if (selected[p]) {
					g.fillPolygon(parts[p]);
				}
			}
		}

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawPolygon(region);

		// Draw any divisions between parts
		if (showDividers) {
			g.setColor(dividerColor);
			for (int p=0; p < partCount; p++) {
				g.drawPolygon(parts[p]);
			}
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);
		// The superclass constructor calls this before region exists; the constructor builds the
		// parts itself.
		if (region != null) {
			buildParts();
		}
	}
	//------------------------------------------------------------------------------
	private final void buildParts() {

		// Calc boundary rect
		matti.geom.Rect rect = region.getBounds();
		double w = (rect.getMaxX() - rect.getMinX()) / 2.0;
		// top and bottom are the midpoints of the top and bottom edges of the bounding box, and
		// the line between them cuts the two halves.
		matti.geom.Point top = new matti.geom.Point(rect.getMinX() + w, rect.getMaxY());
		matti.geom.Point bottom = new matti.geom.Point(rect.getMinX() + w, rect.getMinY());
		matti.geom.Point[] coords = new matti.geom.Point[sides];
		parts = new matti.geom.Polygon[partCount];
		if (partCount == 1) {
			parts[0] = region;
		} else
		if (partCount == 2) {
			// Each half holds top, sides1 - 1 vertices and bottom. E.g. a hexagon gives sides1 =
			// 3: vertices 1 and 2 go in the first half, and the second half (s = 4) takes vertices
			// 4 and 5.
			int sides1 = (sides + 1) / 2;
			coords[0] = top;
			for (int i=0; i < sides1 - 1; i++) {
				coords[i+1] = region.getVertex(i + 1);
			}
			coords[sides1] = bottom;
			parts[0] = new matti.geom.Polygon(coords, sides1 + 1);
			int s = sides1 + 1;
			// With an odd side count no vertex lies on the bottom, so the second half starts right
			// after the first half's last vertex; e.g. a pentagon's second half takes vertices 3
			// and 4.
			if (sides % 2 == 1) {
				s = sides1;
			}
			coords[0] = bottom;
			for (int i=0; i < sides1 - 1; i++) {
				coords[i+1] = region.getVertex(i + s);
			}
			coords[sides1] = top;
			parts[1] = new matti.geom.Polygon(coords, sides1 + 1);
		} else
		if (partCount == sides) {
			// One triangle per edge, fanned from the centroid.
			matti.geom.Point mid = region.getCentroid();
			for (int i=0; i < sides; i++) {
				coords[0] = mid;
				coords[1] = region.getVertex(i);
				coords[2] = region.getVertex((i + 1) % sides);
				parts[i] = new matti.geom.Polygon(coords, 3);
			}
		} else
		if (partCount == sides * 2) {
			matti.geom.Point mid = region.getCentroid();
			for (int i=0; i < sides; i++) {
				matti.geom.Point v1 = region.getVertex(i);
				matti.geom.Point v2 = region.getVertex((i + 1) % sides);
				// v3 is the edge midpoint; part 2i is the half touching v1 and part 2i+1 the half
				// touching v2.
				matti.geom.Point v3 = new matti.geom.Point(v1.x + (v2.x - v1.x) / 2.0, v2.y + (v1.y - v2.y) / 2.0);
				coords[0] = mid;
				coords[1] = v1;
				coords[2] = v3;
				parts[i * 2] = new matti.geom.Polygon(coords, 3);
				coords[1] = v2;
				parts[i * 2 + 1] = new matti.geom.Polygon(coords, 3);
			}
		}
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Vector2D p) {

		int pn = -1;
		boolean more = partCount > 0;
		int i=0;
		// Stops at the first part that contains the point, so a click on a shared border goes to
		// the lower index. A click outside every part changes nothing but still refreshes.
		while (more & pn < 0) {
			if (parts[i].contains(p)) {
				pn = i;
			}
			i++;
			more = i < partCount;
		}
		if (pn >= 0) {
			if (selected[pn]) {
				selectedCount--;
			} else {
				selectedCount++;
			}
			selected[pn] = !selected[pn];
		}
		canvas.refresh();
	}
	//------------------------------------------------------------------------------
	public PolygonFraction(CoordinateCanvas canvas, matti.geom.Rect bounds, int selectedCount, int partCount, int sides, boolean borderless) {

		super(canvas, bounds, selectedCount, partCount, borderless);

		this.sides = sides;
		// Angle between neighbouring vertices, e.g. 2π/6 for a hexagon.
		double rot = Math.PI * 2.0 / this.sides;
		matti.geom.Point mid = this.bounds.getCenter();
		double w = (this.bounds.getMaxX() - this.bounds.getMinX()) / 2.0;
		matti.geom.Point[] coords = new matti.geom.Point[this.sides];

		// Start at top
		coords[0] = new matti.geom.Point(this.bounds.getMinX() + w, this.bounds.getMaxY());

		// Add rest of coords
		for (int i=1; i < this.sides; i++) {
			// Vertex i sits at angle i*rot + π/2 around the centre; e.g. a square's other vertices
			// fall at 180°, 270° and 0°.
			double dx = w * Math.cos(rot * i + Math.PI/2.0);
			double dy = w * Math.sin(rot * i + Math.PI/2.0);
			double x2 = mid.x + dx;
			double y2 = mid.y + dy;
			coords[i] = new matti.geom.Point(x2, y2);
		}
		region = new matti.geom.Polygon(coords, this.sides);

		buildParts();

		selectedColor = matti.gui.Color.ACCENT;
		dividerColor = matti.gui.Color.FOREGROUND;
	}
	//------------------------------------------------------------------------------
}
