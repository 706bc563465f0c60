/*
 * Holds a numerator and denominator with a display colour and compares fractions by turning each
 * into a double ratio. Equivalent forms therefore compare equal, e.g. 1/2 and 2/4, and neither is
 * greater than the other.
 */
package nlvm.fractions;

public class Fraction {

	public int numerator, denominator;
	public matti.gui.Color color;

	//------------------------------------------------------------------------------
	public boolean isScaledIntegral(Fraction f2, int n) {

		// Check for whole number result
		boolean asInt = false;
		// True only when n times this fraction and n times f2 are both whole numbers. E.g. n = 6
		// with 1/2 and 2/3 gives 3.0 and 4.0, so true; n = 4 gives 2.0 and then 2.666..., so
		// false.
		double mult = n / (double)denominator * numerator;
		int m1 = (int)mult;
		if (mult == m1) {
			mult = n / (double)f2.denominator * f2.numerator;
			m1 = (int)mult;
			if (mult == m1) {
				asInt = true;
			}
		}
		return asInt;
	}
	//------------------------------------------------------------------------------
	public boolean equalsRatio(Fraction f2) {

		// Exact double equality, which holds for 1/2 and 3/6 because both give 0.5.
		return numerator / (double)denominator == f2.numerator / (double)f2.denominator;
	}
	//------------------------------------------------------------------------------
	public boolean isGreaterThan(Fraction f2) {

		// Check ratios
		boolean greater = false;
		if (numerator / (double)denominator > f2.numerator / (double)f2.denominator) {
			greater = true;
		}
		return greater;
	}
	//------------------------------------------------------------------------------
	public boolean isLessThan(Fraction f2) {

		// Check ratios
		boolean lesser = false;
		if (numerator / (double)denominator < f2.numerator / (double)f2.denominator) {
			lesser = true;
		}
		return lesser;
	}
	//------------------------------------------------------------------------------
	public Fraction(int numerator, int denominator) {

		this.numerator = numerator;
		this.denominator = denominator;

		// Default to the foreground color
		color = matti.gui.Color.FOREGROUND;
	}
	//------------------------------------------------------------------------------
	public Fraction(Fraction f) {

		numerator = f.numerator;
		denominator = f.denominator;
		// The copy gets a new Color object built from the source's colour instead of a shared
		// reference.
		color = new matti.gui.Color(f.color);
	}
	//------------------------------------------------------------------------------
}
