/*
 * Shows one card per order, each with a nested goods list and up to three action buttons. The
 * card's status text and which buttons show depend on the order's refund state and type. Card
 * taps, taps on goods rows and button taps all go to two listeners set from outside, along with
 * the adapter position, so the host decides what each action does. The constructor keeps the
 * caller's list by reference, and the item count reads its size, so the host must call a notify
 * method after changing that list.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class TraditionOrderListAdapter extends RecyclerView.Adapter<TraditionOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object the host fills and clears; each bind reads from it by position.
     */
    private List<ComOrderListBean.DataBeanX.OrderListBean> list;


    public TraditionOrderListAdapter(Context context, List<ComOrderListBean.DataBeanX.OrderListBean> list) {
        this.context = context;
        this.list = list;

    }


    @Override
    public TraditionOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because the RecyclerView attaches the returned holder view
        // itself; the parent is still passed so the item layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradition_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TraditionOrderListAdapter.ViewHolder holder, final int position) {
        // 为ItemView设置监听器
        holder.itemView.setOnClickListener(view -> {
            // The listener is optional and may be set after binding, so it is checked when the tap
            // happens rather than when the click handler is created.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        final ComOrderListBean.DataBeanX.OrderListBean bean = list.get(position);
        // The order number is put into a string resource used as a format template.
        holder.tv_orderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), bean.getOrderNo()));
        // The total arrives as a string; it is converted to a double first so that the shared
        // price formatter can display it.
        holder.tv_orderSum.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getOrderSum())));
        //state 订单状态 0待付款 1拼团中 2待发货 3待收货 4 待评价 5已完成 6已取消 10已退款
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        // A new goods adapter is built on every bind and given the outer position, so it always
        // reflects this order's goods list. It also receives the bean's zsskuid, zsskuname and
        // zsskunum values through setSend.
        TraditionListgoodsAdapter adapter = new TraditionListgoodsAdapter(bean.getGoodsList(), position);
        adapter.setSend(bean.getZsskuid(), bean.getZsskuname(),bean.getZsskunum());
        holder.recyclerView.setAdapter(adapter);
        // Turns off nested scrolling so the inner goods list does not scroll separately inside the
        // outer order list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Passes the same row listener down so the goods adapter can report its own clicks through
        // it.
        adapter.setOnMyItemClickListener(onItemClickListener);
        // A tap on any goods row is reported as a tap on the whole card at the outer position; the
        // inner index is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int index) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // A refund state of "0" is checked before the type and overrides it. In that case only the
        // right button shows, labelled to open the details, whatever the order type is.
        if (!TextUtils.isEmpty(bean.getRfstate()) && "0".equals(bean.getRfstate())) {
            holder.tv_type.setText("申请退款中");
            holder.tv_right.setText("查看详情");
            holder.tv_left.setVisibility(View.GONE);
            holder.tv_in.setVisibility(View.GONE);
            holder.tv_right.setVisibility(View.VISIBLE);
            holder.ll_button.setVisibility(View.VISIBLE);
            holder.tv_right.setOnClickListener(view -> {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                }
            });
        } else {
            // Each branch sets the visibility of all three buttons and of the button bar because
            // holders are reused. Without that, a button shown for an earlier order could stay
            // visible on this one.
            switch (bean.getType()) {
                // Type 0 shows the middle button to cancel and the right button to pay. The host
                // tells them apart by view id.
                case 0:
                    holder.tv_type.setText("待付款");
                    holder.tv_in.setText("取消订单");
                    holder.tv_right.setText("去支付");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                    holder.tv_in.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                        }
                    });
                    break;
                case 1:
                    holder.tv_type.setText("拼团中");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.GONE);
                    break;
                // Type 2 shows only the middle refund button. A refund state of "2" hides that
                // button as well, while the bar itself stays visible.
                case 2:
                    holder.tv_type.setText("待发货");
                    holder.tv_right.setText("确认收货");
                    holder.tv_in.setText("申请退款");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getRfstate()) && "2".equals(bean.getRfstate())) {
                        holder.tv_in.setVisibility(View.GONE);
                    }
                    holder.tv_in.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                        }
                    });
                    break;
                // Type 3 shows the left button and the right confirm-receipt button, and each
                // reports its own view id. The middle button is hidden.
                case 3:
                    holder.tv_type.setText("待收货");
                    holder.tv_right.setText("确认收货");
                    holder.tv_left.setVisibility(View.VISIBLE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getRfstate()) && "2".equals(bean.getRfstate())) {
                        holder.tv_in.setVisibility(View.GONE);
                    }
                    holder.tv_left.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_left.getId(), position);
                        }
                    });
                    holder.tv_in.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                        }
                    });

                    break;
                // Type 4 shows a review button on the right and a refund button in the middle. As
                // in type 2, a refund state of "2" hides the refund button.
                case 4:
                    holder.tv_type.setText("待评价");
                    holder.tv_right.setText("去评价");
                    holder.tv_in.setText("申请退款");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.VISIBLE);
                    holder.tv_in.setVisibility(View.VISIBLE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getRfstate()) && "2".equals(bean.getRfstate())) {
                        holder.tv_in.setVisibility(View.GONE);
                    }
                    holder.tv_in.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_in.getId(), position);
                        }
                    });
                    holder.tv_right.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tv_right.getId(), position);
                        }
                    });
                    break;
                // Completed, cancelled and refunded orders (types 5, 6 and 10) only get a status
                // label, and the whole button bar is removed.
                case 5:
                    holder.tv_type.setText("已完成");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.tv_type.setText("已取消");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.tv_type.setText("已退款");
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.GONE);
                    break;
                // Any other type hides every button and the bar.
                default:
                    holder.tv_left.setVisibility(View.GONE);
                    holder.tv_in.setVisibility(View.GONE);
                    holder.tv_right.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.GONE);
                    break;
            }
        }

    }


    /**
     * Looks up the card's views once, when the holder is inflated, so that binding only updates
     * text, visibility and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_orderNo, tv_type, tv_orderSum;
        private TextView tv_left, tv_in, tv_right;
        private LinearLayout ll_button;

        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            tv_orderNo = view.findViewById(R.id.tv_orderNo);
            tv_type = view.findViewById(R.id.tv_type);
            tv_orderSum = view.findViewById(R.id.tv_orderSum);
            tv_left = view.findViewById(R.id.tv_left);
            tv_in = view.findViewById(R.id.tv_in);
            tv_right = view.findViewById(R.id.tv_right);
            ll_button = view.findViewById(R.id.ll_button);
            recyclerView.setFocusable(false);
            recyclerView.setClickable(false);
            recyclerView.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both listeners may stay null. Every call site checks for null before use, so the adapter
     * works without them.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports the resource id of the tapped button together with the row position. The host
     * compares that id with R.id.tv_left, tv_in and tv_right to choose the action.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int viewId, int position);
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }
}
