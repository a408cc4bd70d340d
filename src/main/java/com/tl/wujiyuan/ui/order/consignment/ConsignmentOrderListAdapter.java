/*
 * Renders consignment order cards in a RecyclerView. Each card shows the order number, a status
 * label, a nested list of goods and up to three buttons (tv_left, tv_in, tv_right), all chosen by
 * the order's type code. Taps on the card or on any of its goods rows go to onItemClickListener
 * with the card's position. Button taps go to OnItemBtnClickListener with the button's view id and
 * the card position, so the caller tells buttons apart by id. The caller owns list and must notify
 * the adapter after changing it.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ComOrderListBean;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.utils.GlobalUtils;

import java.util.List;

public class ConsignmentOrderListAdapter extends RecyclerView.Adapter<ConsignmentOrderListAdapter.ViewHolder> {
    private Context context;
    private List<ComOrderListBean.DataBeanX.OrderListBean> list;
    private OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Replaced on every bind, so it only ever refers to the goods adapter of the most recently
     * bound card.
     */
    private ConsignmentOrderGoodsAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public ConsignmentOrderListAdapter(Context context, List<ComOrderListBean.DataBeanX.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ConsignmentOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign_order, parent, false);
        return new ConsignmentOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConsignmentOrderListAdapter.ViewHolder holder, final int position) {
        // The listener field is read when the tap happens, so a listener set after binding still
        // takes effect. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        ComOrderListBean.DataBeanX.OrderListBean orderBean = list.get(position);
        // Fills the R.string.orderNo format resource with the order number.
        holder.tv_orderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), orderBean.getOrderNo()));

        // Every bind gives the inner list a fresh layout manager and goods adapter, so a recycled
        // card never shows the previous order's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ConsignmentOrderGoodsAdapter(orderBean.getGoodsList(), position);
        // Nested scrolling is turned off so the goods list does not scroll on its own inside the
        // outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnMyItemClickListener(onItemClickListener);

        // Reports the outer card view and outer position instead of the inner row's position1, so
        // a tap on any goods row acts like a tap on the whole card.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });

        // The type code sets the label and which buttons appear. Every button left visible by a
        // case also gets its click listener in that case.
        int flag = orderBean.getType();
        // Reset on every bind because holders are recycled: a holder last used for case 5, 6 or
        // default would otherwise keep the button bar hidden.
        holder.llBtn.setVisibility(View.VISIBLE);
        switch (flag) {
            /*待发货*/
            case 2:
                // Case 2 hides all three buttons but leaves the empty bar visible.
                holder.tv_type.setText("待发货");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                break;
            /*待收货*/
            case 3:
                holder.tv_type.setText("待收货");
                // tv_left's text is never set in this adapter, so it shows whatever text the
                // layout gives it.
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_right.setText("确认收货");
                holder.tv_left.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        // Each button reports its own view id. Ids are the same on every card, so
                        // the position is what identifies the order.
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                holder.tv_right.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                    }
                });
                break;
            /*待评价*/
            case 4:
                holder.tv_type.setText("待评价");
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_right.setText("去评价");
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_right.setVisibility(View.GONE);
                // Once this case finishes, tv_left is the only visible button.
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_left.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            /*已完成*/
            case 5:
                holder.tv_type.setText("已完成");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                // llBtn is shown before the switch; only cases 5, 6 and default hide it.
                holder.llBtn.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_left.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            /*交易取消*/
            case 6:
                holder.tv_type.setText("已取消");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.llBtn.setVisibility(View.GONE);
                break;
            case 9://待审核
                holder.tv_type.setText("待审核");
                // Restores the layout's original tv_in text, because case 11 overwrites it and
                // this holder may have been bound to such an order before.
                holder.tv_in.setText(holder.tvInText);
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.VISIBLE);
                holder.tv_in.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                    }
                });
                break;
            case 11://待结算
                holder.tv_type.setText("待结算");
                // tv_in shows the settled (agent sale) orders, tv_right cuts stock.
                holder.tv_in.setText("查看已结算订单");
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.VISIBLE);
                holder.tv_right.setText("减库存");
                holder.tv_right.setVisibility(View.VISIBLE);
                // Both tv_in and tv_right are wired here, and the caller separates them by id.
                holder.tv_in.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                    }
                });
                holder.tv_right.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                    }
                });
                break;
            case 12://待处理
                // Only tv_left is shown and wired.
                holder.tv_type.setText("待处理");
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.VISIBLE);
                holder.tv_in.setVisibility(View.GONE);
                holder.tv_left.setOnClickListener(v -> {
                    if (onItemBtnClickListener != null) {
                        onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                    }
                });
                break;
            default:
                // Any code not listed, such as 1, hides all buttons and the bar.
                holder.tv_right.setVisibility(View.GONE);
                holder.tv_left.setVisibility(View.GONE);
                holder.tv_in.setVisibility(View.GONE);
                holder.llBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Caches the card's views once per holder, so binds do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_orderNo, tv_type, tv_left, tv_in, tv_right;
        private LinearLayout llBtn;
        private CharSequence tvInText;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_orderNo = itemView.findViewById(R.id.tv_orderNo);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_in = itemView.findViewById(R.id.tv_in);
            tv_right = itemView.findViewById(R.id.tv_right);
            llBtn = itemView.findViewById(R.id.ll_btn);
            // Captured when the holder is created, before any bind can change tv_in's text.
            tvInText = tv_in.getText();
        }
    }

    /**
     * id is the view id of the clicked button (tv_left, tv_in or tv_right), and position is the
     * card's adapter position at bind time.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int id, int position);
    }
}
