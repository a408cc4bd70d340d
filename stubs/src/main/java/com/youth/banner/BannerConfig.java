// Stand-in for youth banner 1.x: banner style and indicator gravity constants.
package com.youth.banner;

public class BannerConfig {
    /** Style: a "current/total" number at the bottom. */
    public static final int NUM_INDICATOR = 2;
    /** Indicator gravity: right. */
    public static final int RIGHT = 7;
}
