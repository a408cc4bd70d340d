/*
 * Binds each goods line of a shopping-cart group to an item_order_goods row and lets the user
 * change its quantity. The minus and plus buttons update the item's count and the field at once,
 * and then addShopCart sends the change to the server. If the request fails, the old count is put
 * back. If the reply has a zero count or empty lists, removeShopCart deletes the cart entry and
 * posts removeShopCartEvent. Before each change, setParentPosition reports the outer row's
 * position through the holder and listener given by setHelper and setOnItemCheckBoxListener. After
 * each change, a plain Object is posted on EventBus to signal subscribers.
 */
package com.tl.wujiyuan.adapter;

import android.app.Activity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.ChangeCartBean;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean;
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

public class OrderGoodsAdapter extends BaseQuickAdapter<GetShopCartListBean.ShopCartListBean.CartgoodslistBean, BaseViewHolder>
        implements OnTextChangedListener {

    /**
     * Receives the parent row position from setParentPosition; while it is null, nothing is
     * reported.
     */
    private OnItemCheckBoxListener mOnItemCheckBoxListener;
    /**
     * Holder given by setHelper; its adapter position is the value that setParentPosition reports.
     */
    private BaseViewHolder mHelper;
    private int skuPosition;
    private Activity activity;
    private EditText mEditSkuNum;
    private int initNum;

    public OrderGoodsAdapter(Activity activity, List<GetShopCartListBean.ShopCartListBean.CartgoodslistBean> datas, int initNum) {
        super(R.layout.item_order_goods, datas);
        this.activity = activity;
        this.initNum = initNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShopCartListBean.ShopCartListBean.CartgoodslistBean item) {

        // Clicks on these views go to the base adapter's child click listener, which the caller
        // sets.
        helper.addOnClickListener(R.id.iv_goods_img);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.addOnClickListener(R.id.tv_goods_name);
        helper.addOnClickListener(R.id.tv_goods_cur_price);

        final ImageView iv_background = (ImageView) helper.getView(R.id.iv_background);   //原商品背景
        RelativeLayout rl_product_failure = (RelativeLayout) helper.getView(R.id.rl_product_failure);//失效商品

        // The holder is kept out of recycling, so the listeners and closures attached below stay
        // tied to this one item.
        helper.setIsRecyclable(false);

        helper.setText(R.id.tv_goods_name, item.getGoodsName()).addOnClickListener(R.id.iv_goods_box);

        // An unselected line gets its current price reset from getGoodsPrice1 before the price
        // text is built.
        if (!item.isGoodsCsSelect()) {
            item.setCurprice(item.getGoodsPrice1());
        }

        helper.setText(R.id.tv_goods_cur_price, GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));

        final EditText editSelectNum = ((EditText) helper.getView(R.id.edit_select_num));

        editSelectNum.setText(String.valueOf(item.getNum()));

        helper.setText(R.id.tv_sku_desc, item.getSkuname());

        // The count field takes no focus or typing; counts are entered through the
        // GoodsSelectNumDialog opened by the click listener below.
        editSelectNum.setFocusable(false);
        editSelectNum.setInputType(InputType.TYPE_NULL);

        if (item.isSkuSelect()) {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_order_box_3)).into((ImageView) helper.getView(R.id.iv_sku_box));
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.ic_order_box_2)).into((ImageView) helper.getView(R.id.iv_sku_box));
        }

        helper.addOnClickListener(R.id.iv_sku_box);
        helper.addOnClickListener(R.id.iv_sum_reduce);
        helper.addOnClickListener(R.id.iv_sum_add);
        helper.addOnClickListener(R.id.edit_select_num);
        final EditText editSkuNum = ((EditText) helper.getView(R.id.edit_select_num));
        editSkuNum.setText(String.valueOf(item.getNum()));
        //输入
        editSkuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the stock limit, the buy number, this row's position, the
                // count field and the current count.
                GoodsSelectNumDialog dialog = GoodsSelectNumDialog.newInstance(mContext, item.getGoodsId(), item.getGoodsskuid(),
                        item.getStocknum(), item.getGoodsBuyNum(), helper.getLayoutPosition(), editSkuNum, item.getNum());
                dialog.setCancelable(false);
                // Without an activity, the dialog is created but never shown.
                if (activity != null) {
                    dialog.show(activity.getFragmentManager(), "GoodsSelectNumDialog");
                }
            }
        });
        ((ImageView) helper.getView(R.id.iv_sum_reduce)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which Utils.isFastClick returns true are ignored.
                if (!Utils.isFastClick()) {
                    // The parent row's position is reported before the count changes.
                    setParentPosition();
                    int num = item.getNum();
                    int oldNum = num;

                    // Example: a count of 3 becomes 2 at once, and the request carries type 1 and
                    // -1, with oldNum 3 kept for rollback. At a count of 0 the field stays 0, but
                    // the request is still sent.
                    if (num > 0) {
                        //如果商品数量大于0
                        num--;
                        item.setNum(num);
                        editSkuNum.setText(String.valueOf(num));

                    } else {
                        item.setNum(0);
                        editSkuNum.setText("0");
                    }
                    addShopCart(item.getGoodsId(), item.getGoodsskuid(), 1, helper.getLayoutPosition(), editSkuNum, -1, item, oldNum);
                    //EventBus先注册后发送接收
                    EventBus.getDefault().post(new Object());
                }
            }
        });

        ((ImageView) helper.getView(R.id.iv_sum_add)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    setParentPosition();
                    int num = item.getNum();
                    int oldNum = num;
                    // The count is capped at stocknum. A tap at the cap sends nothing.
                    if (num >= item.getStocknum()) {
                        item.setNum(item.getStocknum());
                        editSkuNum.setText(String.valueOf(num));
                        return;
                    } else {
                        num++;
                        item.setNum(num);
                        editSkuNum.setText(String.valueOf(num));
                    }
                    // Example: a count of 2 with stock 5 becomes 3, and the request carries type 0
                    // and +1, with oldNum 2 kept for rollback.
                    addShopCart(item.getGoodsId(), item.getGoodsskuid(), 0, helper.getLayoutPosition(), editSkuNum, 1, item, oldNum);
                    //EventBus先注册后发送接收
                    EventBus.getDefault().post(new Object());
                }
            }
        });

        Glide.with(mContext).load(item.getGoodsImg()).apply(OptionsUtils.transform(mContext, 5)).into(((ImageView) helper.getView(R.id.iv_goods_img)));

        //失效商品
        if (item.getGoodsstate() == 0) {
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        } else {
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        }
        //失效商品
        if (item.getSoldout() == 1 || item.getGoodsstate() != 0) {
            rl_product_failure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        } else {
            rl_product_failure.setVisibility(View.GONE);
            iv_background.setAlpha(0f);
        }
        if (item.isGoodsCsSelect()) {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_check_24dp);
        } else {
            helper.setImageResource(R.id.iv_goods_box, R.drawable.ic_uncheck_24dp);
        }
    }

    /**
     * skuPosition here is the caller's row position and shadows the field of the same name; type
     * and countNum pass the direction of the change to the server.
     */
    private void addShopCart(String goodsId, String skuId, int type, int skuPosition, EditText text, int countNum,
                             GetShopCartListBean.ShopCartListBean.CartgoodslistBean item, int oldNum) {
        new ApiHelperImp()
                .addShopCart(GlobalFun.getUserId(), goodsId, skuId, type, countNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeCartBean>() {
                    @Override
                    public void onSuccess(ChangeCartBean bean) {
                        // The reply's first group is read and its entry at skuPosition is checked.
                        // A count of 0 there, or an empty group list or goods list, removes the
                        // cart line by its SKU id. A nonzero count leaves the local state as the
                        // button already set it.
                        if (!ListUtil.isEmpty(bean.getData())) {
                            if (!ListUtil.isEmpty(bean.getData().get(0).getCartgoodslist())) {
                                if (bean.getData().get(0).getCartgoodslist().get(skuPosition).getNum() == 0) {
                                    removeShopCart(skuId);
                                }
                            } else {
                                Log.e(TAG, "onSuccess: 22222");
                                removeShopCart(skuId);
                            }
                        } else {
                            Log.e(TAG, "onSuccess: 33333");
                            removeShopCart(skuId);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Rollback: the count and the field return to oldNum, and another Object
                        // event is posted so subscribers see the restored value.
                        item.setNum(oldNum);
                        text.setText(String.valueOf(oldNum));
                        EventBus.getDefault().post(new Object());
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * The single id is wrapped in a list because the API call takes a list; the parameter holds
     * the SKU id passed in by addShopCart. Failures are ignored, so the entry stays and no event
     * is posted.
     */
    private void removeShopCart(String goodsId) {
        ArrayList<String> cartId = new ArrayList<>();
        cartId.add(goodsId);

        new ApiHelperImp()
                .removeShopCart(GlobalFun.getUserId(), "1", cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {

                        EventBus.getDefault().post(new removeShopCartEvent());
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener listener) {
        this.mOnItemCheckBoxListener = listener;
    }

    public void setHelper(BaseViewHolder helper) {
        this.mHelper = helper;
    }

    /**
     * Nothing is reported unless both setHelper and setOnItemCheckBoxListener have been called.
     */
    private void setParentPosition() {
        if (mHelper != null) {
            int parentPos = mHelper.getAdapterPosition();
            if (mOnItemCheckBoxListener != null) {
                mOnItemCheckBoxListener.onItemCheckBox(parentPos);
            }
        }
    }

    /**
     * Stores the field and position handed back through OnTextChangedListener.
     */
    @Override
    public void onTextChanged(EditText mEditSkuNum, int skuPosition) {
        this.mEditSkuNum = mEditSkuNum;
        this.skuPosition = skuPosition;
    }
}
