// Stand-in for PhotoView 2.x: called when the shown photo is tapped, with the tap as fractions of the photo's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
