/*
 * Binds browsing-history goods into a draggable list and records where the user last touched any
 * row. A touch listener on every row writes raw screen coordinates into one shared array, which
 * callers read through getClickXY. The collect button forwards its view id and current row
 * position to an optional listener. The button's icon and text follow the item's collect flag.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;

import java.util.List;

public class FootAdapter extends BaseItemDraggableAdapter<MyBrowBean.DataBeanX.DataBean, BaseViewHolder> {

    private OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Holds {x, y} in screen pixels of the latest touch on any row; it is shared by all rows and
     * overwritten on each touch.
     */
    private int[] clickXY = new int[2];

    public FootAdapter(List<MyBrowBean.DataBeanX.DataBean> list) {
        super(R.layout.item_rv_foot, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBrowBean.DataBeanX.DataBean dataBean) {
        // Set again on every bind because row views are recycled; returning false leaves the event
        // unconsumed, so clicks and drags still work.
        helper.itemView.setOnTouchListener((v, event) -> {
            clickXY[0] = (int) event.getRawX();
            clickXY[1] = (int) event.getRawY();
            return false;
        });

        TextView tv_collect = helper.getView(R.id.tv_collect);
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set; the position is read at click time,
                // so it stays current after rows are dragged or removed.
                if (onItemBtnClickListener != null)
                    onItemBtnClickListener.onItemBtnClick(v.getId(), helper.getLayoutPosition());
            }
        });

        //item 内容
        helper.setText(R.id.tv_goods_name, dataBean.getGoodsName())
                .setText(R.id.tv_goods_cur_price, NumberUtils.stringToDoublePrice(dataBean.getGoodsCurPrice()))
                .addOnClickListener(R.id.ll_goods_item);

        // Every text and icon is reset on each bind so a recycled row never shows the previous
        // item's data.
        helper.setText(R.id.tv_address, dataBean.getDetailAddr());

        // The image loads asynchronously into this row's view, with the transform options built by
        // OptionsUtils.
        Glide.with(mContext).load(dataBean.getGoodsImg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));

        //当前商品收藏状态 0:未收藏 其他:已收藏
        if (dataBean.getCollect().equals("0")) {
            // Only the exact string "0" counts as not collected; any other value, including an
            // empty string, shows the collected state, and a null flag throws on equals.
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_uncollect), null, null, null);
            tv_collect.setText("收藏");
        } else {
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_collect), null, null, null);
            tv_collect.setText("已收藏");
        }
    }

    //点击的坐标
    public int[] getClickXY() {
        // Returns the live array, not a copy, so values the caller holds change on the next touch.
        return clickXY;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * The id is that of the clicked view (currently only the collect button) and the position is
     * its layout position.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int id, int position);
    }
}
