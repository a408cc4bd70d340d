/*
 * Renders a list of orders, one card per OrderDetailBean. Each card shows an order number, a
 * total, a nested list of the order's goods and up to three action buttons. The buttons' labels
 * and visibility depend on the order's status code. The constructor's type argument selects one of
 * two status tables in onBindViewHolder: 0 for the first, any other value for the second. Clicks
 * leave through two listeners set after construction. A card tap, including a tap on any goods
 * row, reports the order position. A button tap reports the button's view id together with that
 * position. Each handler reads the listener field when it fires, so listeners can be set or
 * replaced at any time.
 */
package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.ui.order.OrderSearchListgoodsAdapter;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;

import java.util.List;

public class OrderSearchAdapter extends RecyclerView.Adapter<OrderSearchAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list, kept by reference and not copied. getItemCount reads its size on every call,
     * so the list must not be null.
     */
    private List<OrderDetailBean> list;
    /**
     * Status table selector. 0 uses the first switch in onBindViewHolder, any other value the
     * second. Nothing reassigns it after construction.
     */
    private int type;

    public OrderSearchAdapter(Context context, List<OrderDetailBean> beans, int type) {
        this.mContext = context;
        this.list = beans;
        this.type = type;
    }

    @Override
    public OrderSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_search, parent, false);
        return new OrderSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderSearchAdapter.ViewHolder holder, final int position) {
        // The handler is replaced on every bind and captures the position passed to this call. It
        // does not look the position up when the click happens.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        final OrderDetailBean bean = list.get(position);
        // The number is written only when it is non-empty; otherwise the text view keeps what it
        // already shows. It is formatted into the orderNo string resource, which therefore needs
        // one string placeholder.
        if (!TextUtils.isEmpty(bean.getData().getOrderNo())) {
            holder.tvOrderNo.setText(String.format(GlobalUtils.getString(R.string.orderNo), bean.getData().getOrderNo()));
        }

        //总价格
        if (!TextUtils.isEmpty(bean.getData().getOrdersum())){
            holder.tvOrderSum.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
        }

        // 实例化LinearLayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A fresh vertical layout manager and goods adapter are built on each bind. This way a
        // recycled row shows this order's goods and never those of the order it held before.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);

        // 实例化 Adapter
        final OrderSearchListgoodsAdapter adapter = new OrderSearchListgoodsAdapter(bean.getData().getGoodsList());
        // 添加数据
        holder.recyclerView.setAdapter(adapter);
        // 点击商品时按所在订单的位置回调
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int goodsPosition) {
                // goodsPosition is ignored. Tapping any goods row reports the enclosing order
                // against holder.itemView, exactly like a card tap. For example, the second goods
                // row of order 4 yields onItemClick(itemView, 4).
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        // Each case sets tvType's label, sets the visibility of tvLeft, tvIn and tvRight, and
        // attaches button handlers. A status code without a case falls to default and changes none
        // of these views.
        if (type == 0) {
            switch (bean.getData().getType()) {
                // Status 0 (awaiting payment) hides tvLeft. tvIn offers cancelling the order and
                // tvRight offers payment.
                case 0:
                    holder.tvType.setText("待付款");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvIn.setText("取消订单");
                    holder.tvRight.setText("去支付");
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            // Button handlers send the tapped view's id, so the listener tells
                            // buttons apart by comparing resId with R.id.tv_left, R.id.tv_in or
                            // R.id.tv_right. For example, tapping tvRight on row 2 calls
                            // onItemBtnClick(R.id.tv_right, 2).
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 1:
                    // Rfdtate picks the label. The string "0" shows refund in progress, "1" shows
                    // refunded, and null or any other value shows awaiting shipment. The null
                    // check comes first so equals is never called on null.
                    if (bean.getData().getRfdtate()!= null && bean.getData().getRfdtate().equals("0")) {
                        holder.tvType.setText("申请退款中");
                    } else if (bean.getData().getRfdtate()!= null && bean.getData().getRfdtate().equals("1")) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("待发货");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    // Whatever the refund label, only tvIn stays visible, labelled as a refund
                    // request.
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("申请退款");
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 2:
                    // Status 2 (awaiting receipt) shows all three buttons, each with its own
                    // handler. tvIn requests a refund and tvRight confirms receipt. tvLeft's text
                    // is not set here.
                    holder.tvType.setText("待收货");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvIn.setText("申请退款");
                    holder.tvRight.setText("确认收货");
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 3:
                    // Same Rfdtate rule as status 1, with awaiting review as the fallback label.
                    if (bean.getData().getRfdtate()!=null && bean.getData().getRfdtate().equals("0")) {
                        holder.tvType.setText("申请退款中");
                    } else if (bean.getData().getRfdtate()!=null && bean.getData().getRfdtate().equals("1")) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("待评价");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    // Only tvRight stays visible, labelled as a details button. Handlers are still
                    // attached to the two hidden buttons.
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("查看详情");
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 4:
                    // Statuses 4 (finished) and 6 (cancelled) hide all three buttons and attach no
                    // handlers.
                    holder.tvType.setText("已完成");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.tvType.setText("已取消");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 5:
                    // Any non-empty handling time shows refunded; a null or empty one shows refund
                    // under review. Only the details button on tvRight remains.
                    if (!TextUtils.isEmpty(bean.getData().getHandletime())) {
                        holder.tvType.setText("已退款");
                    } else {
                        holder.tvType.setText("退款审核中");
                    }
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("查看详情");
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 7:
                    // Status 7 (group buy in progress) shows only tvIn, which offers cancelling
                    // the group buy.
                    holder.tvType.setText("拼团中");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消拼团");
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // Second table, used when type is not 0. Codes 0, 1 and 5 have no case here and fall
            // to default, while 8, 10 and 11 appear only in this table.
            switch (bean.getData().getType()) {
                case 2:
                    // In this table status 2 shows tvLeft and tvIn, with tvIn labelled as cancel
                    // order, and hides tvRight.
                    holder.tvType.setText("待收货");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消订单");
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 3:
                    // Status 3 shows tvLeft and tvRight, with tvRight labelled as a review button,
                    // and hides tvIn.
                    holder.tvType.setText("待评价");
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvRight.setText("去评价");
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 4:
                    holder.tvType.setText("已完成");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.tvType.setText("已取消");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 7:
                    // Unlike the first table, status 7 here hides every button, so a group buy
                    // cannot be cancelled from this list.
                    holder.tvType.setText("拼团中");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case 8:
                    // Status 8 (awaiting audit) leaves only tvIn, labelled as cancel order.
                    holder.tvType.setText("待审核");
                    holder.tvLeft.setVisibility(View.GONE);
                    holder.tvIn.setVisibility(View.VISIBLE);
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvIn.setText("取消订单");
                    holder.tvIn.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvIn.getId(), position);
                        }
                    });
                    break;
                case 10:
                    // Statuses 10 and 11 make buttons visible without setting their text here, so
                    // those buttons show whatever text they already carry.
                    holder.tvType.setText("待结算");
                    holder.tvRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    holder.tvRight.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvRight.getId(), position);
                        }
                    });
                    break;
                case 11:
                    holder.tvType.setText("待处理");
                    holder.tvRight.setVisibility(View.GONE);
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvIn.setVisibility(View.GONE);
                    holder.tvLeft.setOnClickListener(view -> {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClick(holder.tvLeft.getId(), position);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One card per order; with an empty list the RecyclerView shows no rows.
        return list.size();
    }

    /**
     * Fields are package-visible because the generated binding class assigns them directly from
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_orderSum)
        TextView tvOrderSum;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_in)
        TextView tvIn;
        @BindView(R.id.tv_right)
        TextView tvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested goods list itself takes no focus and is not clickable or enabled.
            recyclerView.setFocusable(false);
            recyclerView.setClickable(false);
            recyclerView.setEnabled(false);
        }
    }

    /**
     * resId is the id of the tapped button view, one of R.id.tv_left, R.id.tv_in or R.id.tv_right.
     * position is the order's adapter position captured at bind time.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int resId, int position);
    }

    /**
     * Both listeners are optional: every handler checks for null, so a tap with no listener set
     * does nothing.
     */
    private OnItemBtnClickListener onItemBtnClickListener;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Can be called before or after rows are bound, because handlers read this field at click
     * time.
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.onItemBtnClickListener = listener;
    }


}
