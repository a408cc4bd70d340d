package com.tl.wujiyuan.common.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide, cropped to fill the page, with rounded corners.
 */
public class GlideRadiusImageLoader extends ImageLoader {

    private static final int RADIUS_DP = 8;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(OptionsUtils.transform(context, RADIUS_DP)).into(imageView);
    }
}
