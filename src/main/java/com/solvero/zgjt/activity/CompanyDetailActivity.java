/*
 * Fetches the company named by the "username" extra and builds one tab per TITLES entry. Every
 * tab's CompanyDetailFragment gets the whole model plus its index as "position". Any failed load
 * shows the loadfailed view, and tapping it calls getData again. Each successful load builds a new
 * adapter and a new set of fragments.
 */
package com.solvero.zgjt.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.InfoAdapter;
import com.solvero.zgjt.fragment.CompanyDetailFragment;
import com.solvero.zgjt.model.CompanyDetailModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 企业详情：按"username"取企业资料，每个标签页一个CompanyDetailFragment（position 0-7）
 */
public class CompanyDetailActivity extends BaseActivity {
    /**
     * The array order fixes the tab order and each fragment's "position". Index 2, for example, is
     * the product supply tab.
     */
    private static final String[] TITLES = {"企业首页", "公司档案", "产品供应", "公司文章", "公司新闻", "荣誉资质", "联系方式", "公司相册"};
    private TextView topName, loadfailed;
    private TabLayout tabs;
    private ViewPager viewPager;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        username = getIntent().getStringExtra("username");
        topName = (TextView) findViewById(R.id.top_name);
        loadfailed = (TextView) findViewById(R.id.loadfailed);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.top_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadfailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    /**
     * Without a network it only shows a toast and leaves loadfailed as it was.
     */
    private void getData() {
        if (!Util.CheckNetwork(this)) {
            MyToast.showToast(this, "暂无网络");
            return;
        }
        showDialog("");
        com.solvero.zgjt.api.Retrofit.getApiService().getCompanyDetail(username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                closeDialog();
                try {
                    // A non-200 reply shows the retry view and a toast, and skips parsing.
                    if (response.code() != 200) {
                        loadfailed.setVisibility(View.VISIBLE);
                        MyToast.showToast(CompanyDetailActivity.this, "网络连接失败");
                        return;
                    }
                    CompanyDetailModel model = new Gson().fromJson(response.body().string(), CompanyDetailModel.class);
                    // Success needs a status equal to the string "0" and non-null data. Otherwise
                    // the server's msg is shown next to the retry view.
                    if ("0".equals(model.getStatus()) && model.getData() != null) {
                        setData(model);
                    } else {
                        loadfailed.setVisibility(View.VISIBLE);
                        MyToast.showToast(CompanyDetailActivity.this, model.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error on the body is treated like a network failure, so a retry is
                    // still offered.
                    loadfailed.setVisibility(View.VISIBLE);
                    MyToast.showToast(CompanyDetailActivity.this, "网络连接失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                closeDialog();
                loadfailed.setVisibility(View.VISIBLE);
                MyToast.showToast(CompanyDetailActivity.this, "网络连接失败");
            }
        });
    }

    private void setData(CompanyDetailModel model) {
        // Hides the retry view left over from an earlier failure.
        loadfailed.setVisibility(View.GONE);
        topName.setText(model.getData().getCompany());
        InfoAdapter adapter = new InfoAdapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            CompanyDetailFragment fragment = new CompanyDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            // All eight fragments share the same model. Only "position" tells them which part to
            // render.
            bundle.putSerializable("data", model);
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, TITLES[i]);
        }
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // pager's adapter pages.
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
    }
}
