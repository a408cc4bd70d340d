/*
 * Settings screen that shows the avatar, nickname, cache size and account binding, and routes to
 * rename, binding, password, about, account closing and logout. An avatar change runs as a chain:
 * a tap opens the image picker, onActivityResult takes the compressed file, uploadImage sends it,
 * and modifyUserInfo saves the returned URL and reloads the image. Renaming goes through
 * SetNameActivity with request code 10. The new name is kept in name and returned to the caller
 * when the screen closes. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, and a BindAccountEvent reloads the binding state.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BindBean;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;
import com.tl.wujiyuan.event.BindAccountEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.FileCacheUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity {


    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_my_picture)
    ImageView ivMyPicture;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_chear_cache)
    LinearLayout llChearCache;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_bind_name)
    TextView tvBindName;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.fl_close_account)
    LinearLayout flCloseAccount;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.ll_modify_password)
    LinearLayout llModifyPassword;
    @BindView(R.id.iv_back_s)
    ImageView ivBack;

    /**
     * userIcon and userName come from shared preferences in LoadData. userName is replaced after a
     * rename.
     */
    private String userIcon;
    private String userName;
    /**
     * Stored phone number. When empty, the password row is hidden, and the value is passed on to
     * BindAccountActivity.
     */
    private String phone;
    /**
     * New nickname from SetNameActivity. It stays null until a rename succeeds and is what both
     * back paths return.
     */
    private String name;

    /**
     * Binding type from the server, 0 until getBindData succeeds. Only 1 counts as bound, and only
     * then is bindName used.
     */
    private int bindType;
    private String bindName;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request, so a BindAccountEvent posted while the screen is open
        // refreshes the binding.
        EventBus.getDefault().register(this);
        // LoadData must run first because it fills userIcon and userName, which the next two lines
        // use.
        LoadData();
        Glide.with(this).load(userIcon).apply(OptionsUtils.circleCrop()).into(ivMyPicture);
        tvName.setText(userName);
        String cachePath = GlobalFun.sCachePath;
        // A failure while measuring the cache is only printed, and tvCache keeps its layout text.
        try {
            String size = FileCacheUtils.getCacheSize(new File(cachePath));
            tvCache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadData() {
        userIcon = SPStaticUtils.getString("userIcon");
        userName = SPStaticUtils.getString("nickname");
        phone = SPStaticUtils.getString("userPhone");
        // With no phone number the password row is hidden. The bind row's label also depends on
        // whether a phone is stored.
        if (TextUtils.isEmpty(phone)) {
            llModifyPassword.setVisibility(View.GONE);
            tvBind.setText("绑定手机号");
        } else {
            tvBind.setText("绑定微信");
        }
        // Binding state is fetched from the server each time. onFailed does nothing, so a failure
        // leaves the row unchanged.
        getBindData();
    }

    private void getBindData() {
        mApiHelper.getBindData()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindBean>() {
                    @Override
                    public void onSuccess(BindBean bindBean) {
                        // Null data changes nothing. Type 1 shows the bound name, and any other
                        // type clears the text. bindName is not reset here, so the ll_bind handler
                        // checks bindType before passing it.
                        if (bindBean.getData() != null) {
                            bindType = bindBean.getData().getType();
                            if (bindType == 1) {
                                bindName = bindBean.getData().getName();
                                tvBindName.setText(bindName);
                            } else {
                                tvBindName.setText("");
                            }

                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    private void modifyUserInfo(String headUrl) {
        // A null URL skips the request entirely.
        if (headUrl != null) {
            // Sends the current userName (from LoadData or the last rename) with the new head URL.
            mApiHelper.modifyUserInfo(GlobalFun.getUserId(), userName, headUrl)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<SetMineInfoBean>() {
                        @Override
                        public void onSuccess(SetMineInfoBean result) {
                            // The URL the server returns, not the local file, is saved to
                            // preferences and shown, so later reads of userIcon get the new
                            // avatar.
                            if (result.getData() != null) {
                                SPStaticUtils.put("userIcon", result.getData().getHeadImgUrl());
                                Glide.with(SetActivity.this).load(result.getData().getHeadImgUrl()).apply(OptionsUtils.circleCrop()).into(ivMyPicture);
                                ToastUtils.showShort("修改成功");
                            }

                        }

                        @Override
                        public void onFailed(ApiException e) {
                            // On failure the error message is shown and the old avatar stays.
                            ToastUtils.showLong(e.getMessage());
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 10 is the request code used for ll_name, and CHOOSE_REQUEST the one passed to forResult in the
            // picker.
            case 10:
                // name feeds the back result, and userName feeds later profile updates.
                name = data.getExtras().getString("name");
                userName = name;
                tvName.setText(name);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                File localMedia = null;
                // Only the compressed path is used. If the pick is not marked compressed, nothing is
                // uploaded. get(0) relies on minSelectNum(1).
                if (selectList.get(0).isCompressed()) {
                    localMedia = new File(selectList.get(0).getCompressPath());
                    uploadImage(localMedia);
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage(File localMedia) {
        mApiHelper.uploadLogoImg(localMedia)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HeadUrlBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog covers only the upload; modifyUserInfo shows none.
                        showProgressDialog("");
                    }
                    @Override
                    public void onSuccess(HeadUrlBean headUrlBean) {
                        closeProgressDialog();
                        // An empty URL ends the chain without updating the profile.
                        if (!TextUtils.isEmpty(headUrlBean.getData())) {
                            modifyUserInfo(headUrlBean.getData());
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Result code 0 is the value of Activity.RESULT_CANCELED. name is null unless a rename
        // happened.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(0, intent);
        super.onBackPressed();
        finish();
    }

    /**
     * One handler serves every listed click id. ll_img, iv_my_picture and iv_arrow all start the
     * avatar picker.
     */
    @OnClick({R.id.ll_img, R.id.ll_name, R.id.ll_chear_cache, R.id.tv_log_out, R.id.ll_about_us,
            R.id.ll_bind, R.id.ll_modify_password, R.id.ll_close_account, R.id.iv_back_s,  R.id.iv_arrow, R.id.iv_my_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_img :
            case R.id.iv_my_picture:
            case R.id.iv_arrow:
                // Single image, 1:1 circular crop, compressed. The result comes back to
                // onActivityResult as request CHOOSE_REQUEST.
                PictureSelector.create(SetActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressQuality(80)// 图片压缩后输出质量
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult
                break;
            case R.id.iv_back_s:
                // Returns the same result as onBackPressed, built here because this back icon does
                // not go through it.
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(0, intent);
                finish();
                break;
            case R.id.ll_name:
                // Passes the current label text as name. The result comes back as request 10.
                Bundle mBundle = new Bundle();
                mBundle.putString("name", tvName.getText().toString());
                ActivityUtils.startActivityForResult(this, SetNameActivity.class, 10, mBundle);
                break;
            case R.id.ll_chear_cache:
                // On confirm it clears the spAddress preferences, the app's internal cache and the
                // GlobalFun.sCachePath folder, then shows 0KB. An exception at any step skips the
                // remaining steps and the label update.
                Dialog mDialog = DialogUtils.createDialog(this, "确定删除所有缓存？", (dialog, which) -> {
                    try {
                        SPUtils.getInstance("spAddress").clear();
                        FileCacheUtils.cleanInternalCache(this);
                        FileCacheUtils.deleteFolderFile(GlobalFun.sCachePath,true);
                        tvCache.setText("0KB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, null);
                mDialog.show();
                break;
            case R.id.ll_about_us:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.ll_bind:
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                // bindName is added only when bindType is 1, so a name left from an earlier state
                // is never sent.
                if (bindType == 1) {
                    bundle.putString("bindName", bindName);
                }
                ActivityUtils.startActivity(BindAccountActivity.class, bundle);

                break;
            case R.id.ll_modify_password:
                ActivityUtils.startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_close_account:
                ActivityUtils.startActivity(CloseAccountActivity.class);
                break;
            case R.id.tv_log_out:
                // Logout order on confirm: leave the IM service, clear the local login through
                // GlobalFun.logout, tell subscribers the user is logged out, then close this
                // screen.
                Dialog lDialog = DialogUtils.createDialog(this, "是否退出登录？", (dialog, which) -> {
                    //IM退出云通信
                    TIMManager.getInstance().logout(null);
                    GlobalFun.logout();
                    EventBus.getDefault().post(new LoginStateEvent(false));
                    finish();
                }, (dialogInterface, i) -> dialogInterface.dismiss());
                lDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新绑定状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectState(BindAccountEvent event) {
        // Runs on the main thread and queries the binding again, so bindType, bindName and
        // tvBindName reflect the change.
        getBindData();
    }

}
