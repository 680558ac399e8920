/*
 * Search-history screen for driving schools: up to 20 past search terms live in a SQLite table
 * search_history (history, click_time). Each onStart opens the database, reads the terms newest
 * first into mHistoryList and renders them as tappable chips in a flow layout placed in
 * mLinearLayout. onStop detaches that flow layout and closes the database, so the open, read and
 * display steps must all run again on the next start. Searching with the button or tapping a chip
 * opens SearchpageActivity with keyWord and city extras. The button path also records the term,
 * refreshing its timestamp if it already exists, or else inserting it after evicting the oldest
 * row once 20 are stored.
 */
package com.solvero.zgjt.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.dao.SearchHistoryHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.SizeUtils;
import com.solvero.zgjt.widget.ClcwFlowLayout2;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾校搜索历史
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class SchoolHistoryActivity extends BaseActivity implements ClcwFlowLayout2.OnChildClickListener,
        TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.ib_clear_et)
    ImageButton mClearEditTextButton;
    /**
     * Taken from the "city" extra and passed on unchanged to SearchpageActivity; it is null if the
     * extra is absent.
     */
    private String mCity;
    @Bind(R.id.ll_histroy)
    LinearLayout mLinearLayout;
    @Bind(R.id.ll_hint)
    LinearLayout mHintLayout;
    private SearchHistoryHelper searchHistoryHelper;
    /**
     * Order matches the chips' child order (newest click_time first), which is what lets
     * onClick(View, int) index it by position.
     */
    private List<String> mHistoryList = new ArrayList<String>();
    @Bind(R.id.ib_go_back)
    ImageButton mGoBackButton;
    private ClcwFlowLayout2 mFlowLayout;
    private Activity mActivity;
    /**
     * Valid only between onStart and onStop; every SQL method here assumes the database is open.
     */
    private SearchHistoryHelper mSearchHistoryHelper;
    private SQLiteDatabase mWritableDatabase;
    /**
     * Cap on stored rows; inserting a new term when the count is already this high first deletes
     * the oldest one.
     */
    public final static int MAX_DATABASE_HISTTORY_COUNT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_school_search);
        // Edge mode 0 with a 0.2 threshold means a swipe covering more than a fifth of the screen
        // closes the activity.
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, true);
        parallaxBackLayout.setEdgeMode(0);
        parallaxBackLayout.setScrollThresHold(0.2f);
        General.initSystemBar(this, android.R.color.black);
        // Must run before the listener setup below, since etSearch stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        etSearch.setOnFocusChangeListener(this);
        etSearch.addTextChangedListener(this);
    }

    private void initData() {
        mCity = getIntent().getStringExtra("city");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is created once, but the database is reopened on every start because onStop
        // closes it and sets it to null.
        if (mSearchHistoryHelper == null) {
            mSearchHistoryHelper = new SearchHistoryHelper(this);
        }
        if (mWritableDatabase == null || !mWritableDatabase.isOpen()) {
            mWritableDatabase = mSearchHistoryHelper.getWritableDatabase();
        }
        // Reading must come before display, because displayFlowLayout builds its chips from
        // mHistoryList.
        readStringFromHistory();//0.将数据库数据读入内存
        displayFlowLayout();//1.展示数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cursor stays hidden until the user taps the field; the et_search case in onClick
        // turns it back on.
        etSearch.setCursorVisible(false);
    }


    /**
     * Reuses one flow layout across starts, rebuilding its children from mHistoryList each time.
     * It is added to mLinearLayout on every call, which works only because onStop removes it. A
     * second addView on a view that still has a parent would throw IllegalStateException.
     */
    private void displayFlowLayout() {
        if (mFlowLayout == null) {
            mFlowLayout = new ClcwFlowLayout2(this);
        }
        mFlowLayout.removeAllViews();
        for (int i = 0; i < mHistoryList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(mHistoryList.get(i));
            // Each chip gets 10 dp horizontal and 4 dp vertical padding, plus 6 dp side margins
            // and a 12 dp top margin.
            textView.setPadding(dp2px(10), dp2px(4), dp2px(10), dp2px(4));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp2px(6);
            lp.rightMargin = dp2px(6);
            lp.topMargin = dp2px(12);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_school_history_textview_bg);
            textView.setLayoutParams(lp);
            mFlowLayout.addView(textView);
        }
        // One listener serves all chips; the flow layout reports the child position, which maps
        // straight into mHistoryList.
        mFlowLayout.setOnChildClickListener(this);
        mLinearLayout.addView(mFlowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLinearLayout.requestLayout();
    }

    private int dp2px(float dpValue) {
        return SizeUtils.dp2px(SchoolHistoryActivity.this, dpValue);
    }


    @OnClick({R.id.ib_go_back, R.id.et_search, R.id.btn_search, R.id.ib_clear_et, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_go_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                break;
            case R.id.btn_search:
                // Trimmed, so input of only spaces counts as empty and shows the toast instead of
                // searching.
                String histroyString = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(histroyString)) {
                    MyToast.showToast(this, "请输入驾校名称之后在搜索哦...");
                } else {
                    Intent intent = new Intent(this, SearchpageActivity.class);
                    intent.putExtra("keyWord", histroyString);
                    intent.putExtra("city", mCity);
                    // The new screen starts before the term is saved; the chips here are not
                    // rebuilt now, only when onStart runs again on return.
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    //点击搜索，将搜索字段保存数据库，同时查看是否有重复字段，如果有当前字段跳至最前面
                    saveStringToDatabase(histroyString);
                }
                break;
            case R.id.ib_clear_et:
                // Clearing the text fires afterTextChanged, which hides this clear button again.
                etSearch.setText("");
                break;
            case R.id.btn_clear:
                clearHistory();
                break;
        }
    }

    //将搜索历史记录保存到数据库当中
    private void saveStringToDatabase(String histroyString) {
        // Exact-match count, with the term bound as a parameter. COUNT(*) yields one row, so the
        // loop below keeps that single value.
        Cursor cursor = mWritableDatabase.rawQuery("SELECT COUNT(*) FROM search_history where history = ? ", new String[]{histroyString});
        int hasHistoryDataInt = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                hasHistoryDataInt = cursor.getInt(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // An existing term only gets a new click_time, so the next read sorts it first and the row
        // count stays the same.
        if(hasHistoryDataInt > 0){
            mWritableDatabase.execSQL("UPDATE search_history SET click_time = ? WHERE history = ?",new Object[]{System.currentTimeMillis(),histroyString});
        }else{
            Cursor cursor1 = mWritableDatabase.rawQuery("SELECT COUNT(*) FROM search_history", null);
            int cursorInt = 0;
            if (cursor1 != null) {
                if (cursor1.moveToNext()) {
                    cursorInt = cursor1.getInt(0);
                }
                cursor1.close();
            }
            // Example: with 20 rows stored, a new term first deletes the row with the smallest
            // click_time and then inserts, leaving 20. If several rows share that minimum, the
            // DELETE removes all of them.
            if (cursorInt >= MAX_DATABASE_HISTTORY_COUNT) {
                mWritableDatabase.execSQL("DELETE FROM search_history WHERE click_time = ( SELECT MIN(click_time) FROM search_history);");
            }
            mWritableDatabase.execSQL("INSERT INTO search_history ( history, click_time) VALUES ( ? , ?)", new Object[]{histroyString, System.currentTimeMillis()});
        }
        // Empties the search box after a successful save; this also triggers afterTextChanged and
        // hides the clear button.
        if(etSearch != null){
            etSearch.setText("");
        }

    }


    /**
     * Empties the in-memory list, the table and the visible chips together, so all three stay
     * consistent until the next read.
     */
    private void clearHistory() {
        mHistoryList.clear();
        mWritableDatabase.execSQL("DELETE FROM search_history");
        mFlowLayout.removeAllViews();
    }

    private void readStringFromHistory() {
        Cursor cursor = null;
        try {
            // Sorting by click_time DESC makes terms refreshed by saveStringToDatabase appear
            // first.
            cursor = mWritableDatabase.rawQuery("SELECT history FROM search_history ORDER BY click_time DESC", null);
            mHistoryList.clear();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    mHistoryList.add(string);
                }
            }
        } catch (SQLiteException e) {
            // On a query error the list stays empty or partly filled, and the screen shows
            // whatever was read.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the flow layout so displayFlowLayout can add it again in the next onStart.
        if (mLinearLayout != null && mFlowLayout != null) {
            mLinearLayout.removeView(mFlowLayout);
        }
        if (mWritableDatabase != null) {
            try {
                // Setting the field to null makes onStart open a fresh database on the next start.
                mWritableDatabase.close();
                mWritableDatabase = null;
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v, int position) {
        Intent intent = new Intent(this, SearchpageActivity.class);
        intent.putExtra("city", mCity);
        intent.putExtra("keyWord", mHistoryList.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button shows whenever the text is non-empty; unlike the search path, spaces
        // count here because there is no trim.
        String editText = etSearch.getText().toString();
        int editTextLength = editText.length();
        mClearEditTextButton.setVisibility(editTextLength > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hint layout appears only when the field has lost focus and holds no text; any focus
        // or text hides it.
        mHintLayout.setVisibility(hasFocus == false && TextUtils.isEmpty(etSearch.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key event without Shift is consumed by returning true. A null event, which is how IME
        // action buttons arrive, or a Shift-held key returns false.
        if (event != null) {
            if (!event.isShiftPressed()) {
                return true;
            }
        }
        return false;
    }
}
