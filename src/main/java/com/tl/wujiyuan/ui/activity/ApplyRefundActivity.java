/*
 * Lets the user ask for a refund on an order. It shows the shop name and goods passed in the
 * intent extras, takes a written reason and up to three pictures, and submits them with the order
 * number. Each picked picture is uploaded at once. imgFile, the picture adapter's data, and
 * imgList, the uploaded addresses, are kept index-aligned by the pick, upload-failure and delete
 * handlers. The apply button passes a two-second guard and an in-flight guard before
 * applyOrderRefund runs. Success posts an UpDataEvent, returns RESULT_OK and closes the screen.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.SelectImgAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.order.tradition.TraditionListgoodsAdapter;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//申请退款
public class ApplyRefundActivity extends BaseActivity {
    @BindView(R.id.iv_back_s)
    ImageView iv_back_s;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_refund_number)
    TextView etRefundNnumber;
    @BindView(R.id.et_refund_reason)
    EditText etRefundReason;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    private String shopName;
    /**
     * Goods passed under "goodsList". It stays null when the intent has no extras and is handed to
     * the goods adapter as is.
     */
    private ArrayList<OrderGoodsBean> bean;//商品集合
    private TraditionListgoodsAdapter adapter;
    private SelectImgAdapter imgAdapter;
    /**
     * Picked picture files, shared with imgAdapter as its data, so changes here show after a
     * notify call.
     */
    private List<File> imgFile = new ArrayList<>();
    private String orderId;
    private String orderNo;
    List<LocalMedia> selectionMedia = new ArrayList<>();
    List<File> fileData = new ArrayList<>();
    /**
     * Uploaded picture addresses, one per entry of imgFile in the same order once each upload
     * succeeds; this list is sent with the refund request.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted apply tap. It starts at 0, so the first tap passes
     * the two-second check.
     */
    private long oldTime;
    /**
     * Blocks a second submission from onViewClicked. It is reset when the tap is dropped, when the
     * reason is blank and when the request fails.
     */
    private boolean isApplyOrderRefund = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras every field stays null and the shop name keeps the layout's text.
        if (getIntent().getExtras() != null) {
            shopName = getIntent().getExtras().getString("shopName");
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
            bean = (ArrayList<OrderGoodsBean>) getIntent().getExtras().getSerializable("goodsList");
        }
        if (!TextUtils.isEmpty(shopName)) {
            tvShopName.setText(shopName);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TraditionListgoodsAdapter(bean);
        recyclerView.setAdapter(adapter);

        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 8dp gaps hold up to three pictures plus the add tile.
        recyclerViewImg.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), true));
        recyclerViewImg.setNestedScrollingEnabled(false);

        imgAdapter = new SelectImgAdapter(imgFile, 3);
        recyclerViewImg.setAdapter(imgAdapter);
        // The footer is the add-picture tile; set as flow, it is laid out as the next grid cell
        // after the pictures.
        imgAdapter.addFooterView(getFooterView());
        imgAdapter.setFooterViewAsFlow(true);
        imgAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any picture shows the delete icon on every picture, not just the
                // pressed one.
                for (int i = 0; i < imgFile.size(); i++) {
                    View ImgView = adapter.getViewByPosition(recyclerViewImg, i, R.id.deleteImg);
                    ImgView.setVisibility(View.VISIBLE);
                }
                Vibrator vib = (Vibrator) ApplyRefundActivity.this.getSystemService(VIBRATOR_SERVICE);
                // A 70 ms vibration confirms the long press.
                vib.vibrate(70);
                return false;
            }
        });
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is imgFile, so the file is removed from imgFile, and with it
                // its uploaded address.
                adapter.getData().remove(position);
                // imgList can be shorter than imgFile while an upload is pending or after an empty
                // upload reply. With two files and one address, deleting position 1 removes only
                // the file.
                if (position < imgList.size()) {
                    imgList.remove(position);
                }
                imgAdapter.notifyDataSetChanged();
                // Below three pictures the add tile is needed again; it is re-added only when it
                // was removed, so a second tile is not added.
                if (imgAdapter.getFooterLayoutCount() == 0) {
                    imgAdapter.setFooterView(getFooterView());
                    imgAdapter.setFooterViewAsFlow(true);
                }
            }
        });
        //退款原因字数统计
        RefundReasonNumber();
    }

    private View getFooterView() {
        // The tile is inflated against the grid without being attached, so it gets the grid's
        // layout params; the adapter attaches it.
        View addImgView = LayoutInflater.from(this).inflate(R.layout.add_img_view, recyclerViewImg, false);
        addImgView.findViewById(R.id.addImg).setOnClickListener(v -> setImg());
        return addImgView;
    }

    private void setImg() {
        // Opens the picker with single selection, a 1:1 crop to 500x500 and compression; the
        // result comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .cameraFileName("")
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(500, 500)// 裁剪宽高
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //退款原因字数统计
    private void RefundReasonNumber() {
        etRefundReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running length: a 12-character reason gives "12/100字". The counter
                // does not cap the input.
                etRefundNnumber.setText(s.length() + "/100字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayout() {
        // The layout must contain every id bound by the view binding, or binding fails.
        return R.layout.activity_apply_refund;
    }

    @Override
    protected CharSequence getTitleContent() {
        // No title text is supplied; the layout has its own back button, iv_back_s.
        return null;
    }

    //申请售后或退款
    private void applyOrderRefund(String orderNo, String refundReason, List<String> imgList) {
        // Sends the user id, order number, reason and uploaded picture addresses in one request.
        mApiHelper.applyOrderRefund(GlobalFun.getUserId(), orderNo, refundReason, imgList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在申请退款");
                    }

                    @Override
                    public void onSuccess(BaseBean response) {
                        closeProgressDialog();
                        Toast.makeText(ApplyRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                        // The event lets other screens refresh, and RESULT_OK tells the caller the
                        // refund was filed before this screen closes.
                        EventBus.getDefault().post(new UpDataEvent(true));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        // Clearing the flag lets the user tap apply again after a failure.
                        isApplyOrderRefund = false;
                        Toast.makeText(ApplyRefundActivity.this, "申请退款失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the pictures unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {
                // The compressed copy is used, since setImg turns compression on.
                File file = new File(images.get(i).getCompressPath());
                imgFile.add(file);
            }
            // At three pictures the add tile is removed so no more can be picked.
            if (imgFile.size() >= 3) {
                imgAdapter.removeAllFooterView();
            }
            // The upload starts right after a pick, and the whole imgFile list is sent.
            uploadImg();
        }
    }

    private void uploadImg() {
        mApiHelper.uploadGoodsImg(imgFile)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadGoodsImageListBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在上传图片,请稍后...");
                    }

                    @Override
                    public void onSuccess(UploadGoodsImageListBean bean) {
                        // An empty reply appends nothing, so imgList stays shorter than imgFile
                        // until that file is deleted.
                        if (ListUtil.isEmpty(bean.getData())) {
                            return;
                        }
                        // imgFile is sent whole each time, so the last URL is the new picture's.
                        imgList.add(bean.getData().get(bean.getData().size() - 1));
                        // The progress dialog is closed by onFinish, not here.
                        imgAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        // The picture that failed to upload is taken out so imgFile and imgList stay aligned.
                        if (imgFile.size() > imgList.size()) {
                            imgFile.remove(imgFile.size() - 1);
                            imgAdapter.notifyDataSetChanged();
                            if (imgAdapter.getFooterLayoutCount() == 0) {
                                imgAdapter.setFooterView(getFooterView());
                                imgAdapter.setFooterViewAsFlow(true);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }


    //点击事件 返回键、申请退款
    @OnClick({R.id.iv_back_s, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_apply:
                //防止短时间内重复点击申请退款
                if (!isApplyOrderRefund) {
                    isApplyOrderRefund = true;
                    long newTime = System.currentTimeMillis();
                    // With oldTime 10000, a tap at 11500 comes 1500 ms later and is dropped; a tap
                    // at 12500 is accepted and becomes the new oldTime.
                    if (newTime - oldTime < 2000) {
                        // A tap within 2 s of the last is dropped, and the button stays usable.
                        isApplyOrderRefund = false;
                        return;
                    }
                    oldTime = newTime;
                    String refundReason = etRefundReason.getText().toString().trim();
                    // The reason is trimmed first, so a reason made only of spaces counts as
                    // empty.
                    if (TextUtils.isEmpty(refundReason)) {
                        isApplyOrderRefund = false;
                        ToastUtils.showShort("请填写申请退款的原因");
                        return;
                    }
                    // Only addresses already uploaded are sent; a picture still uploading is left
                    // out.
                    applyOrderRefund(orderNo, refundReason, imgList);
                }
                // The flag stays set while the request is in flight; a failed request clears it.
                break;
        }
    }
}
