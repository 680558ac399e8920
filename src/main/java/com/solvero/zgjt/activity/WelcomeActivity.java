/*
 * Launch screen that decides where the app goes on start-up. onCreate records any deep-link URI
 * from the launch intent in schemeUrl. On API 23 and above it then runs judgePermission, which
 * requests missing runtime permissions and reaches JudgeVersion once the result handler lets it
 * through; older devices call JudgeVersion directly. JudgeVersion starts a single location fix
 * when the stored locate_failure flag is 1 or absent. It then compares the installed version with
 * the one cached in the "sysinfo" preferences: a match goes through jumpMainPage to MainActivity
 * with schemeUrl, while a mismatch or a first run opens LoadActivity. Location answers are stored
 * in the "system" preferences and General.city.
 */
package com.solvero.zgjt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.urlscheme.SchemeHelper;
import com.solvero.zgjt.util.AndroidWorkaround;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	private RelativeLayout welcomeBg;
	private ImageView bgImage;
	private boolean isFirst;
	private SharedPreferences preferences;
	/**
	 * Total countdown length in milliseconds for timer, which ticks once per 1000 ms.
	 */
	private static final long waitTimes=3000;
	private String cacheVersionName;
	private int cacheVersionCode;
	private SharedPreferences systemPreferences;
	private boolean isCountDown = false;
	private boolean isLoginFinish = false;
	/**
	 * Checked entry by entry in judgePermission; only entries not yet granted go into the runtime
	 * request.
	 */
	private String[] permissions = new String[]{
			Manifest.permission.CALL_PHONE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.ACCESS_WIFI_STATE,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.CHANGE_WIFI_STATE,
			Manifest.permission.INTERNET,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
			Manifest.permission.SEND_SMS,
			Manifest.permission.READ_SMS,
			Manifest.permission.RECEIVE_SMS,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.EXPAND_STATUS_BAR,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.GET_TASKS
	};
	private TextView timeTxt;
	/**
	 * Rebuilt from scratch on each judgePermission call, so it holds just the permissions still
	 * missing at that moment.
	 */
	private List<String> mPermissionList = new ArrayList<>();
	private String password_jia = "";
	/**
	 * Deep-link URI text from the current intent, or an empty string when the intent has no data,
	 * so it can be passed as an extra without a null check.
	 */
	private String schemeUrl = "";
	private ProgressBar progressBar = null;
	private String imageUrl = null;
	/**
	 * 获取当前定位信息
	 */
	public AMapLocationClient mLocationClient = null;//定位
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * These location fields are filled by the listener on a successful fix and mirrored into the
	 * "system" preferences.
	 */
	private String city;
	private double lng;
	private double lat;
	private String province;
	private String district;
	private String street;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or Android throws, so the title
		// removal and the translucent status flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_welcome);
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}
		context=this;
		// Two preference files are used: "sysinfo" holds the cached version and the student
		// fallback values, and "system" holds location results and the locate_failure flag.
		preferences=getSharedPreferences("sysinfo", MODE_PRIVATE);
		systemPreferences=getSharedPreferences("system", MODE_PRIVATE);
		Intent intent = getIntent();
		if (intent != null) {
			Uri schemeUri = intent.getData();
			schemeUrl = schemeUri == null ? "" : schemeUri.toString();
		}
		// Runtime permission requests exist from API 23; below that, manifest permissions are
		// granted at install, so the version check runs at once.
		if (Build.VERSION.SDK_INT >= 23) {
			judgePermission();
		} else {
			JudgeVersion();
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets getIntent in onStart and jumpMainPage see the newest
		// deep link instead of the one that first launched the screen.
		setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-reads the URI each time the screen starts, picking up an intent swapped in by
		// onNewIntent; a null data field resets schemeUrl to an empty string.
		Intent intent = getIntent();
		if (intent != null) {
			Uri schemeUri = intent.getData();
			schemeUrl = schemeUri == null ? "" : schemeUri.toString();
		}
	}

	/**
	 * Set to false in onRequestPermissionsResult when a denied permission may no longer show its
	 * rationale, that is, the user chose not to be asked again.
	 */
	boolean mShowRequestPermission = true;//用户是否禁止权限

	/**
	 * Requests, with code 1, exactly the permissions not granted yet. When none are missing it
	 * moves straight on to JudgeVersion; otherwise the flow resumes in onRequestPermissionsResult.
	 */
	private void judgePermission() {
		mPermissionList.clear();//清空没有通过的权限
		//逐个判断你要的权限是否已经通过
		for (int i = 0; i < permissions.length; i++) {
			if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permissions[i]);//添加还未授予的权限
			}
		}
		if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
			JudgeVersion();
		} else {
			//请求权限方法
			String[] permissionlis = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
			ActivityCompat.requestPermissions(WelcomeActivity.this, permissionlis, 1);
		}
	}


	private void JudgeVersion() {
		// A missing flag reads as 1, so on a first run a location request is started. After a
		// success the listener stores 0 and later launches skip it. The fix runs in the background
		// while the version check carries on.
		if (systemPreferences.getInt("locate_failure", 1)==1){
			initLoaction();
		}

		String versionName=null;
		int versionCode=0;
		// Without package info versionName stays null and neither branch below runs, so this
		// screen stays open.
		PackageInfo packageInfo= Util.getPackageInfo(this);
		if(packageInfo!=null){
			versionName=packageInfo.versionName;
			versionCode=packageInfo.versionCode;
		}
		String cacheVersionName=preferences.getString("versionName", null);
		int cacheVersionCode=preferences.getInt("versionCode", 0);

		if(versionName!=null){
			// Both code and name must match the cache. Example: installed 5 and "1.0.5" against
			// cached 5 and "1.0.5" goes to the main page; a first install reads cached 0 and null,
			// so LoadActivity opens instead.
			if(versionCode==cacheVersionCode&&versionName.equals(cacheVersionName)){
				jumpMainPage();
			}
			else{
				startActivity(new Intent(context, LoadActivity.class));
				finish();
			}
		}
	}

	//跳转至主页面
	private void jumpMainPage(){
		Intent intent = SchemeHelper.invokeSchemeToIntent(getIntent());
		if(intent == null){
			intent = new Intent();
		}

		// With a student already in MyApplication, MainActivity starts with com 1 and schemeUrl.
		// If there is then no network, a toast appears and LoginActivity is started after it with
		// the same extras. Without a student, only MainActivity is started with those extras.
		if(MyApplication.student!=null) {
				Intent Mainintent = new Intent(context, MainActivity.class);
				Mainintent.putExtra("com", 1);
				Mainintent.putExtra("schemeUrl", schemeUrl);
				startActivity(Mainintent);
				CloseMe.getInstance().Remove(this);
				finish();
				if (!Util.CheckNetwork(context)) {
					MyToast.showToast(context,"网络未连接，请检查网络");
					Intent intent_1 = new Intent(context, LoginActivity.class);
					intent_1.putExtra("schemeUrl", schemeUrl);
					intent_1.putExtra("com", 1);
					startActivity(intent_1);
					CloseMe.getInstance().Remove(this);
					finish();
				}


		}else{
			Intent intent_1 =null;
			intent_1 = new Intent(context, MainActivity.class);
			intent_1.putExtra("com", 1);
			intent_1.putExtra("schemeUrl", schemeUrl);

			startActivity(intent_1);
			CloseMe.getInstance().Remove(this);
			finish();
		}
	}

	//跳转至主页面
		private void jumpMainPageOnly(){
			// Sets result 101 for a caller that started this screen for a result, then opens
			// MainActivity with no com or schemeUrl extras, unlike jumpMainPage.
			setResult(101);
			Intent Mainintent=new Intent(context,MainActivity.class);
			startActivity(Mainintent);
			finish();
			
			CloseMe.getInstance().Remove(this);
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1, issued by judgePermission, is handled.
		switch (requestCode) {
			case 1:
				// A denied permission that can still show its rationale (denied, but not with
				// don't-ask-again) re-runs judgePermission and returns, so the user is asked
				// again. One denied for good only clears mShowRequestPermission, and after the
				// loop JudgeVersion runs anyway. Example: CALL_PHONE denied once triggers a fresh
				// request; denied with don't-ask-again, the app moves on.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
						if (showRequestPermission) {
							judgePermission();//重新申请权限
							return;
						} else {
							mShowRequestPermission = false;//已经禁止
						}
					}
				}
				JudgeVersion();
				break;
			default:
				break;
		}

	}

	private void refreshBannerList() {
		Integer id ;
		Integer areaid;
			// Student id and second area id come from the in-memory student when present,
			// otherwise from "sysinfo". There a missing id reads 0, and the area id is stored as a
			// float and cut to an int, e.g. 12.0f becomes 12.
			if (MyApplication.student != null) {
				id = MyApplication.student.getStudent_id();
				areaid = MyApplication.student.getAreaid_2();
			} else {
				id = preferences.getInt("student_id", 0);
				areaid = (int) preferences.getFloat("areaid_2", 0);
			}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
				default:
					break;
			}
		}
	}

 // time to show advertisements

	private CountDownTimer timer = new CountDownTimer(waitTimes, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 2400 ms left shows as 2 seconds.
			timeTxt.setText("跳转" + millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// The last tick may not reach zero, so 0 is written explicitly before isCountDown is
			// set and jumpMainPage runs.
			timeTxt.setText("跳转" + 0 + "秒");
			isCountDown = true;
			jumpMainPage();
		}
	};
	//定位
	private void initLoaction() {
		//异步获取定位结果
		AMapLocationListener mLocationListener = new AMapLocationListener() {
			// Receives the single fix. On success it records the coordinates and address parts,
			// stores them in "system" with locate_failure 0, and sets General.city. On an error
			// code it stores locate_failure 1 so the next JudgeVersion asks again. A null location
			// leaves the preferences unchanged.
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				if (aMapLocation != null) {
					if (aMapLocation.getErrorCode() == 0) {
						//可在其中解析amapLocation获取相应内容。

						lat = aMapLocation.getLatitude();
						//获取纬度
						lng = aMapLocation.getLongitude();
						String aoiname = aMapLocation.getAoiName();//兴趣点
						String Address = aMapLocation.getPoiName();
						province = aMapLocation.getProvince();
						//获取省份
						city = aMapLocation.getCity();
						//获取城市
						Logger.e(city);
						// District and street are also saved below, where "place" joins city,
						// district and street with no separator.
						district = aMapLocation.getDistrict();
						//获取城区
						street = aMapLocation.getStreet();
						//获取街道信息

						systemPreferences.edit().putInt("locate_failure", 0).
								putString("lat", lat + "").
								putString("lng", lng + "").
								putString("Address", aMapLocation.getAddress()).
								putString("province", province).
								putString("city", city).
								putString("district", district).
								putString("street", street).
								putString("place", city+district+street).
								commit();
						// The static General.city keeps the city for the rest of the process, in
						// addition to the stored copy.
						General.city = city;
						mLocationClient.stopLocation();
					} else {
						//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
						systemPreferences.edit().putInt("locate_failure", 1).commit();
					}
				}
				// A single fix is asked for: its answer, good or not, ends the client, which the
				// splash doesn't wait for.
				mLocationClient.stopLocation();
				mLocationClient.onDestroy();
			}
		};

		//初始化定位
		mLocationClient = new AMapLocationClient(getApplicationContext());
		//设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);
		// Options request high-accuracy mode, address lookup, a single fix, active Wi-Fi scanning
		// and no mock locations.
		mLocationOption = new AMapLocationClientOption();
		//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Address lookup is requested so the result carries province, city, district and street.
		mLocationOption.setNeedAddress(true);
		//设置为单次定位
		mLocationOption.setOnceLocation(true);
		mLocationOption.setWifiActiveScan(true);
		//设置是否允许模拟位置
		mLocationOption.setMockEnable(false);
		//定位间隔，单位是毫秒
		mLocationOption.setInterval(2000);
		//给定位客户端对象设置定位参数


		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}

}
