// Stand-in for the missing matti library: a font. The family "TimesRoman", which the layouts were
// measured in, is drawn in Liberation Serif (Times' metrics) where the host has it.
package matti.gui;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

public class MFont extends java.awt.Font {

    private static final boolean TIMES_METRICS = Arrays.asList(GraphicsEnvironment
            .getLocalGraphicsEnvironment().getAvailableFontFamilyNames()).contains("Liberation Serif");

    public MFont(String name, int style, int size) {
        super(TIMES_METRICS && name.equals("TimesRoman") ? "Liberation Serif" : name, style, size);
    }
}
