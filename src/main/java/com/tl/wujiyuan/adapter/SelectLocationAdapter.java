/*
 * Shows a list of location choices with one selected at a time. selectItem stores the choice in
 * the beans themselves: it clears every selected flag, sets the flag on one entry and redraws the
 * list. convert then paints the selected row in the red font colour with its check icon, and every
 * other row in the dark font without it.
 */
package com.tl.wujiyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.SelectLocationBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import java.util.List;

public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> {

    public SelectLocationAdapter(List<SelectLocationBean> data) {
        super(R.layout.item_select_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocationBean item) {
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        tvAddress.setText(item.getAddressName());
        // Both branches set the colour and the visibility, so recycled rows never carry over a
        // previous selection state.
        if (item.isSelected()) {
            tvAddress.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            ivSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Returns quietly on an empty list. Otherwise the position must lie within getData(), or get()
     * throws.
     */
    public void selectItem(int position) {
        if (ListUtil.isEmpty(getData())) {
            return;
        }
        for (SelectLocationBean selectLocationBean : getData()) {
            selectLocationBean.setSelected(false);
        }
        getData().get(position).setSelected(true);
        // Rebinds every row, because the previously selected row's position is not stored and its
        // look must also be reset.
        notifyDataSetChanged();
    }
}
