/*
 * Hosts the main screen: a frame container that shows one of four fragments, chosen by four bottom
 * tabs that each pair an icon with a label. A tab key (home, discovery, message, person) comes
 * from a click listener or from the saved state. It passes through setTabFragment to
 * switchToFragment, which hides every fragment, marks the chosen tab red and shows its fragment,
 * creating and tagging it on first use. The key is kept in mCurrentIndex and saved in the bundle,
 * so restoreFragment can find the tagged fragments again after recreation. onCreate also copies
 * the area.db asset into the database folder when it is absent, and a second back press within two
 * seconds calls CloseMe's Close.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.fragment.CompanyFragment;
import com.solvero.zgjt.fragment.FunctionFragment;
import com.solvero.zgjt.fragment.HomeFragment;
import com.solvero.zgjt.fragment.PersonFragment;
import com.solvero.zgjt.util.AndroidWorkaround;
import com.solvero.zgjt.util.CloseMe;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 主页面的activity，负责显示底部导航TAB，Fragment切换。
 */
public class MainActivity extends BaseActivity {

    /**
     * Each key is used three ways: as the tab identifier in mCurrentIndex, as the FragmentManager
     * tag of that tab's fragment, and as the value saved under "index". DISCOVERY_FRAGMENT tags
     * the CompanyFragment and MESSAGE_FRAGMENT tags the FunctionFragment. Changing a value stops
     * restoreFragment from finding fragments saved under the old tag.
     */
    private static final String HOME_FRAGMENT = "home";
    private static final String DISCOVERY_FRAGMENT = "discovery";
    private static final String MESSAGE_FRAGMENT = "message";
    private static final String PERSON_FRAGMENT = "person";

    /**
     * These fields stay null until ButterKnife.bind in onCreate runs
     * MainActivity$$ViewBinder.bind, and onDestroy sets them to null again.
     */
    @Bind(R.id.fl_contaier)
    FrameLayout flContaier;
    @Bind(R.id.main_home_button)
    ImageView mainHomeButton;
    @Bind(R.id.main_home_tv)
    TextView mainHomeTv;
    @Bind(R.id.main_home)
    RelativeLayout mainHome;
    @Bind(R.id.main_company_button)
    ImageView mainCompanyButton;
    @Bind(R.id.main_company_tv)
    TextView mainCompanyTv;
    @Bind(R.id.main_company)
    RelativeLayout mainCompany;
    @Bind(R.id.main_function_button)
    ImageView mainFunctionButton;
    @Bind(R.id.main_function_tv)
    TextView mainFunctionTv;
    @Bind(R.id.main_function)
    RelativeLayout mainFunction;
    @Bind(R.id.main_person_button)
    ImageView mainPersonButton;
    @Bind(R.id.main_person_tv)
    TextView mainPersonTv;
    @Bind(R.id.main_person)
    RelativeLayout mainPerson;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Each fragment field is null until its tab is first shown or restoreFragment finds it by tag.
     * hideAllFragments and the show methods test these fields for null to choose between hide or
     * show and add.
     */
    private FragmentManager mFragmentManager;
    private HomeFragment mHomeFragment;
    private CompanyFragment mCompanyFragment;
    private FunctionFragment mFunctionFragment;
    private PersonFragment mPersonFragment;
    /**
     * Opened by switchToFragment and shared with hideAllFragments and the show methods, which add
     * their operations to it; it is committed once, at the end of switchToFragment.
     */
    private FragmentTransaction mTransaction;
    /**
     * Key of the visible tab; it is null on a fresh start until setTabFragment(HOME_FRAGMENT) runs
     * in onCreate.
     */
    private String mCurrentIndex;
    private Context mContext;
    private JumpHelper jumpHelper;

    /**
     * True during the two seconds after a first back press; exit sets it and exitmHandler clears
     * it.
     */
    private boolean isExit = false;

    private SharedPreferences preferences;

    /**
     * Any message delivered here clears isExit; exit posts the only one, delayed by 2000 ms.
     */
    Handler exitmHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and receives the activity's content root, and only on devices
        // where AndroidWorkaround reports a navigation bar.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout.
        // setUpListener and every tab method below read the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        CloseMe.getInstance().Add(this);
        jumpHelper = new JumpHelper(this);
        // The "system" preferences hold the "exists" flag that the database copy below writes.
        preferences = mContext.getSharedPreferences("system", Context.MODE_PRIVATE);
        MobclickAgent.setDebugMode(true);

        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each size is the pixel count multiplied by density, then truncated to int when the
        // string is built. For example, 1080 by 1920 pixels at density 3.0 gives "3240*5760".
        float width = dm.widthPixels * density;
        float height = dm.heightPixels * density;
        MyApplication.SCREEN = (int) width + "*" + (int) height;

        /**
         * The system makes a restore copy of the activities and fragments when the config is changed.
         * This case you have to use getSupportFragmentManager().findFragmentByTag() method to get the activities and fragments for manipulating the activity or fragment's states or methods.
         */
        // 根据activity生命周期保持 mFragmentManager
        mFragmentManager = getSupportFragmentManager();
        // A non-null bundle means the activity is being recreated and the FragmentManager already
        // holds the earlier fragments, so they are found again by tag instead of added again; on a
        // fresh start the home tab is shown.
        if (savedInstanceState != null) { // "内存重启" 时调用
            //获取"内存重启"时保存的索引下标
            restoreFragment(savedInstanceState);
        } else {
            // 第一次启动时选中第0个tab
            setTabFragment(HOME_FRAGMENT);
        }
        // Listeners are attached after the first tab is chosen, so the initial selection never
        // goes through a click.
        setUpListener();
        File f = getDatabasePath("area.db");
        Logger.e(f.getAbsolutePath() + "***" + f.exists());
        // area.db is copied from the assets only when no database file of that name exists, so the
        // copy runs once unless the file is removed.
        if (!f.exists()) {
            // "exists" is written false before the copy starts and set true after the last chunk
            // has been written.
            preferences.edit().putBoolean("exists", false).commit();
            Logger.e("false");
            try {
                // mkdirs creates any missing parent folders so the FileOutputStream can open the
                // target file.
                f.getParentFile().mkdirs();
                InputStream is = getAssets().open("area.db");
                FileOutputStream fos = new FileOutputStream(f);
                int len = -1;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks. read returns -1 at the end of the asset and may fill
                // less than the buffer, so only len bytes are written; a 2500-byte asset is
                // written as 1024, 1024 and 452.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                Logger.e("exists");
                preferences.edit().putBoolean("exists", true).commit();
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting a partly written file makes the exists check fail again on the next
                // start, so the copy is tried again.
                f.delete();
            }
        }
        // A link the app was opened with (WelcomeActivity's "schemeUrl") opens its screen.
        jumpHelper.jumpUrl(getIntent().getStringExtra("schemeUrl"), "", false, null);
    }

    /**
     * 保存当前tab下标，供"内存重启"时恢复
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "index" for restoreFragment; the value is null if no tab has been selected
        // yet.
        outState.putString("index", mCurrentIndex);
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected int setStatusBarColor() {
        return Color.parseColor("#333333");
    }

    /**
     * 设置监听器
     */
    private void setUpListener() {
        // Each tab area maps to one key, and every click goes through setTabFragment, so tapping
        // the visible tab does not open a new transaction.
        mainHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabFragment(HOME_FRAGMENT);
            }
        });
        mainCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabFragment(DISCOVERY_FRAGMENT);
            }
        });
        mainFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabFragment(MESSAGE_FRAGMENT);
            }
        });
        mainPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabFragment(PERSON_FRAGMENT);
            }
        });
    }

    /**
     * 恢复已有的Fragment并切换到保存的tab
     */
    private void restoreFragment(Bundle savedInstanceState) {
        // The fragment fields are reassigned because a recreated instance starts with them null.
        // Without this, hideAllFragments would not hide the restored fragments, and the show
        // methods would add second copies under the same tags. A tab never opened before
        // recreation has no tagged fragment, so its field stays null.
        mCurrentIndex = savedInstanceState.getString("index");
        mHomeFragment = (HomeFragment) mFragmentManager.findFragmentByTag(HOME_FRAGMENT);
        mCompanyFragment = (CompanyFragment) mFragmentManager.findFragmentByTag(DISCOVERY_FRAGMENT);
        mFunctionFragment = (FunctionFragment) mFragmentManager.findFragmentByTag(MESSAGE_FRAGMENT);
        mPersonFragment = (PersonFragment) mFragmentManager.findFragmentByTag(PERSON_FRAGMENT);
        switchToFragment(mCurrentIndex);
    }

    /**
     * 切换显示的fragment
     */
    private void switchToFragment(String index) {
        // A new transaction for each switch: hide everything, add or show one fragment, then
        // commit.
        mTransaction = mFragmentManager.beginTransaction();
        hideAllFragments(mTransaction);
        // The key is first mapped to 0 to 3 and then to a show method. An unknown key leaves tag
        // at -1, so every fragment stays hidden and no tab is highlighted, yet mCurrentIndex still
        // takes the key.
        int tag = -1;
        // A null index makes the string switch throw. The catch lets the method go on, so the
        // hide-all transaction is still committed and mCurrentIndex becomes null.
        try {
            switch (index) {
                case HOME_FRAGMENT:
                    tag = 0;
                    break;
                case DISCOVERY_FRAGMENT:
                    tag = 1;
                    break;
                case MESSAGE_FRAGMENT:
                    tag = 2;
                    break;
                case PERSON_FRAGMENT:
                    tag = 3;
                    break;
                default:
                    break;
            }
            switch (tag) {
                case 0:
                    showHomeFragment();
                    break;
                case 1:
                    showCompanyFragment();
                    break;
                case 2:
                    showFunctionFragment();
                    break;
                case 3:
                    showMineFragment();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCurrentIndex = index;
        // commit schedules the transaction instead of running it at once, and a transaction is
        // committed even when no fragment was shown.
        mTransaction.commit();
    }

    /**
     * 显示home界面
     */
    private void showHomeFragment() {
        // Each show method sets all four icons and labels itself, red for its own tab and gray for
        // the others. It then either adds a new fragment into fl_contaier under its tag or shows
        // the existing one that hideAllFragments has just hidden.
        mainHomeButton.setSelected(true);
        mainCompanyButton.setSelected(false);
        mainFunctionButton.setSelected(false);
        mainPersonButton.setSelected(false);
        mainHomeTv.setTextColor(getResources().getColor(R.color.red));
        mainCompanyTv.setTextColor(getResources().getColor(R.color.gray));
        mainFunctionTv.setTextColor(getResources().getColor(R.color.gray));
        mainPersonTv.setTextColor(getResources().getColor(R.color.gray));
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
            mTransaction.add(R.id.fl_contaier, mHomeFragment, HOME_FRAGMENT);
        } else {
            mTransaction.show(mHomeFragment);
        }
    }

    /**
     * 显示company界面
     */
    private void showCompanyFragment() {
        mainHomeButton.setSelected(false);
        mainCompanyButton.setSelected(true);
        mainFunctionButton.setSelected(false);
        mainPersonButton.setSelected(false);
        mainHomeTv.setTextColor(getResources().getColor(R.color.gray));
        mainCompanyTv.setTextColor(getResources().getColor(R.color.red));
        mainFunctionTv.setTextColor(getResources().getColor(R.color.gray));
        mainPersonTv.setTextColor(getResources().getColor(R.color.gray));
        // Same pattern as showHomeFragment; the fragment is tagged DISCOVERY_FRAGMENT, so
        // restoreFragment finds it under that key.
        if (mCompanyFragment == null) {
            mCompanyFragment = CompanyFragment.newInstance();
            mTransaction.add(R.id.fl_contaier, mCompanyFragment, DISCOVERY_FRAGMENT);
        } else {
            mTransaction.show(mCompanyFragment);
        }
    }

    /**
     * 显示function界面
     */
    private void showFunctionFragment() {
        mainHomeButton.setSelected(false);
        mainCompanyButton.setSelected(false);
        mainFunctionButton.setSelected(true);
        mainPersonButton.setSelected(false);
        mainHomeTv.setTextColor(getResources().getColor(R.color.gray));
        mainCompanyTv.setTextColor(getResources().getColor(R.color.gray));
        mainFunctionTv.setTextColor(getResources().getColor(R.color.red));
        mainPersonTv.setTextColor(getResources().getColor(R.color.gray));
        if (mFunctionFragment == null) {
            mFunctionFragment = FunctionFragment.newInstance();
            mTransaction.add(R.id.fl_contaier, mFunctionFragment, MESSAGE_FRAGMENT);
        } else {
            mTransaction.show(mFunctionFragment);
        }
    }

    /**
     * 显示mine界面
     */
    private void showMineFragment() {
        mainHomeButton.setSelected(false);
        mainCompanyButton.setSelected(false);
        mainFunctionButton.setSelected(false);
        mainPersonButton.setSelected(true);
        mainHomeTv.setTextColor(getResources().getColor(R.color.gray));
        mainCompanyTv.setTextColor(getResources().getColor(R.color.gray));
        mainFunctionTv.setTextColor(getResources().getColor(R.color.gray));
        mainPersonTv.setTextColor(getResources().getColor(R.color.red));
        if (mPersonFragment == null) {
            mPersonFragment = PersonFragment.newInstance();
            mTransaction.add(R.id.fl_contaier, mPersonFragment, PERSON_FRAGMENT);
        } else {
            mTransaction.show(mPersonFragment);
        }
    }

    /**
     * 设置显示Fragment
     * @param index 点击后的下标
     */
    public void setTabFragment(String index) {
        // index must be non-null, because equals is called on it. On a fresh start mCurrentIndex
        // is null, so "home".equals(null) is false and the switch runs. A tap on the tab already
        // shown goes to alreadyAtFragment instead.
        if (!index.equals(mCurrentIndex)) {
            //切换fragment
            switchToFragment(index);
        } else {
            alreadyAtFragment(mCurrentIndex);
        }
    }

    /**
     * 已经处于的tab
     * @param currentIndex 当前tab
     */
    private void alreadyAtFragment(String currentIndex) {
        switch (currentIndex) {
            case HOME_FRAGMENT:
                if (mHomeFragment != null) {
                }
                break;
            case DISCOVERY_FRAGMENT:
                break;
            case MESSAGE_FRAGMENT:
                break;
            case PERSON_FRAGMENT:
                break;
        }
    }

    /**
     * 隐藏所有Fragment并重置底部tab状态
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden. The tab views are reset to unselected and
        // gray before one show method marks its own tab.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mCompanyFragment != null) {
            transaction.hide(mCompanyFragment);
        }
        if (mFunctionFragment != null) {
            transaction.hide(mFunctionFragment);
        }
        if (mPersonFragment != null) {
            transaction.hide(mPersonFragment);
        }
        mainHomeButton.setSelected(false);
        mainCompanyButton.setSelected(false);
        mainFunctionButton.setSelected(false);
        mainPersonButton.setSelected(false);
        mainHomeTv.setTextColor(getResources().getColor(R.color.gray));
        mainCompanyTv.setTextColor(getResources().getColor(R.color.gray));
        mainFunctionTv.setTextColor(getResources().getColor(R.color.gray));
        mainPersonTv.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * 双击返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled here alone: super is not called for it, so the default back handling
        // never runs, while every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void exit() {
        // On the first press this sets isExit, shows the hint toast and posts the delayed reset. A
        // second press within the 2000 ms, while isExit is still true, calls Close on the CloseMe
        // instance this activity was added to in onCreate.
        if (!isExit) {
            isExit = true;
            MyToast.showToast(mContext, "再按一次退出程序");
            // 利用handler延迟发送更改状态信息
            exitmHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            CloseMe.getInstance().Close();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the binder's unbind, which clears every view field set in
        // onCreate.
        ButterKnife.unbind(this);
        closeDialog();
    }
}
