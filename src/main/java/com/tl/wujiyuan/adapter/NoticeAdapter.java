package com.tl.wujiyuan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.MsgListBean;
import com.tl.wujiyuan.utils.CusTimeUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<MsgListBean.DataBeanX.Message, BaseViewHolder> {

    public NoticeAdapter(List<MsgListBean.DataBeanX.Message> data) {
        super(R.layout.item_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.DataBeanX.Message item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        String title = "";
        TextView goodsName = helper.getView(R.id.tv_goods_name);
        TextView orderCode = helper.getView(R.id.tv_order_code);

        // Types 0 and 1 load the logo through Glide with the transform applied. Type 2 and unknown
        // types set the drawable directly, without it.
        switch (item.getTitleState()) {//0(系统通知) 1(订单通知) 2(店铺审核通知)
            case 0:
                Glide.with(mContext).load(R.drawable.logo).apply(OptionsUtils.transform(mContext, 4)).into(imageView);
                goodsName.setText(item.getMessageContent());
                orderCode.setText("");
                title = "系统通知";
                break;
            case 1:
                // Order notices leave the image and content untouched when the content is empty,
                // and they never write the order code field.
                if (!TextUtils.isEmpty(item.getMessageContent())) {
                    Glide.with(mContext).load(R.drawable.logo).apply(OptionsUtils.transform(mContext, 4)).into(imageView);
                    goodsName.setText(item.getMessageContent());
                }

                title = "订单通知";
                break;
            case 2:
                imageView.setImageDrawable(GlobalUtils.getDrawable(R.drawable.logo));
                goodsName.setText(item.getMessageContent());
                orderCode.setText("");
                title = "店铺审核通知";
                break;
            default:
                imageView.setImageDrawable(GlobalUtils.getDrawable(R.drawable.logo));
                goodsName.setText(item.getMessageContent());
                orderCode.setText("");
                title = "通知";
        }
        helper.setText(R.id.tv_inform_title, title);
        helper.setText(R.id.tv_inform_time, CusTimeUtils.smartTime(item.getMessageTime()));
        helper.setText(R.id.tv_inform_title, title);

        // State 0 shows the unread dot. Any other value hides it.
        if (item.getState() == 0) {//未读
            helper.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
    }
}
