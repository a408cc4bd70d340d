/*
 * Binds the views of the SKU popup in TwoGroupDetailActivity and wires its click handlers. The
 * constructor looks each view up by id in the inflated popup layout and stores it in the popup's
 * fields. The close icon and the confirm button both forward clicks to the popup's onViewClicked.
 * unbind clears every field and detaches both listeners, and it may run only once.
 */
package com.tl.wujiyuan.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

/**
 * ButterKnife creates this when SkuPopupWindow calls ButterKnife.bind(this, view). It fills the
 * popup's fields in place and keeps just enough state for unbind to undo that.
 */
public class TwoGroupDetailActivity$SkuPopupWindow_ViewBinding implements Unbinder {
    /**
     * Holds the popup until unbind. A null value marks the bindings as already cleared.
     */
    private TwoGroupDetailActivity.SkuPopupWindow target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the popup's
     * fields are nulled.
     */
    private View ivSkuCloseView;
    private View tvToBuyView;

    /**
     * Each lookup is a required view, so ButterKnife throws at once if the layout lacks one of
     * these ids, naming the field in the message.
     */
    public TwoGroupDetailActivity$SkuPopupWindow_ViewBinding(final TwoGroupDetailActivity.SkuPopupWindow target, View source) {
        this.target = target;

        View view;
        target.ivSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'ivSkuImg'", ImageView.class);
        target.tvSkuPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_price, "field 'tvSkuPrice'", TextView.class);
        target.tvSkuGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_sku_goods_name, "field 'tvSkuGoodsName'", TextView.class);
        // The view is looked up once and then cast. The same instance serves as both the field and
        // the click source, so it is kept in ivSkuCloseView.
        view = Utils.findRequiredView(source, R.id.iv_sku_close, "field 'ivSkuClose' and method 'onViewClicked'");
        target.ivSkuClose = Utils.castView(view, R.id.iv_sku_close, "field 'ivSkuClose'", ImageView.class);
        ivSkuCloseView = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one is handled, so a double tap on close reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvToPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.tv_to_purchase_order, "field 'tvToPurchaseOrder'", TextView.class);
        // The confirm button gets the same look-up, cast and keep treatment as the close icon, and
        // it routes to the same onViewClicked, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
        target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
        tvToBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
        target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
        target.tvSkuOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_sku_orig_price, "field 'tvSkuOrigPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        TwoGroupDetailActivity.SkuPopupWindow target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSkuImg = null;
        target.tvSkuPrice = null;
        target.tvSkuGoodsName = null;
        target.ivSkuClose = null;
        target.recyclerSku = null;
        target.tvTotalPrice = null;
        target.tvToPurchaseOrder = null;
        target.tvToBuy = null;
        target.llTotalPrice = null;
        target.llSku = null;
        target.tvSkuOrigPrice = null;

        // The listeners are detached so the two views no longer refer to the popup through the
        // anonymous listeners.
        ivSkuCloseView.setOnClickListener(null);
        ivSkuCloseView = null;
        tvToBuyView.setOnClickListener(null);
        tvToBuyView = null;
    }
}
