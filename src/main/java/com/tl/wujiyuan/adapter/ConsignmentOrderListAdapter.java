/*
 * Plain RecyclerView adapter for consignment orders. Each item_consign_order row holds a nested
 * vertical RecyclerView that shows only that row's OrderGoodsBean through a
 * TraditionListgoodsAdapter. A tap on the whole row goes to an optional OnItemClickListener
 * together with the position captured at bind time. A second callback type,
 * OnItemBtnClickListener, can be registered through its own setter.
 */
package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.listener.OnItemClickListener;

import java.util.List;

public class ConsignmentOrderListAdapter extends RecyclerView.Adapter<ConsignmentOrderListAdapter.ViewHolder> {
    private Context context;
    private List<OrderGoodsBean> list;

    private OnItemClickListener onItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Holds only the adapter created by the latest bind. Each row keeps its own instance through
     * its nested RecyclerView.
     */
    private TraditionListgoodsAdapter adapter;

    public ConsignmentOrderListAdapter(Context context, List<OrderGoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consign_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener field is read when the click happens, so a listener set after binding still
        // receives taps. The position passed on is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v-> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        //商品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // subList(position, position + 1) is a one-element view backed by list. For example,
        // position 3 yields only element 3. This needs position to be less than list.size().
        adapter = new TraditionListgoodsAdapter(list.subList(position, position + 1));
        holder.recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

    }

    /**
     * Reports two positions: the outer order row and a position inside that row's goods list.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int parentPosition, int childPosition);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
