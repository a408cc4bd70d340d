/*
 * Connects AgtConfirmOrderActivity's annotated fields to the views of its layout and sends clicks
 * on selectAddr and commitOrderTv to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the place to look views up. The binding keeps the target and both
 * clickable views so that unbind can clear every field and listener, and unbind may run only once.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AgtConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to spot a second call.
     */
    private AgtConfirmOrderActivity target;

    /**
     * Kept so unbind can detach the click listener later.
     */
    private View selectAddrView;
    private View commitOrderTvView;

    @UiThread
    public AgtConfirmOrderActivity_ViewBinding(AgtConfirmOrderActivity target) {
        // Views are found under the window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgtConfirmOrderActivity_ViewBinding(final AgtConfirmOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // given type, so a layout change surfaces at bind time.
        target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
        target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
        target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
        target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
        target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
        selectAddrView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
        target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
        commitOrderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRetailTime = Utils.findRequiredViewAsType(source, R.id.tv_retail_time, "field 'tvRetailTime'", TextView.class);
        target.llRetailTime = Utils.findRequiredViewAsType(source, R.id.ll_retail_time, "field 'llRetailTime'", LinearLayout.class);
        target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
        target.llSettleTime = Utils.findRequiredViewAsType(source, R.id.ll_settle_time, "field 'llSettleTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AgtConfirmOrderActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding onto its views after unbinding.
        target.consigneeName = null;
        target.consigneePhone = null;
        target.addrTv = null;
        target.addrInfo = null;
        target.noAddr = null;
        target.selectAddr = null;
        target.recyclerView = null;
        target.totalPayTv = null;
        target.commitOrderTv = null;
        target.tvRetailTime = null;
        target.llRetailTime = null;
        target.tvSettleTime = null;
        target.llSettleTime = null;

        // Removing the listeners ends the views' references to the listeners, which in turn
        // reference target.
        selectAddrView.setOnClickListener(null);
        selectAddrView = null;
        commitOrderTvView.setOnClickListener(null);
        commitOrderTvView = null;

        // The base class's bindings are released last, after this class's own fields and
        // listeners.
        super.unbind();
    }
}
