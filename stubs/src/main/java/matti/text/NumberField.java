// Stand-in for the missing matti library: a text field for whole numbers, digits only, with at
// most maxDigits digits.
package matti.text;

import java.awt.Container;

public class NumberField extends TextField {

    private long maxDigits = Long.MAX_VALUE;

    public NumberField(Container host) {
        this(host, "");
    }

    public NumberField(Container host, String text) {
        super(host, text);
        enableIntegerInput();
    }

    protected boolean accepts(char c) {
        return Character.isDigit(c) && digits(getText()) - digits(field.getSelectedText()) < maxDigits;
    }

    private static int digits(String s) {
        return s.replaceAll("\\D", "").length();
    }

    /** Signs are never taken: the callers only turn them off. */
    public void setAllowNegative(boolean allowNegative) {
    }

    /** Decimal points are never taken: the callers only turn them off. */
    public void setAllowDecimal(boolean allowDecimal) {
    }

    public void setMaxDigits(long maxDigits) {
        this.maxDigits = maxDigits;
    }

    public void addInputListener(TextInputListener listener) {
        addListener(listener);
    }

    public boolean hasValidEntry() {
        return isValidInput();
    }

    public String getEntry() {
        return getText();
    }

    public void setEntry(String text) {
        setText(text);
    }
}
