/*
 * Shows each image string as a square Glide thumbnail, three per row, and registers a child click
 * on the iv_refund_img view of each row.
 */
package com.tl.wujiyuan.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class ImgRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImgRecyclerAdapter(List<String> data) {
        super(R.layout.item_rv_img_view,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_refund_img);
//获取imageView
        ImageView imageView = helper.getView(R.id.selectImg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 16dp per side is taken off the screen width and the rest split three ways: at 1080 px
        // and 3x density, (1080 - 96) / 3 = 328 px square.
        final int w = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(16*2)) / 3;
        layoutParams.width = w;
        layoutParams.height = w;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item).into(imageView);
    }
}
