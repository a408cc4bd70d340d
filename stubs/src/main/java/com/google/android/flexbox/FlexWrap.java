// Stand-in for flexbox 1.x: wrap values.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
}
