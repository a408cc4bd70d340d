/*
 * Adapter for BaseBean items using the item_classify_credit layout. convert binds nothing, so
 * every row shows the layout exactly as inflated, whatever the list holds.
 */
package com.tl.wujiyuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class CreditClassifyAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {
    public CreditClassifyAdapter(@Nullable List<BaseBean> data) {
        super(R.layout.item_classify_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {

    }
}
