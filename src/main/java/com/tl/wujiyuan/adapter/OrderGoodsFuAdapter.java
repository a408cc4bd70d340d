/*
 * Binds the goods rows of a nested shopping-cart list: image, name, SKU text, price, a quantity
 * field, a selection box, and a failure overlay when the goods state is nonzero. The minus and
 * plus buttons first change the item's count on screen. They then report the enclosing outer row's
 * position to the check-box listener, send the change to the cart API and post an EventBus event.
 * A failed request rolls the count back, and a successful response decides whether the SKU is
 * removed from the cart. The quantity dialog and onTextChanged share the EditText and position
 * fields kept here.
 */
package com.tl.wujiyuan.adapter;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.GoodsSkuBean;
import com.tl.wujiyuan.bean.bean.ChangeCartBean;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean.ShopCartListBean.CartactgoodslistBean;
import com.tl.wujiyuan.bean.bean.SelectGoodsSku;
import com.tl.wujiyuan.event.removeShopCartEvent;
import com.tl.wujiyuan.listener.OnItemCheckBoxListener;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.dialog.GoodsSelectNumDialog;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderGoodsFuAdapter extends BaseQuickAdapter<CartactgoodslistBean, BaseViewHolder> implements OnTextChangedListener {

    /**
     * Notified with the outer row's adapter position before each quantity change; while it is null
     * nothing is notified.
     */
    private OnItemCheckBoxListener mOnItemCheckBoxListener;

    /**
     * Holder of the enclosing outer-list row, set through setHelper; setParentPosition reports its
     * adapter position.
     */
    private BaseViewHolder mHelper;

    private Activity activity;

    /**
     * Last quantity field and row position handed in through onTextChanged, read back through the
     * two getters.
     */
    private EditText mEditSkuNum;
    private int skuPosition;
    private OnTextChangedListener textChangedListener;

    public OrderGoodsFuAdapter(Activity activity, List<CartactgoodslistBean> data) {
        super(R.layout.item_order_goods, data);
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartactgoodslistBean item) {
        helper.addOnClickListener(R.id.iv_goods_img);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.setIsRecyclable(false);// 默认是true：可以复用，这样会导致因复用而选中状态
        helper.setText(R.id.tv_goods_name, item.getGoodsName()).addOnClickListener(R.id.iv_goods_box);

        ImageView iv_back = helper.getView(R.id.iv_background);
        RelativeLayout rl_produce_fail= helper.getView(R.id.rl_product_failure);

        final TextView tv_goods_cur_price = helper.getView(R.id.tv_goods_cur_price);
        tv_goods_cur_price.setVisibility(View.VISIBLE);
        // The price string is turned into a double by NumberUtils before GlobalUtils formats it.
        tv_goods_cur_price.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));

        final EditText edit_select_num = helper.getView(R.id.edit_select_num);
        edit_select_num.setText(String.valueOf(item.getNum()));
        helper.setText(R.id.tv_sku_desc, item.getSkuname());

        // The field is display-only; a tap opens the quantity dialog instead of the keyboard.
        edit_select_num.setFocusable(false);
        edit_select_num.setInputType(InputType.TYPE_NULL);//设置输入框不可输入,不弹出软键盘
        edit_select_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the live EditText and the row's layout position, so it can write
                // the chosen count into this row.
                GoodsSelectNumDialog dialog = GoodsSelectNumDialog.newInstance(mContext, item.getGoodsId(),
                        item.getGoodsskuid(), item.getStocknum(),item.getGoodsBuyNum(),  helper.getLayoutPosition(), edit_select_num, item.getNum());
                // 显示DialogFragment时调用
                dialog.setCancelable(false);
                dialog.show(OrderGoodsFuAdapter.this.activity.getFragmentManager(), "GoodsSelectNumDialog");
            }
        });


        helper.getView(R.id.iv_sum_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isFastClick()){
                    return;
                }
                // Runs before the count changes, so the outer list learns which of its rows is
                // being edited.
                setParentPosition();

                // oldNum keeps the count from before the click so addShopCart can restore it if
                // the request fails.
                int buynum = item.getNum();
                int oldNum = buynum;
                // A count of 3 becomes 2; a count of 0 stays 0, and the request with -1 is still
                // sent below.
                if (item.getNum() > 0) {
                    buynum = --buynum;
                    item.setNum(buynum);
                    edit_select_num.setText(String.valueOf(buynum));
                }else{
                    item.setNum(0);//需要做数据修改
                    edit_select_num.setText("0");
                }



                // Cart action style 1 with count -1 for a decrement; the layout position picks the
                // entry checked in the response.
                addShopCart(item.getGoodsId(),item.getGoodsskuid(),1,helper.getLayoutPosition(),edit_select_num,-1,item,oldNum);

                // A bare Object is posted so subscribers to that type can recompute, before the
                // server has answered.
                final Object event = new Object();
                EventBus.getDefault().post(event);

            }
        });
        helper.getView(R.id.iv_sum_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isFastClick()){
                    return;
                }
                setParentPosition();

                int buynum = item.getNum();
                int oldNum = buynum;
                // At or above stock the count is clamped to stocknum instead of incremented, and
                // nothing is sent. For example, with stock 5 a count of 5 stays 5.
                if (item.getNum() >= item.getStocknum()) {
                    item.setNum(item.getStocknum());
                    edit_select_num.setText(String.valueOf(buynum));
                    return;
                }else{
                    buynum= ++buynum;
                    item.setNum(buynum);
                    edit_select_num.setText(String.valueOf(buynum));
                }

                // Cart action style 0 with count 1 for an increment; for example a count of 2
                // under stock 5 becomes 3 and is sent.
                addShopCart(item.getGoodsId(),item.getGoodsskuid(),0,helper.getLayoutPosition(),edit_select_num,1,item,oldNum);//暂时这里不管其他逻辑

                final Object event = new Object();
                EventBus.getDefault().post(event);
            }
        });




        Glide.with(mContext)
                .load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));


        // Goods state 0 hides the failure overlay and leaves the background transparent; any other
        // value shows the overlay with the background at half alpha.
        if (item.getGoodsstate() == 0) {
            //正常 隐藏掉
            rl_produce_fail.setVisibility(View.GONE);
            iv_back.setAlpha(0.0f);
        } else {
            // 显示-不能选
            rl_produce_fail.setVisibility(View.VISIBLE);
            iv_back.setAlpha(0.5f);

        }


        // The box image follows the item's selection flag on every bind, since these rows are not
        // recycled.
        if (item.isGoodsFuSelect()) {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_check_24dp);
        } else {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_uncheck_24dp);
        }


    }


    /**
     * Removes one SKU from the user's cart and posts a removeShopCartEvent on success only;
     * failures are dropped silently.
     */
    private void removeShopCart(String skuid) {

        ArrayList<String> list = new ArrayList<>();
        list.add(skuid);

        new ApiHelperImp().removeShopCart(GlobalFun.getUserId(),"1",list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean)  {
                        final removeShopCartEvent event1 = new removeShopCartEvent();
                        EventBus.getDefault().post(event1);
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The skuPosition parameter hides the field of the same name; it indexes the goods list in the
     * response.
     */
    private void addShopCart(String goodsid, String skuid, int cartactstyle, int skuPosition, EditText tv, int count, CartactgoodslistBean item, int oldNum) {

        new ApiHelperImp().addShopCart(GlobalFun.getUserId(),goodsid,skuid,cartactstyle,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeCartBean>() {
                    @Override
                    public void onSuccess(ChangeCartBean bean)  {

                        // The SKU is removed when the response has no data, when its first entry
                        // has no goods list, or when the entry at skuPosition has a count of 0;
                        // any other response leaves the cart as it is.
                        if(!ListUtil.isEmpty(bean.getData())) {
                            if(!ListUtil.isEmpty(bean.getData().get(0).getCartactgoodslist())) {
                                if (bean.getData().get(0).getCartactgoodslist().get(skuPosition).getNum() == 0) {
                                    removeShopCart(skuid);
                                }
                            }else{
                                removeShopCart(skuid);
                            }
                        }else{
                            removeShopCart(skuid);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Rollback: the item and the field return to the pre-click count, and
                        // another bare event lets listeners recompute. For example, plus on 2
                        // shows 3, and a failed request puts 2 back.
                        item.setNum(oldNum);
                        tv.setText(String.valueOf(oldNum));
                        EventBus.getDefault().post(new Object());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void setHelper(BaseViewHolder helper) {
        mHelper = helper;
    }

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener onItemCheckBoxListener) {
        mOnItemCheckBoxListener = onItemCheckBoxListener;
    }



    /**
     * Does nothing unless both the parent holder and the listener have been set.
     */
    private void setParentPosition() {
        if (mHelper != null) {
            int parentPos = mHelper.getAdapterPosition();
            if (mOnItemCheckBoxListener != null) {
                mOnItemCheckBoxListener.onItemCheckBox(parentPos);
            }
        }
    }

    private void addCart(SelectGoodsSku item) {

    }


    /**
     * Stores the field and position reported by a text-change caller for later reads through the
     * getters.
     */
    @Override
    public void onTextChanged(EditText editText, int position) {
        mEditSkuNum=editText;
        skuPosition=position;

    }


    public int getSkuPosition(){
        return skuPosition;
    }

    public EditText getEditSkuNum(){
        return mEditSkuNum;
    }
    private void addShopCart(CartactgoodslistBean item, GoodsSkuBean goodsSkuBean) {
        if(mEditSkuNum!=null&&mEditSkuNum.getText()!=null){
            // Integer.parseInt throws NumberFormatException if the field is empty or holds
            // anything but an integer.
            int buynum= Integer.parseInt(mEditSkuNum.getText().toString());
            goodsSkuBean.setGoodsBuyNum(buynum);
            if(goodsSkuBean.getSkuNum()==0){
                goodsSkuBean.setGoodsBuyNum(0);
            }
            if(buynum>=goodsSkuBean.getSkuNum()){
                mEditSkuNum.setText(String.valueOf(goodsSkuBean.getSkuNum()));//需要做数据修改
                goodsSkuBean.setGoodsBuyNum(buynum);
            }
        }
    }


}
