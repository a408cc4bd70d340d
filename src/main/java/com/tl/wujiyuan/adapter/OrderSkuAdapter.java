/*
 * Binds SKU rows when picking specs for an order: the spec description, the buy quantity in a
 * number field, a selection box image, and, when state is 1, the current price. Taps on the box,
 * minus, plus and number field go to the host through the child click listener. When the field
 * sends an IME Done action, the typed number is parsed, clamped to stock and stored on the item.
 * It is then sent to the cart API through addShopCart, an EventBus event is posted and the soft
 * keyboard is hidden.
 */
package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.os.IBinder;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.GoodsSkuBean;
import com.tl.wujiyuan.bean.bean.SelectGoodsSku;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSkuAdapter extends BaseQuickAdapter<GoodsSkuBean, BaseViewHolder> {

    /**
     * Fixed at construction; only the value 1 makes rows show the current price.
     */
    private int state;
    private OnTextChangedListener textChangedListener;
    /**
     * The goods id given at construction; it is passed into addShopCart on every Done action.
     */
    private String mGoodsId;

    public OrderSkuAdapter(List<GoodsSkuBean> data,int state,String goodsId) {
        super(R.layout.item_order_sku, data);
        this.state=state;
        mGoodsId=goodsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsSkuBean item) {
        // For any other state this method does not touch the price view, so it keeps whatever
        // visibility the layout gives it.
        if (state==1){
            TextView tv_sku_cur_price = (TextView) helper.getView(R.id.tv_sku_cur_price);
            tv_sku_cur_price.setVisibility(View.VISIBLE);
            // The price string goes through stringToDoublePrice twice before GlobalUtils.getPrice
            // formats it.
            tv_sku_cur_price.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice()))));
        }
        EditText edit_select_num = helper.getView(R.id.edit_select_num);
        edit_select_num.setText(String.valueOf(item.getGoodsBuyNum()));
        helper.setText(R.id.tv_sku_desc,item.getSkuDesc());
        // The image is loaded through Glide from a Drawable resource and chosen by isSkuSelect;
        // the flag itself is toggled by the host's iv_sku_box click handling.
        if (item.isSkuSelect()){
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_order_box_3)).into((ImageView) helper.getView(R.id.iv_sku_box));
        }else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.ic_order_box_2)).into((ImageView) helper.getView(R.id.iv_sku_box));
        }
        helper.addOnClickListener(R.id.iv_sku_box).addOnClickListener(R.id.iv_sum_reduce).addOnClickListener(R.id.iv_sum_add)
                .addOnClickListener(R.id.edit_select_num);
        final EditText editSkuNum = helper.getView(R.id.edit_select_num);
        // With no focus and TYPE_NULL input, a tap does not open the keyboard. The tap arrives as
        // an edit_select_num child click instead, so any real editing depends on the host.
        editSkuNum.setFocusable(false);
        editSkuNum.setInputType(InputType.TYPE_NULL);
        editSkuNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE){
                    try {
                        String num = editSkuNum.getText().toString();
                        // Empty or non-numeric text throws NumberFormatException. The catch then
                        // shows 0 in the field but leaves the item's goodsBuyNum as it was.
                        int selectNum = Integer.parseInt(num);
                        item.setGoodsBuyNum(selectNum);
                        // With zero stock the buy number is forced to 0 even for negative input.
                        // For example, stock 0 and typed -2 gives 0, because -2 >= 0 fails below.
                        if (item.getSkuNum()==0){
                            item.setGoodsBuyNum(0);
                        }
                        // Cap the quantity at the available stock
                        if (selectNum>= item.getSkuNum()){
                            selectNum = item.getSkuNum();
                            String sum = String.valueOf(selectNum);
                            editSkuNum.setText(sum);
                            item.setGoodsBuyNum(selectNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String sum = String.valueOf(0);
                        editSkuNum.setText(sum);
                    }
                    // The request is sent on every Done action, including after a parse failure,
                    // using the item's current goodsBuyNum.
                    addShopCart(mGoodsId,item,2);
                    EventBus.getDefault().post(new Object());
                    try {
                        IBinder token = editSkuNum.getWindowToken();
                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        Log.w(BaseActivity.class.getSimpleName(), "hideSoftKeyboard: ", e);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling also runs.
                return false;
            }
        });
    }

    public void setTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    /**
     * Builds a one-element request with this SKU's id and buy number, runs addCart on the IO
     * scheduler and observes on the main thread. Every callback is empty, so success or failure is
     * not shown to the user.
     */
    private void addShopCart(String goodsId, final GoodsSkuBean itemBean, final int num){
        List<SelectGoodsSku> list=new ArrayList<>();
        SelectGoodsSku selectGoodsSku=new SelectGoodsSku();
        selectGoodsSku.setSkuId(itemBean.getSkuId());
        selectGoodsSku.setGoodsBuyNum(itemBean.getGoodsBuyNum());
        list.add(selectGoodsSku);
        Observable<BaseBean> observable = new ApiHelperImp().addCart(list);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }
}
