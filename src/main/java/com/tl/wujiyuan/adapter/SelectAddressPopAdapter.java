/*
 * Shows each address string in an item_rv_pop_select_address row and registers its text view as a
 * child-click target. Taps therefore reach the adapter's child-click listener together with the
 * row position.
 */
package com.tl.wujiyuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;

import java.util.List;

public class SelectAddressPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SelectAddressPopAdapter(List<String> data) {
        super(R.layout.item_rv_pop_select_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pop_address, item).addOnClickListener(R.id.tv_pop_address);
    }
}
