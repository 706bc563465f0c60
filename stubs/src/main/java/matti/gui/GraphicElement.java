// Stand-in for the missing matti library: an element that draws itself in world units.
package matti.gui;

public abstract class GraphicElement extends Widget {

    public abstract void draw(MGraphics g);
}
