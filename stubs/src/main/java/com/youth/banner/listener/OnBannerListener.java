// Stand-in for youth banner 1.x: called with the index of the image tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
