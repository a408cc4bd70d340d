/*
 * Checks the conversions the screens use for money and time: fen to yuan strings, yuan-prefixed
 * prices with smaller decimals, exact BigDecimal arithmetic, and parsing and comparing server time
 * strings.
 */
package com.tl.wujiyuan.utils;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The price, amount and time rules the screens show their numbers with.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAndTimeUtilsTest {

    @Test
    public void fenBecomeYuanWithTwoDecimalsUnlessWhole() {
        // 905 fen gives "9.05", 910 keeps its trailing zero as "9.10", 900 drops the decimals as
        // "9", and an empty string counts as 0.
        assertEquals("9.05", NumberUtils.stringToDoublePrice("905"));
        assertEquals("9.10", NumberUtils.stringToDoublePrice("910"));
        assertEquals("9", NumberUtils.stringToDoublePrice("900"));
        assertEquals("0", NumberUtils.stringToDoublePrice(""));
        // 9 out of 20 is 0.45.
        assertEquals("0.45", NumberUtils.getGoRatio(9, 20));
    }

    @Test
    public void fenBecomeYuanWithAPointWhereTheDeviceWritesACommaForIt() {
        Locale device = Locale.getDefault();
        // Germany writes the decimal separator as a comma; the finally block restores the device
        // locale so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("9.05", NumberUtils.stringToDoublePrice("905"));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void pricesShowTheYuanSignAndSmallerDecimals() {
        assertEquals("¥9.10", GlobalUtils.getPrice("9.10"));
        SpannableString text = GlobalUtils.getChangePrice1("9.10");
        assertEquals("¥9.10", text.toString());
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(2, spans.length);
        // The second size span starts at index 2, the point in "¥9.10".
        assertEquals(2, text.getSpanStart(spans[1]));
        // A whole price gets no size span on its first character.
        assertEquals(0, GlobalUtils.getChangePrice("9").getSpans(0, 1, RelativeSizeSpan.class).length);
    }

    @Test
    public void amountsAddAndCompareExactly() {
        // BigDecimal equality also compares scale, so the results must keep exact digits: 1.10 +
        // 2.205 is 3.305, and 1.10 × 3 is 3.30, not 3.3. An empty string adds as zero.
        assertEquals(new BigDecimal("3.305"), CurrencyUtils.add("1.10", "2.205"));
        assertEquals(new BigDecimal("2.5"), CurrencyUtils.add("", "2.5"));
        assertEquals(new BigDecimal("3.30"), CurrencyUtils.multiply("1.10", "3"));
        assertTrue(CurrencyUtils.greaterThan("10.01", "10"));
        // 10 and 10.00 are equal in value, so neither is greater.
        assertFalse(CurrencyUtils.greaterThan("10", "10.00"));
    }

    @Test
    public void serverTimesParseCompareAndShortenToMinutes() {
        // The seconds are dropped.
        assertEquals("2020-05-01 09:30", TimeUtils.getTime("2020-05-01 09:30:00"));
        // A string that is not a time gives -1.
        assertEquals(-1, TimeUtils.string2Millis("soon"));
        // True for a time already past, false for one far in the future.
        assertTrue(TimeUtils.dateDiff("2020-05-01 09:30:00"));
        assertFalse(TimeUtils.dateDiff("2999-01-01 00:00:00"));
        assertTrue(TimeUtils.getTimeSpanByNow("2999-01-01 00:00:00", 1000) > 0);
    }
}
