// Stand-in for the missing matti library: a control whose value can change.
package matti.gui.controls;

public interface Control {
}
