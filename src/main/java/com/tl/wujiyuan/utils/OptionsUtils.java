package com.tl.wujiyuan.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for round and rounded-corner images.
 */
public class OptionsUtils {

    public static RequestOptions circleCrop() {
        return RequestOptions.circleCropTransform();
    }

    /**
     * Centre-cropped, with corners rounded by radiusDp.
     */
    public static RequestOptions transform(Context context, int radiusDp) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radiusDp)));
    }
}
