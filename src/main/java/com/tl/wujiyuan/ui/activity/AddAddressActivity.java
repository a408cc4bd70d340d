/*
 * Screen for creating or editing a delivery address. When the intent carries "addrId", loadData
 * fetches the existing address and saveData fills the inputs and the province, city and town
 * fields. SelAddrPopupWindow walks the user from province to city to town and writes the chosen
 * names and codes into those same activity fields, which the submit click then reads. Submit
 * checks name, phone, town and detail in that order, then calls createAddr or updateAddr; on
 * success it finishes with RESULT_OK. Each region list is read first from an SPUtils store keyed
 * by its parent code and fetched from the server only when the cache misses.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.SelectLocationAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AddressListBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.SelectLocationBean;
import com.tl.wujiyuan.bean.bean.AddressCityBean;
import com.tl.wujiyuan.bean.bean.AddressInfoBean;
import com.tl.wujiyuan.bean.bean.AddressProvinceBean;
import com.tl.wujiyuan.bean.bean.AddressTownBean;
import com.tl.wujiyuan.bean.bean.CityBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.bean.bean.ProvinceBean;
import com.tl.wujiyuan.bean.bean.TownBean;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.GsonUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.rl_address)
    LinearLayout rlAddress;

    private String mDetailAddr;
    /**
     * A non-empty value selects edit mode: existing data is loaded on create and submit goes
     * through updateAddr.
     */
    private String addrId;
    private MyAddrListBean.DataBeanX.AddrListBean mAddrBean;
    /**
     * These six region fields are shared with the popup. saveData or popup clicks fill them,
     * submit reads them, and only mTownId is validated.
     */
    private String mProvinceName;
    private String mProvinceId;
    private String mCityName;
    private String mCityId;
    private String mTownName;
    private String mTownId;

    private String mAddrName;
    private String mAddrPhone;
    private boolean isDefault;
    /**
     * Taken from the "isDefault" extra (0 when absent) and passed unchanged to both the add and
     * modify requests.
     */
    private int isdefault;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "新建地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras can be null when the intent has no extras, hence the null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("addrId")) {
            addrId = bundle.getString("addrId");
        }
        if (bundle != null && bundle.containsKey("isDefault")) {
            isdefault = bundle.getInt("isDefault");
        }
        // Only edit mode fetches anything; create mode starts with empty inputs and no region.
        if (!TextUtils.isEmpty(addrId)) {
            loadData();
        }
    }

    private void loadData() {
        // The request runs on the io scheduler and delivers on the main thread because saveData
        // writes views. Both onFailed and onFinish close the progress dialog, so it closes on
        // either path.
        mApiHelper.getAddrDetail(addrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressInfoBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(AddressInfoBean model) {
                        saveData(model);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void saveData(AddressInfoBean model) {
        // With no data, inputs and region fields are left untouched.
        if (model.getData() == null) {
            return;
        }
        mProvinceName = model.getData().getProvname();
        mCityName = model.getData().getCityname();
        mTownName = model.getData().getTownname();

        // Codes are stored so submit passes the town check without re-picking, and so the popup
        // reopens restored at town level.
        mProvinceId = model.getData().getProvcode();
        mCityId = model.getData().getCitycode();
        mTownId = model.getData().getTowncode();

        etName.setText(model.getData().getName());
        etPhone.setText(model.getData().getPhone());
        // The summary is shown only when all three names are present, but the codes above are
        // stored regardless.
        if (!TextUtils.isEmpty(model.getData().getProvname()) && !TextUtils.isEmpty(model.getData().getCityname()) && !TextUtils.isEmpty(model.getData().getTownname())) {
            tvSelectAddress.setText(model.getData().getProvname() + model.getData().getCityname() + model.getData().getTownname());
        }
        if (!TextUtils.isEmpty(model.getData().getDetail())) {
            etAddress.setText(model.getData().getDetail());
        }
    }

    @OnClick({R.id.iv_select_address, R.id.tv_select_address, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_address:
            case R.id.tv_select_address:
                // A fresh popup is built on every open. Its constructor dims the window and
                // restores any region already held in the activity fields.
                SelAddrPopupWindow selAddrPopupWindow = new SelAddrPopupWindow(this);
                // The anchor only supplies the window token; Gravity.BOTTOM places the popup at
                // the bottom of the screen.
                selAddrPopupWindow.showAtLocation(tvAddAddress, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_add_address:
                mAddrName = etName.getText().toString();
                mAddrPhone = etPhone.getText().toString();
                mDetailAddr = etAddress.getText().toString();
                isDefault = true;
                // Checks stop at the first empty value with a toast. For example, a filled name
                // but empty phone shows the phone prompt, and no request is sent.
                if (TextUtils.isEmpty(mAddrName)) {
                    ToastUtils.showShort("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mAddrPhone)) {
                    ToastUtils.showShort("请填写收货人电话");
                    return;
                }
                // mTownId is cleared whenever a new province or city is picked in the popup, so a
                // pick that stops before a town fails here.
                if (TextUtils.isEmpty(mTownId)) {
                    ToastUtils.showShort("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(mDetailAddr)) {
                    ToastUtils.showShort("请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(addrId)) {
                    // isFastClick is consulted only after validation passes, so taps rejected by
                    // validation do not update the click timestamp.
                    if (!isFastClick()) {
                        createAddr();
                    }
                } else {
                    if (!isFastClick()) {
                        updateAddr();
                    }
                }

                break;
        }
    }

    /**
     * Milliseconds between accepted submits.
     */
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so the timestamp is shared by every instance of this activity.
     */
    private static long lastClickTime;

    /**
     * Returns true when the previous call was under 1000 ms ago, and records the current time on
     * every call, even blocked ones. Calls at t=0 and t=600 and t=1500 give false, true, true: the
     * last gap is 900 ms from the blocked call at 600.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag = (currentTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }

    private void updateAddr() {
        // Sends the same fields as createAddr, with addrId added as the second argument.
        mApiHelper.modifyAddr(GlobalFun.getUserId(), addrId, mAddrName, mAddrPhone, mTownId, mDetailAddr, mProvinceName, mProvinceId, mTownName, mCityId, mCityName, isdefault)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean model) {
                        // On success the dialog is closed here before finish(); onFinish closes it
                        // again on the other paths.
                        closeProgressDialog();
                        ToastUtils.showShort("修改地址成功");
                        // An empty result intent signals the caller to refresh and carries no
                        // data.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void createAddr() {
        mApiHelper.addAddr(GlobalFun.getUserId(), mAddrName, mAddrPhone, mTownId, mDetailAddr, mProvinceName, mProvinceId, mTownName, mCityId, mCityName, isdefault)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean model) {
                        closeProgressDialog();
                        ToastUtils.showShort("新建地址成功");
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }




    /**
     * The alpha ranges from 0.0 to 1.0 and dims the whole activity window. The popup sets 0.5 when
     * it is built, and PpwDismissListener restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Attached to the popup, so any dismissal restores full brightness: an outside tap, the back
     * key or a town pick.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Three-level picker. mCurrentLevel decides both which list showAddress renders and how
     * onItemClick reads a position. Positions index straight into the current bean's getData(),
     * since showAddress builds mList in that same order.
     */
    class SelAddrPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
        public static final int LEVEL_PROVINCE = 0;
        public static final int LEVEL_CITY = 1;
        public static final int LEVEL_TOWN = 2;
        @BindView(R.id.rbtn_province)
        RadioButton rBtnProvince;
        @BindView(R.id.rbtn_city)
        RadioButton rBtnCity;
        @BindView(R.id.rbtn_town)
        RadioButton rBtnTown;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        /**
         * Starts at province level unless the constructor restores a full selection.
         */
        private int mCurrentLevel = LEVEL_PROVINCE;
        private List<SelectLocationBean> mList;
        private SelectLocationAdapter mAdapter;
        /**
         * Hold the fetched lists for each level, not the user's choice; the choice lives in the
         * activity's name and code fields.
         */
        private ProvinceBean mSelectedProvince;
        private CityBean mSelectedCity;
        private TownBean mSelectedTown;
        private AddressListBean mAddressListBean;

        public SelAddrPopupWindow(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_select_address, null);
            // Binding must happen before the list and buttons below are touched.
            ButterKnife.bind(this, view);
            mList = new ArrayList<>();

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            // The adapter keeps this list instance; showAddress refills it in place, so mList must
            // not be reassigned.
            mAdapter = new SelectLocationAdapter(mList);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
            //设置窗口
            setPopupWindow(view);
            // A cache hit renders the provinces at once; on a miss they appear when the server
            // replies.
            queryAddressList();
            // A full previous selection restores the popup at town level with all three tabs
            // labelled. The city and town lists are then loaded. Since every render uses the
            // current level, cached or late server replies all end up showing towns.
            if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityName) && !TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(mTownName) && !TextUtils.isEmpty(mTownId)) {
                mCurrentLevel = LEVEL_TOWN;
                rBtnProvince.setText(mProvinceName);
                rBtnCity.setText(mCityName);
                rBtnTown.setText(mTownName);
                rBtnCity.setVisibility(View.VISIBLE);
                rBtnTown.setVisibility(View.VISIBLE);
                rBtnTown.setChecked(true);
                queryCityList(mProvinceId);
                queryTownList(mCityId);
                showAddress();
            }
        }

        /**
         * Called with a city code as the key into the town store. Any failure while reading or
         * parsing yields null, which makes queryTownList fetch from the server.
         */
        private TownBean loadLocalTownList(String townCode) {
            try {
                String townList = SPUtils.getInstance(Constants.SP_TOWN).getString(townCode);
                if (!TextUtils.isEmpty(townList)) {
                    TownBean townBean = GsonUtils.fromJson(townList, TownBean.class);
                    return townBean;
                }
            } catch (Exception e) {

            }
            return null;

        }

        /**
         * Keyed by province code in the city store; errors yield null and so force a server fetch.
         */
        private CityBean loadLocalCityList(String proCode) {
            try {
                String cityList = SPUtils.getInstance(Constants.SP_CITY).getString(proCode);
                if (!TextUtils.isEmpty(cityList)) {
                    CityBean cityBean = GsonUtils.fromJson(cityList, CityBean.class);
                    return cityBean;
                }
            } catch (Exception e) {
            }
            return null;
        }


        /**
         * 初始化PopupWindow对象
         */
        private void setPopupWindow(View view) {
            this.setContentView(view); //设置View
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置宽
            // Half the screen height, full width.
            this.setHeight(ScreenUtils.getScreenHeight() / 2); //设置高
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Outside-touchable, focusable and a non-null background together let outside taps and
            // the back key dismiss the popup.
            this.setOutsideTouchable(true); // 设置popupwindow外部可点击
            this.setFocusable(true); //设置可获取焦点

            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims as soon as the popup is built, before it is shown.
            backgroundAlpha(0.5f);
            this.setOnDismissListener(new PpwDismissListener());
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
            // Releasing a touch above the top of ll_select_addr dismisses the popup. With that top
            // at 300 px, lifting at y=120 dismisses and y=400 does not. Returning true consumes
            // the touch either way.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_select_addr).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A new province invalidates city and town in both the popup and the activity. This
            // leaves mTownId empty, so submit is blocked until a town is chosen.
            switch (mCurrentLevel) {
                case LEVEL_PROVINCE:
                    mSelectedCity = null;
                    mSelectedTown = null;
                    mCityName = null;
                    mCityId = null;
                    mTownName = null;
                    mTownId = null;
                    // The position maps straight into the province data because the province list
                    // was rendered from it.
                    mProvinceName = mSelectedProvince.getData().get(position).getName();
                    mProvinceId = mSelectedProvince.getData().get(position).getCode();
                    rBtnProvince.setText(mSelectedProvince.getData().get(position).getName());
                    rBtnCity.setText("请选择");
                    rBtnCity.setVisibility(View.VISIBLE);
                    rBtnCity.setChecked(true);
                    // The town tab is hidden until a city is chosen.
                    rBtnTown.setVisibility(View.INVISIBLE);
                    mAdapter.selectItem(position);
                    // The level is set before the query so that a cached city list renders at city
                    // level right away.
                    mCurrentLevel = LEVEL_CITY;
                    queryCityList(mSelectedProvince.getData().get(position).getCode());
                    // On a cache miss mSelectedCity is still null here, so this renders an empty
                    // list until the server responds.
                    showAddress();
                    break;
                case LEVEL_CITY:
                    // A new city invalidates only the town choice.
                    mSelectedTown = null;
                    mTownName = null;
                    mTownId = null;
                    mCityName = mSelectedCity.getData().get(position).getName();
                    mCityId = mSelectedCity.getData().get(position).getCode();
                    rBtnCity.setText(mSelectedCity.getData().get(position).getName());
                    rBtnTown.setText("请选择");
                    rBtnTown.setVisibility(View.VISIBLE);
                    rBtnTown.setChecked(true);
                    mAdapter.selectItem(position);
                    mCurrentLevel = LEVEL_TOWN;
                    queryTownList(mSelectedCity.getData().get(position).getCode());
                    showAddress();
                    break;
                // A town pick completes the selection: the town is committed, the summary text is
                // written to the activity, and the popup closes.
                case LEVEL_TOWN:
                    rBtnTown.setText(mSelectedTown.getData().get(position).getName());
                    mAdapter.selectItem(position);
                    mTownName = mSelectedTown.getData().get(position).getName();
                    mTownId = mSelectedTown.getData().get(position).getCode();
                    // The names are concatenated with no separator.
                    tvSelectAddress.setText(mProvinceName + mCityName + mTownName);
                    dismiss();
                    break;
            }
        }

        /**
         * Tabs only change which list is shown; no selection is cleared. Returning to the province
         * tab keeps the city and town codes until a new province is tapped.
         */
        @OnClick({R.id.rbtn_province, R.id.rbtn_city, R.id.rbtn_town})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rbtn_province:
                    mCurrentLevel = LEVEL_PROVINCE;
                    showAddress();
                    break;
                case R.id.rbtn_city:
                    mCurrentLevel = LEVEL_CITY;
                    showAddress();
                    break;
                case R.id.rbtn_town:
                    mCurrentLevel = LEVEL_TOWN;
                    showAddress();
                    break;
            }
        }

        /**
         * Cache first, with the server only on a miss. Either path ends in handleCityList.
         */
        private void queryCityList(String proCode) {
            mSelectedCity = loadLocalCityList(proCode);
            if (mSelectedCity != null) {
                handleCityList();
            } else {
                getCityListFromServer(proCode);
            }
        }

        /**
         * Failures are ignored, so the city list stays empty until the popup is reopened or the
         * province is picked again.
         */
        private void getCityListFromServer(final String proCode) {
            mApiHelper.getCityInfo(proCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CityBean>() {
                        @Override
                        public void onSuccess(CityBean cityBean) {
                            // Cached before rendering, so the next lookup for this province skips
                            // the network.
                            SPUtils.getInstance(Constants.SP_CITY).put(proCode, GsonUtils.toJson(cityBean));
                            mSelectedCity = cityBean;
                            handleCityList();

                        }

                        @Override
                        public void onFailed(ApiException ex) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });


        }

        /**
         * Re-renders whatever level is current, not necessarily the city list.
         */
        private void handleCityList() {
            if (mSelectedCity == null) {
                return;
            }
            showAddress();
        }

        /**
         * Same cache-then-server pattern as queryCityList, keyed by city code.
         */
        private void queryTownList(String cityCode) {
            mSelectedTown = loadLocalTownList(cityCode);
            if (mSelectedTown != null) {
                handleTownList();
            } else {
                getTwonListFromServer(cityCode);
            }
        }

        private void getTwonListFromServer(final String cityCode) {
            mApiHelper.getTownInfo(cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<TownBean>() {
                        @Override
                        public void onSuccess(TownBean townBean) {
                            // Cached under the city code, the same key loadLocalTownList reads.
                            SPUtils.getInstance(Constants.SP_TOWN).put(cityCode, GsonUtils.toJson(townBean));
                            mSelectedTown = townBean;
                            handleTownList();
                        }

                        @Override
                        public void onFailed(ApiException ex) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        /**
         * Re-renders the current level; a null list, from failed parsing, changes nothing.
         */
        private void handleTownList() {
            if (mSelectedTown == null) {
                return;
            }
            showAddress();
        }

        /**
         * The province list lives under the single key Constants.PROVINCE_LIST rather than a
         * parent code.
         */
        private void queryAddressList() {
            mSelectedProvince = loadLocalAddressList();
            if (mSelectedProvince != null) {
                handleAddressList();
            } else {
                getAddressListFromServer();
            }
        }


        /**
         * A read or parse error returns null, which sends queryAddressList to the server.
         */
        private ProvinceBean loadLocalAddressList() {
            try {
                String proList = SPUtils.getInstance(Constants.SP_PROVINCE).getString(Constants.PROVINCE_LIST);
                if (!TextUtils.isEmpty(proList)) {
                    ProvinceBean provinceBean = GsonUtils.fromJson(proList, ProvinceBean.class);
                    return provinceBean;
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        /**
         * Errors are ignored, leaving the province list empty for this popup.
         */
        private void getAddressListFromServer() {
            mApiHelper.getProvinceInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ProvinceBean>() {
                        @Override
                        public void onSuccess(ProvinceBean provinceBean) {
                            //保存数据
                            SPUtils.getInstance(Constants.SP_PROVINCE).put(Constants.PROVINCE_LIST, GsonUtils.toJson(provinceBean));
                            mSelectedProvince = provinceBean;
                            handleAddressList();
                        }

                        @Override
                        public void onFailed(ApiException ex) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }

        /**
         * Renders the current level, which may not be the province list when the constructor
         * restored town level.
         */
        private void handleAddressList() {
            showAddress();
        }

        /**
         * Rebuilds mList from the bean matching mCurrentLevel, copying only names. A bean not yet
         * loaded gives an empty list, and item order matches getData() so positions map back.
         */
        private void showAddress() {
            mList.clear();
            switch (mCurrentLevel) {
                case LEVEL_PROVINCE:
                    if (mSelectedProvince != null) {
                        for (int i = 0; i < mSelectedProvince.getData().size(); i++) {
                            AddressProvinceBean provinceBean = mSelectedProvince.getData().get(i);
                            SelectLocationBean selectLocationBean = new SelectLocationBean();
                            selectLocationBean.setAddressName(provinceBean.getName());
                            mList.add(selectLocationBean);
                        }
                    }
                    break;
                case LEVEL_CITY:
                    if (mSelectedCity != null) {
                        for (int i = 0; i < mSelectedCity.getData().size(); i++) {
                            AddressCityBean cityBean = mSelectedCity.getData().get(i);
                            SelectLocationBean selectLocationBean = new SelectLocationBean();
                            selectLocationBean.setAddressName(cityBean.getName());
                            mList.add(selectLocationBean);
                        }
                    }

                    break;
                case LEVEL_TOWN:
                    if (mSelectedTown != null) {
                        for (int i = 0; i < mSelectedTown.getData().size(); i++) {
                            AddressTownBean townBean = mSelectedTown.getData().get(i);
                            SelectLocationBean selectLocationBean = new SelectLocationBean();
                            selectLocationBean.setAddressName(townBean.getName());
                            mList.add(selectLocationBean);
                        }
                    }

                    break;
            }
            // The whole set is refreshed and the list scrolls to its top, since the level may have
            // changed.
            mAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
