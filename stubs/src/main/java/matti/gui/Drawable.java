// Stand-in for the missing matti library: the second name for GraphicElement.
package matti.gui;

public abstract class Drawable extends GraphicElement {
}
