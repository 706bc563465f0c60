// Stand-in for the missing matti library: a growable list with add, clear and elements.
package matti.util;

public class ObjectList extends java.util.Vector<Object> {
}
