// Stand-in for the missing matti library: a button, as button listeners see it.
package matti.gui.controls;

public interface MButton {
}
