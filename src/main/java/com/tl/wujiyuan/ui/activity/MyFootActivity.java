/*
 * Shows the user's browsing history as a paged list. onCreate sets up the list and makes the first
 * request, and each page reply from mApiHelper is merged by saveData into mData, the list the
 * adapter is built over. Pull to refresh resets nowPage to 1 and load-more raises it. A long press
 * opens a popup whose delete action removes one entry, while tv_empty clears the whole history and
 * reloads page 1. Tapping an entry or its child view opens a detail screen chosen by goodsType,
 * and the item button sends a collect request and flips the entry's collect flag when it succeeds.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.FootAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.listener.OnPopupClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.PopupUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFootActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Passed to collect(), which sends its negation as the requested state.
     */
    private boolean collect;
    /**
     * Server total from the latest page reply; onLoadMore compares it with the number of rows
     * held, not with nowPage.
     */
    private int totalPage;
    private FootAdapter mAdapter;
    /**
     * 1-based page number for the next request; page 1 makes saveData replace the list instead of
     * appending to it.
     */
    private int nowPage = 1;
    /**
     * Positions from adapter callbacks index into this list, and it is changed only in main-thread
     * callbacks.
     */
    private List<MyBrowBean.DataBeanX.DataBean> mData = new ArrayList<>();
    /**
     * Latest long-press popup, kept so that a new long press can dismiss it first.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadDate();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        // The adapter is built over mData, so saveData and the delete and collect replies change
        // mData or its rows and then notify the adapter.
        mAdapter = new FootAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // The item button ignores its type argument and toggles collection for the row at pos,
        // always with goodsGearID "0".
        mAdapter.setOnItemBtnClickListener((type, pos) -> collect("0", mData.get(pos), mData.get(pos).getGoodsId(), collect));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mData.get(position).getGoodsId());
            // Type 3 is the only branch that adds no goodsType extra; a type without a case, such
            // as 1 or 2, opens nothing.
            switch (mData.get(position).getGoodsType()) {
                case 0:
                    bundle.putInt("goodsType", 0);
                    ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                    break;
                case 3:
                    ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                    break;
                case 4:
                    bundle.putInt("goodsType", 4);
                    ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    break;
                case 5:
                    bundle.putInt("goodsType", 5);
                    ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);

                    break;
                case 6:
                    bundle.putInt("goodsType", 6);
                    ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                    break;
                case 7:
                    bundle.putInt("goodsType", 7);
                    ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                    break;
                case 8:
                    bundle.putInt("goodsType", 8);
                    ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                    break;

            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mData.size() counts rows while totalPage holds the server total. With a total of
                // 25 and 20 rows held, the next page is requested; at 25 rows, load-more is marked
                // finished.
                if (mData.size() < totalPage) {
                    nowPage++;
                    getMyBrowInfoList();
                } else {
                    refresh.setNoMoreData(true);
                    // No request runs on this path, so initFinish has to end the load-more
                    // animation the gesture started.
                    initFinish();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting nowPage first makes saveData clear mData when the page 1 reply
                // arrives.
                nowPage = 1;
                getMyBrowInfoList();
                // Re-enables load-more after an earlier onLoadMore set no-more-data.
                refresh.setNoMoreData(false);
            }
        });
    }

    private void loadDate() {
        // Only the first load shows the loading view; refresh and load-more rely on the refresh
        // layout's own indicators.
        startLoading();
        getMyBrowInfoList();
    }


    private void getMyBrowInfoList() {
        mApiHelper.getMyBrowInfoList(GlobalFun.getUserId(), nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyBrowBean>() {
                    @Override
                    public void onSuccess(MyBrowBean bean) {
                        // A missing data block shows the empty view, and its retry repeats the
                        // request for the current nowPage.
                        if (bean.getData() == null) {
                            showNoContentView("您暂时没有浏览足迹", GlobalUtils.getDrawable(R.drawable.ic_empty_goods), view -> getMyBrowInfoList());
                        } else {
                            saveData(bean);
                        }

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // initFinish runs before the error view is shown, so the loading and
                        // refresh state is cleared on this path whatever onFinish does.
                        initFinish();
                        showBadNetWorkView(view -> getMyBrowInfoList());
                    }

                    @Override
                    public void onFinish() {
                        initFinish();
                    }
                });
    }

    private void saveData(MyBrowBean bean) {
        // totalPage is taken from every reply, so a changed server total affects the next
        // load-more.
        totalPage = bean.getData().getTotal();
        // Page 1 replaces the list. After a refresh or a clear-all whose reply holds 3 rows, mData
        // holds exactly those 3.
        if (nowPage == 1) {
            mData.clear();
        }
        if (!ListUtil.isEmpty(bean.getData().getData())) {
            mData.addAll(bean.getData().getData());
        } else if (mData.isEmpty()) {
            // An empty list shows the empty view only when no rows are held.
            showNoContentView("您暂时没有浏览足迹", GlobalUtils.getDrawable(R.drawable.ic_empty_goods), view -> getMyBrowInfoList());
        }
        // Notifies even when nothing was added, so a cleared page 1 with no rows also empties the
        // list on screen.
        mAdapter.notifyDataSetChanged();
    }

    private void initFinish() {
        stopLoading();
        // refresh is null once MyFootActivity_ViewBinding.unbind has run, and a late reply can
        // still reach this method.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    /**
     * The row is found again by browId in the reply, because a refresh or load can change mData
     * between the long press and the answer.
     */
    private void deleteMyBrowInfo(String browID, int position) {
        mApiHelper.deleteMyBrowInfo(GlobalFun.getUserId(), browID).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        for (int i = 0; i < mData.size(); i++) {
                            if (browID.equals(mData.get(i).getBrowId())) {
                                // Removes only the first row with a matching browId. If no row
                                // matches, only the notify call below runs and the list stays as
                                // it was.
                                mAdapter.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * MyFootActivity_ViewBinding calls this for both bound ids; tv_empty clears the whole history
     * from the server.
     */
    @OnClick({R.id.iv_finish, R.id.tv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_empty:
                deleteMyAllBrowInfo();
                break;
        }
    }

    private void deleteMyAllBrowInfo() {
        // On success the list reloads from page 1, so saveData clears mData and shows the empty
        // view if the server returns no rows.
        mApiHelper.deleteMyAllBrowInfo().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        nowPage = 1;
                        getMyBrowInfoList();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Sends !collect as the requested state. On success it flips dataBean's flag locally instead
     * of reloading: "0" becomes "1", and any other value becomes "0".
     */
    private void collect(String goodsGearID, MyBrowBean.DataBeanX.DataBean dataBean, String goodsID, boolean collect) {
        mApiHelper.collect(GlobalFun.getUserId(),
                goodsGearID, goodsID, !collect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed on success, on failure and in
                        // onFinish.
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        //收藏变更
                        if (dataBean.getCollect().equals("0")) {
                            dataBean.setCollect("1");
                        } else {
                            dataBean.setCollect("0");
                        }
                        mAdapter.notifyDataSetChanged();

                        closeProgressDialog();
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
    protected int getLayout() {
        return R.layout.activity_my_foot;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", mData.get(position).getGoodsId());
        // Uses the same goodsType mapping as the child-click listener in initView, so a new type
        // must be added in both places.
        switch (mData.get(position).getGoodsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 3:
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4:
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5:
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);

                break;
            case 6:
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);

                break;
            case 7:
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);

                break;
            case 8:
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);

                break;

        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        //如果已经展示了就先取消
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // The popup is anchored to the pressed row at the coordinates mAdapter.getClickXY()
        // returns.
        popupWindow = PopupUtils.showItemDelectFootPop(this,
                view,
                mAdapter.getClickXY()[0],
                mAdapter.getClickXY()[1],
                new OnPopupClickListener() {
                    @Override
                    public void onPopupClick(int viewID) {

                        if (viewID == R.id.tv_delete) {
                            // position was captured at the long press. The request carries that
                            // row's browId, and the reply removes the row by that id, not by
                            // position.
                            deleteMyBrowInfo(mData.get(position).getBrowId(), position);

                        }
                        // Any popup click dismisses it, whether or not it was delete.
                        popupWindow.dismiss();
                    }
                });
        // Returning true marks the long press as handled.
        return true;

    }


}
