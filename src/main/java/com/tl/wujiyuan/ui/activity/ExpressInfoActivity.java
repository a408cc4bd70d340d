/*
 * Shows the delivery tracking of one order. onCreate reads the orderNo extra, fills the carrier
 * name table and the list adapter, and then runs getExpressInfo. A successful reply goes to
 * saveData, which fills the shared trace list and the shipper line. The progress dialog shown at
 * the start of the request is closed in the success and failure callbacks.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ExpressInfoAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.ExpressInfoBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressInfoActivity extends BaseActivity {
    private String orderNo;
    private ExpressInfoAdapter adapter;
    /**
     * This list is shared with the adapter, so it is refilled in place and then announced with
     * notifyDataSetChanged.
     */
    private List<ExpressInfoBean.DataBean.TracesBean> list = new ArrayList<>();
    /**
     * Maps the shipper codes the server returns to display names. Codes that are not in the table
     * are shown as they are.
     */
    private Map<String, String> map = new HashMap<>();
    TextView tvShipper;
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activity_express_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        map.clear();
        map.put("YZPY", "邮政快递包裹");
        map.put("EMS", "EMS");
        map.put("HHTT", "天天快递");
        map.put("JD", "京东快递");
        map.put("UC", "优速快递");
        map.put("DBL", "德邦快递");
        map.put("ZJS", "宅急送");
        map.put("TNT", "TNT快递");
        map.put("UPS", "UPS");
        map.put("DHL", "DHL");
        map.put("FEDEX", "FEDEX联邦(国内件）");
        map.put("FEDEX_GJ", "FEDEX联邦(国际件）");
        map.put("0", "厂家自配送");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExpressInfoAdapter(list);
        recyclerView.setAdapter(adapter);

        getExpressInfo();
    }

    private void getExpressInfo() {
        String userId = GlobalFun.getUserId();

        mApiHelper.getExpressInfo(userId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpressInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onFinish below does nothing, so each other callback must close this
                        // dialog itself.
                        showProgressDialog("请稍后");
                    }

                    @Override
                    public void onSuccess(ExpressInfoBean expressInfoBean) {
                        // A reply without data closes the dialog and leaves the list and the
                        // shipper line as they were.
                        if (expressInfoBean.getData()==null){
                            closeProgressDialog();
                            return;
                        }

                        saveData(expressInfoBean);
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void saveData(ExpressInfoBean expressInfoBean) {
        ExpressInfoBean.DataBean dataBean = expressInfoBean.getData();
        if (dataBean != null) {
            // An empty or absent trace list keeps the earlier rows instead of clearing them.
            if (!ListUtil.isEmpty(dataBean.getTraces())) {
                list.clear();
                list.addAll(dataBean.getTraces());
            }
            // The shipper line is set only when both codes are present, as the carrier's name,
            // colon, two spaces, number: "JD" and "123" give "京东快递:  123".
            if (!TextUtils.isEmpty(dataBean.getShipperCode()) && !TextUtils.isEmpty(dataBean.getLogisticCode())) {
                // An unknown code falls back to itself, so "XYZ" with number "9" shows "XYZ:  9".
                String s = map.containsKey(dataBean.getShipperCode()) ? map.get(dataBean.getShipperCode()) : dataBean.getShipperCode();
                tvShipper.setText(s + ":  " + dataBean.getLogisticCode());
            }
        }
        // The adapter is notified even when nothing changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "查看物流";
    }
}
