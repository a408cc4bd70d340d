/*
 * Shows one comment picture as a square cell, sized so four fit across the screen to match the
 * four-column grid CommentAdapter gives this adapter. Each item is a picture URL loaded with
 * Glide.
 */
package com.tl.wujiyuan.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

/**
 * 评论图片适配器
 */
public class CommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentImgAdapter(List<String> data) {
        super(R.layout.item_comment_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_comment_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A quarter of the screen width after SizeUtils.dp2px(36) is taken away; for example a
        // 1080 px screen with 108 px removed gives (1080 - 108) / 4 = 243 px, copied to the height
        // for a square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36)) / 4;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item)
                .apply(OptionsUtils.transform(mContext, 4))
                .into(imageView);
    }
}
