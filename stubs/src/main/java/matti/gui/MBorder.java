// Stand-in for the missing matti library: the border a component draws around itself.
package matti.gui;

public enum MBorder { NONE, LINE }
