/*
 * Binds the rows of an appeal list: the type in the appeal_type format string, the title, the time
 * and a status label with matching colors and details-button background. The status comes from one
 * adapter-wide value set by setAppealType, not from each item. A value of 0 shows "pending"
 * styling and 1 shows "processed" styling.
 */
package com.tl.wujiyuan.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.AppealListBean;
import com.tl.wujiyuan.utils.GlobalUtils;

import java.util.List;

public class RepresentationsAdapter extends BaseQuickAdapter<AppealListBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Shared by all rows. Values other than 0 and 1 leave the status view and button background
     * untouched.
     */
    private int mState;

    public RepresentationsAdapter(List<AppealListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_rv_representations, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealListBean.DataBeanX.DataBean item) {
        // Taps on the details button go to the host's item child click listener.
        helper.addOnClickListener(R.id.tv_details);
        helper.setText(R.id.tv_type, String.format(GlobalUtils.getString(R.string.appeal_type),item.getType()));
        helper.setText(R.id.tv_title,item.getTitle());
        // "待处理" means pending, and it uses the highlighted color and background.
        if (mState==0){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_e9));
            helper.setText(R.id.tv_state,"待处理");
            View tv_details = helper.getView(R.id.tv_details);
            tv_details.setBackground(mContext.getResources().getDrawable(R.drawable.solid_fillet_f60_5));
        }else if (mState==1){
            helper.setTextColor(R.id.tv_state,mContext.getResources().getColor(R.color.color_font_dark));
            helper.setText(R.id.tv_state,"已处理");
            View tv_details = helper.getView(R.id.tv_details);
            tv_details.setBackground(mContext.getResources().getDrawable(R.drawable.solid_fillet_gray));
        }
        helper.setText(R.id.tv_time,item.getAdtime());
    }

    /**
     * Call this before the data is bound, or call notifyDataSetChanged afterwards, because
     * existing rows keep the state they were bound with.
     */
    public void setAppealType(int type) {
        mState=type;
    }
}
