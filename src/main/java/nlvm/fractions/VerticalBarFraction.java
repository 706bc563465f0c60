/*
 * A sprite showing shadedCount vertical strips side by side, starting at its bounding box's left
 * edge. Each strip is the box width divided by totalParts. Its shape and totalWidth cover only the
 * shaded strips; InteractiveFractionBar reads them to centre the bar and to place a second bar
 * after the first one's filled width.
 */
package nlvm.fractions;

import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.sprites.SpriteCanvas;

public class VerticalBarFraction extends ItemNode {

    double stripWidth;
    double totalWidth;
    double height;

    public void draw(MGraphics g) {
	Rect b = getBoundingBox();
	if (shadedCount > 0) {
	    double x = b.getMinX();
            double top = b.getMaxY();
	    double bottom = b.getMinY();
	    g.setColor(color);
	    for (int i = 0; i < shadedCount; i++) {
		Rect bar = new Rect(x,x + stripWidth,
				   bottom,top);
 		g.fillRect(bar);
		x += stripWidth;
	    }
	} 
    }
    /**
     * Computed from the current shadedCount on each call, while totalWidth was fixed at
     * construction.
     */
    public double getFilledWidth() {
        return(shadedCount * stripWidth);
    }
    public double getTotalWidth() {
        return(totalWidth);
    }
    protected void buildShape() {
        Vector2D[] verts = new Vector2D[4];
        verts[0] = new Vector2D(0,0);
        verts[1] = new Vector2D(0,height);
        verts[2] = new Vector2D(totalWidth,height);
        verts[3] = new Vector2D(totalWidth,0);
        shape = new Polygon(verts);
    }
    public VerticalBarFraction(SpriteCanvas canvas,Rect boundingBox,
			       int shadedCount,int totalParts,
			       MColor color) {
	super(canvas,boundingBox,shadedCount,totalParts,color);
	this.shadedCount = shadedCount;
	this.totalParts = totalParts;
	this.color = color;
	// For example, width 120 with totalParts 6 gives strips of 20, and shadedCount 4 gives
	// totalWidth 80.
	stripWidth = (boundingBox.getMaxX() - boundingBox.getMinX())/totalParts;
	totalWidth = stripWidth * shadedCount;
	height = (boundingBox.getMaxY() - boundingBox.getMinY());
	buildShape();
    }

}
