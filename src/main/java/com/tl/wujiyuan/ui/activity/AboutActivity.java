/*
 * Shows the about screen: the installed version, a download code image, update checking, sharing,
 * and links to the agreement pages. onCreate builds the "name.code" version string, then starts
 * the version and about-us requests. Those responses fill result, versionCheckFailed, bean and
 * mAboutUrl. onViewClicked and share later read these fields, so what a click does depends on
 * whether the responses have arrived.
 */
package com.tl.wujiyuan.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AboutusBean;
import com.tl.wujiyuan.bean.VersionBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.rx.PermissionObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DownloadManager;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.PopupUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;
import com.tl.wujiyuan.utils.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    TextView tvVersionNew;
    LinearLayout llVersionUpdate;
    LinearLayout llShare;
    LinearLayout llAgreement;
    ImageView ivErCode;
    LinearLayout llPrivacyStatement;
    private String versionName;
    TextView tvUpdateVersion;
    /**
     * Result of Utils.compareVersion between the local version string and the server's; -1 is the
     * value that shows the new-version text and offers the update popup.
     */
    private int result;
    /**
     * Set by a failed version request and cleared by a successful one; a click while it is true
     * retries the check.
     */
    private boolean versionCheckFailed;
    private PopupWindow popupWindow;
    private String mAboutUrl, versionCode;
    /**
     * Latest version response with non-null data; its URL is used for the download.
     */
    VersionBean bean;
    /**
     * Local version in the form versionName.versionCode, for example "1.2" and 5 give "1.2.5".
     */
    private String codeName;


    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "关于我们";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the package version throws, the exception is only printed and codeName stays
        // null.
        try {
            versionCode = String.valueOf(VersionUtils.getAppVersionCode(this));
            versionName = VersionUtils.getAppVersionName(this);
            codeName = "" +versionName+ "."+versionCode;
            tvVersionNew.setText(String.format("当前版本:%s", codeName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disk caching is turned off for the fixed download image.
        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
        // Shows the fixed download image first; getAboutus later replaces it with the about-us
        // image once the response arrives.
        Glide.with(this).load("https://downloads.example/statics/app/appxz.png").apply(options).into(ivErCode);
        getVersion();
        getAboutus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //版本更新
            case R.id.ll_version_update:


                // Until the version check returns, result is 0 and the toast reports the latest
                // version, unless the check failed.
                if (versionCheckFailed) {
                    ToastUtils.showShort("版本检测失败");
                    getVersion();
                } else if (result == -1) {
                    // Any popup still showing is closed before a new one replaces the reference.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    popupWindow = PopupUtils.SetActPop(this, "检测到最新版本，是否更新？", ivErCode, 0, 0, v -> {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // Only the right button leads to the permission request and download; any
                        // other button just closes the popup.
                        if (v == R.id.bt_right) {
                            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionObserver() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // bean is non-null here, because result only becomes -1
                                        // after bean has been assigned in the same callback.
                                        DownloadManager.showDownloadDialog(AboutActivity.this, bean.getData().getUrl(), "提示");
                                    }
                                }
                            });

                        } else {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort("已是最新版本");
                }
                break;
            //分享
            case R.id.ll_share:
                share();
                break;
            //用户协议
            case R.id.ll_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "0");
                bundle.putString("title", "【示例应用】服务协议");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                break;
            //隐私申明
            case R.id.ll_privacy_statement:
                Bundle bundle0 = new Bundle();
                bundle0.putString("agreement", "1");
                bundle0.putString("title", "【示例应用】隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class, bundle0);
                break;
            default:
                break;
        }
    }

    private void share() {
        // Falls back to the fixed download image while the about-us URL has not arrived.
        String s = mAboutUrl;
        if (mAboutUrl == null) {
            s = "https://downloads.example/statics/app/appxz.png";
        }
        // Copied into a local variable that the anonymous observer below can capture.
        String url = s;
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Boolean aBoolean) {
                new ShareUtils(AboutActivity.this).shareImage(AboutActivity.this, url, GlobalUtils.getString(R.string.app_name), "扫码下载APP");
            }
        });


    }

    private void getAboutus() {
        // There is no observeOn, so onSuccess runs on the io thread, which is why the image load
        // is posted to the main handler.
        mApiHelper.getAboutus(GlobalFun.getUserId()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<AboutusBean>() {
            @Override
            public void onSuccess(AboutusBean baseBean) {
                // Stored for share, which otherwise uses the fixed image URL.
                mAboutUrl = baseBean.getAboutUsUrl();
                GlobalFun.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(AboutActivity.this).load(baseBean.getAboutUsUrl()).into(ivErCode);

                    }
                });
            }

            @Override
            public void onFailed(ApiException e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getVersion() {
        // Results are observed on the main thread, so this callback sets the text views directly.
        mApiHelper.getVersion().compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<VersionBean>() {
            @Override
            public void onSuccess(VersionBean Bean) {
                versionCheckFailed = false;
                // A response without data clears the failure flag but keeps the previous bean and
                // result.
                if (Bean.getData() == null) return;
                bean = Bean;
                if (!TextUtils.isEmpty(Bean.getData().getNo())) {
                    // Compares the local codeName with the server version number; an empty server
                    // number leaves result unchanged.
                    result = Utils.compareVersion(codeName, Bean.getData().getNo());
                    if (result == -1) {
                        tvUpdateVersion.setText("有最新版本:" + Bean.getData().getNo());
                    }else{
                        tvUpdateVersion.setText("当前版本："+codeName);
                    }
                }

            }

            @Override
            public void onFailed(ApiException e) {
                // Makes the next click on the update row toast a failure and request the check
                // again.
                versionCheckFailed = true;
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
