/*
 * Models a triangle fraction with its apex at the top centre of the bounds and its base on the
 * bottom edge, cut into 2, 3 or 6 clickable parts. The constructor builds the triangle and then
 * calls buildParts; setPartCount rebuilds the parts only once the triangle exists. paint always
 * fills the face colour, then draws the outline, the selected parts and every part outline.
 * toggleAt flips the first part that contains the click and updates selectedCount.
 */
package nlvm.fractions;

import matti.gui.CoordinateCanvas;
import matti.gui.MGraphics;

public class TriangleFraction extends FractionShape {

	/**
	 * Vertex 0 of triangle is the apex, 1 the bottom right and 2 the bottom left; parts is indexed
	 * the same way as selected.
	 */
	matti.geom.Polygon triangle, parts[];

	//------------------------------------------------------------------------------
	public boolean containsPoint(matti.geom.Vector2D p) {

		return triangle.contains(p);
	}
	//------------------------------------------------------------------------------
	public void paint(MGraphics g) {

		// Draw bg
		g.setColor(matti.gui.Color.FACE);
		g.fillPolygon(triangle);

		// Draw outline
		g.setColor(matti.gui.Color.FOREGROUND);
		g.drawPolygon(triangle);

		// Draw highlighted sectors
		g.setColor(selectedColor);
		for (int p=0; p < partCount; p++) {
			// Selected parts are drawn over the face and outline, and the part outlines come last
			// so their borders stay visible.
			if (selected[p]) {
				g.fillPolygon(parts[p]);
			}
		}

		// Draw part outlines
		g.setColor(dividerColor);
		for (int p=0; p < partCount; p++) {
			g.drawPolygon(parts[p]);
		}
	}
	//------------------------------------------------------------------------------
	public void setPartCount(int partCount) {

		super.setPartCount(partCount);
		// The superclass constructor calls this before triangle exists; the constructor builds the
		// parts itself.
		if (triangle != null) {
			buildParts();
		}
	}
	//------------------------------------------------------------------------------
	private final void buildParts() {

		matti.geom.Point[] c = new matti.geom.Point[3];
		parts = new matti.geom.Polygon[partCount];
		if (partCount == 2) {
			// Two parts come from a vertical cut from the apex to the midpoint of the base: part 0
			// is the right half and part 1 the left.
			matti.geom.Point mid = new matti.geom.Point(bounds.getMinX() + (bounds.getMaxX() - bounds.getMinX()) / 2.0, bounds.getMinY());
			c[0] = triangle.getVertex(0);
			c[1] = triangle.getVertex(1);
			c[2] = mid;
			parts[0] = new matti.geom.Polygon(c, 3);

			c[0] = mid;
			c[1] = triangle.getVertex(2);
			c[2] = triangle.getVertex(0);
			parts[1] = new matti.geom.Polygon(c, 3);
		} else
		if (partCount == 3) {
			// Three triangles fanned from the centroid, one per edge.
			matti.geom.Point mid = triangle.getCentroid();
			for (int i=0; i < 3; i++) {
				c[0] = mid;
				c[1] = triangle.getVertex(i);
				c[2] = triangle.getVertex((i + 1) % 3);
				parts[i] = new matti.geom.Polygon(c, 3);
			}
		} else
		if (partCount == 6) {
			matti.geom.Point mid = triangle.getCentroid();
			for (int i=0; i < 3; i++) {
				matti.geom.Point v1 = triangle.getVertex(i);
				matti.geom.Point v2 = triangle.getVertex((i + 1) % 3);
				// v3 is the edge midpoint, so each centroid triangle splits in two; e.g. edge 0-1
				// gives part 0 on the apex side and part 1 on the bottom-right side.
				matti.geom.Point v3 = new matti.geom.Point(v1.x + (v2.x - v1.x) / 2.0, v2.y + (v1.y - v2.y) / 2.0);
				c[0] = mid;
				c[1] = v1;
				c[2] = v3;
				parts[i * 2] = new matti.geom.Polygon(c, 3);
				c[1] = v2;
				parts[i * 2 + 1] = new matti.geom.Polygon(c, 3);
			}
		}
	}
	//------------------------------------------------------------------------------
	public void toggleAt(matti.geom.Vector2D p) {

		int pn = -1;
		boolean more = partCount > 0;
		int i=0;
		// First match wins, so a click on a shared edge goes to the lower-numbered part. A click
		// outside every part still refreshes.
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
	public TriangleFraction(CoordinateCanvas canvas, matti.geom.Rect bounds, int selectedCount, int partCount, boolean borderless) {

		super(canvas, bounds, selectedCount, partCount, borderless);

		double x1 = this.bounds.getMinX();
		double x2 = this.bounds.getMaxX();
		matti.geom.Point[] c = new matti.geom.Point[3];

		// E.g. bounds x 0..6 and y 0..4 give an apex at (3, 4) and a base from (6, 0) to (0, 0).
		c[0] = new matti.geom.Point(x1 + (x2 - x1) / 2.0, this.bounds.getMaxY());
		c[1] = new matti.geom.Point(x2, this.bounds.getMinY());
		c[2] = new matti.geom.Point(x1, this.bounds.getMinY());

		triangle = new matti.geom.Polygon(c, 3);

		buildParts();

		selectedColor = matti.gui.Color.HIGHLIGHT;
		dividerColor = matti.gui.Color.FOREGROUND;
	}
	//------------------------------------------------------------------------------
}
