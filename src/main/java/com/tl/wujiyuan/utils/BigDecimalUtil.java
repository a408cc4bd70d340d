package com.tl.wujiyuan.utils;

import java.math.BigDecimal;

/**
 * Exact arithmetic on price strings; null or empty counts as 0.
 */
public class BigDecimalUtil {

    public static BigDecimal add(String v1, String v2) {
        return CurrencyUtils.toBigDecimal(v1).add(CurrencyUtils.toBigDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return CurrencyUtils.toBigDecimal(v1).multiply(CurrencyUtils.toBigDecimal(v2));
    }
}
