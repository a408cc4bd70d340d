/*
 * Plugs Glide into the banner library: each banner page's path, which can be any model Glide
 * accepts, is loaded into its ImageView with a center crop that fills the view and cuts off the
 * overflow.
 */
package com.tl.wujiyuan.common.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide, cropped to fill the page.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
