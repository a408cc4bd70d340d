/*
 * Fills the fragment's recyclerView and refreshLayout fields with views looked up by id in the
 * inflated layout, after the base binding runs; a missing view or one of the wrong type makes
 * findRequiredViewAsType fail. unbind nulls both fields and the stored target before unbinding the
 * base, so calling it twice throws IllegalStateException.
 */
package com.tl.wujiyuan.fargment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class CollectGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {

    private CollectGoodsFragment target;

    public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
        super(target,source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CollectGoodsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
