// Stand-in for the missing matti library: the second name for MFont.
package matti.gui;

public class Font extends MFont {

    public Font(String name, int style, int size) {
        super(name, style, size);
    }
}
