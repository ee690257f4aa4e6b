package numeric;

/**
 * Convert a floating-point value to a number.
 */
public final class NumericCasts
    extends NumericBase {

    /**
     * Delegates to NumericBase, so rounding and out-of-range results follow that class.
     */
    public static int floatToInt(float value) {
        return NumericBase.floatToInt(value);
    }

    public static long doubleToLong(double value) {
        return NumericBase.doubleToLong(value);
    }

}
