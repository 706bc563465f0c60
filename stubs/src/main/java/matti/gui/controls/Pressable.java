// Stand-in for the missing matti library: a drawn element that is pressed like a button.
package matti.gui.controls;

public interface Pressable extends MButton {
}
