/*
 * Lets the user pick a province, then a city, then a district from lists taken first from a
 * SharedPreferences cache and otherwise from the server, and also offers a district found by Baidu
 * location. onCreate starts at the province level, requests permissions (location starts only if
 * they are granted), restores a saved selection and loads the province list. mCurrentLevel decides
 * which loaded response showAddress copies into mList for the adapter, and each item tap moves
 * down one level and fetches the next list. A district tap writes the names and codes, sets
 * GlobalFun's town id, posts LocationChangeEvent and finishes. A location fix leads to getTownId,
 * after which tapping tv_town saves the located district and posts AutoLocationChangeEvent.
 */
package com.tl.wujiyuan.ui.common;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.SelectLocationAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.SelectLocationBean;
import com.tl.wujiyuan.bean.bean.AddressCityBean;
import com.tl.wujiyuan.bean.bean.AddressProvinceBean;
import com.tl.wujiyuan.bean.bean.AddressTownBean;
import com.tl.wujiyuan.bean.bean.CityBean;
import com.tl.wujiyuan.bean.bean.ProvinceBean;
import com.tl.wujiyuan.bean.bean.TownBean;
import com.tl.wujiyuan.bean.bean.TownIdBean;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.event.AutoLocationChangeEvent;
import com.tl.wujiyuan.event.LocationChangeEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.rx.PermissionObserver;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.GsonUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Values of mCurrentLevel; showAddress and onItemClick both switch on them, and a selection
     * moves through them in the order province, city, district.
     */
    public static final int LEVEL_PROVINCE = 0;  //省
    public static final int LEVEL_CITY = 1;  // 市
    public static final int LEVEL_TOWN = 2;  // 区
    private static final String TAG = "LocationActivity";
    /**
     * Assigned by LocationActivity_ViewBinding, not in this class; they stay null until that
     * binding runs, and initView uses recyclerView.
     */
    ImageView ivFinish;
    RadioButton rBtnProvince;
    RadioButton rBtnCity;
    RadioButton rBtnTown;
    RecyclerView recyclerView;
    TextView tvOk;
    TextView tvLocation;
    TextView tvTown;

    private SelectLocationAdapter mAdapter;

    /**
     * Row models behind mAdapter; showAddress refills this same instance in place, and row i
     * always mirrors getData().get(i) of the current level's response.
     */
    private List<SelectLocationBean> mList;
    /**
     * Decides which list is on screen and how a tapped position is read: one of LEVEL_PROVINCE,
     * LEVEL_CITY or LEVEL_TOWN.
     */
    private int mCurrentLevel;

    /**
     * Each holds the whole fetched response for its level, whose getData() list feeds the rows,
     * not one chosen entry; null means that level's list is not loaded, which the back key,
     * iv_finish and the district tap all check.
     */
    private ProvinceBean mSelectedProvince;   //选择的省份
    private CityBean mSelectedCity;   //选择的城市
    private TownBean mSelectedTown;   //选择的区
    private MyLocationListener myListener;
    private LocationClient mLocationClient;

    /**
     * The getTownId reply and the fix it was requested for; saveDefaultLocation reads both.
     */
    private TownIdBean mTownIdBean;
    private BDLocation mBDLocation;

    /**
     * The previous selection, read back from SPStaticUtils in initView.
     */
    private String mProvinceId;  //省份id
    private String mCityId;
    private String mTownId;
    private String provinceName;
    private String cityName;
    private String townName;              //区名
    /**
     * The pending selection that saveLocation writes; item taps fill these level by level, and
     * initView seeds the province and city pairs from a restored selection so that a single
     * district tap can save.
     */
    private String provinceName1;
    private String cityName1;
    private String townName1;
    private String provinceCode;           //省code
    private String cityCode;               //市code
    private String townCode;               //乡镇code
    /**
     * Set by the getTownId reply and MyLocationListener. The tv_town click reads it to choose between saving the located
     * district and restarting location.
     */
    private boolean isLocation ;          //是否有定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The level starts at province but initView may move it to LEVEL_TOWN; queryAddressList
        // runs last because showAddress needs the recycler view and adapter that initView creates.
        super.onCreate(savedInstanceState);

        mCurrentLevel = LEVEL_PROVINCE;
        initRxPermissions();
        initView();
        queryAddressList();
    }

    private void initRxPermissions() {
        //权限的申请
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted, so location starts only in that case and otherwise a toast is shown.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean isGranted) {
                        if (isGranted) {//获取定位权限
                            initLocation();      //开始定位

                        } else {    //没有获取到定位权限

                            ToastUtils.showShort("没有获取到定位权限");
                        }
                    }
                });
    }

    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        myListener = new MyLocationListener();//自定义了一个内部类
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();//配置LocationClientOption
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
        option.setCoorType("bd09ll");//可选，设置坐标类型
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        // A span of 0 asks for a single fix rather than periodic updates, which is why the tv_town
        // tap calls restart() to try again.
        option.setScanSpan(0);//可选,设置发起定位请求的间隔,int类型,单位ms
        option.setOpenGps(true);//可选，设置是否使用gps
        mLocationClient.setLocOption(option);
        // Results arrive in MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    private void initView() {
        mProvinceId = SPStaticUtils.getString("provinceId");
        mCityId = SPStaticUtils.getString("cityId");
        mTownId = SPStaticUtils.getString("townId");

        provinceName = SPStaticUtils.getString("province");
        cityName = SPStaticUtils.getString("city");
        townName = SPStaticUtils.getString("town");

        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapter = new SelectLocationAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        // Restores only when all six saved values are non-empty; a partial record leaves the
        // picker at the province level.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(townName) && !TextUtils.isEmpty(mTownId)) {
            // Opens on the district level with the saved names shown; whenever the city or town
            // list for the saved ids arrives, showAddress redraws the district level.
            mCurrentLevel = LEVEL_TOWN;
            rBtnProvince.setText(provinceName);
            rBtnCity.setText(cityName);
            rBtnTown.setText(townName);
            rBtnCity.setVisibility(View.VISIBLE);
            rBtnTown.setVisibility(View.VISIBLE);
            rBtnTown.setChecked(true);
            provinceName1 = provinceName;
            provinceCode = mProvinceId;
            cityName1 = cityName;
            cityCode = mCityId;
            queryCityList(mProvinceId);
            queryTownList(mCityId);
        }
    }

    private void queryAddressList() {
        // Cache first: a non-null result comes only from cached JSON that parses; otherwise the
        // server is asked, and handleAddressList runs when it replies.
        mSelectedProvince = loadLocalAddressList();
        if (mSelectedProvince != null) {
            handleAddressList();
        } else {
            getAddressListFromServer();
        }
    }

    private void queryCityList(String provinceId) {
        mSelectedCity = loadLocalCityList(provinceId);
        if (mSelectedCity != null) {
            handleCityList();
        } else {
            getCityListFromServer(provinceId);
        }
    }

    private void queryTownList(String cityId) {
        mSelectedTown = loadLocalTownList(cityId);
        if (mSelectedTown != null) {
            handleTownList();
        } else {
            getTwonListFromServer(cityId);
        }
    }

    /**
     * Fetches the cities for one province code on the io scheduler and handles the reply on the
     * main thread; on success the JSON is cached under that code, so queryCityList can skip the
     * network next time for that province.
     */
    private void getCityListFromServer(String mProvinceCode) {
        mApiHelper.getCityInfo(mProvinceCode)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver<CityBean>() {
                      @Override
                      public void onSuccess(CityBean bean) {
                          SPUtils.getInstance(Constants.SP_CITY).put(mProvinceCode, GsonUtils.toJson(bean));
                          mSelectedCity = bean;
                          handleCityList();
                      }

                      @Override
                      public void onFailed(ApiException e) {
                          // On failure mSelectedCity is left as it was and the list is not
                          // redrawn.
                          ToastUtils.showShort("城市加载失败，请重新选择省份");
                      }

                      @Override
                      public void onFinish() {

                      }
                  });
    }

    /**
     * Same flow as the city fetch, with the town list cached under the city code in SP_TOWN.
     */
    private void getTwonListFromServer(String mCityId) {
        mApiHelper.getTownInfo(mCityId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver<TownBean>() {
                      @Override
                      public void onSuccess(TownBean bean) {
                          SPUtils.getInstance(Constants.SP_TOWN).put(mCityId, GsonUtils.toJson(bean));
                          mSelectedTown = bean;
                          handleTownList();
                      }

                      @Override
                      public void onFailed(ApiException e) {
                          ToastUtils.showShort("区域加载失败，请重新选择城市");
                      }

                      @Override
                      public void onFinish() {

                      }
                  });
    }

    /**
     * Cache layout: the province list is stored under Constants.PROVINCE_LIST in SP_PROVINCE, city
     * lists are keyed by province code in SP_CITY, and town lists are keyed by city code in
     * SP_TOWN. An empty string or a parse exception returns null, which sends the caller to the
     * server.
     */
    private ProvinceBean loadLocalAddressList() {
        try {
            String dataJson = SPUtils.getInstance(Constants.SP_PROVINCE).getString(Constants.PROVINCE_LIST);
            if (!TextUtils.isEmpty(dataJson)) {
                ProvinceBean authBean = GsonUtils.fromJson(dataJson, ProvinceBean.class);
                return authBean;
            }
        } catch (Exception e) {
            Log.i(TAG, "loadLocalProvinceList: ", e);
        }
        return null;
    }

    private CityBean loadLocalCityList(String provinceId) {
        try {
            String dataJson = SPUtils.getInstance(Constants.SP_CITY).getString(provinceId);
            if (!TextUtils.isEmpty(dataJson)) {
                CityBean authBean = GsonUtils.fromJson(dataJson, CityBean.class);
                return authBean;
            }
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
        }
        return null;
    }

    private TownBean loadLocalTownList(String cityId) {
        try {
            String dataJson = SPUtils.getInstance(Constants.SP_TOWN).getString(cityId);
            Log.e(TAG, "loadLocalTownList: "+cityId+"..."+dataJson );
            if (!TextUtils.isEmpty(dataJson)) {
                TownBean authBean = GsonUtils.fromJson(dataJson, TownBean.class);
                return authBean;
            }
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
        }
        return null;
    }

    private void getAddressListFromServer() {
        mApiHelper.getProvinceInfo()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BaseObserver<ProvinceBean>() {
                      @Override
                      public void onSuccess(ProvinceBean bean) {
                          SPUtils.getInstance(Constants.SP_PROVINCE).put(Constants.PROVINCE_LIST, GsonUtils.toJson(bean));
                          mSelectedProvince = bean;
                          handleAddressList();
                      }

                      @Override
                      public void onFailed(ApiException e) {
                          ToastUtils.showShort("省份加载失败，请点击省份重试");
                      }

                      @Override
                      public void onFinish() {

                      }
                  });
    }

    /**
     * Unlike the city and town handlers it has no null guard; showAddress itself skips a null
     * province list.
     */
    private void handleAddressList() {
        showAddress();
    }

    private void handleCityList() {
        if (mSelectedCity == null) {
            return;
        }
        showAddress();
    }

    private void handleTownList() {
        if (mSelectedTown == null) {
            return;
        }
        showAddress();
    }

    /**
     * Rebuilds mList from only the response that matches mCurrentLevel, taking just each entry's
     * name; if that response is null or has no data, the list ends up empty. Example: at
     * LEVEL_CITY with three cities loaded, mList gets three rows in getData() order.
     */
    private void showAddress() {
        mList.clear();
        switch (mCurrentLevel) {
            case LEVEL_PROVINCE:
                if (mSelectedProvince != null && mSelectedProvince.getData() != null) {
                    for (int i = 0; i < mSelectedProvince.getData().size(); i++) {
                        AddressProvinceBean provinceBean = mSelectedProvince.getData().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(provinceBean.getName());
                        mList.add(bean);
                    }
                }

                break;
            case LEVEL_CITY:
                if (mSelectedCity != null && mSelectedCity.getData() != null) {
                    for (int i = 0; i < mSelectedCity.getData().size(); i++) {
                        AddressCityBean provinceBean = mSelectedCity.getData().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(provinceBean.getName());
                        mList.add(bean);
                    }
                }

                break;
            case LEVEL_TOWN:
                if (mSelectedTown != null && mSelectedTown.getData() != null) {
                    for (int i = 0; i < mSelectedTown.getData().size(); i++) {
                        AddressTownBean provinceBean = mSelectedTown.getData().get(i);
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(provinceBean.getName());
                        mList.add(bean);
                    }
                }


                break;
            default:
                break;

        }
        // Scrolls back to the top and redraws everything, since the whole list may have changed.
        recyclerView.smoothScrollToPosition(0);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is swallowed with a toast until all three lists are loaded; this checks
        // loaded lists, not a saved choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSelectedProvince != null && mSelectedCity != null && mSelectedTown != null) {
                finish();
            } else {
                ToastUtils.showShort("请选择您所在的区域");
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Persists the pending selection under the same keys that initView reads, so reopening
     * restores it.
     */
    private void saveLocation() {
        SPStaticUtils.put("province", provinceName1);
        SPStaticUtils.put("city", cityName1);
        SPStaticUtils.put("town", townName1);

        SPStaticUtils.put("provinceId", provinceCode);
        SPStaticUtils.put("cityId", cityCode);
        SPStaticUtils.put("townId", townCode);
        //手动选择存储了区域，去掉自动获取的
        SPStaticUtils.remove("AUTO_TOWN");
        // GlobalFun receives the district code directly, and LocationChangeEvent notifies EventBus
        // subscribers of the change.
        GlobalFun.setTownId(townCode);

        EventBus.getDefault().post(new LocationChangeEvent());
    }

    /**
     * Each tap moves the selection down one level; the position indexes the current response's
     * getData() because showAddress built the rows in that order.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mCurrentLevel) {
            case LEVEL_PROVINCE:
                // Clearing the lower lists makes the back key and iv_finish refuse to close until
                // new city and district lists load for this province.
                mSelectedCity = null;
                mSelectedTown = null;
                if (mSelectedProvince != null && mSelectedProvince.getData() != null) {
                    rBtnProvince.setText((mSelectedProvince.getData().get(position)).getName());
                    rBtnCity.setText("请选择");
                    rBtnCity.setVisibility(View.VISIBLE);
                    rBtnCity.setChecked(true);
                    rBtnTown.setVisibility(View.INVISIBLE);

                    mAdapter.selectItem(position);
                    provinceName1 = mSelectedProvince.getData().get(position).getName();
                    provinceCode = mSelectedProvince.getData().get(position).getCode();
                    mCurrentLevel = LEVEL_CITY;
                    // Example: tapping row 2 stores the name and code of getData().get(2),
                    // switches to LEVEL_CITY and loads the cities keyed by that code.
                    queryCityList((mSelectedProvince.getData().get(position)).getCode());
                }
                break;
            case LEVEL_CITY:
                // A new city invalidates only the district list; the province choice stays.
                mSelectedTown = null;
                if (mSelectedCity != null && mSelectedCity.getData() != null) {
                    rBtnCity.setText((mSelectedCity.getData().get(position)).getName());
                    rBtnTown.setText("请选择");
                    rBtnTown.setVisibility(View.VISIBLE);
                    rBtnTown.setChecked(true);
                    mAdapter.selectItem(position);

                    cityName1 = mSelectedCity.getData().get(position).getName();
                    cityCode = mSelectedCity.getData().get(position).getCode();
                    mCurrentLevel = LEVEL_TOWN;
                    queryTownList((mSelectedCity.getData().get(position)).getCode());
                }
                break;
            case LEVEL_TOWN:
                if (mSelectedTown != null && mSelectedTown.getData() != null) {
                    rBtnTown.setText((mSelectedTown.getData().get(position)).getName());
                    townName1 = mSelectedTown.getData().get(position).getName();
                    townCode = mSelectedTown.getData().get(position).getCode();
                    mAdapter.selectItem(position);
                    // Saving also needs the province and city lists; on the restored path the
                    // province list may still be missing, and then the tap only records the
                    // district.
                    if (mSelectedProvince != null && mSelectedCity != null && mSelectedTown != null) {
                        saveLocation();
                        finish();
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "选择地区";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                if (mSelectedProvince != null && mSelectedCity != null && mSelectedTown != null) {
                    finish();
                } else {
                    ToastUtils.showShort("请选择您所在的区域");
                }
                break;
            // Switches back to provinces. If none are loaded, a fetch starts; the showAddress
            // below draws whatever is present now, and the list is drawn again when the fetch
            // finishes.
            case R.id.rbtn_province:
                mCurrentLevel = LEVEL_PROVINCE;
                if (mSelectedProvince == null) {
                    queryAddressList();
                }
                showAddress();
                break;
            // Tab switches only redraw the response already loaded for that level and fetch
            // nothing, so an unloaded level shows an empty list.
            case R.id.rbtn_city:
                mCurrentLevel = LEVEL_CITY;
                showAddress();
                break;
            case R.id.rbtn_town:
                mCurrentLevel = LEVEL_TOWN;
                showAddress();
                break;
            case R.id.tv_town:

                // The tap is ignored when Utils.isFastClick() reports a fast repeat.
                if (!Utils.isFastClick()) {
                    // The text stays empty until a fix is reported: it then holds either the
                    // district from getTownId or the failure text from MyLocationListener.
                    if (TextUtils.isEmpty(tvTown.getText())) {
                        ToastUtils.showShort("暂未获取到定位");
                        return;
                    }
                        // isLocation true means the server resolved the located district, so that
                        // district is saved; otherwise a new location request is made.
                        if (isLocation) {
                          saveDefaultLocation();
                            finish();
                        }else{
                            if (mLocationClient!=null){
                                mLocationClient.restart();
                            }
                        }


                }
                break;
        }
    }

    /**
     * Stores the server's town id only when it is non-empty, but always records the located
     * district under AUTO_TOWN and posts it. getTownId sets mBDLocation before isLocation can
     * become true, so it is present on this path. Province and city keys are left untouched.
     */
    private void saveDefaultLocation() {
        if (mTownIdBean!=null && !TextUtils.isEmpty(mTownIdBean.getData())){
            SPStaticUtils.put("townId", mTownIdBean.getData());
            GlobalFun.setTownId(mTownIdBean.getData());
        }

        SPStaticUtils.put("AUTO_TOWN", mBDLocation.getDistrict());
      EventBus.getDefault().post(new AutoLocationChangeEvent(mBDLocation.getDistrict()));
    }

    @Override
    protected void onDestroy() {
        // The client exists only if the permissions were granted, hence the null check.
        super.onDestroy();
        if (mLocationClient!=null){
            mLocationClient.stop();
        }
    }

    /**
     * Sends the located province, city and district names to the server to get a district id, with
     * compose(bindToLifecycle()) tying the request to this activity's lifecycle. Failure is silent
     * and leaves isLocation and tvTown as they were.
     */
    public void getTownId(BDLocation location){
        mBDLocation=location;
        mApiHelper.getTownId(location.getProvince(),location.getCity(),location.getDistrict())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownIdBean>() {
                    @Override
                    public void onSuccess(TownIdBean bean) {
                        mTownIdBean=bean;
                      saveLocationInfo(location);
                        isLocation=true;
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
     * Shows only the located district name; the tv_town tap relies on this text being non-empty.
     */
    private void saveLocationInfo(BDLocation bdLocation) {
        tvTown.setText(bdLocation.getDistrict());

    }
    /**
     * Receives fixes from the LocationClient started in initLocation.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //在这里定位的信息会根据定位类型的不同会有不同的信息。
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {


                //定位成功
                Log.i(TAG, "onReceiveLocation:.... " + location.getDistrict());
                 getTownId(location);
                // isLocation becomes true in the getTownId reply, after mBDLocation is assigned.
            }else{
                Log.i(TAG, "onReceiveLocation: "+(location != null ? location.getLocType() : "null"));
               tvTown.setText("定位失败");
                ToastUtils.showShort("定位失败！");

                // Clearing the flag makes the next tv_town tap restart location instead of saving.
                isLocation=false;
            }


        }


    }
}
