/*
 * Shows one review form per ordered item: picture, name, price, spec, a star rating, a comment box
 * with a character counter and a grid of up to three chosen photos. Row data comes from two
 * parallel lists read by the same position, one for display and one holding the review being
 * written. Star and text edits are also kept in rateMap and editMap keyed by position. Every star
 * change sends both maps to OnContentListener. Photo additions come back through setImgData, which
 * copies the stored stars into the review objects and then rebinds all rows so the ratings
 * survive.
 */
package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.ToComGoods;
import com.tl.wujiyuan.bean.ToComOrderGoods;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.view.MyRatingBar.MyRatingBar;
import com.tl.wujiyuan.view.MyRatingBar.mOnRateBarListener;

import java.util.HashMap;
import java.util.List;

/**
 * @desc   : 商品评价适配器
 */
public class GoodsEvaluateAdapter extends RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder> {

    private Context context;
    private List<ToComOrderGoods> list;

    /**
     * Read at the same index as list, so it must have at least as many entries as list has rows.
     */
    private List<ToComGoods> toComGoodsList;
    private int MaxTextSize = 0;
    private OnItemClickListener onItemClickAndLongListener;
    private OnTextChangedListener onTextChangedListener;
    private OnContentListener onContentListener;
    private int curPosition = -1;

    HashMap <Integer,Integer> rateMap=new HashMap<>();//键值对 position 星级评价
    HashMap <Integer,String> editMap=new HashMap<>();//键值对 position 对于的 内容


    /**
     * Keeps both list references; the row count comes from list alone.
     */
    public GoodsEvaluateAdapter(Context context, List<ToComOrderGoods> list, List<ToComGoods> toComGoodsList) {
        this.context = context;
        this.list = list;
        this.toComGoodsList=toComGoodsList;
    }

    @Override
    public GoodsEvaluateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate, parent, false);
        return new GoodsEvaluateAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GoodsEvaluateAdapter.ViewHolder holder, final int position) {
        // Both lists are indexed by the same position.
        ToComOrderGoods item=list.get(position);
        ToComGoods eaGoods = toComGoodsList.get(position);
        if (!TextUtils.isEmpty(item.getGoodsImg())) {
            Glide.with(context)
                    .load(item.getGoodsImg())
                    .into(holder.ivGoodsImg);
        } else {
            // Loading a null model still goes through Glide, which replaces whatever image a
            // reused row showed before.
            Glide.with(context).load((String) null).into(holder.ivGoodsImg);
        }

        if (!TextUtils.isEmpty(item.getGoodsName())) {
            holder.tvGoodsName.setText(item.getGoodsName());
        }

        if (!TextUtils.isEmpty(item.getGoodsCurPrice())) {
            holder.tvGoodsCurPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
        }

        if (!TextUtils.isEmpty(item.getSkuDesc())) {
            holder.tvSku.setText(String.format("规格:%s",item.getSkuDesc()));
        }

        //星级评价
        holder.myRatingBar.setRating(TextUtils.isEmpty(String.valueOf(eaGoods.getStar()))?5f:eaGoods.getStar());
        //星级评价回调
        holder.myRatingBar.setRateBarListener(new mOnRateBarListener() {
            @Override
            public void rateBar(int star) {
                // The callback's star argument is ignored; the value is re-read from the bar and
                // rounded, e.g. 3.6 is stored as 4.
                int i= Math.round(holder.myRatingBar.getRating());
                rateMap.put(position,i);
                //返回修改后的值
                onContentListener.onData(editMap,rateMap);
            }
        });

        //评论
        if (!TextUtils.isEmpty(eaGoods.getContent())) {
            holder.etGoodsEvaluate.setText(eaGoods.getContent());
        } else {
            // With no saved content, text typed earlier for this position is restored from
            // editMap; if none exists the box is set to null text.
            holder.etGoodsEvaluate.setText(editMap.get(position));
        }
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The inner RecyclerView stays with the holder across binds, so the spacing decoration is
        // added only the first time; adding it on every bind would stack gaps.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        }
        // A new inner adapter is built on every bind over this row's image list.
        SelectImgEAdapter selectImgEAdapter = new SelectImgEAdapter(eaGoods.getImgList(),3);
        selectImgEAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any photo reveals the delete icon on every photo cell; returning
                // false leaves the event unconsumed.
                for (int i = 0; i <eaGoods.getImgList().size(); i++) {
                    View deleteImg = adapter.getViewByPosition(holder.recyclerView, i, R.id.deleteImg);
                    deleteImg.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Removes the tapped photo from the inner adapter's data and rebinds the whole outer list,
        // which rebuilds the inner adapter and rechecks whether the add button should return.
        selectImgEAdapter.setOnItemChildClickListener((adapter, view, imgPosition) -> {
            adapter.getData().remove(imgPosition);
            notifyDataSetChanged();
        });
        holder.recyclerView.setAdapter(selectImgEAdapter);
        // The add-photo footer appears only below three images; the add click reports the outer
        // row position so the caller knows which row to send images to.
        if (eaGoods.getImgList().size() < 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_img_view, holder.recyclerView, false);
            view.findViewById(R.id.addImg).setOnClickListener(v -> {
                if (null != onItemClickAndLongListener) {
                    onItemClickAndLongListener.onItemClick(v, position);
                }
            });
            selectImgEAdapter.setFooterView(view);
            selectImgEAdapter.setFooterViewAsFlow(true);
        }
        //记录当前显示的星级
        eaGoods.setStar(Math.round(holder.myRatingBar.getRating()));

        //评论内容数量字数
        if (holder.textWatcher != null) {
            // Drops the watcher from this holder's previous bind so the old row's callbacks stop
            // firing on this EditText.
            holder.etGoodsEvaluate.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MaxTextSize = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against a 100-character label, e.g. 23 characters gives
                // "23/100字".
                holder.etEvaluateNumber.setText(s.length() + "/100字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the holder's current layout position rather than the bound position, so the
                // text is saved under the row's position at the time of typing.
                editMap.put(holder.getLayoutPosition(), s.toString());
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(holder.etGoodsEvaluate, holder.getLayoutPosition());
                }
            }
        };
        holder.etGoodsEvaluate.addTextChangedListener(holder.textWatcher);

    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows list only; toComGoodsList is not checked here.
        return list.size();
    }

    public void setOnItemViewClickListener(OnItemClickListener onItemClickAndLongListener) {
        this.onItemClickAndLongListener = onItemClickAndLongListener;
    }

    public void setOnContentListener(OnContentListener onContentListener){
        this.onContentListener=onContentListener;
    }

    /**
     * A null or empty list changes nothing and triggers no rebind.
     */
    public void setImgData(int index, List<String> imgList) {
        if (!ListUtil.isEmpty(imgList)) {
            Log.e("111", "setImgData: "+index);
            toComGoodsList.get(index).setImgList(imgList);
            // Copies every star chosen so far into the review objects before the rebind, which
            // would otherwise reset the bars from stale values.
            for (Integer key:rateMap.keySet()){
                toComGoodsList.get(key).setStar(rateMap.get(key));
            }
            notifyDataSetChanged();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_goods_cur_price)
        TextView tvGoodsCurPrice;
        @BindView(R.id.my_rating_bar)
        MyRatingBar myRatingBar;
        @BindView(R.id.et_evaluate_number)
        TextView etEvaluateNumber;

        @BindView(R.id.et_goods_evaluate)
        EditText etGoodsEvaluate;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Holds the watcher attached during the latest bind so the next bind can remove it.
         */
        TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both maps are passed as they stand, keyed by row position.
     */
    public interface OnContentListener{
        /*
        * @param  editMap 评论内容
        * @param  rateMap 星级评价
        */
        void onData(HashMap <Integer,String> editMap,HashMap <Integer,Integer> rateMap);
    }
}
