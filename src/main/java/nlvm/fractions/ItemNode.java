/*
 * A sprite carrying a fraction, shadedCount of totalParts, a fill colour, and the FractionShape
 * holding it, if any. rotate forwards each turn to the sprite and also adds the angle to rotation,
 * which ValueItem uses as the start of its arc.
 */
package nlvm.fractions;

import matti.geom.Rect;
import matti.geom.Vector2D;
import matti.gui.MColor;
import matti.sprites.Sprite;
import matti.sprites.SpriteCanvas;

public class ItemNode extends Sprite {

    int shadedCount;
    int totalParts;
    FractionShape holder = null;
    MColor color;
    private double rotation = 0.0;
    public FractionShape getHolder() {
        return(holder);
    }
    public double getRotation() {
        return(rotation);
    }
    public void rotate(Vector2D pivot, double angle) {
        super.rotate(pivot,angle);
	rotation += angle;
    }
    public void setHolder(FractionShape b) {
        holder = b;
    }
    public ItemNode(SpriteCanvas canvas, Rect bounds, 
		    int shadedCount,
		    int totalParts,
		    MColor color) {
        super(canvas,bounds);
        this.shadedCount = shadedCount;
	this.totalParts = totalParts;
	this.color = color;
    }

}
