/*
 * Shows each selected image string as a square thumbnail, four per row, loaded through Glide with
 * OptionsUtils.transform(mContext, 5) applied, and registers the thumbnail for the adapter's
 * child-click callback.
 */
package com.tl.wujiyuan.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.DeviceUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgAdapter(List<String> data) {
        super(R.layout.item_selected_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
//获取imageView
        ImageView imageView = helper.getView(R.id.selectImg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 44dp is taken off the screen width and the rest split four ways: at 1080 px and 3x
        // density, (1080 - 132) / 4 = 237 px for width and height.
        final int w = (DeviceUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext,44)) / 4;
        layoutParams.width = w;
        layoutParams.height = w;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item).apply(OptionsUtils.transform(mContext,5)).into(imageView);
        helper.addOnClickListener(R.id.selectImg);
    }

}
