/*
 * Startup screen that decides when to move on to MainActivity. Depending on
 * GlobalFun.isFirstLogin(), onCreate either shows a privacy dialog whose OK button continues, or
 * continues at once. Continuing logs into the IM service when a user is logged in, initializes the
 * map SDK and requests phone-state, location and storage permissions. If all are granted, a single
 * location fix is requested, and a fix with province, city and district is stored and sent to the
 * server for a town id. Every branch of the permission and location callbacks ends in
 * toMainActivity.
 */
package com.tl.wujiyuan.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.app.BaseApplication;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.TownIdBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.rx.PermissionObserver;
import com.tl.wujiyuan.ui.dialog.PrivacyDialog;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";
    private MyLocationListener myListener;


    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog appears when isFirstLogin() is false. setCancelable(false) stops back presses
        // and outside taps from closing it, so moving on relies on the OK callback.
        if (!GlobalFun.isFirstLogin()) {
            PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
            privacyDialog.setCancelable(false);
            privacyDialog.setOnOKClickListener(new PrivacyDialog.OnOKClickListener() {
                @Override
                public void onOk() {
                    goMainActivity();
                }
            });
            privacyDialog.show(getSupportFragmentManager(), "privacy");
        } else {
            goMainActivity();
        }
    }

    private void goMainActivity() {
        if (GlobalFun.isLogin()) {
            timLogin();
        }
        initBaiDuMap();
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted. Denying any one of them skips location and goes straight to MainActivity.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean isAllGranted) {
                        Log.e(TAG, "onNext: " + isAllGranted);
                        if (isAllGranted) {
                            initLocation();
                        } else {
                            ToastUtils.showShort("该程序需要使用到定位权限");
                            toMainActivity();
                        }
                    }

                });
    }

    private void initBaiDuMap() {
        SDKInitializer.initialize(BaseApplication.instance());
    }


    private LocationClient mLocationClient = null;


    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();

//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);


//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

//可选，是否需要地址信息，默认为不需要，即参数为false
//如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);


        // The options are set before start(), so the first request already uses them; the fix
        // arrives in MyLocationListener.onReceiveLocation.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server-error type counts as failure; any other type goes on to
            // the address check.
            if (null == location || location.getLocType() == BDLocation.TypeServerError) {
                Log.i(TAG, "onReceiveLocation: " + (location == null ? "null" : location.getLocType()));
                ToastUtils.showShort("定位失败！ 请手动定位");
                toMainActivity();
            } else {
                // The town lookup needs all three address parts; if any part is missing, nothing
                // is stored and the app moves on without a town id.
                if (location.getProvince() != null && location.getCity() != null && location.getDistrict() != null) {

                    Log.e(TAG, "onReceiveLocation: 33333");
                    // The parts are stored before the server call, so they persist even if the
                    // town-id request fails.
                    SPStaticUtils.put("province", location.getProvince());
                    SPStaticUtils.put("city", location.getCity());
                    SPStaticUtils.put("town", location.getDistrict());
                    getTownId(location);
                } else {
                    toMainActivity();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null when permissions were denied, because initLocation never ran.
        if (mLocationClient != null) {
            //销毁定位
            mLocationClient.stop();
        }
    }


    private void timLogin() {
        TIMManager.getInstance().login(GlobalFun.getUserId(), GlobalFun.getRcToken(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e(TAG, "login failed. code: " + code + " errmsg: " + desc);

                // Only code 6208 triggers another login with the same user id and token; every
                // other code is just logged.
                if (code == 6208) {
                    timLogin();
                }
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "login success");
            }
        });
    }

    public void getTownId(BDLocation location) {
        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // they show toasts and navigate.
        mApiHelper.getTownId(location.getProvince(), location.getCity(),
                location.getDistrict())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownIdBean>() {
                    @Override
                    public void onSuccess(TownIdBean townIdBean) {
                        saveLocationInfo(townIdBean);
                        toMainActivity();
                    }

                    // A failure still proceeds to MainActivity; BaseObserver has already shown any
                    // message as a toast.
                    @Override
                    public void onFailed(ApiException e) {

                        toMainActivity();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void saveLocationInfo(TownIdBean townIdBean) {
        // The town id goes both into preferences under "townId" and into GlobalFun, so the stored
        // value and the in-memory value match.
        SPStaticUtils.put("townId", townIdBean.getData());
        GlobalFun.setTownId(townIdBean.getData());
    }

    private void toMainActivity() {
        // The action is posted to the main looper with a 500 ms delay, so it works from any
        // calling thread and leaves a brief pause before MainActivity starts and this activity
        // finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            }
        }, 500);
    }
}
