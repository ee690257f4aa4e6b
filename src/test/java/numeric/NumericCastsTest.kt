/*
 * Checks that floatToInt and doubleToLong truncate toward zero, turn NaN into 0, and clamp
 * infinite or out-of-range inputs to the nearest bound of the target type. This is the same rule
 * Kotlin's own toInt and toLong conversions follow.
 */
package numeric

import org.junit.Assert.assertEquals
import org.junit.Test

class NumericCastsTest {

    @Test
    fun floatToIntTruncatesTowardZeroAndClampsToRange() {
        assertEquals(2, NumericCasts.floatToInt(2.9f))
        assertEquals(-2, NumericCasts.floatToInt(-2.9f))
        assertEquals(0, NumericCasts.floatToInt(Float.NaN))
        // 1e20 is far above Int.MAX_VALUE (about 2.1e9), so the result clamps to it.
        assertEquals(Int.MAX_VALUE, NumericCasts.floatToInt(1e20f))
        assertEquals(Int.MIN_VALUE, NumericCasts.floatToInt(Float.NEGATIVE_INFINITY))
    }

    @Test
    fun doubleToLongTruncatesTowardZeroAndClampsToRange() {
        assertEquals(2L, NumericCasts.doubleToLong(2.9))
        assertEquals(-2L, NumericCasts.doubleToLong(-2.9))
        assertEquals(0L, NumericCasts.doubleToLong(Double.NaN))
        assertEquals(Long.MAX_VALUE, NumericCasts.doubleToLong(Double.POSITIVE_INFINITY))
        // -1e30 is below Long.MIN_VALUE (about -9.2e18), so the result clamps to it.
        assertEquals(Long.MIN_VALUE, NumericCasts.doubleToLong(-1e30))
    }
}
