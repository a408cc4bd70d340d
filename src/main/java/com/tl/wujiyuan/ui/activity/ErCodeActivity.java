/*
 * Reads the "code" extra and shows a 400 by 400 bitmap that CodeCreator.createQRCode builds from
 * it in ivErCode. A missing or empty code shows an error toast, and the screen stays open with no
 * image.
 */
package com.tl.wujiyuan.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.encode.CodeCreator;

public class ErCodeActivity extends BaseActivity {

    ImageView ivErCode;
    private String code;

    @Override
    protected int getLayout() {
        return R.layout.activity_er_code;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "二维码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getString("code");
        }

        // The return stops before any bitmap work, but the activity is not finished.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "生成错误请重新生成", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap qrCode = CodeCreator.createQRCode(code, 400, 400, null);
        // A null bitmap leaves the image view as the layout set it.
        if (qrCode != null) {
            ivErCode.setImageBitmap(qrCode);
        }
    }
}
