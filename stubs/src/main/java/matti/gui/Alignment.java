// Stand-in for the missing matti library: how text lines up in a text area; left is the one used.
package matti.gui;

public enum Alignment { LEFT }
