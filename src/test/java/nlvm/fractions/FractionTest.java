/*
 * Checks Fraction's comparisons by value. equalsRatio accepts 1/2 against 2/4. isGreaterThan and
 * isLessThan are strict, so a half is not less than itself. isScaledIntegral depends both on its
 * scale argument and on which of the two fractions receives the call.
 */
package nlvm.fractions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FractionTest {

    @Test
    public void comparesByValue() {
        Fraction half = new Fraction(1, 2), third = new Fraction(1, 3), sixth = new Fraction(1, 6);
        assertTrue(half.equalsRatio(new Fraction(2, 4)));
        assertFalse(half.equalsRatio(third));
        assertTrue(half.isGreaterThan(third));
        assertFalse(third.isGreaterThan(half));
        assertTrue(third.isLessThan(half));
        assertFalse(half.isLessThan(half));
        assertTrue(third.isScaledIntegral(sixth, 6));
        assertFalse(third.isScaledIntegral(sixth, 4));
        assertFalse(sixth.isScaledIntegral(third, 3));
    }
}
