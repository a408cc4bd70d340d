/*
 * Shows one row per product spec: its name, a price, remaining stock and an editable quantity with
 * reduce and add buttons whose clicks go to the BaseQuickAdapter child-click listener. Without a
 * tag, the price shown depends on groupType set through setGroupType. With a tag, the row shows
 * both a labelled base price and a labelled retail price. A watcher on the quantity box caps typed
 * values at the stock count and then reports every change, with the row position, to
 * OnTextChangedListener.
 */
package com.tl.wujiyuan.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import java.util.List;

/**
 * @desc   : 规格适配器
 */
public class GoodsSkuAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.GoodSkuListBean, BaseViewHolder> {

    /**
     * Defaults to 0; values 0 and 1 show the current price, and any other value shows the cost
     * price.
     */
    private int groupType;
    /**
     * Any non-null tag switches rows to the labelled two-price display.
     */
    private String tag;
    private OnTextChangedListener onTextChangedListener;
    public GoodsSkuAdapter(List<GoodsDetailBean.DataBean.GoodSkuListBean> data) {
        super(R.layout.item_sku, data);
    }

    public GoodsSkuAdapter(List<GoodsDetailBean.DataBean.GoodSkuListBean> data, String tag) {
        super(R.layout.item_sku, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.GoodSkuListBean item) {
        // Keeps this holder from being reused for another row, so the watcher added on each bind
        // does not end up on another row's quantity box.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.iv_sum_reduce);
        helper.addOnClickListener(R.id.iv_sum_add);
        if (!TextUtils.isEmpty(item.getSkuValue1())) {
            helper.setText(R.id.tv_sku_name, item.getSkuValue1());
        }

        EditText editSkuNum=helper.getView(R.id.edit_select_num);
        // The box is refilled from the item's selected count on every bind; this setText runs
        // before this bind's watcher is attached.
        editSkuNum.setText(String.valueOf(item.getSelectNum()));

        if (tag == null) {
            if (groupType == 0) {
                // A price that is empty or exactly "0" leaves the previous price text in place.
                if (!TextUtils.isEmpty(item.getGoodsCurPrice())&&!item.getGoodsCurPrice().equals("0")) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                }
            }else if (groupType==1){
                if (!TextUtils.isEmpty(item.getGoodsCurPrice())&&!item.getGoodsCurPrice().equals("0")) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
                }
            } else {
                // For other group types the cost price is shown, and only emptiness is checked, so
                // "0" is displayed.
                if (!TextUtils.isEmpty(item.getGoodsCostPrice())) {
                    helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCostPrice())));
                }
            }
        } else {
            helper.setText(R.id.tv_sku_cost_price,"商品底价："+"¥"+NumberUtils.stringToDoublePrice(item.getGoodsCostPrice()));
            helper.setText(R.id.tv_sku_price,"零售价："+"¥"+NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()));
            // In BaseViewHolder setGone's flag means visible, so true makes the base-price line
            // show.
            helper.setGone(R.id.tv_sku_cost_price,true);
        }
        helper.setText(R.id.tv_sku_inventory, "剩余库存: " + item.getSkuNum());

        editSkuNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // An empty box is allowed while the user is typing and is not checked.
                    if(TextUtils.isEmpty(editSkuNum.getText().toString()))return;

                    // Example: with 5 in stock, typing 12 shows the limit toast and resets the box
                    // to "5"; with 0 in stock, the message "库存不足" is shown and the box resets to
                    // "0".
                    if(Integer.parseInt(editSkuNum.getText().toString())>item.getSkuNum()){
                        if(item.getSkuNum()==0){
                            ToastUtils.showShort("库存不足");
                        }else {
                            ToastUtils.showShort(String.format(GlobalUtils.getString(R.string.max_buy_num_tip),item.getSkuNum()));
                        }
                        String cc=String.valueOf(item.getSkuNum());
                        // This setText triggers the watcher again, but the new value equals the
                        // stock count, so the check fails and the loop ends.
                        editSkuNum.setText(cc);
                        // Moves the cursor to the end of the new text, e.g. position 1 for "5".
                        editSkuNum.setSelection(cc.length());
                    }
                }catch (Exception e){
                    // Input that does not parse as an int is only logged, and the text is left as
                    // typed.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the capped reset, with the row's current
                // layout position.
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(editSkuNum, helper.getLayoutPosition());
                }
            }
        });

    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    /**
     * Rebinds all rows so the price rule for the new group type takes effect at once.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
        notifyDataSetChanged();
    }

}
