/*
 * Sets up process-wide state when the app starts. It sets a reminder flag in the "system"
 * preferences and starts a one-shot AMap location request whose callback later writes the position
 * and address back into those same preferences. It configures Universal Image Loader, records the
 * OS release, the device model and the channel read from manifest metadata, and rebuilds the
 * logged-in student from saved preferences. Results go into static fields such as student,
 * VERSION_NAME and MARKET, so other code can read them without a Context. systemPreferences must
 * be assigned before the location request starts, because the callback writes through it.
 */
package com.solvero.zgjt.application;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solvero.zgjt.model.LoginModel;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class MyApplication extends Application {

    /**
     * Kept as a field because the location callback calls stopLocation on it after the first
     * successful fix.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Stays null after startup unless saved preferences hold a non-empty student_name, so readers
     * must check for null.
     */
    public static LoginModel.DataBean student;
    public static String VERSION_NAME;
    public static MyApplication mApplication;
    /**
     * MARKET's default is overwritten in init() by the manifest metadata value, and SYSVERSION and
     * MODEL are filled there from Build.
     */
    public static String MARKET = "xconline", SYSVERSION = "", MODEL = "", SCREEN = "";
    private static final int NOTIFICATION_FLAG = 0x1111;
    private static final String TAG = MyApplication.class.getSimpleName();
    private Context mContext;
    private NotificationManager mManager;
    /**
     * Written only by a successful location callback; until then they keep Java defaults (0.0 and
     * null).
     */
    double lat, lng;
    String province, city, district, street;
    SharedPreferences systemPreferences;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initLoaction runs, since the listener created there writes through this
        // field.
        systemPreferences = getSharedPreferences("system", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before the rest of startup runs.
        systemPreferences.edit().putBoolean("wrong_remind", true).commit();
        initLoaction();
        initImageLoader(getApplicationContext());
        VERSION_NAME = General.getVersion(getApplicationContext());
        init();
        initImageLoader(this);
        setUserInfo();
        // Assigned only here, so getApplication() returns null to anything called earlier in this
        // method.
        mApplication = this;
        initLogger();
        Context context = getApplicationContext();
        context.getPackageName();
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void setUserInfo() {
        SharedPreferences preferences = getSharedPreferences("system", Context.MODE_PRIVATE);
        // A missing or empty student_name counts as logged out: student stays null and no other
        // key is read.
        if (!"".equals(preferences.getString("student_name", ""))) {
            student = new LoginModel.DataBean();
            // Each key falls back on its own default (0 or "") when absent, so a partly saved
            // profile yields zero ids rather than an error.
            student.setAvailable_predeposit(preferences.getFloat("available_predeposit", 0));
            student.setFreeze_predeposit(preferences.getFloat("freeze_predeposit", 0));
            student.setIdentity_type(preferences.getInt("identity_type", 0));
            student.setIdentity_value(preferences.getString("identity_value", ""));
            student.setIp(preferences.getString("ip", ""));
            student.setLast_login(preferences.getLong("last_login", 0));
            student.setLogin_times(preferences.getInt("login_times", 0));
            student.setStudent_id(preferences.getInt("student_id", 0));
            student.setStudent_name(preferences.getString("student_name", ""));
            student.setStudent_pwd(preferences.getString("student_pwd", ""));
            student.setStudent_phone(preferences.getString("student_phone", ""));
            student.setStudent_image_new(preferences.getString("student_image_new", ""));
            student.setStudy_state(preferences.getInt("study_state", 0));
            student.setSchool_id(preferences.getInt("school_id", 0));
            student.setClass_id(preferences.getInt("class_id", 0));
            student.setAuthxcid(preferences.getString("authxcid", ""));
            student.setLoding_type(preferences.getInt("loding_type", 0));
            student.setUploadPrefix(preferences.getString("uploadPrefix", ""));
        }

    }

    private void initLogger() {
        // Prints up to three stack frames per message, counted from the immediate caller, for
        // every log level.
        Logger.init()
                .methodCount(3)
                .methodOffset(0)
                .logLevel(LogLevel.FULL)
                .isShowThreadInfo();
    }

    /**
     * Returns the instance stored in onCreate, or null before that assignment.
     */
    public static MyApplication getApplication() {
        return mApplication;
    }

    /**
     * Reads the OS release and device model from Build, then the UMENG_CHANNEL entry from the
     * application meta-data.
     */
    private void init() {
        SYSVERSION = android.os.Build.VERSION.RELEASE;
        MODEL = android.os.Build.MODEL;
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getString returns null for an absent key, which would replace the "xconline"
        // default with null.
        MARKET = appInfo.metaData.getString("UMENG_CHANNEL");
    }

    /**
     * Builds the listener, configures a single high-accuracy fix with address lookup and mock
     * locations refused, then starts it; results arrive later through the listener, so nothing
     * here waits for a position.
     */
    private void initLoaction() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Code 0 means success; any other code only stores locate_failure = 1 and
                    // leaves the last saved position as it was.
                    if (aMapLocation.getErrorCode() == 0) {
                        lat = aMapLocation.getLatitude();
                        lng = aMapLocation.getLongitude();
                        aMapLocation.getAoiName();
                        aMapLocation.getPoiName();
                        province = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                        Logger.e(province + "**" + city);
                        district = aMapLocation.getDistrict();
                        street = aMapLocation.getStreet();
                        // lat and lng are stored as text, e.g. 39.9 becomes "39.9"; place joins
                        // city, district and street with no separator, so "A", "B", "C" gives
                        // "ABC", and a null part appears as "null".
                        systemPreferences.edit()
                                .putInt("locate_failure",0)
                                .putString("lat", lat + "")
                                .putString("lng", lng + "")
                                .putString("Address", aMapLocation.getAddress())
                                .putString("province", province)
                                .putString("city", city)
                                .putString("district", district)
                                .putString("street", street)
                                .putString("place", city + district + street)
                                .commit();
                        General.city = city;
                        // Only a successful fix stops the client; failed attempts leave it
                        // running.
                        mLocationClient.stopLocation();
                    } else {
                        systemPreferences.edit().putInt("locate_failure",1).commit();
                    }
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Sets up image loading with three worker threads below normal priority, newest requests
     * served first, and one cached size per image in memory.
     */
    private void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // getInstance() is a process-wide singleton, so this configuration applies to every caller
        // of ImageLoader.
        ImageLoader.getInstance().init(config);
    }
}
