// Stand-in for the missing matti library: hears the keys typed into a text field.
package matti.text;

public interface TextInputListener {

    void keyTyped(TextInput input, char c);

    void keyReleased(TextInput input);
}
