/*
 * Runs NumericCasts.floatToInt and doubleToLong over ordinary, negative, NaN, infinite and
 * out-of-range values and prints each result. It asserts nothing, so it passes whatever the
 * results are.
 */
package examples

import numeric.NumericCasts
import org.junit.Test

/**
 * Prints what [NumericCasts] makes of a few values.
 */
class NumericCastsExample {

    @Test
    fun run() {
        for (value in listOf(2.9f, -2.9f, Float.NaN, 1e20f, Float.NEGATIVE_INFINITY)) {
            println("floatToInt($value) = ${NumericCasts.floatToInt(value)}")
        }
        for (value in listOf(2.9, -2.9, Double.NaN, Double.POSITIVE_INFINITY, -1e30)) {
            println("doubleToLong($value) = ${NumericCasts.doubleToLong(value)}")
        }
    }
}
