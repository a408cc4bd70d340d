/*
 * Shows the signed-in user's delivery addresses as a paged, pull-to-refresh list and lets the user
 * add, edit, delete, set a default, or pick one address to return to the caller. Every load goes
 * through getMyAddrList, whose result reaches saveData; the shared fields nowPage, totalPage and
 * clearList decide which page is requested and whether saveData replaces or appends to the list.
 * Refresh, delete, set-default and a successful child screen all reset nowPage to 1 before
 * reloading. The list object is owned here and handed to the adapter, so every change to it is
 * followed by a notify call.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.MyAddressAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：    我的地址
 */

public class MyAddressActivity extends BaseActivity {

    /**
     * One request code (10) serves both add and edit launches; onActivityResult does not check it,
     * so any child result of RESULT_OK triggers a reload.
     */
    public final int ADD_EDIT_ADDRESS_CODE = 0x0a;
    ImageView ivBack;
    RecyclerView recyclerView;
    TextView tvAddAddress;
    SmartRefreshLayout refreshLayout;


    private MyAddressAdapter adapter;
    /**
     * The adapter is built on this same list instance, so clearing or adding here changes what it
     * shows once it is notified.
     */
    private List<MyAddrListBean.DataBeanX.AddrListBean> list = new ArrayList<>();
    /**
     * Non-null only when the launching screen passed a "tag" extra; it switches item taps into
     * pick-and-return mode.
     */
    private String tag;
    //控制列表刷新，分页
    private int nowPage = 1, totalPage, clearList;


    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras tag stays null and the screen works as a plain address manager.
        if (getIntent().getExtras() != null) {
            tag = getIntent().getExtras().getString("tag");
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        // Adds an 8 dp gap between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this,8), true));
        adapter = new MyAddressAdapter(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More is requested only while the count of loaded items is below totalPage;
                // otherwise the footer is switched to its no-more-data state.
                if (list.size() < totalPage) {
                    nowPage++;
                    // clearList 2 makes saveData append the new page instead of clearing first.
                    clearList = 2;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, re-enables load-more and asks saveData to clear
                // before filling.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                clearList = 1;
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // The tapped address is sent back whole as a Serializable extra under the key
                    // "address".
                    case R.id.ll_item_addess://选择地址
                        bundle.putSerializable("address", (Serializable) list.get(position));
                        // With tag null the tap builds the bundle but does nothing else.
                        if (tag != null) {
                            Intent data = new Intent();
                            data.putExtras(bundle);
                            setResult(MyAddressActivity.RESULT_OK, data);
                            finish();
                        }
                        break;
                    case R.id.ll_edit:
                        //编辑地址
                        MyAddrListBean.DataBeanX.AddrListBean addrListBean = list.get(position);
                        bundle.putString("addrId", addrListBean.getAddrId());
                        // The address id and its default flag are passed so the edit screen opens
                        // on this address.
                        bundle.putInt("isDefault", addrListBean.getIsDefault());
                        ActivityUtils.startActivityForResult(MyAddressActivity.this, AddAddressActivity.class,
                                ADD_EDIT_ADDRESS_CODE, bundle);
                        break;
                    case R.id.tv_delete:
                        //删除地址
                        DialogUtils.createDialog(MyAddressActivity.this, "你确定要删除这个地址么？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item is read from the list when the dialog is confirmed,
                                // using the position captured at tap time.
                                deleteAddr(list.get(position).getAddrId());
                            }
                        }, null).show();

                        break;
                    case R.id.ll_set:
                        //设为默认地址
                        setDefaultAddr(list.get(position).getAddrId());
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load starts at page 1 and clears, the same state a pull-to-refresh sets.
        clearList = 1;
        loadData();
    }

    private void loadData() {

        getMyAddrList();
    }

    private void getMyAddrList() {
        // Requests page nowPage on an IO thread and handles the result on the main thread;
        // bindToLifecycle ties the request to this activity's lifecycle.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), nowPage)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean bean) {
                        saveData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failed later page rolls nowPage back so the next load-more asks for it
                        // again, e.g. page 3 fails, nowPage returns to 2, the next load-more
                        // increments to 3.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void saveData(MyAddrListBean bean) {
        // clearList 1 empties the list before anything else, so even an empty response leaves
        // nothing from the old data on screen.
        if (clearList == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        // An empty first page shows the no-content placeholder, and tapping it opens the
        // add-address screen. totalPage is not updated in this case.
        if (ListUtil.isEmpty(bean.getData().getAddrList())) {
            if (nowPage == 1) {
                showNoContentView("您暂时还没有添加任何收货地址", GlobalUtils.getDrawable(R.drawable.ic_empty_address_1), v -> ActivityUtils
                        .startActivityForResult(MyAddressActivity.this, AddAddressActivity.class, ADD_EDIT_ADDRESS_CODE));
            }
            return;
        }

        hindNoContentView();
        // totalPage is refreshed from every non-empty response and drives the load-more check.
        totalPage = bean.getData().getTotalPage();
        // A page-1 response always replaces the list, so a reload with clearList 2, such as after
        // setting a default, still shows no duplicates when data comes back.
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        if (!ListUtil.isEmpty(bean.getData().getAddrList())) {
            list.addAll(bean.getData().getAddrList());
        }
        adapter.notifyDataSetChanged();
    }


    private void setDefaultAddr(String addrId) {

        mApiHelper.setDefaultAddr(GlobalFun.getUserId(), addrId)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The reload starts at page 1 and relies on the page-1 clear in saveData
                        // to replace the rows.
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
                        clearList = 2;
                        loadData();
                        ToastUtils.showShort("设置成功");

                    }

                    // A failed request leaves the list as it is and shows no message from here.
                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void deleteAddr(String addrId) {

        mApiHelper.deleteAddr(GlobalFun.getUserId(), addrId)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // clearList 1 matters here: deleting the only address returns an empty
                        // page 1, and the early clear in saveData removes the stale row before the
                        // placeholder appears.
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
                        clearList = 1;
                        loadData();
                        ToastUtils.showShort("删除成功");

                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list as it is. Otherwise the list is reloaded from
        // page 1 and replaced.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The loading indicator started here is stopped in the observer's finish and failure
        // callbacks.
        startLoading();
        nowPage = 1;
        refreshLayout.setNoMoreData(false);
        clearList = 1;
        loadData();
    }

    /**
     * Receives taps from the back and add-address views bound by MyAddressActivity_ViewBinding;
     * other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_add_address:
                // A new address comes back through onActivityResult, which reloads the list.
                ActivityUtils.startActivityForResult(this, AddAddressActivity.class, ADD_EDIT_ADDRESS_CODE);
                break;
        }
    }


}
