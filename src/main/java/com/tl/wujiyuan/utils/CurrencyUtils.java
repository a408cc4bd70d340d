/*
 * Turns amount strings into BigDecimal, with null or empty as zero, and adds, subtracts,
 * multiplies or compares them without the rounding errors of double.
 */
package com.tl.wujiyuan.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact arithmetic on amounts; a null or empty amount string counts as 0.
 */
public class CurrencyUtils {

    public static BigDecimal toBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        // Trimmed so surrounding spaces still parse; other text that is not a number, such as
        // "1.2a", throws NumberFormatException.
        return new BigDecimal(value.trim());
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return v1.add(v2);
    }

    public static BigDecimal add(String v1, String v2) {
        return add(toBigDecimal(v1), toBigDecimal(v2));
    }

    public static BigDecimal minus(String v1, String v2) {
        return toBigDecimal(v1).subtract(toBigDecimal(v2));
    }

    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        return v1.multiply(v2);
    }

    public static BigDecimal multiply(String v1, String v2) {
        return multiply(toBigDecimal(v1), toBigDecimal(v2));
    }

    public static boolean greaterThan(String v1, String v2) {
        // compareTo ignores scale, so "1.0" and "1.00" are equal and neither is greater.
        return toBigDecimal(v1).compareTo(toBigDecimal(v2)) > 0;
    }
}
