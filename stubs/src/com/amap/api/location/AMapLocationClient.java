// Stand-in for the map SDK's AMapLocationClient: the location service can't be had here. The
// device's fix comes from the system properties zgjt.location.lat, .lng, .province, .city,
// .district, .street, .address (and optional .aoi, .poi); without zgjt.location.lat it reports
// error 12. Results are posted to the listener on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix(option.needAddress));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix(boolean needAddress) {
        String lat = System.getProperty("zgjt.location.lat");
        if (lat == null) {
            return new AMapLocation(12, 0, 0, null, null, null, null, null, null, null);
        }
        double lng = Double.parseDouble(System.getProperty("zgjt.location.lng", "0"));
        if (!needAddress) {
            return new AMapLocation(0, Double.parseDouble(lat), lng, null, null, null, null, null, null, null);
        }
        return new AMapLocation(0, Double.parseDouble(lat), lng, prop("province"), prop("city"),
                prop("district"), prop("street"), prop("address"), prop("aoi"), prop("poi"));
    }

    private static String prop(String name) {
        return System.getProperty("zgjt.location." + name);
    }
}
