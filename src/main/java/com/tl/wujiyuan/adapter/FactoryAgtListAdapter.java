/*
 * Shows the goods of a factory consignment category in item_agt_more_list cells. Each cell has a
 * square image, the name and the formatted current price. The image size is recomputed from the
 * screen width on every bind.
 */
package com.tl.wujiyuan.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.util.List;

/**
 * 厂家代销传统更多列表
 */
public class FactoryAgtListAdapter extends BaseQuickAdapter<AgtSaleInfoBean.DataBeanX.PfgType.Goods, BaseViewHolder> {
    public FactoryAgtListAdapter(@Nullable List<AgtSaleInfoBean.DataBeanX.PfgType.Goods> data) {
        super(R.layout.item_agt_more_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgtSaleInfoBean.DataBeanX.PfgType.Goods item) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        ViewGroup.LayoutParams para = ivGoodsImg.getLayoutParams();
        // The width is half of the screen width minus 8dp, which gives two square cells per row.
        // For example, a 1080px screen at 3x density gives (1080 - 24) / 2 = 528px for both the
        // width and the height.
        para.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 2;
        para.height = para.width;
        // Setting the params again makes the view request a layout with the new size before Glide
        // loads the image into it.
        ivGoodsImg.setLayoutParams(para);
        Glide.with(mContext).load(item.getGoodsImg()).into(ivGoodsImg);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_cur_price,GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(item.getGoodsCurPrice())));
    }
}
