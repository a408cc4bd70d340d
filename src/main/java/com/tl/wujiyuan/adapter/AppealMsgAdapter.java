/*
 * Shows each image path or URL as a square thumbnail loaded by Glide, three to a row.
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

public class AppealMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AppealMsgAdapter(List<String> list) {
        super(R.layout.item_representations_photo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView view = helper.getView(R.id.iv_image);

        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Width is a third of the screen less 32dp: a 1080px screen at 3x density gives (1080 -
        // 96) / 3 = 328px, and the height matches it.
        p.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 3;
        p.height = p.width;
        view.setLayoutParams(p);

        Glide.with(mContext).load(item).into(view);
    }
}
