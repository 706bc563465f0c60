/*
 * A sprite that stacks shadedCount horizontal strips upward from its bounding box's lower edge.
 * Each strip is the box height divided by totalParts, so the polygon shape covers only the filled
 * height, not the whole box. getFilledHeight and getTotalHeight give the same value while
 * shadedCount is unchanged.
 */
package nlvm.fractions;

import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.sprites.SpriteCanvas;

public class MeasuredItem extends ItemNode {

    double stripHeight;
    double width;
    double totalHeight;
    public void draw(MGraphics g) {
	Rect b = getBoundingBox();
	double y = b.getMinY();
	double x = b.getMinX();
	double right = b.getMaxX();
	if (shadedCount > 0) {
	    g.setColor(color);
	    for (int i = 0; i < shadedCount; i++) {
		Rect bar = new Rect(x,right,y, y + stripHeight);
 		g.fillRect(bar);
		y += stripHeight;
	    }
	}
    }
    public double getTotalHeight() {
        return(totalHeight);
    }
    public double getFilledHeight() {
        return(stripHeight * shadedCount);
    }
    /**
     * A rectangle width by totalHeight with one corner at the local origin; it is built once in
     * the constructor.
     */
    protected void buildShape() {
        Vector2D[] verts = new Vector2D[4];
        verts[0] = new Vector2D(0,0);
        verts[1] = new Vector2D(0,totalHeight);
        verts[2] = new Vector2D(width,totalHeight);
        verts[3] = new Vector2D(width,0);
        shape = new Polygon(verts);
    }
    public MeasuredItem(SpriteCanvas canvas,Rect boundingBox,
			int shadedCount,int totalParts,
			MColor color) {
	super(canvas,boundingBox,shadedCount,totalParts,color);
	// For example, a box 60 high with totalParts 4 gives strips of 15, and 3 shaded parts give
	// totalHeight 45.
	stripHeight = (boundingBox.getMaxY() - boundingBox.getMinY())/this.totalParts;
	totalHeight = stripHeight * this.shadedCount;
	width = boundingBox.getMaxX() - boundingBox.getMinX();
	buildShape();
    }

}
