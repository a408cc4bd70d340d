// Stand-in for the Baidu location SDK (a device): reports the location that the system property
// "baidu.location" ("province,city,district") gives, or a server error when it is not set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /**
     * The context is ignored here, while the real client uses it to bind to its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        mHandler.post(this::report);
    }

    public void restart() {
        start();
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void report() {
        if (!mStarted) {
            return;
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        BDLocation location;
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        if (parts.length == 3) {
            location = new BDLocation(BDLocation.TypeGpsLocation, parts[0], parts[1], parts[2]);
        } else {
            location = new BDLocation(BDLocation.TypeServerError, null, null, null);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
        if (mOption.scanSpan >= 1000) {
            mHandler.postDelayed(this::report, mOption.scanSpan);
        }
    }
}
