/*
 * Fills each recommended-goods cell with a square image, a sold-out overlay and a name that may
 * start with an activity tag icon. Both the image and the overlay get the same side length, a
 * third of the screen width less 40dp, so the overlay sits exactly over the picture. The sold-out
 * flag decides whether the overlay shows and how strongly the background dims. The activity type
 * picks which drawable, if any, replaces the first character of the name.
 */
package com.tl.wujiyuan.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

/**
 * @desc   : 商品详情推荐适配器
 */
public class GoodsDetailRecommendAdapter extends BaseQuickAdapter<NgGoodsListBean.DataBeanX.Goods, BaseViewHolder> {

    /**
     * Every row uses the same item layout; the list passed in is the adapter's data.
     */
    public GoodsDetailRecommendAdapter(List<NgGoodsListBean.DataBeanX.Goods> data) {
        super(R.layout.item_goods_detail_recommend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NgGoodsListBean.DataBeanX.Goods item) {
        ImageView ivRecommendGoodsImg= helper.getView(R.id.iv_recommend_goods_img);
        TextView tvRecommendGoodsName= helper.getView(R.id.tv_recommend_goods_name);

        ViewGroup.LayoutParams params = ivRecommendGoodsImg.getLayoutParams();
        // Side length is (screen width − 40dp) / 3; for example, a 1080px screen at density 3
        // gives (1080 − 120) / 3 = 320px, and the height copies it to keep the cell square.
        params.width = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(40))/3;
        params.height = params.width;
        ivRecommendGoodsImg.setLayoutParams(params);
        Glide.with(mContext)
                .load(item.getGoodsImg())
                .apply(OptionsUtils.transform(mContext,4))
                .into(ivRecommendGoodsImg);

        ImageView iv_background= helper.getView(R.id.iv_background);
        RelativeLayout rlProductFailure= helper.getView(R.id.rl_product_failure);

        // The overlay is sized exactly like the image so that, when shown, it covers the whole
        // picture and nothing more.
        ViewGroup.LayoutParams rlParams = rlProductFailure.getLayoutParams();
        rlParams.width = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(40))/3;
        rlParams.height = rlParams.width;
        rlProductFailure.setLayoutParams(rlParams);

        // Only a value of exactly 1 counts as sold out; any other value hides the overlay.
        if (item.getSoldout() == 1) {
            //商品失效的布局逻辑
            rlProductFailure.setVisibility(View.VISIBLE);
            iv_background.setAlpha(0.5f);
        } else {
            rlProductFailure.setVisibility(View.GONE);
            // Alpha 0 makes the background fully transparent, so reused rows that were sold out
            // before do not stay dimmed.
            iv_background.setAlpha(0);
        }

        // 首字符作为活动标签图片的占位
        final SpannableString ss = new SpannableString("\u66ff " + item.getGoodsName());

        ImageSpan imageSpan = null;
        // Types 4 to 8 each map to one tag drawable; any other value leaves imageSpan null.
        switch (item.getWsType()){
            case 4:
                imageSpan = new ImageSpan(mContext,R.drawable.ic_goods_full_redue_tag);
                break;
            case 5:
                imageSpan = new ImageSpan(mContext,R.drawable.ic_goods_full_give_tag);
                break;
            case 6:
                imageSpan = new ImageSpan(mContext,R.drawable.ic_goods_qg_tag);
                break;
            case 7:
                imageSpan = new ImageSpan(mContext,R.drawable.ic_goods_group_tag);
                break;
            case 8:
                imageSpan = new ImageSpan(mContext,R.drawable.ic_two_group_tag);
                break;
        }

        // The spannable with its placeholder is used only when a tag exists; otherwise the plain
        // name is shown, so no stray leading character appears.
        if(imageSpan!=null){
            // The span covers index 0 to 1, so it draws over the placeholder alone, and the space
            // after it separates the icon from the name.
            ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRecommendGoodsName.setText(ss);
        }else {
            tvRecommendGoodsName.setText(item.getGoodsName());
        }
    }

}
