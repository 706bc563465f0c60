// Stand-in for the missing matti library: a text field for whole numbers, digits only unless a
// sign or a decimal point is allowed, with at most maxDigits digits.
package matti.text;

import java.awt.Container;

public class NumberField extends TextField {

    private boolean allowNegative, allowDecimal;
    private long maxDigits = Long.MAX_VALUE;

    public NumberField(Container host) {
        this(host, "");
    }

    public NumberField(Container host, String text) {
        super(host, text);
        enableIntegerInput();
    }

    protected boolean accepts(char c) {
        if (Character.isDigit(c)) {
            return digits(getText()) - digits(field.getSelectedText()) < maxDigits;
        }
        return c == '-' && allowNegative || c == '.' && allowDecimal;
    }

    private static int digits(String s) {
        return s.replaceAll("\\D", "").length();
    }

    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    public void setAllowDecimal(boolean allowDecimal) {
        this.allowDecimal = allowDecimal;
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
