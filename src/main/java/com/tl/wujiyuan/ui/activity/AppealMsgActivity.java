/*
 * Shows a goods appeal form. Goods details arrive in the launching Intent's extras, appeal
 * categories are fetched into a spinner, and images are picked, uploaded and shown in a
 * three-column grid. Each picked image goes into imgFile, the local files the grid shows, and the
 * URLs the server returns for it go into imgList, which submitAppealMsg sends along with the
 * trimmed title and content. The add-image tile is an adapter footer: it is removed once three
 * files are held and put back after a deletion or a failed upload. Fields without modifiers are
 * filled by AppealMsgActivity_ViewBinding.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.SelectImgAdapter;
import com.tl.wujiyuan.adapter.SpnnerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.AppealTypeListBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;
import com.tl.wujiyuan.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品申诉
 */
public class AppealMsgActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * View fields stay package-private so the generated binding class can assign them and null
     * them again in unbind.
     */
    TextView tvShopName;
    ImageView ivShopImg;
    TextView tvGoodsName;
    TextView tvPrice;
    Spinner spAppealType;
    EditText etAppealTitle;
    EditText etAppealContent;
    TextView tvSubmitAppeal;
    RecyclerView recyclerView;
    /**
     * Category names for the spinner. spnnerAdapter wraps this same list, so appending to it and
     * notifying the adapter updates the choices.
     */
    private List<String> listSpinner = new ArrayList<>();
    private SpnnerAdapter spnnerAdapter;//申诉类别-适配器
    /**
     * Sent as the first argument of submitAppealMsg. Nothing in this class changes it from "0".
     */
    private String type = "0"; //申诉类型
    private String goodsId; //商品id
    private String orderId; //申诉商品订单id
    /**
     * Holds the category name last reported by onItemSelected.
     */
    private String appealType; //申诉类别
    private String appealTitle; //申诉标题
    private String appealContent; //申诉内容
    private String mShopName;
    private String mGoodsName;
    private String mGoodsImg;
    private SelectImgAdapter imgAdapter;
    /**
     * Kept so a failed upload can restore the add-image footer. The delete listener uses its own
     * captured reference to this same view.
     */
    private View addImgView;
    /**
     * Local image files shown by imgAdapter. Its size decides when the footer is removed.
     */
    private List<File> imgFile = new ArrayList<>();
    private String mGoodsPrice;
    /**
     * Image URLs returned by successful uploads, in the order the responses arrived. They are sent
     * with the appeal.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_appeal_msg;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "商品申诉";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //得到传递过来的商品信息
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
            mGoodsName = getIntent().getExtras().getString("goodsName");
            mGoodsImg = getIntent().getExtras().getString("goodsImg");
            mGoodsPrice = getIntent().getExtras().getString("goodsPrice");
            mShopName = getIntent().getExtras().getString("shopName");
        }

        if (!TextUtils.isEmpty(mGoodsName)) {
            tvGoodsName.setText(mGoodsName);
        }
        if (!TextUtils.isEmpty(mGoodsImg)) {
            Glide.with(this).load(mGoodsImg).into(ivShopImg);
        }
        if (!TextUtils.isEmpty(mGoodsPrice)) {
            // The price string is parsed to a number first and then formatted for display by
            // GlobalUtils.getPrice.
            tvPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(mGoodsPrice)));
        }
        if (!TextUtils.isEmpty(mShopName)) {
            tvShopName.setText(mShopName);
        }

        // Both adapters are created before the category request starts, so its callback always has
        // spnnerAdapter ready to notify.
        initSpinner();
        initRecyclerView();
        getAppealTypeList();
    }

    private void initSpinner() {
        spnnerAdapter = new SpnnerAdapter(this, listSpinner);
        spnnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spAppealType.setOnItemSelectedListener(this);
        spAppealType.setAdapter(spnnerAdapter);
    }

    private void initRecyclerView() {
        // Three columns with 8dp spacing from the decoration. The adapter is given imgFile itself,
        // so changes to that list show after a notify.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        recyclerView.setLayoutManager(gridLayoutManager);
        imgAdapter = new SelectImgAdapter(imgFile, 3);
        recyclerView.setAdapter(imgAdapter);

        //添加添加图片
        View view = LayoutInflater.from(this).inflate(R.layout.add_img_view, recyclerView, false);
        addImgView = view;
        view.findViewById(R.id.addImg).setOnClickListener(v -> {
            // Selection mode is SINGLE, so each visit to the picker is set up to return one image.
            // It is cropped 1:1 at 500x500 and compressed at quality 80, except images under 100
            // KB. The result comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(AppealMsgActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .cameraFileName("")// 自定义拍照保存路径，可不填
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(500, 500)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        });
        // Flow mode places the footer as a grid cell beside the images instead of on a full row of
        // its own.
        imgAdapter.setFooterView(view);
        imgAdapter.setFooterViewAsFlow(true);
        //长按图片 出现删除按钮
        imgAdapter.setOnItemChildLongClickListener((adapter, view1, position) -> {
            // A long press on any image reveals the delete button on every image cell. The loop
            // runs over imgFile's count, which matches the adapter positions because no header is
            // added.
            for (int i = 0; i < imgFile.size(); i++) {
                adapter.getViewByPosition(recyclerView, i, R.id.deleteImg).setVisibility(View.VISIBLE);
            }
            //(震动70ms)
            Vibrator vib = (Vibrator) AppealMsgActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(70);
            // Returning false reports the long press as not consumed.
            return false;
        });
        //删除图片
        imgAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            // The image at the tapped position goes, and with it its uploaded address.
            adapter.getData().remove(position);
            // imgList can be shorter than the image data while an upload is pending or after an
            // empty response. The guard keeps remove from throwing IndexOutOfBoundsException.
            if (position < imgList.size()) {
                imgList.remove(position);
            }
            imgAdapter.notifyDataSetChanged();
            // A deletion frees a slot, so the add tile comes back if it had been removed at three
            // images.
            if (imgAdapter.getFooterLayoutCount() == 0) {
                imgAdapter.setFooterView(view);
                imgAdapter.setFooterViewAsFlow(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The compressed path is read because compress(true) is set. Each file goes both into
            // imgFile, for display, and into chosen, the batch for this upload only.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<File> chosen = new ArrayList<>();
            for (int j = 0; j < selectList.size(); j++) {
                File file = new File(selectList.get(j).getCompressPath());
                imgFile.add(file);
                chosen.add(file);
            }
            // For example, holding two images and picking one more gives 3, so the add tile is
            // removed.
            if (imgFile.size() >= 3) {
                imgAdapter.removeAllFooterView();
            }

            //上传图片到服务器
            uploadImg(chosen);
        }
    }

    private void uploadImg(List<File> chosen) {
        // Each call sends the images just chosen, and the returned URLs are appended to imgList.
        // bindToLifecycle stops delivery once the screen ends.
        mApiHelper.uploadGoodsImg(chosen)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadGoodsImageListBean>() {

                    @Override
                    public void onStart() {
                        // The dialog opened here is closed by onFinish or onFailed.
                        showProgressDialog("正在上传图片,请稍后...");
                    }

                    @Override
                    public void onSuccess(UploadGoodsImageListBean uploadGoodsImageListBean) {
                        // An empty response leaves imgList unchanged, while the picked files stay
                        // in the grid.
                        if (ListUtil.isEmpty(uploadGoodsImageListBean.getData())) {
                            return;
                        }
                        imgList.addAll(uploadGoodsImageListBean.getData());
                        imgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // The failed batch's files are taken out of the grid so they are not shown
                        // as attached, and the add tile returns if three had removed it.
                        closeProgressDialog();
                        imgFile.removeAll(chosen);
                        imgAdapter.notifyDataSetChanged();
                        if (imgAdapter.getFooterLayoutCount() == 0) {
                            imgAdapter.setFooterView(addImgView);
                            imgAdapter.setFooterViewAsFlow(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 申诉类别列表-下拉选择框
     */
    private void getAppealTypeList() {
        // Categories are appended to listSpinner. An empty or failed response leaves the spinner
        // as it is, since onFailed does nothing.
        mApiHelper.getAppealTypeList("0")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppealTypeListBean>() {

                    @Override
                    public void onSuccess(AppealTypeListBean appealTypeListBean) {
                        if (ListUtil.isEmpty(appealTypeListBean.getAppealType())) {
                            return;
                        }
                        listSpinner.addAll(appealTypeListBean.getAppealType());
                        spnnerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void submitAppealMsg() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast.
        appealTitle = etAppealTitle.getText().toString().trim();
        appealContent = etAppealContent.getText().toString().trim();
        if (TextUtils.isEmpty(appealTitle) || TextUtils.isEmpty(appealContent)) {
            ToastUtils.showShort("申述信息不完整");
            return;
        }
        // imgList carries only the URLs collected so far from successful uploads, and the goods
        // fields are the ones read from the extras.
        mApiHelper.submitAppealMsg(type, GlobalFun.getUserId(),
                goodsId, null, appealType, appealTitle, appealContent, imgList, mShopName, mGoodsPrice, mGoodsName, mGoodsImg)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        startLoading();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("提交成功");
                        // On success the screen closes. On failure only the loading view stops,
                        // and the typed form stays as it was.
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes listSpinner directly, because that list backs the spinner's
        // adapter.
        appealType = listSpinner.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.tv_submit_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_appeal:
                // Taps for which Utils.isFastClick returns true are dropped before anything is
                // submitted.
                if (Utils.isFastClick()) {
                    return;
                }
                submitAppealMsg();
                break;
        }
    }
}
