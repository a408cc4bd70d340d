/*
 * Binds each saved address to a row showing the name, phone, a 收货地址 line built from province,
 * city, town and detail, and an image marking the default state. Clicks on ll_set, ll_edit,
 * tv_delete and ll_item_addess are all registered, so the host tells them apart by view id in its
 * child-click listener.
 */
package com.tl.wujiyuan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddrListBean.DataBeanX.AddrListBean, BaseViewHolder> {

    public MyAddressAdapter(List<MyAddrListBean.DataBeanX.AddrListBean> data) {
        super(R.layout.item_rv_my_address, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyAddrListBean.DataBeanX.AddrListBean item) {
        // The parts are joined with no separator, and under Java string concatenation a null part
        // appears as the text "null".
        String addess = item.getProvince() + item.getCity() + item.getTown() + item.getDetailedAddr();

        helper.
                setText(R.id.tv_name, item.getAddrName()).
                setText(R.id.tv_phone, item.getAddrPhone()).
                setText(R.id.tv_addess, String.format("收货地址：%s",addess)).
                addOnClickListener(R.id.ll_set).
                addOnClickListener(R.id.ll_edit).
                addOnClickListener(R.id.tv_delete).
                addOnClickListener(R.id.ll_item_addess);

        // An isDefault of 0 loads ic_dian_hong; any other value loads ic_dian_wu.
        if (item.getIsDefault() == 0) {
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.ic_dian_hong)).into((ImageView) helper.getView(R.id.iv_is_default));
        } else {
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.ic_dian_wu)).into((ImageView) helper.getView(R.id.iv_is_default));
        }
    }

}
