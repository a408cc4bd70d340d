/*
 * Binds goods comments: avatar, read-only star rating, name, time, text, SKU description and a
 * four-column grid of attached pictures. The comma-separated picture string is split into a list
 * stored back on the comment, and tapping a picture reads that stored list through browsePhotos to
 * open the photo viewer at the tapped index. getItemViewType returns the position, so a holder is
 * only reused for the same row.
 */
package com.tl.wujiyuan.adapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<GoodsCmtListBean.DataBeanX.Comment, BaseViewHolder> {

    /**
     * Holds the last bound comment's picture list; it is replaced on every bind and not read
     * elsewhere in this class.
     */
    private List<String> strings;

    public CommentAdapter(List<GoodsCmtListBean.DataBeanX.Comment> datas) {
        super(R.layout.item_comment, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCmtListBean.DataBeanX.Comment item) {
        Glide.with(mContext)
                .load(item.getUserIcon())
                .apply(OptionsUtils.circleCrop())
                .into((ImageView) helper.getView(R.id.iv_comment_user_img));
        RatingBar ratingBar = helper.getView(R.id.rating_comment_grade);
        // The star string must parse as a float, since Float.parseFloat throws on null or
        // non-numeric text.
        ratingBar.setRating(Float.parseFloat(item.getStar()));
        ratingBar.setIsIndicator(true);
        helper.setText(R.id.tv_comment_user_name, item.getNickName());
        helper.setText(R.id.tv_comment_time, item.getCommentTime());

        if (!TextUtils.isEmpty(item.getCommentContent())) {
            helper.setText(R.id.tv_comment_content, item.getCommentContent());
        }
        if (!TextUtils.isEmpty(item.getGoodsSkuDesc())) {
            helper.setText(R.id.tv_sku_desc, item.getGoodsSkuDesc());
        }

        strings = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImgs())) {
            // Splits on commas, so "a.jpg,b.jpg" becomes two entries; storing them on the item
            // lets browsePhotos read the same list after binding.
            strings = Arrays.asList(item.getImgs().split(","));
            item.setImgList(strings);
        }
        // Checks the stored list rather than the split result, so a list set on the item earlier
        // is still shown when the string is empty.
        if (!ListUtil.isEmpty(item.getImgList())) {
            RecyclerView imgRecycler = helper.getView(R.id.recycler_comment_img);
            imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            imgRecycler.setNestedScrollingEnabled(false);
            // The decoration is added once per RecyclerView; rebinding the same holder would
            // otherwise stack gaps.
            if (imgRecycler.getItemDecorationCount() == 0) {
                imgRecycler.addItemDecoration(new GridItemDecoration(4,
                        SizeUtils.dp2px(4), false));
            }
            CommentImgAdapter adapter = new CommentImgAdapter(item.getImgList());
            // Captured at bind time and passed to browsePhotos so the click looks up this comment
            // in getData().
            int position = helper.getAdapterPosition();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    browsePhotos(position, i);
                }
            });
            imgRecycler.setAdapter(adapter);
        }
    }

    /**
     * Giving every position its own view type means a holder is reused only for its own row, so
     * views left unset by an empty field keep that row's earlier values.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Copies the comment's picture list into an ArrayList for the Bundle and opens PhotosActivity
     * with the tapped index i; nothing starts when the list is empty.
     */
    private void browsePhotos(int position, int i) {
        if (!ListUtil.isEmpty(getData().get(position).getImgList())) {
            ArrayList<String> urls = new ArrayList<>(getData().get(position).getImgList());
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putStringArrayList("images", urls);
            ActivityUtils.startActivity(PhotosActivity.class, bundle);
        }
    }
}
