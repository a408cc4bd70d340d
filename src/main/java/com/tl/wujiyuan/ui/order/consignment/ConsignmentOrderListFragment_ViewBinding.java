/*
 * Butter Knife binding for ConsignmentOrderListFragment. The constructor finds the RecyclerView
 * and the refresh layout in the inflated view by id and stores them on the fragment, and unbind
 * clears them again.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class ConsignmentOrderListFragment_ViewBinding extends BaseFragment_ViewBinding{
    private ConsignmentOrderListFragment target;

    public ConsignmentOrderListFragment_ViewBinding(ConsignmentOrderListFragment target, View source){
        super(target,source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout and these fields must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source , R.id.recyclerView , "field 'recyclerView'",RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source , R.id.refreshLayout , "field 'refreshLayout'",SmartRefreshLayout.class);
    }

    @Override
    public void unbind(){
        ConsignmentOrderListFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
