/*
 * Shows the company information for a product. The product passed in the arguments supplies a
 * username, which is sent to the company-detail API, and the JSON reply is parsed with Gson into
 * CompanyDetailModel. On success the six text views are filled and the content layout is shown. On
 * an empty body, missing data, a read error or a network failure, the loadFailed view is shown
 * instead. Tapping loadFailed repeats the same request.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.CompanyDetailModel;
import com.solvero.zgjt.model.ProductDetailModel;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 产品--公司信息页
 */
public class ProductCompanyFragment extends BaseFragment {
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.contact_people)
    TextView contactPeople;
    @Bind(R.id.contact_address)
    TextView contactAddress;
    @Bind(R.id.contact_type)
    TextView contactType;
    @Bind(R.id.contact_phone)
    TextView contactPhone;
    @Bind(R.id.contact_address_detail)
    TextView contactAddressDetail;
    @Bind(R.id.loadfailed)
    TextView loadFailed;
    @Bind(R.id.content)
    LinearLayout content;
    private Context mContext;
    /**
     * Serialized product passed under the "data" argument key; only its username is used here.
     */
    private ProductDetailModel mData;
    private String username;
    private CompanyDetailModel companyDetailModel;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The caller must supply arguments; if they hold no "data" entry, mData is null and no
        // request is made until loadFailed is tapped.
        mData = (ProductDetailModel) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.fragment_product_company, container, false);
        // Binding must come before the listener below and before the response handling, because
        // both use the bound views.
        ButterKnife.bind(this, view);
        if (mData != null) {
            username = mData.getData().getUsername();
            getData();
        }
        loadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the loading dialog and enqueues the request; both callbacks close the dialog before
     * touching the views.
     */
    private void getData() {
        showDialog("");
        com.solvero.zgjt.api.Retrofit.getApiService().getCompanyDetail(username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                try {
                    closeDialog();
                    // Without a body there is nothing to parse, so the failure view replaces the
                    // content.
                    if (response.body() == null) {
                        loadFailed.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                        return;
                    }
                    // string() reads the whole body and can throw IOException, which the catch
                    // below turns into the failure view.
                    companyDetailModel = new Gson().fromJson(response.body().string(), CompanyDetailModel.class);
                    // Only status "0" changes the views; any other status returns after closing
                    // the dialog and leaves whatever was visible before.
                    if ("0".equals(companyDetailModel.getStatus())) {
                        if (companyDetailModel.getData() == null) {
                            loadFailed.setVisibility(View.VISIBLE);
                            content.setVisibility(View.GONE);
                        } else {
                            if (companyDetailModel != null && companyDetailModel.getData() != null) {
                                loadFailed.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                companyName.setText(companyDetailModel.getData().getCompany());
                                // Each line is a fixed label followed by the raw field value, so a
                                // null field appears as the text "null".
                                contactPeople.setText("联 系 人："+companyDetailModel.getData().getUsername());
                                contactAddress.setText("所 在 地："+companyDetailModel.getData().getAreaname());
                                contactType.setText("公司类型："+companyDetailModel.getData().getType());
                                contactPhone.setText("联系电话："+companyDetailModel.getData().getTelephone());
                                contactAddressDetail.setText("地址:"+companyDetailModel.getData().getAddress());
                            } else {
                                loadFailed.setVisibility(View.VISIBLE);
                                content.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    loadFailed.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                closeDialog();
                loadFailed.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        });
    }

}
