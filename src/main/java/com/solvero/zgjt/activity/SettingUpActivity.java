/*
 * Shows the settings screen: on creation it displays the cache size and asks the server whether a
 * newer version exists, and OnClick dispatches the back button, four menu rows and a logout button
 * by view id. Accepting an update hands an address to downLoadApk, which installs a file already
 * at the external storage root, hands the download to UpdateService, or downloads on a worker
 * thread behind a progress dialog before installApkNew opens the installer. Logging out clears the
 * "system" preferences except four location keys read just before, whatever the server replies.
 */
package com.solvero.zgjt.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.api.DownLoadManager;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.model.VersionupdateModel;
import com.solvero.zgjt.service.UpdateService;
import com.solvero.zgjt.util.CleanCacheUtil;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.CustomDialog;
import com.solvero.zgjt.view.MyProgressDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import retrofit.Response;
import retrofit.Retrofit;

//设置页面
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SettingUpActivity extends BaseActivity
{

    /**
     * Injected by ButterKnife.bind in onCreate and nulled by unbind in onDestroy; onResume shows
     * it only while MyApplication.student is set.
     */
    @Bind(R.id.btn_quit)
    Button btn_quit;
    @Bind(R.id.cache_size)
    TextView cachesize;   //缓存大小

    private Context context;

    /**
     * The private "system" preferences file, which LogOutApp clears except for the location keys.
     */
    private SharedPreferences preferences;
    /**
     * Province, city, lat and lng carry the saved location from the logout click into LogOutApp's
     * callbacks, which write them back after the clear.
     */
    private String province;
    private String city;
    private String lat;
    private String lng;

    /**
     * Progress dialog of a type 2 download, dismissed by the worker thread on success and by
     * mHandler on failure.
     */
    private MyProgressDialog pd;
    /**
     * Set to version_address when a new version is found and replaced with new_version_address
     * when the user accepts.
     */
    private String downurl = "";

    public final int ACTION_CLEAN = 4;
    public int sequence = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_up);
        // Registers with the CloseMe singleton; the back branch of OnClick removes it before
        // finishing.
        CloseMe.getInstance().Add(this);
        ParallaxBackLayout mBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        mBackLayout.setEdgeMode(0);
        mBackLayout.setScrollThresHold(0.2f);
        // Binding must follow setContentView so the ids exist, and precede the cache size lookup
        // that writes to cachesize.
        ButterKnife.bind(this);
        context = this;
        preferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);

        try {
            // If the size cannot be computed the exception is only printed, and the label keeps
            // its layout visibility and text.
            String totalCacheSize = CleanCacheUtil.getTotalCacheSize(SettingUpActivity.this);
            cachesize.setVisibility(View.VISIBLE);
            cachesize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version check runs on every creation of this screen.
        VersionUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the button follows a logout that cleared
        // MyApplication.student.
        if (MyApplication.student==null){
            btn_quit.setVisibility(View.GONE);
        }else {
            btn_quit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.lin_0, R.id.lin_3, R.id.lin_1, R.id.lin_2, R.id.btn_quit, R.id.setting_go_back})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Back is the only branch without the Util.isFastClick() guard; it unregisters from
            // CloseMe, finishes and plays a slide-out with no enter animation.
            case R.id.setting_go_back://返回
                CloseMe.getInstance().Remove(this);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            // Rows lin_0 to lin_2 each open one screen (about us, version info, feedback) with the
            // same pair of transition animations.
            case R.id.lin_0://关于我们
                if (Util.isFastClick()) {
                    intent.setClass(context, AboutusActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.lin_1://版本信息
                if (Util.isFastClick()) {
                    intent.setClass(context, VersionInfActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.lin_2://意见反馈
                if (Util.isFastClick()) {
                    intent.setClass(context, FeedbackActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.lin_3://清理缓存
                if (Util.isFastClick()) {
                    showCacheDialog();
                }
                break;
            case R.id.btn_quit://退出登录
                if (Util.isFastClick()) {
                    // Logs the analytics event "n4" with one key-value pair before logging out.
                    HashMap<String, String> map_quit = new HashMap<>();
                    map_quit.put("退出登录", "退出登录");
                    MobclickAgent.onEvent(context, "n4", map_quit);
                    // The location must be read here, before LogOutApp clears the preferences;
                    // absent keys default to empty province and city and "0.0" coordinates, which
                    // then get written back as stored values.
                    province = preferences.getString("province", "");
                    city = preferences.getString("city", "");
                    lat = preferences.getString("lat", "0.0");
                    lng = preferences.getString("lng", "0.0");
                    LogOutApp();
                }
                break;
        }
    }

    // 清理缓存对话框
    private void showCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清除缓存？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears through the application context, then hides the size label rather
                        // than updating it; it stays hidden until the activity is created again.
                        CleanCacheUtil.clearAllCache(getApplicationContext());
                        cachesize.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * 版本更新
     */
    private void VersionUpdate() {
        // The loading dialog is closed in the response, failure and offline paths below.
        showDialog("正在加载中...");
        final String version_name = Util.getVersion(context);
        if (version_name != null) {
            if (Util.CheckNetwork(context)) {//查看网络状态
                com.solvero.zgjt.api.Retrofit.getApiService().getVersionupdate(version_name, General.version_type)
                        .enqueue(new retrofit.Callback<VersionupdateModel>() {
                    @Override
                    public void onResponse(Response<VersionupdateModel> response, Retrofit retrofit) {
                        closeDialog();
                        // Any HTTP code other than 200 only shows the response's status message as
                        // a toast.
                        if (response.code() == 200) {
                            final VersionupdateModel updateModel = response.body();
                            // Status 0 means a newer version exists; update_type then picks the
                            // dialog, and a type other than 1 or 2 shows nothing.
                            if (updateModel.getStatus() == 0) {//检测到有新版本
                                downurl = updateModel.getData().getVersion_address();//检测到新版本
                                if (updateModel.getData().getUpdate_type()==1){

                                    final CustomDialog.Builder builder=new CustomDialog.Builder(
                                            SettingUpActivity.this,true);
                                    builder.setMessage(updateModel.getData().getUpdate_content());
                                    builder.setTitle("版本更新");
                                    // Accepting passes new_version_address, not the
                                    // version_address stored above, plus the update type to
                                    // downLoadApk.
                                    builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Util.isFastClick()) {
                                                downurl = updateModel.getData().getNew_version_address();
                                                downLoadApk(downurl,updateModel.getData().getUpdate_type());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    CustomDialog dialog=builder.create();
                                    dialog.show();

                                }else if (updateModel.getData().getUpdate_type()==2){
                                    final CustomDialog.Builder builder=new CustomDialog.Builder(
                                            SettingUpActivity.this,true);
                                    builder.setMessage(updateModel.getData().getUpdate_content());
                                    builder.setTitle("版本更新");
                                    builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Util.isFastClick()) {
                                                downurl = updateModel.getData().getNew_version_address();
                                                downLoadApk(downurl,updateModel.getData().getUpdate_type());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    CustomDialog dialog=builder.create();
                                    dialog.show();
                                }

                            } else {
                                // Any nonzero status shows an "already the latest version" dialog,
                                // built with false where the update dialogs pass true.
                                CustomDialog.Builder builder=new CustomDialog.Builder(
                                        SettingUpActivity.this,false);
                                builder.setMessage("已是最新版本 ...");
                                builder.setTitle("版本更新");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                CustomDialog dialog=builder.create();
                                dialog.show();
                            }
                        } else {
                            MyToast.showToast(context, response.message());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(context, "服务器连接失败");
                    }
                });
            } else {
                closeDialog();
                MyToast.showToast(context, "网络请求失败");
            }
        }
    }

    /**
     * 下载apk
     */
    protected void downLoadApk(final String downurl, final int Update_type) {
        // Takes the text after the last slash as the file name: "a/b/app.apk" gives "app.apk", and
        // an address with no slash is used whole, since lastIndexOf returns -1 and the substring
        // starts at 0.
        final String toStr = downurl.substring(downurl.lastIndexOf("/") + 1);
        File fpath = new File(Environment.getExternalStorageDirectory().getPath(), toStr);
        // A file of that name already at the external storage root is installed directly, with no
        // new download.
        if (!fpath.exists()) {
            if (Update_type == 1){//只通知
                // Type 1 hands the download to UpdateService with an empty store directory,
                // broadcast enabled and notification flags and icons set; this method does not
                // install that result itself.
                UpdateService.Builder.create(downurl).setStoreDir("")
                        .setIsSendBroadcast(true)
                        .setDownloadSuccessNotificationFlag(1)
                        .setDownloadErrorNotificationFlag(1)
                        .setIcoResId(R.drawable.dati_logo)
                        .setIcoSmallResId(R.drawable.record_00)
                        .build(this);
            }else if (Update_type == 2){
                // Type 2 shows a non-cancelable horizontal progress dialog, which is passed to
                // DownLoadManager for the download.
                pd = new MyProgressDialog(this);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("正在下载更新");
                pd.setCancelable(false);
                pd.show();
                new Thread() {
                    //线程切换，下载
                    @Override
                    public void run() {
                        File file = null;
                        try {
                            file = DownLoadManager.getFileFromServer(
                                    downurl, pd, toStr);
                            sleep(3000);
                            installApk(file, Update_type);
                            //进入安装界面，安装应用
                            pd.dismiss(); //结束掉进度条对话框
                        } catch (Exception e) {
                            // Any exception from download or install is posted as message 1 to
                            // mHandler, so the toast and dialog are handled on the main thread
                            // instead of this worker.
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

        } else {//打开文件
            installApk(fpath,Update_type);
        }
    }

    //下载失败时提示
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MyToast.showToast(context, "下载错误");
                pd.dismiss(); //结束掉进度条对话框
            }
        }
    };

    //安装apk
    protected void installApk(File file, int Update_types) {
        // The update type is ignored; every install goes through installApkNew.
        installApkNew(file);
    }

    private void installApkNew(File file){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            System.out.println("package="+context.getApplicationContext().getPackageName());
            // The authority is the package name plus ".fileProvider" and must match the
            // FileProvider declared for this app; the MIME type comes from the content resolver.
            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
        }else{
            // Older versions use the plain file URI and a MIME type derived from the extension.
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }
        // If no activity handles the intent, the exception is printed and a short toast (duration
        // 0) says no app can open the file.
        try {
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", 0).show();
        }
    }

    public String getMIMEType(File file) {
        // The extension is the lowercased text after the last dot: "Update.APK" gives "apk", and a
        // name with no dot yields the whole name.
        String fName=file.getName();
        //获取扩展名
        String end=fName.substring(fName.lastIndexOf(".") + 1, fName.length())
                .toLowerCase();
        // Returns null when MimeTypeMap knows no type for that extension.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        closeDialog();
    }

    //退出登录，保留定位信息
    private void LogOutApp() {
        // The server call's result does not change the outcome: success, failure and offline paths
        // all run the same local logout.
        showDialog("正在退出");
        if (Util.CheckNetwork(context)) {

            com.solvero.zgjt.api.Retrofit.getApiService().logouts("").enqueue(new retrofit.Callback<HoursModel>() {
                @Override
                public void onResponse(Response<HoursModel> response, Retrofit retrofit) {
                    closeDialog();
                    MyApplication.student=null;
                    btn_quit.setVisibility(View.GONE);
                    // Clearing and rewriting are two separate commits; only the location values
                    // captured in OnClick survive the clear.
                    preferences.edit().clear().commit();
                    preferences
                            .edit()
                            .putString("province", province)
                            .putString("city", city)
                            .putString("lat", lat)
                            .putString("lng", lng)
                            .commit();

                }

                @Override
                public void onFailure(Throwable t) {
                    // The local logout proceeds even when the server could not be reached.
                    closeDialog();
                    MyApplication.student=null;
                    btn_quit.setVisibility(View.GONE);
                    // Province, city, lat and lng are kept here.
                    preferences.edit().clear().commit();
                    preferences
                            .edit()
                            .putString("province", province)
                            .putString("city", city)
                            .putString("lat", lat)
                            .putString("lng", lng)
                            .commit();
                }
            });

        } else {
            // Without a network no request is sent, but the local logout still runs.
            closeDialog();
            MyApplication.student=null;
            btn_quit.setVisibility(View.GONE);
            // Province, city, lat and lng are kept here.
            preferences.edit().clear().commit();
            preferences.edit().putString("province", province).putString("city", city)
                    .putString("lat", lat).putString("lng", lng)
                    .commit();
        }
    }
}
