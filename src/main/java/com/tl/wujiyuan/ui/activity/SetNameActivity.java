/*
 * Lets the user edit their nickname: onCreate fills the field from the incoming extra, and the
 * save button checks the trimmed text before modifyName sends it to the server. The activity
 * finishes only after the request succeeds. A failed save leaves the user on the page with their
 * text still in the field.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the nickname passed as "name". Once the server has saved it, the new name goes back as
 * the "name" extra with RESULT_OK.
 */
public class SetNameActivity extends BaseActivity {

    /**
     * Looked up once in onCreate and read again on each save click.
     */
    private EditText etName;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_name;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "修改昵称";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etName = findViewById(R.id.et_name);
        if (getIntent().getExtras() != null) {
            String name = getIntent().getExtras().getString("name");
            if (!TextUtils.isEmpty(name)) {
                etName.setText(name);
                // Puts the cursor after the prefilled name, so typing appends. For a 4-character
                // name the cursor lands at index 4.
                etName.setSelection(etName.getText().length());
            }
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Trimmed, so a name of only spaces counts as empty and is refused here without a
            // request.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入昵称");
                return;
            }
            modifyName(name);
        });
    }

    private void modifyName(String name) {
        // bindToLifecycle drops the response once the activity is gone. The request runs on the io
        // scheduler and the callbacks run on the main thread, where the progress dialog and
        // finish() must be called.
        mApiHelper.modifyUserInfo(GlobalFun.getUserId(), name)
                .compose(this.<SetMineInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SetMineInfoBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(SetMineInfoBean bean) {
                        closeProgressDialog();
                        Intent intent = new Intent();
                        // Returns the trimmed text that was sent, not anything read from the
                        // response bean.
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Only hides the progress dialog; the activity stays open and no result is
                        // set.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
