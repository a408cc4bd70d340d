/*
 * Shows picked image files as square thumbnails in a four-column grid, loading each File through
 * Glide. Taps on the delete icon and long presses on the thumbnail are not handled here. They are
 * forwarded to the adapter's child-click and child-long-click listeners with the row position.
 */
package com.tl.wujiyuan.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.SizeUtils;

import java.io.File;
import java.util.List;

public class SelectImgAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    /**
     * 上限个数
     */
    private int maxSel;
    public SelectImgAdapter(List<File> dataList, int maxSel) {
        super(R.layout.item_selected_img, dataList);
        this.maxSel = maxSel;
    }

    /**
     * Lets callers supply another layout, which must still contain selectImg and deleteImg,
     * because convert looks both views up.
     */
    public SelectImgAdapter(int item_selected_img, List<File> dataList, int maxSel) {
        super(item_selected_img, dataList);
        this.maxSel = maxSel;
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        ImageView selectImg = helper.getView(R.id.selectImg);
        ViewGroup.LayoutParams layoutParams = selectImg.getLayoutParams();
        // Four columns after 44dp of spacing, using integer division: on a 1080px screen at
        // density 3, the result is (1080 - 132) / 4 = 237px, and the height matches it.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44)) / 4;
        layoutParams.height = layoutParams.width;
        selectImg.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item).into(selectImg);

        helper.addOnClickListener(R.id.deleteImg);
        helper.addOnLongClickListener(R.id.selectImg);
    }
}
