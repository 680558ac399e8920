/*
 * Builds the subject-four practice home screen: a list whose header holds practice entry buttons,
 * an ad banner and four article tabs, and whose body pages through articles fetched from the
 * server. onActivityCreated reads the "system" preferences, wires the views in initView (which
 * also fires the first article refresh), prepares the jump helper and image options, then requests
 * banner ads. Swipe-down reloads the banner and page 1, while the bottom layout's load-more asks
 * for the next page. The page counter and the selected classid are shared between tab clicks and
 * the asynchronous callbacks, which check classid before applying a response.
 */
package com.solvero.zgjt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.CollectionActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.OrderpracticeActivity;
import com.solvero.zgjt.activity.ScoresRankingActivity;
import com.solvero.zgjt.activity.SimulatepracticeActivity;
import com.solvero.zgjt.activity.SubjectsActivity;
import com.solvero.zgjt.activity.SwitchcityActivity;
import com.solvero.zgjt.activity.WebViewActivity;
import com.solvero.zgjt.adapter.SubjectsOneFragmetAdapter;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.AdvertisingModel;
import com.solvero.zgjt.model.BannerModel;
import com.solvero.zgjt.model.DiscoverListTypeModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MySubjectsAdsGallery;
import com.solvero.zgjt.widget.MySwipeRefreshLayout;
import com.solvero.zgjt.widget.PullToRefreshNoDownLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.ResponseBody;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class SubjectsFourFragment extends Fragment implements View.OnClickListener {
	private Context mContext;
	private PullToRefreshNoDownLayout refreshView;
	private ListView recycler_listView ;
	private SubjectsOneFragmetAdapter subjectsOneFragmetAdapter;
	private  List<DiscoverListTypeModel.DataBean> mDiscoverListType;
	private MySwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Next page to request on load-more; a refresh always asks for page 1 and resets this only
	 * when the server accepts it.
	 */
	private int page=1;
	private SharedPreferences preferences;
	private View contextView;
	private RelativeLayout tvSunXu;
	private RelativeLayout tvKaoShi;
	private LinearLayout rlTuBiao;
	private LinearLayout rlGiQiao;
	private LinearLayout rlShouCang;
	private LinearLayout tv_scores_ranking;//积分排名
	private LinearLayout tv_sui_ji;//随即
	private LinearLayout tv_yue_kao;//约考
	private LinearLayout tv_zhuan_xiang ;//专项
	private RelativeLayout bannerRelativeLayout;
	private TextView txt_front_page,txt_jokes,txt_funny,txt_interesting;
	private TextView problem_num_txt;
	/**
	 * Article category sent to the server; 9 is the value the txt_front_page tab also sets, so the
	 * first load matches that tab.
	 */
	private int classid=9;
	/**
	 * banner设置*
	 */
	private MySubjectsAdsGallery gallery;
	private List<BannerModel.DataBean> adData;
	/**
	 * 工具类*
	 */
	DisplayImageOptions options;
	JumpHelper jumpHelper;
	LinearLayout ovalLayout;
	private int studentId,cityId;
	List<AdvertisingModel.DataBean> adDatas ;
	boolean is_tu=false;
	boolean is_onepagerTask=false;
	private static final String TAG = SubjectsFourFragment.class.getName();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mContext = getActivity();
		contextView = inflater.inflate(R.layout.fragment_subject_four, container, false);
		return contextView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // Must be set before onResume formats the progress counter; onResume also checks for null
		 // so an early resume shows nothing instead of crashing.
		 preferences = mContext.getSharedPreferences("system", Context.MODE_PRIVATE);    // 获取SharedPreferences对象
		initView();
		// initView runs first because load's callback later drives gallery and ovalLayout, and the
		// ad click listener needs jumpHelper from initData.
		initData();
		load();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows saved progress as "order/total" each time the screen returns to the front, so
		// answers given in a practice activity show up here.
		if (problem_num_txt!=null&&preferences!=null) {
			if (preferences.getInt("ke4_chapter_sum",0)>0) {
			    problem_num_txt.setText(preferences.getInt("ke4_order",0)+"/"+preferences.getInt("ke4_chapter_sum",0));
			}else {
			    // When no positive chapter total is stored, the total falls back to the fixed
			    // 1236; for example ke4_order 15 with no ke4_chapter_sum prints "15/1236".
			    problem_num_txt.setText(preferences.getInt("ke4_order",0)+"/"+1236);
			}
		}
	}

	/**
	 * 控件*
	 */
	void initView() {
		
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < 20; i++) {
			list.add(1); 
		}

		swipeRefreshLayout = (MySwipeRefreshLayout) contextView.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A swipe-down reloads the banner ads and asks for page 1 of the current category.
				load();
				article_list(true);
			}
		});
		subjectsOneFragmetAdapter=new SubjectsOneFragmetAdapter(mContext);
		refreshView = (PullToRefreshNoDownLayout) contextView.findViewById(R.id.refresh_view);
		refreshView.setOnRefreshListener(new PullToRefreshNoDownLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshNoDownLayout pullToRefreshLayout) {
			}
			@Override
			public void onLoadMore(PullToRefreshNoDownLayout pullToRefreshLayout) {
					article_list(false);
			}
		});
		recycler_listView = (ListView) contextView.findViewById(R.id.recycler_view);
		recycler_listView .setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}

					/** item高度存储集合 */
					private SparseArray recordSp = new SparseArray(0);
					/** 记录当前第一个可视的item索引下标　 */
					private int mCurrentfirstVisibleItem = 0;
					private int high=0;
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						// Saves the first visible position so getScrollY knows how many stored
						// rows lie above it.
						mCurrentfirstVisibleItem = firstVisibleItem;
						View firstView = view.getChildAt( 0);
						if (firstView != null) {
							// Positions count the list header too, since it is added with
							// addHeaderView and sits at position 0.
							ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
							if (itemRecord == null) {
								itemRecord = new ItemRecod();
							}
							itemRecord.height = firstView.getHeight();
							itemRecord.top = firstView.getTop();
							// Keeps one height and top per position the list has shown at the top,
							// so getScrollY can total the rows that have scrolled off.
							recordSp.append(firstVisibleItem, itemRecord);

							//通过getScrollY()计算当前滚动距离
							high=getScrollY();
						}

						// Swipe refresh is turned on only when the estimated scroll is zero or
						// less, so a downward pull in mid-list scrolls the list instead of
						// refreshing.
						if (high<=0){//getScrollY为当前滚动的距离，顶部时这个值应该为0
							swipeRefreshLayout.setEnableRefresh(true);
						}else {
							//不在顶部时禁用下拉刷新
							swipeRefreshLayout.setEnableRefresh(false);
						}

					}

					/**
					 * 获取scrolly 高度
					 * @return scrolly
					 */
					private int getScrollY() {
						// Adds the recorded heights of every row above the first visible one, then
						// subtracts that row's top, which is zero or negative once it starts
						// leaving the screen. Example: rows 0 and 1 recorded at 100 each, and row
						// 2 first with top -30, give 200 - (-30) = 230. A row never recorded as
						// first visible, such as one skipped by a fast fling, adds nothing.
						int height = 0;
						for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
							ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
							if (itemRecod != null) {
								height += itemRecod.height;
							}
						}
						ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
						if (itemRecod == null) {
							itemRecod = new ItemRecod();
						}
						return height - itemRecod.top;
					}
					// Height and top offset of a row captured while it was the first visible
					// child.
					class ItemRecod {
						int height = 0;
						int top = 0;
					}
				});
		// Header views are inflated with no parent, so they belong to the list only once
		// addHeaderView runs.
		View view_header=View.inflate(mContext, R.layout.fragment_subject_four_item, null);

        tvSunXu = (RelativeLayout) view_header.findViewById(R.id.tv_sun_xu);
        problem_num_txt= (TextView) view_header.findViewById(R.id.problem_num_txt);
		tv_sui_ji = (LinearLayout) view_header.findViewById(R.id.tv_sui_ji);
		tv_zhuan_xiang = (LinearLayout) view_header.findViewById(R.id.tv_zhuan_xiang);
        tv_scores_ranking = (LinearLayout) view_header.findViewById(R.id.tv_scores_ranking);
        tv_yue_kao = (LinearLayout) view_header.findViewById(R.id.tv_yue_kao);
        tvKaoShi = (RelativeLayout) view_header.findViewById(R.id.tv_kao_shi);
        rlTuBiao = (LinearLayout) view_header.findViewById(R.id.rl_tu_biao);
        rlGiQiao = (LinearLayout) view_header.findViewById(R.id.rl_ji_qiao);
        rlShouCang = (LinearLayout) view_header.findViewById(R.id.tv_shou_cang);
		txt_front_page = (TextView) view_header.findViewById(R.id.txt_front_page);//推荐
		txt_jokes = (TextView) view_header.findViewById(R.id.txt_jokes);//榜样
		txt_funny = (TextView) view_header.findViewById(R.id.txt_funny);//有趣
		txt_interesting = (TextView) view_header.findViewById(R.id.txt_interesting);//新知
        bannerRelativeLayout = (RelativeLayout) view_header.findViewById(R.id.rl_banner);
		gallery = (MySubjectsAdsGallery) view_header.findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) view_header.findViewById(R.id.ovalLayout);//小圆点

		// Every header entry shares this fragment's onClick, which tells them apart by view id.
		tv_zhuan_xiang.setOnClickListener(this);
		tv_sui_ji.setOnClickListener(this);
		tvSunXu.setOnClickListener(this);
		tvKaoShi.setOnClickListener(this);
		rlTuBiao.setOnClickListener(this);
		rlGiQiao.setOnClickListener(this);
		rlShouCang.setOnClickListener(this);
		tv_scores_ranking.setOnClickListener(this);
		view_header.findViewById(R.id.lin_chong_ci).setOnClickListener(this);
		tv_yue_kao.setOnClickListener(this);
		txt_front_page.setOnClickListener(this);
        txt_jokes.setOnClickListener(this);
		txt_funny.setOnClickListener(this);
		txt_interesting.setOnClickListener(this);

		// The header is added before the adapter is set, the order ListView requires on older
		// Android versions.
		recycler_listView.addHeaderView(view_header);
		recycler_listView.setAdapter(subjectsOneFragmetAdapter);
		// Loads page 1 of the default category once the list is wired, so the first articles
		// appear without any gesture.
		article_list(true);

	}

	/**
	 * 数据*
	 */
	private void initData() {
		jumpHelper = new JumpHelper(mContext);
		// Uses the same banner drawable for the loading, empty-URI and failure states, with memory
		// and disc caching turned off.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.banner_01) //
				.showImageForEmptyUri(R.drawable.banner_01)//
				.showImageOnFail(R.drawable.banner_01)//
				.cacheInMemory(false)//
				.cacheOnDisc(false)//
				.displayer(new RoundedBitmapDisplayer(0))//
				.build();
	}
	
	private void load() {
		// With no network no request is sent, and the banner keeps whatever it already shows.
		if (Util.CheckNetwork(mContext)) {
			com.solvero.zgjt.api.Retrofit.getApiService().getAd(5).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
					ResponseBody body = response.body();
					if (body != null) {
						try {
							String json = body.string();
							Log.d(TAG, json);
							AdvertisingModel ad = new Gson().fromJson(json, AdvertisingModel.class);
							adDatas = ad.getData();
							// Starts the banner with the parsed ads, the dot container and the
							// focused and normal dot drawables.
							gallery.start(mContext, adDatas, 5000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
							gallery.setMyOnItemClickListener(new MySubjectsAdsGallery.MyOnItemClickListener() {
								@Override
								public void onItemClick(int curIndex) {
									// The listener reads adDatas when a banner is tapped, so a
									// later load that replaces the list changes what a tap opens.
									// An ad with a null or empty address shows a toast instead of
									// jumping.
									if (adDatas.get(curIndex).getHtml_address()!=null&&!"".equals(adDatas.get(curIndex).getHtml_address())) {
										jumpHelper.jumpUrl(adDatas.get(curIndex).getHtml_address(), "", false,null);
									}else {
										MyToast.showToast(mContext, "暂无链接");
									}
								}
							});
							if (adDatas != null && !adDatas.isEmpty()) {
								is_tu=true;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(Throwable t) {

				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		// Every practice entry passes km_type 4. exam_type picks the mode: 1 for sequential
		// practice, ranking and the mock exam, 2 for random and special practice, 3 for
		// lin_chong_ci.
		switch (view.getId()) {
			case R.id.tv_sui_ji://随机
				Intent mIntent_sui=new Intent(getActivity(), OrderpracticeActivity.class);//调转能做题
				mIntent_sui.putExtra("km_type", 4);
				mIntent_sui.putExtra("exam_type", 2);
				startActivity(mIntent_sui);
                break;
		case R.id.tv_zhuan_xiang://专项
			Intent mIntent2=new Intent(getActivity(), SubjectsActivity.class);//调转能做题
			mIntent2.putExtra("km_type", 4);
			mIntent2.putExtra("exam_type", 2);
			startActivity(mIntent2);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
			case R.id.tv_sun_xu://顺序练习
				Intent mIntent=new Intent(getActivity(), OrderpracticeActivity.class);//调转能做题
				mIntent.putExtra("km_type", 4);
				mIntent.putExtra("exam_type", 1);
				startActivity(mIntent);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				break;
			case R.id.tv_shou_cang://收藏夹
				HashMap<String, String> map_coll = new HashMap<>();
				map_coll.put("1", "collection");
				// Reports an analytics event "n2" tagged "collection" before opening the
				// collection screen.
				MobclickAgent.onEvent(mContext, "n2", map_coll);
				Intent mIntenta=new Intent(getActivity(), CollectionActivity.class);//调转能做题
				mIntenta.putExtra("km_type", 4);
				startActivity(mIntenta);
				break;
		case R.id.rl_tu_biao://图标说明
			Intent mIntent_2=new Intent(getActivity(),WebViewActivity.class);
			mIntent_2.putExtra("url", "https://image.example/xconline/upload/html5/html/tubiao.html");
			startActivity(mIntent_2);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
            case R.id.tv_scores_ranking://排名
                // Ranking, the mock exam, lin_chong_ci and yue_kao require a logged-in student in
                // MyApplication.student; without one they open LoginActivity instead.
                if (MyApplication.student!=null) {
                    Intent mIntent_ranking=new Intent(mContext, ScoresRankingActivity.class);//调转能做题
                    mIntent_ranking.putExtra("km_type", 4);
					mIntent_ranking.putExtra("exam_type", 1);
					mIntent_ranking.putExtra("pattern", 1);
                    startActivity(mIntent_ranking);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
		case R.id.rl_ji_qiao://技巧
			Intent mIntent_3=new Intent(getActivity(),WebViewActivity.class);
			mIntent_3.putExtra("url", "https://image.example/xconline/upload/html5/html/KeYiDaTiJiQiao.html");
			startActivity(mIntent_3);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.tv_kao_shi://考试
			if (MyApplication.student!=null) {
				Intent mIntent_tv=new Intent(getActivity(), SimulatepracticeActivity.class);//调转能做题
				mIntent_tv.putExtra("km_type", 4);
				mIntent_tv.putExtra("exam_type", 1);
				startActivity(mIntent_tv);
				getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
			break;
           case R.id.lin_chong_ci://重刺
			   if (MyApplication.student!=null) {
				   Intent mIntent_ci=new Intent(getActivity(), OrderpracticeActivity.class);//调转能做题
				   mIntent_ci.putExtra("km_type", 4);
				   mIntent_ci.putExtra("exam_type", 3);
				   startActivity(mIntent_ci);
			   }else {
				   startActivity(new Intent(mContext, LoginActivity.class));
			   }
               break;
		case R.id.tv_yue_kao://约考
			if (MyApplication.student!=null) {
				// An area id of 0 means no city is set yet, so the city picker opens with request
				// code 10; onActivityResult then stores the chosen area so the next tap opens the
				// web page for that city.
				if(General.areaid_2==0){
					Intent intent = new Intent(mContext, SwitchcityActivity.class);
					startActivityForResult(intent, 10);
				}else{
					Intent mInten=new Intent(getActivity(), WebViewActivity.class);
					mInten.putExtra("url", "https://api.example/school_wap/gov122/index?channel=wap&appid=YOUR_APP_ID&city=" + General.areaid_2);
					startActivity(mInten);
					getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
				}
			}else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
			break;case R.id.txt_front_page:
				classid=9;
				article_list(true);
                break;
				case R.id.txt_jokes:
					classid=10;
					article_list(true);
					break;
					case R.id.txt_funny:
						classid=11;
						article_list(true);
						break;
						case R.id.txt_interesting:
							classid=12;
							article_list(true);
							break;

			default:
				break;
		}
	}

// 切换城市
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any child activity that returns RESULT_OK must send
		// back "cityid" and "citynmae" extras. data must be non-null, and "cityid" must be a whole
		// number after trimming, or Integer.parseInt throws NumberFormatException.
		switch (resultCode) {
			case Activity.RESULT_OK:
				int bundle = Integer.parseInt(data.getExtras().getString("cityid").trim());
				General.areaid_2 = bundle;
				String city = data.getExtras().getString("citynmae");
				General.city = city;
				break;
			default:
				break;
		}
	}
	/**
	 *  头条文章列表
	 * @param isRefresh 是否清空
	 */
	public void article_list(final boolean isRefresh){
		mDiscoverListType= null;
		// A refresh asks for page 1 and restarts page only when it succeeds. page advances only
		// after a non-empty page is shown, so an empty or failed load-more asks for the same page
		// again. Example: refresh with results leaves page 2, and a successful load-more then moves
		// it to 3.
		final int requestPage = isRefresh ? 1 : page;
		// Captures the category this request is for, so a response that arrives after a tab switch
		// can be recognised and discarded.
		final int requestClass = classid;
		if (Util.CheckNetwork(getActivity())) {

			if (MyApplication.student!=null){
				// Logged-in users send their student id as well; the anonymous branch below is
				// otherwise identical. Both ask for 20 items per page.
				com.solvero.zgjt.api.Retrofit.getApiService().changeClassList(classid,""+requestPage,"20", MyApplication.student.getStudent_id()).enqueue(new Callback<DiscoverListTypeModel>() {
					@Override
					public void onResponse(Response<DiscoverListTypeModel> response, Retrofit retrofit) {
						// The user switched tabs while this request was in flight, so the data is
						// not applied, and only the spinner or footer is stopped so it does not
						// hang.
						if (requestClass!=classid){
							if(isRefresh){
								swipeRefreshLayout.setRefreshing(false);
							}else{
								refreshView.loadmoreFinish(1);
							}
							return;
						}
						if (response.code()==200){
							mDiscoverListType=response.body().getData();
							// Content is applied only when the HTTP code is 200 and the body
							// status is 0. Any other outcome stops the refresh spinner, or calls
							// loadmoreFinish(1) for a load-more.
							if (response.body().getStatus()==0){
								if(isRefresh){
									// A successful refresh always clears the list, even when the
									// new page is empty. For example, 0 items returned leaves an
									// empty list with page still 1.
									subjectsOneFragmetAdapter.clearGroup();//清除列表全部数据
									page = 1;
									swipeRefreshLayout.setRefreshing(false);
									if(mDiscoverListType.size()>0){
										subjectsOneFragmetAdapter.addGroup(mDiscoverListType,true);
										page++;
									}
								}else {
									if(mDiscoverListType.size()>0){
										subjectsOneFragmetAdapter.addGroup(mDiscoverListType,false);
										// loadmoreFinish(0) follows a page that added rows, and
										// loadmoreFinish(2) follows an empty page, which leaves
										// page unchanged.
										refreshView.loadmoreFinish(0);
										page++;
									}else{
										refreshView.loadmoreFinish(2);
									}
								}
							}else{
								if(isRefresh){
									swipeRefreshLayout.setRefreshing(false);
								}else{
									refreshView.loadmoreFinish(1);
								}
							}
						}else{
							if(isRefresh){
								swipeRefreshLayout.setRefreshing(false);
							}else{
								refreshView.loadmoreFinish(1);
							}
						}
					}
					@Override
					public void onFailure(Throwable t) {
						// A network error on either branch stops the refresh spinner or the
						// load-more footer, so the gesture can be tried again.
						if(isRefresh){
							swipeRefreshLayout.setRefreshing(false);
						}else{
							refreshView.loadmoreFinish(1);
						}
					}
				});
			}else {
				com.solvero.zgjt.api.Retrofit.getApiService().changeClassListnot(classid,""+requestPage,"20").enqueue(new Callback<DiscoverListTypeModel>() {
					@Override
					public void onResponse(Response<DiscoverListTypeModel> response, Retrofit retrofit) {
						if (requestClass!=classid){
							if(isRefresh){
								swipeRefreshLayout.setRefreshing(false);
							}else{
								refreshView.loadmoreFinish(1);
							}
							return;
						}
						if (response.code()==200){
							mDiscoverListType=response.body().getData();
							if (response.body().getStatus()==0){
								if(isRefresh){
									subjectsOneFragmetAdapter.clearGroup();//清除列表全部数据
									page = 1;
									swipeRefreshLayout.setRefreshing(false);
									if(mDiscoverListType.size()>0){
										subjectsOneFragmetAdapter.addGroup(mDiscoverListType,true);
										page++;
									}
								}else {
									if(mDiscoverListType.size()>0){
										subjectsOneFragmetAdapter.addGroup(mDiscoverListType,false);
										refreshView.loadmoreFinish(0);
										page++;
									}else{
										refreshView.loadmoreFinish(2);
									}
								}
							}else{
								if(isRefresh){
									swipeRefreshLayout.setRefreshing(false);
								}else{
									refreshView.loadmoreFinish(1);
								}
							}
						}else{
							if(isRefresh){
								swipeRefreshLayout.setRefreshing(false);
							}else{
								refreshView.loadmoreFinish(1);
							}
						}
					}
					@Override
					public void onFailure(Throwable t) {
						if(isRefresh){
							swipeRefreshLayout.setRefreshing(false);
						}else{
							refreshView.loadmoreFinish(1);
						}
					}
				});
			}
		}else{
			// With no network no request is sent, and the indicator that started this call is
			// stopped at once.
			if(isRefresh){
				swipeRefreshLayout.setRefreshing(false);
			}else{
				refreshView.loadmoreFinish(1);
			}
		}
	}

	
}
