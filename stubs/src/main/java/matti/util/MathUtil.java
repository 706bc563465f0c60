// Stand-in for the missing matti library: numeric helpers.
package matti.util;

public class MathUtil {

    public static int round(double d) {
        return (int) Math.round(d);
    }
}
