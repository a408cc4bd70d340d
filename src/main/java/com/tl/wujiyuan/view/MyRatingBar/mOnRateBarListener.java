package com.tl.wujiyuan.view.MyRatingBar;

/**
 * Told the number of stars the user tapped.
 */
public interface mOnRateBarListener {
    void rateBar(int star);
}
