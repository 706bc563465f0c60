// Stand-in for the missing matti library: a one-line field that takes typing, through an AWT text
// field inside it. With integer input on, only digits can be typed.
package matti.text;

import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.MComponent;

public class TextField extends MComponent implements TextInput {

    protected final java.awt.TextField field;
    private final List<TextInputListener> listeners = new ArrayList<>();
    private boolean integerInput;

    public TextField(Container host, String text) {
        super(host);
        field = new java.awt.TextField(text);
        add(field);
        field.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                if (!Character.isISOControl(e.getKeyChar()) && !accepts(e.getKeyChar())) {
                    e.consume();
                    return;
                }
                for (TextInputListener l : listeners) {
                    l.keyTyped(TextField.this, e.getKeyChar());
                }
            }

            public void keyReleased(KeyEvent e) {
                for (TextInputListener l : listeners) {
                    l.keyReleased(TextField.this);
                }
            }
        });
    }

    protected boolean accepts(char c) {
        return !integerInput || Character.isDigit(c);
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        field.setBounds(0, 0, width, height);
    }

    public void addListener(TextInputListener listener) {
        listeners.add(listener);
    }

    public void enableIntegerInput() {
        integerInput = true;
    }

    public void setFontSize(int size) {
        field.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, size));
    }

    /** AWT text fields have no alignment: the text stays at the left. */
    public void centerText() {
    }

    public String getText() {
        return field.getText();
    }

    public void setText(String text) {
        field.setText(text == null ? "" : text);
    }

    public void setValue(Integer value) {
        setText(value == null ? null : value.toString());
    }

    /** The number typed, or null when the field holds none. */
    public Integer getIntValue() {
        try {
            return Integer.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Empty, or a number where only integers are taken. */
    public boolean isValidInput() {
        return !integerInput || getText().trim().isEmpty() || getIntValue() != null;
    }

    public void requestFocus() {
        field.requestFocus();
    }
}
