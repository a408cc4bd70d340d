/*
 * Binds each SKU into an item_sku_cut_stuck row. The row shows the description, cost price and
 * remaining stock, minus and plus buttons, and an editable count field. Each bind attaches a fresh
 * TextWatcher to the count field and stores it as a view tag, so the next bind of a recycled row
 * can remove it first. The watcher clamps typed counts to the SKU's stock, then reports the field
 * and the row position to an optional OnTextChangedListener. Taps on the plus and minus buttons go
 * to the adapter's child-click listener.
 */
package com.tl.wujiyuan.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import java.util.List;

public class CutStockSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {
    private OnTextChangedListener onTextChangedListener;
    public CutStockSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_sku_cut_stuck, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsSku item) {
        helper
                .setText(R.id.tv_sku_name, item.getSkuDesc())
                .setText(R.id.tv_sku_price, String.format("商品底价:¥%s", NumberUtils.stringToDoublePrice(item.getGoodsCostPrice())))
                .setText(R.id.tv_sku_inventory, String.format("剩余库存：%s", String.valueOf(item.getSkuNum())))
                .addOnClickListener(R.id.iv_sum_reduce)
                .addOnClickListener(R.id.iv_sum_add);
        final EditText editSkuNum = helper.getView(R.id.edit_select_num);
        // 视图复用时先移除上一次绑定的监听
        Object oldWatcher = editSkuNum.getTag(R.id.edit_select_num);
        if (oldWatcher instanceof TextWatcher) {
            editSkuNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The watcher captures this bind's item and holder, so it must be detached before the view
        // is bound to another SKU.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (TextUtils.isEmpty(editSkuNum.getText().toString()))
                        return;
                    // Non-numeric input, or a number too large for an int, throws a
                    // NumberFormatException. The catch below absorbs it and leaves the text as
                    // typed.
                    int num = Integer.parseInt(editSkuNum.getText().toString());
                    // For example, with stock 5 and a typed 8, a toast says at most 5, the text is
                    // reset to "5" and the cursor moves to its end. With stock 0, the out-of-stock
                    // toast shows and the text becomes "0".
                    if (num > item.getSkuNum()) {
                        if (item.getSkuNum() == 0) {
                            ToastUtils.showShort("库存不足");
                        } else {
                            ToastUtils.showShort("最多选择" + item.getSkuNum());
                        }
                        String dat = String.valueOf(item.getSkuNum());
                        // This setText re-enters the watcher with the clamped value. That value
                        // passes the check, so the recursion stops after one level.
                        editSkuNum.setText(dat);
                        editSkuNum.setSelection(dat.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    // Runs after every change, including the clamped rewrite and the initial
                    // setText at the end of convert, so the listener sees those changes as well.
                    onTextChangedListener.onTextChanged(editSkuNum, helper.getLayoutPosition());
                }
            }
        };
        editSkuNum.addTextChangedListener(watcher);
        // The tag is keyed by the field's own id. This lets the next convert on this recycled view
        // find this watcher and remove it.
        editSkuNum.setTag(R.id.edit_select_num, watcher);
        // The watcher is attached before this initial text is set, so setting the SKU's selected
        // count also triggers the clamp and the callback.
        editSkuNum.setText(String.valueOf(item.getSelectNum()));
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }
}
