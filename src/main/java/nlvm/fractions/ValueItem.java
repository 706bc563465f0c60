/*
 * A sprite drawn as a filled pie wedge covering shadedCount out of totalParts of a full turn,
 * measured in radians. The radius is half the smaller side of the bounding box. The wedge starts
 * at the sprite's accumulated rotation, so turning the sprite turns the wedge.
 */
package nlvm.fractions;

import matti.geom.Circle;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.sprites.SpriteCanvas;

public class ValueItem extends ItemNode {

    private double radius;
    private double startAngle;

    public void draw(MGraphics g) {
	Vector2D center = getLocation();
        Circle circle = new Circle(center,radius);
	// The arc starts at the accumulated rotation, so the wedge turns with the sprite.
	double start = getRotation();
	double extent = getSliceAngle();
	g.setColor(color);
	g.fillArc(circle,start,extent);
    }
    public double getSliceAngle() {
        // For example, totalParts 8 gives π/4 per part, so shadedCount 3 spans 3π/4.
        double totalAngle = 2.0 * Math.PI / totalParts;
	return(shadedCount * totalAngle);
    }
    /**
     * A square of side twice the radius at the local origin, covering the whole circle however
     * small the wedge is.
     */
    protected void buildShape() {
        Vector2D[] verts = new Vector2D[4];
        verts[0] = new Vector2D(0,0);
        verts[1] = new Vector2D(0,2.0 * radius);
        verts[2] = new Vector2D(2.0 * radius,2.0 * radius);
        verts[3] = new Vector2D(2.0 * radius,0);
        shape = new Polygon(verts);
    }
    public ValueItem(SpriteCanvas canvas,Rect boundingBox,
		     int shadedCount,int totalParts,
		     MColor color) {
	super(canvas,boundingBox,shadedCount,totalParts,color);
	this.shadedCount = shadedCount;
	this.totalParts = totalParts;
	this.color = color;
	// For example, a box 40 wide and 30 high gives radius 15.
	radius = Math.min(boundingBox.getMaxY() - boundingBox.getMinY(),
			  boundingBox.getMaxX() - boundingBox.getMinX())/2.0;
	buildShape();
    }

}
