/*
 * Shows category tiles in a three-column grid. Each tile has a square image, loaded by Glide with
 * OptionsUtils.transform(mContext, 3), and the first-level category name below it.
 */
package com.tl.wujiyuan.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.PfgTypeListBean;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

public class TabClassifyAdapter extends BaseQuickAdapter<PfgTypeListBean.PfgType, BaseViewHolder> {


    public TabClassifyAdapter(List<PfgTypeListBean.PfgType> data) {
        super(R.layout.item_tab_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PfgTypeListBean.PfgType item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        // Three columns after 125dp of spacing, using integer division: on a 1080px, density-3
        // screen that is (1080 - 375) / 3 = 235px, and the height is made equal so the tile is
        // square.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(125)) / 3;
        layoutParams.height = layoutParams.width;
        iv_img.setLayoutParams(layoutParams);

        Glide.with(mContext).load(item.getImg()).apply(OptionsUtils.transform(mContext, 3)).into(iv_img);
        // Logs each bound category name at error level under the adapter's TAG.
        Log.e(TAG, "convert:  "+item.getPfgTypeName1());
        helper.setText(R.id.iv_name, item.getPfgTypeName1());
    }
}
