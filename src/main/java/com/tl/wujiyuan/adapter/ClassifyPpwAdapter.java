/*
 * Serves a shop's goods categories to a list-style view, one text row per category showing its
 * type name, reusing recycled rows; the category list is held by reference, so changes to it show
 * after the owner asks the view to refresh.
 */
package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ShopDetailBean;

import java.util.List;

/**
 * The shop's goods categories, by name, in FactoryActivity's category popup.
 */
public class ClassifyPpwAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ShopDetailBean.DataBean.GoodsTypeListBean> mList;

    public ClassifyPpwAdapter(Context context, List<ShopDetailBean.DataBean.GoodsTypeListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the popup opens empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShopDetailBean.DataBean.GoodsTypeListBean getItem(int position) {
        // No bounds check; callers pass positions below getCount().
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must itself be a TextView, because the row is cast to one when
            // filled.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classify_ppw, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getGoodsTypeName());
        return convertView;
    }
}
