package numeric;

/**
 * Narrowing conversions of floating-point values, as Java's casts make them: toward zero, NaN to
 * 0, and a value out of range to the nearest bound.
 */
public abstract class NumericBase {

    protected static int floatToInt(float value) {
        return (int) value;
    }

    protected static long doubleToLong(double value) {
        return (long) value;
    }

}
