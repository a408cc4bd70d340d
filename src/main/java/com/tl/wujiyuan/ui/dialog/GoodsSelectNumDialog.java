/*
 * Dialog for typing a cart quantity. newInstance stores the row's data on the instance, and
 * onCreateView shows the current count with -/+ buttons limited by the minimum and the stock.
 * confirm checks the number, then updates the caller's row field and the server. The row field is
 * set before the request and put back to the old count if the request fails. A successful change
 * is announced on the default EventBus.
 */
package com.tl.wujiyuan.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.bean.ChangeCartBean;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Types the count of one cart sku. The number must lie between the minimum buy count and the
 * stock; OK writes it into the row's count field, changes the cart on the server by the
 * difference (type 0 up, 1 down, as the +/- buttons do) and then posts a String on the bus, which
 * makes the cart reload.
 */
public class GoodsSelectNumDialog extends DialogFragment {

    /**
     * The caller's row input, not this dialog's own field. confirm writes the new count into it
     * and onFailed restores the old one.
     */
    private EditText mEditSelectNum;
    private String goodsId;
    private String skuId;
    private int stockNum;
    private int minNum;
    private int position;
    /**
     * The count the row showed when the dialog opened. Both the change sent to the server and the
     * rollback value come from it.
     */
    private int num;

    private EditText etNum;

    public static GoodsSelectNumDialog newInstance(Context context, String goodsId, String skuId, int stockNum,
                                                   int minNum, int position, EditText editSelectNum, int num) {
        GoodsSelectNumDialog dialog = new GoodsSelectNumDialog();
        dialog.mEditSelectNum = editSelectNum;
        dialog.goodsId = goodsId;
        dialog.skuId = skuId;
        dialog.stockNum = stockNum;
        dialog.minNum = minNum;
        dialog.position = position;
        dialog.num = num;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goods_select_num, container, false);
        etNum = view.findViewById(R.id.et_num);
        etNum.setText(String.valueOf(num));
        etNum.setSelection(etNum.getText().length());
        view.findViewById(R.id.tv_num_reduce).setOnClickListener(v -> {
            // The floor is max(minNum, 1). With minNum 3, n 4 becomes 3 while n 3 stays; with
            // minNum 0 the count stops at 1.
            int n = getInputNum();
            if (n > Math.max(minNum, 1)) {
                etNum.setText(String.valueOf(n - 1));
            }
        });
        view.findViewById(R.id.tv_num_add).setOnClickListener(v -> {
            int n = getInputNum();
            // This button stops at stockNum: with stock 5 it never raises the count past 5. Typing
            // can exceed the stock, and confirm then refuses the number.
            if (n < stockNum) {
                etNum.setText(String.valueOf(n + 1));
            }
        });
        view.findViewById(R.id.tv_num_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_num_ok).setOnClickListener(v -> confirm());
        return view;
    }

    /**
     * Returns 0 for empty text and for anything Integer.parseInt rejects, including values too
     * large for an int. confirm then treats these as below the minimum.
     */
    private int getInputNum() {
        String text = etNum.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void confirm() {
        int n = getInputNum();
        if (n < 1 || n < minNum) {
            // The message shows max(minNum, 1), the lowest count confirm accepts.
            ToastUtils.showShort(String.format(GlobalUtils.getString(R.string.min_buy_num), String.valueOf(Math.max(minNum, 1))));
            return;
        }
        if (n > stockNum) {
            ToastUtils.showShort(String.format(GlobalUtils.getString(R.string.max_buy_num_tip), String.valueOf(stockNum)));
            return;
        }
        // The dialog is dismissed before the request. An unchanged count ends here with no
        // request.
        dismiss();
        if (n == num) {
            return;
        }
        mEditSelectNum.setText(String.valueOf(n));
        // Signed difference: num 2 and n 5 give change 3 with type 0, while n 1 gives change -1
        // with type 1.
        int change = n - num;
        // No lifecycle binding here, so the request completes and its callbacks run even after the
        // dialog is gone.
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), goodsId, skuId, change > 0 ? 0 : 1, change)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeCartBean>() {
                    @Override
                    public void onSuccess(ChangeCartBean bean) {
                        // The String is the row position, e.g. "2" for the third row.
                        EventBus.getDefault().post(String.valueOf(position));
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        mEditSelectNum.setText(String.valueOf(num));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
