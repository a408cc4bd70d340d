/*
 * Static helpers that turn numeric strings and counts into rounded doubles or display text for
 * prices and ratios. stringToDoublePrice reads an amount in cents, divides it by 100, rounds it to
 * two decimals and passes the result to getDoubleString, which drops the decimals when the amount
 * is whole.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {

    /**
     * 根据尾数四舍五入，并保留1位小数位
     * stringToDouble("25.06")); 结果为25.1
     */
    public static double stringToDouble(String moeny) {
        double m;
        m = Double.valueOf(moeny);
        DecimalFormat df = new DecimalFormat("#.0");
        return Double.valueOf(df.format(m));
    }

    /**
     * 根据尾数四舍五入，并保留2位小数位
     * stringToDoubleTo("25.06")); 结果为25.06
     */
    public static double stringToDoubleTo(String moeny) {
        double m;
        m = Double.valueOf(moeny);
        DecimalFormat df = new DecimalFormat("#.00");
        return Double.valueOf(df.format(m));
    }

    /**
     * 处理除100价格金额,保留两位小数
     * 9元->9；9.1元->9.10；9.10元->9.10；9.05元->9.05
     */
    public static String stringToDoublePrice(String money) {
        double m;
        if (!TextUtils.isEmpty(money)) {
            m = Double.valueOf(money) / 100;
            // Locale.US symbols force a '.' separator so Double.valueOf can parse the formatted
            // text back; for example "905" gives 9.05 and "900" gives 9.0.
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            return getDoubleString(Double.valueOf(df.format(m)));
        }
        // Null or empty input returns "0" instead of reaching Double.valueOf.
        return "0";
    }

    private static String getDoubleString(double m) {
        int mInt = (int)m;
        int mIntegralPart = mInt * 1000;
        // Whole-number test: 9.0 gives 9000 on both sides and returns "9", while 9.1 gives 9100
        // against 9000 and is formatted as "9.10".
        int mpt = (int)(m * 1000);
        if (mIntegralPart == mpt) {
            return String.valueOf(mInt);
        } else {
            // The 0 before the point keeps a leading zero, so 0.5 becomes "0.50".
            return new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)).format(m);
        }
    }

    /**
     * Share of a group's target reached, as a fraction with two decimals: 9 of 20 gives "0.45".
     */
    public static String getGoRatio(int goSales, int goNum) {
        // RoundingMode.DOWN truncates, so 2 of 3 gives "0.66"; a goNum of 0 makes divide throw
        // ArithmeticException.
        return new BigDecimal(goSales).divide(new BigDecimal(goNum), 2, RoundingMode.DOWN).toPlainString();
    }
}
