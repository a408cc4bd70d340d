// Stand-in for flexbox 1.x: main-axis direction values.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
