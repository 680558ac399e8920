/*
 * Fills one tab page of a company detail screen from a CompanyDetailModel passed in the fragment
 * arguments under "data", with the page chosen by the "position" argument. initView inflates the
 * layout for that position, looks up its views into fields, then calls setDataFirst, setDataSecond
 * or setDataThird, while position 6 fills contact text inline. Each of these reads mData and
 * either fills an adapter and text or shows a fallback text such as 暂无数据, 暂无介绍 or 未填写. The setData
 * methods use only the view fields that the same initView case assigned, so they must run right
 * after those lookups. All work happens during view creation, and initData is empty.
 */
package com.solvero.zgjt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.CompanyDetailListAdapter;
import com.solvero.zgjt.adapter.CompanyHonorAdapter;
import com.solvero.zgjt.adapter.ProductGridAdapter;
import com.solvero.zgjt.model.CompanyDetailModel;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.MyListView;

public class CompanyDetailFragment extends BaseFragment {
	/**
	 * Holds the last inflated root. For a position outside 0–7 nothing is inflated, so initView
	 * returns this field unchanged, which is null on first creation.
	 */
	private View mRootView;

	private TextView introduce;
	private TextView product_introduce;
	//	公司档案
	private LinearLayout company_lib;
	private TextView company_name;
	private TextView company_type;
	private TextView company_location;
	private TextView company_scale;
	private TextView company_money;
	private TextView company_birth;
	private TextView company_identification;
	private TextView company_promise_money;
	private TextView company_business;
	private TextView company_main_business;
	private MyGridView gridview;
	//	商城
	private MyGridView productGrid;
	/**
	 * Status text for positions 2–5 and 7, looked up under the same loadfailed id that the first
	 * layout uses for loadfailed.
	 */
	private TextView mLoadStaus;

	private CompanyDetailModel mData;

	private MyListView mListView;
	/**
	 * Used only by positions 0 and 1, when there is no company data at all.
	 */
	private TextView loadfailed;
	private LinearLayout content;

	private int page = 1;
	private int rows = 10;
	/**
	 * Shared by setDataFirst and setDataSecond; whichever runs last replaces it.
	 */
	private ProductGridAdapter mAdapter;
	private int position;
	private Context mContext;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment must be created with arguments, because the bundle is read here without a
		// null check.
		Bundle bundle = getArguments();
		mContext = getActivity();
		position = bundle.getInt("position", 0);
		// The cast result can be null, and every setData method and the position 6 branch check
		// mData and getData() before use.
		mData = (CompanyDetailModel) bundle.getSerializable("data");
		// Positions 0 and 1 share the first layout, 2 and 7 the grid layout, and 3, 4 and 5 the
		// list layout. For example, position 4 inflates company_detail_third and calls
		// setDataThird(1), which shows the news list.
		switch (position) {
			case 0:
			case 1:
				mRootView = inflater.inflate(R.layout.company_detail_first,container,false);
				loadfailed = (TextView) mRootView.findViewById(R.id.loadfailed);
				content = (LinearLayout) mRootView.findViewById(R.id.company_first_content);
				introduce = (TextView) mRootView.findViewById(R.id.company_introduce);
				product_introduce = (TextView) mRootView.findViewById(R.id.product_introduce);
				company_lib = (LinearLayout) mRootView.findViewById(R.id.company_lib);
				company_name = (TextView) mRootView.findViewById(R.id.company_name);
				company_type = (TextView) mRootView.findViewById(R.id.company_type);
				company_location = (TextView) mRootView.findViewById(R.id.company_location);
				company_scale = (TextView) mRootView.findViewById(R.id.company_scale);
				company_money = (TextView) mRootView.findViewById(R.id.company_money);
				company_birth = (TextView) mRootView.findViewById(R.id.company_birth);
				company_identification = (TextView) mRootView.findViewById(R.id.company_identification);
				company_promise_money = (TextView) mRootView.findViewById(R.id.company_promise_money);
				company_business = (TextView) mRootView.findViewById(R.id.company_business);
				company_main_business = (TextView) mRootView.findViewById(R.id.company_main_business);
				gridview = (MyGridView) mRootView.findViewById(R.id.gridview);
				// The same position then picks the intro-and-products view (0) or the company
				// profile view (1).
				setDataFirst(position);
				return mRootView;
			case 2:
				mRootView = inflater.inflate(R.layout.company_detail_second,container,false);
				// The grid layout reuses the gridview id, but here it is stored in productGrid
				// rather than gridview.
				productGrid = (MyGridView) mRootView.findViewById(R.id.gridview);
				mLoadStaus = (TextView) mRootView.findViewById(R.id.loadfailed);
				setDataSecond(0);
				return mRootView;
			case 3:
				mRootView = inflater.inflate(R.layout.company_detail_third,container,false);
				mListView = (MyListView) mRootView.findViewById(R.id.list_view);
				mLoadStaus = (TextView) mRootView.findViewById(R.id.loadfailed);
				setDataThird(0);
				return mRootView;
			case 4:
				mRootView = inflater.inflate(R.layout.company_detail_third,container,false);
				mListView = (MyListView) mRootView.findViewById(R.id.list_view);
				mLoadStaus = (TextView) mRootView.findViewById(R.id.loadfailed);
				setDataThird(1);
				return mRootView;
			case 5:
				mRootView = inflater.inflate(R.layout.company_detail_third,container,false);
				mListView = (MyListView) mRootView.findViewById(R.id.list_view);
				mLoadStaus = (TextView) mRootView.findViewById(R.id.loadfailed);
				setDataThird(2);
				return mRootView;
			case 6:
				mRootView = inflater.inflate(R.layout.company_detail_fourth,container,false);
				TextView mContactPeople = (TextView) mRootView.findViewById(R.id.contact_people);
				TextView mContactAddress = (TextView) mRootView.findViewById(R.id.contact_address);
				TextView mContactType = (TextView) mRootView.findViewById(R.id.contact_type);
				TextView mContactPhone = (TextView) mRootView.findViewById(R.id.contact_phone);
				TextView mContactAdressDetail = (TextView) mRootView.findViewById(R.id.contact_address_detail);

				// Without data, the five contact labels keep whatever text the layout gives them.
				if(mData != null && mData.getData() != null){
					mContactPeople.setText("联 系 人："+mData.getData().getUsername());
					mContactAddress.setText("所 在 地："+mData.getData().getAreaname());
					mContactType.setText("公司类型："+mData.getData().getType());
					mContactPhone.setText("联系电话："+mData.getData().getTelephone());
					mContactAdressDetail.setText("地址:"+mData.getData().getAddress());
				}
				return mRootView;
			case 7:
				mRootView = inflater.inflate(R.layout.company_detail_second,container,false);
				productGrid = (MyGridView) mRootView.findViewById(R.id.gridview);
				mLoadStaus = (TextView) mRootView.findViewById(R.id.loadfailed);
				setDataSecond(1);
				return mRootView;
		}
		return mRootView;
	}

	@Override
	protected void initData() {

	}

	/**
	 * 0 shows articles and 1 shows news, both through CompanyDetailListAdapter with the same flag
	 * passed to the constructor and to addGroup; 2 shows honors through CompanyHonorAdapter. This
	 * parameter hides the field of the same name. An empty or null list hides the list and shows
	 * 暂无数据.
	 */
	private void setDataThird(int position) {
		if(position == 0){
			if(mData != null && mData.getData() != null){
				if(mData.getData().getArticleList() != null && mData.getData().getArticleList().size() != 0){
					CompanyDetailListAdapter companyDetailListAdapter = new CompanyDetailListAdapter(mContext,
							false);
					mListView.setAdapter(companyDetailListAdapter);
					// The whole company data object is passed here rather than the article list;
					// the false flag matches the constructor argument.
					companyDetailListAdapter.addGroup(mData.getData(),false);
				}else{
					mLoadStaus.setVisibility(View.VISIBLE);
					mLoadStaus.setText("暂无数据");
					mListView.setVisibility(View.GONE);
				}
			}else{
				mLoadStaus.setVisibility(View.VISIBLE);
				mLoadStaus.setText("暂无数据");
				mListView.setVisibility(View.GONE);
			}
		}else if(position ==1){
			if(mData != null && mData.getData() != null){
				if(mData.getData().getNewsList() != null && mData.getData().getNewsList().size() != 0){
					CompanyDetailListAdapter companyDetailListAdapter = new CompanyDetailListAdapter(mContext,
							true);
					mListView.setAdapter(companyDetailListAdapter);
					// The true flag, also given to the constructor, marks the news list as opposed
					// to articles.
					companyDetailListAdapter.addGroup(mData.getData(), true);
				}else{
					mLoadStaus.setVisibility(View.VISIBLE);
					mLoadStaus.setText("暂无数据");
					mListView.setVisibility(View.GONE);
				}
			}else{
				mLoadStaus.setVisibility(View.VISIBLE);
				mLoadStaus.setText("暂无数据");
				mListView.setVisibility(View.GONE);
			}
		}else if(position ==2){
			// In the honor case, missing mData leaves the list and status text as inflated.
			if(mData != null && mData.getData() != null){
				if(mData.getData().getHonorList() != null && mData.getData().getHonorList().size() != 0){
					CompanyHonorAdapter companyHonorAdapter = new CompanyHonorAdapter(getActivity());
					mListView.setAdapter(companyHonorAdapter);
					// Only the honor list is handed over, not the whole data object.
					companyHonorAdapter.addGroup(mData.getData().getHonorList(),false);
				}else{
					mLoadStaus.setVisibility(View.VISIBLE);
					mLoadStaus.setText("暂无数据");
					mListView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 0 comes from tab 2 and shows the mall list; anything else comes from tab 7 and shows the
	 * photo list. A null or empty list hides the grid and shows 暂无数据.
	 */
	private void setDataSecond(int position) {
		if(position == 0){
			if(mData != null && mData.getData() != null){
				if(mData.getData().getMallList() != null && mData.getData().getMallList().size() != 0){
					// The true constructor flag is used for the mall list and false for the photo
					// list below; both calls to addGroup pass false.
					mAdapter = new ProductGridAdapter(mContext,true);
					productGrid.setAdapter(mAdapter);
					mAdapter.addGroup(mData.getData(), false);
				}else {
					productGrid.setVisibility(View.GONE);
					mLoadStaus.setVisibility(View.VISIBLE);
					mLoadStaus.setText("暂无数据");
				}
			}else {
				productGrid.setVisibility(View.GONE);
				mLoadStaus.setVisibility(View.VISIBLE);
				mLoadStaus.setText("暂无数据");
			}
		}else {
			if(mData != null && mData.getData() != null){
				if(mData.getData().getPhotoList() != null && mData.getData().getPhotoList().size() != 0){
					mAdapter = new ProductGridAdapter(mContext,false);
					productGrid.setAdapter(mAdapter);
					mAdapter.addGroup(mData.getData(), false);
				}else {
					productGrid.setVisibility(View.GONE);
					mLoadStaus.setVisibility(View.VISIBLE);
					mLoadStaus.setText("暂无数据");
				}
			}else{
				productGrid.setVisibility(View.GONE);
				mLoadStaus.setVisibility(View.VISIBLE);
				mLoadStaus.setText("暂无数据");
			}
		}
	}

	/**
	 * With data present, position 0 shows the introduction plus a product grid under the
	 * product_introduce heading and hides the profile block. Position 1 shows the introduction
	 * plus the profile block, retitles that heading and hides the grid. Without data, the whole
	 * content area is replaced by the loadfailed text.
	 */
	private void setDataFirst(int position) {
		if(mData != null && mData.getData() != null){
			if(position == 0) {
				if(!TextUtils.isEmpty(mData.getData().getIntroduce())){
					introduce.setText(mData.getData().getIntroduce());
				}else{
					introduce.setText("暂无介绍");
				}
				// The profile block is only for position 1, so it is hidden before the product
				// grid is filled.
				company_lib.setVisibility(View.GONE);
				if(mData.getData().getMallList() != null && mData.getData().getMallList().size() != 0){
					product_introduce.setVisibility(View.VISIBLE);
					mAdapter = new ProductGridAdapter(mContext,true);
					gridview.setAdapter(mAdapter);
					mAdapter.addGroup(mData.getData(), false);
				}else {
					product_introduce.setVisibility(View.GONE);
					gridview.setVisibility(View.GONE);
				}
			}else{
				if(!TextUtils.isEmpty(mData.getData().getIntroduce())){
					introduce.setText(mData.getData().getIntroduce());
				}else{
					introduce.setText("暂无介绍");
				}
				// The heading that labels products on position 0 is reused here as the profile
				// title.
				product_introduce.setText("公司档案");
				gridview.setVisibility(View.GONE);
				company_lib.setVisibility(View.VISIBLE);
				// Unlike the fields below, the company name is set without an empty check, so a
				// null or empty name leaves a blank line instead of 未填写.
				company_name.setText(mData.getData().getCompany());
				if(!TextUtils.isEmpty(mData.getData().getType())){
					company_type.setText(mData.getData().getType());
				}else{
					company_type.setText("未填写");
				}

				// Each profile field falls back to 未填写 when its text is null or empty, since
				// TextUtils.isEmpty treats both the same.
				if(!TextUtils.isEmpty(mData.getData().getAddress())){
					company_location.setText(mData.getData().getAddress());
				}else{
					company_location.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getSize())){
					company_scale.setText(mData.getData().getSize());
				}else{
					company_scale.setText("未填写");
				}

				if(!TextUtils.isEmpty(String.valueOf(mData.getData().getCapital()))){
					company_money.setText(mData.getData().getCapital()+"");
				}else{
					company_money.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getRegyear())){
					company_birth.setText(mData.getData().getRegyear());
				}else{
					company_birth.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getMode())){
					company_identification.setText(mData.getData().getMode());
				}else{
					company_identification.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getRegyear())){
					company_promise_money.setText(mData.getData().getRegyear());
				}else{
					company_promise_money.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getBusiness())){
					company_business.setText(mData.getData().getBusiness());
				}else{
					company_business.setText("未填写");
				}

				if(!TextUtils.isEmpty(mData.getData().getBusiness())){
					company_main_business.setText(mData.getData().getBusiness());
				}else{
					company_main_business.setText("未填写");
				}
			}
		}else{
			// Both positions 0 and 1 end here when mData or its data is null, so neither branch
			// above can dereference a missing object.
			loadfailed.setVisibility(View.VISIBLE);
			content.setVisibility(View.GONE);
		}
	}
}
