/*
 * Shows the title and introduction of the product passed under the "data" argument, filling both
 * text views once in initView; initData does nothing.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.ProductDetailModel;

/**
 * 产品--产品介绍页
 */
public class ProductDetailFragment extends BaseFragment {
    private ProductDetailModel mData;
    private Context mContext;
    private TextView productname;
    private TextView productIntroduce;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        mContext = getActivity();
        mData = (ProductDetailModel) getArguments().getSerializable("data");
        productname = (TextView) view.findViewById(R.id.product_name);
        productIntroduce = (TextView) view.findViewById(R.id.product_introduce);
        // init() must follow the findViewById calls because it writes to both views.
        init();
        return view;
    }

    private void init() {
        productname.setText(mData.getData().getTitle());
        // Trimming first means an introduction made only of spaces, such as "  ", also gets the
        // placeholder text rather than an empty label.
        if(!"".equals(mData.getData().getIntroduce().trim())){
            productIntroduce.setText("产品简介："+mData.getData().getIntroduce());
        }else{
            productIntroduce.setText("产品简介：暂无简介");
        }
    }

    @Override
    protected void initData() {

    }
}
