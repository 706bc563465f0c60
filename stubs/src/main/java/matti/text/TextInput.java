// Stand-in for the missing matti library: a field that takes typing.
package matti.text;

public interface TextInput {
}
