/*
 * Inflates item_rv_bill once per BaseBean. convert sets no views, so every row shows the layout
 * exactly as inflated.
 */
package com.tl.wujiyuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    public BillAdapter(List<BaseBean> list) {
        super(R.layout.item_rv_bill, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {

    }
}
