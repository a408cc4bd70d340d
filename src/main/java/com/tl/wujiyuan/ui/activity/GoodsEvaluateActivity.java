/*
 * Lets the user rate each item of one order. It reads orderId and orderNo from the intent, fetches
 * the order detail and fills two parallel lists: mList for the rows the adapter shows, and
 * mToComGoodsList for the reviews that are sent. The adapter reports text, stars and image-cell
 * clicks by row position, and those positions index straight into mToComGoodsList. An image-cell
 * click remembers the row and opens the picker; picked files are uploaded, and the returned
 * address is kept per SKU and handed back to the adapter. Submitting sends mToComGoodsList, then
 * posts an UpDataEvent, sets RESULT_OK and finishes.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.GoodsEvaluateAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.ToComGoods;
import com.tl.wujiyuan.bean.ToComOrderGoods;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品评价
 */
public class GoodsEvaluateActivity extends BaseActivity implements OnItemClickListener,
        GoodsEvaluateAdapter.OnContentListener, OnTextChangedListener {
    //返回
    @BindView(R.id.iv_back_s)
    ImageView ivBack;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in onCreate with both lists before any data exists; rows appear only after
     * getOrderDetail fills the lists and calls notifyDataSetChanged.
     */
    private GoodsEvaluateAdapter adapter;
    //评价图片位置
    private int position = -1;
    //是否正在发送评论
    private boolean isOrderGoodsCmt = false;
    //是否从相册选择了照片
    private boolean selectPhoto;
    /**
     * 订单id
     */
    private String orderId;
    /**
     *订单号
     */
    private String orderNo;

    //评论图片list
    private ArrayList<File> imgList = new ArrayList<>();

    /**
     * 商品信息
     */
    private List<ToComOrderGoods> mList;
    /**
     * One entry per order item, in the same order as mList. Index i here and adapter row i refer
     * to the same goods, so the text, star and image callbacks use the row position directly as an
     * index into this list.
     */
    private List<ToComGoods> mToComGoodsList;

    private List<String> eList = new ArrayList<>();
    //提交
    @BindView(R.id.tv_submission)
    TextView tvSubmission;

    private List<File> cmtImgFile;

    /**
     * Maps a SKU id to the addresses of images uploaded for it, in upload order. For example, two
     * uploads for a row whose SKU is s1 leave s1 mapped to a two-entry list.
     */
    HashMap<String, List<String>> hashMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, orderId and orderNo stay null and are passed to the detail and comment
        // requests as they are.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderNo = bundle.getString("orderNo");
        }

        /*
        提交的评价商品信息
         */
        mToComGoodsList = new ArrayList<>();

        /**
         *  页面显示的商品信息
         */
        mList = new ArrayList<>();

        /**
         * 评价的图片
         */
        cmtImgFile = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Puts 8 dp of spacing between the goods rows.
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(8), false));
        adapter = new GoodsEvaluateAdapter(this, mList, mToComGoodsList);
        adapter.setOnItemViewClickListener(this);
        adapter.setOnTextChangedListener(this);
        adapter.setOnContentListener(this);
        recyclerView.setAdapter(adapter);

        // The request is made last, after the adapter is attached, so onSuccess can fill the lists
        // and notify it.
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // bindToLifecycle ties the request to the activity's lifecycle; the call runs on the io
        // scheduler, and the callbacks run on the main thread, where the lists and adapter are
        // changed.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        // An empty goods list leaves both lists and the screen empty. An order
                        // with two goods gives two rows and two review entries at the same
                        // indexes.
                        if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())){
                            mList.clear();
                            for (int i = 0; i < orderDetailBean.getData().getGoodsList().size(); i++) {
                                ToComGoods toComGoods = new ToComGoods();
                                toComGoods.setGoodsId(orderDetailBean.getData().getGoodsList().get(i).getGoodsId());
                                toComGoods.setSkuId(orderDetailBean.getData().getGoodsList().get(i).getSkuid());
                                // Every item starts at five stars with empty content, so
                                // submitting without edits sends five-star reviews with no text.
                                toComGoods.setStar(5);
                                toComGoods.setContent("");
                                mToComGoodsList.add(toComGoods);

                                ToComOrderGoods comOrderGoods = new ToComOrderGoods();
                                comOrderGoods.setGoodsId(orderDetailBean.getData().getGoodsList().get(i).getGoodsId());
                                comOrderGoods.setSkuDesc(orderDetailBean.getData().getGoodsList().get(i).getSkudesc());
                                comOrderGoods.setGoodsName(orderDetailBean.getData().getGoodsList().get(i).getGoodsName());
                                comOrderGoods.setGoodsImg(orderDetailBean.getData().getGoodsList().get(i).getGoodsImg());
                                comOrderGoods.setGoodsCurPrice(orderDetailBean.getData().getGoodsList().get(i).getGoodsCurPrice());
                                comOrderGoods.setGoodsBuyNum(orderDetailBean.getData().getGoodsList().get(i).getGoodsbuynum());
                                mList.add(comOrderGoods);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure, only the server message is shown, and the list stays empty.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * 订单评价
     */
    private void orderGoodsCmt() {

        // Sends the whole mToComGoodsList, including items the user never touched.
        mApiHelper.orderGoodsCmt(orderNo, mToComGoodsList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // The dialog opened here is closed in onFailed or onFinish.
                        showProgressDialog("提交评价...");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showLong("感谢你的评价");
                        // The UpDataEvent is posted before finish so that subscribers elsewhere
                        // can refresh.
                        EventBus.getDefault().post(new UpDataEvent(true));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Clearing the flag lets the user tap submit again after a failed request;
                        // on success it stays set while the activity finishes.
                        isOrderGoodsCmt = false;
                        closeProgressDialog();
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
        // A cancelled picker returns here with nothing uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        selectPhoto = true;
        // A local list of picked files, separate from the mList field.
        List<File> mList = new ArrayList<>();
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < localMediaList.size(); i++) {
                    // Takes the compressed path, since the picker is opened with compress(true).
                    mList.add(new File(localMediaList.get(i).getCompressPath()));

                }
                // All picked files go up in one request, and the row is taken from position as set
                // by the last onItemClick.
                uploadImg(mList);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(List<File> fileList) {


        mApiHelper.uploadGoodsImg(fileList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadGoodsImageListBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在上传图片,请稍后...");
                    }

                    @Override
                    public void onSuccess(UploadGoodsImageListBean uploadGoodsImageListBean) {
                        // An empty result stores nothing and leaves the row's images unchanged.
                        if (ListUtil.isEmpty(uploadGoodsImageListBean.getData())) {
                            return;
                        }
                        // Only the first returned address is kept, even if several files were
                        // sent.
                        String img = uploadGoodsImageListBean.getData().get(0);
                        //上传图片成功
                        List<String> imgList;
                        // The row's SKU keys the map: an existing list is appended to, and
                        // otherwise a new one-entry list is created.
                        if (hashMap.containsKey(mToComGoodsList.get(position).getSkuId())) {
                            imgList = hashMap.get(mToComGoodsList.get(position).getSkuId());
                            imgList.add(img);
                            hashMap.put(mToComGoodsList.get(position).getSkuId(), imgList);
                        } else {
                            imgList = new ArrayList<>();
                            imgList.add(img);
                            hashMap.put(mToComGoodsList.get(position).getSkuId(), imgList);
                        }
                        // The adapter receives the row's full image list, not just the new
                        // address, so earlier uploads for that SKU stay shown.
                        imgList = hashMap.get(mToComGoodsList.get(position).getSkuId());
                        adapter.setImgData(position, imgList);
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
    public void onItemClick(View view, int position) {

        // Saved because the upload result arrives later through onActivityResult and needs to know
        // which row the image belongs to. The picker is single-select, with a square 500 by 500
        // crop and camera enabled.
        this.position = position;

        //打开相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .cameraFileName("")
                .selectionMode(PictureConfig.SINGLE)//多选or单选
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)   //是否可播放音频
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .cropWH(500, 500)
                .withAspectRatio(1, 1)   //裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back_s, R.id.tv_submission})
    public void onViewClicked(View view) {
        // The back and submit views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            //提交评价
            case R.id.tv_submission:
                // The flag blocks repeated submits while a request is pending.
                if (isOrderGoodsCmt) {
                    return;
                }
                isOrderGoodsCmt = true;
                orderGoodsCmt();
                break;
        }
    }


    @Override
    public void onData(HashMap<Integer, String> contentMap, HashMap<Integer, Integer> starMap) {
        // Clearing selectPhoto right before the check means the star values are copied on every
        // call.
        selectPhoto = false;
        if (!selectPhoto) {
            //当没有点击图片的时候，回值
            if (starMap != null) {
                // Keys are adapter row positions, used directly as indexes into mToComGoodsList;
                // for example, {1: 3} sets the second item to three stars. A null starMap changes
                // nothing, and contentMap is not read here.
                for (Integer key : starMap.keySet()) {
                    mToComGoodsList.get(key).setStar(starMap.get(key));
                }
            }
        }
    }

    @Override
    public void onTextChanged(EditText view, int pos) {
        // pos is the row index shared with mToComGoodsList, and the full current text replaces the
        // stored content on every change.
        String sContent = view.getText().toString();
        // Empty text is written back too, so deleted content is cleared.
        mToComGoodsList.get(pos).setContent(sContent);

    }
}
