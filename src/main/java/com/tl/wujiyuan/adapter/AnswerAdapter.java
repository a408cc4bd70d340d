/*
 * Lists answers as numbered lines in item_answer.
 */
package com.tl.wujiyuan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.AnswerBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<AnswerBean.Answer, BaseViewHolder> {
    public AnswerAdapter(List<AnswerBean.Answer> list) {
        super(R.layout.item_answer, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.Answer item) {
        // Evaluated left to right, position + 1 is integer addition before the string joins, so
        // position 0 shows "1.Title".
        helper.setText(R.id.tv_answer, helper.getAdapterPosition() + 1 + "." + item.getTitle());
    }
}
