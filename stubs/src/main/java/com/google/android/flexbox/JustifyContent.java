// Stand-in for flexbox 1.x: main-axis alignment values.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
