/*
 * A home screen of feature tiles: a search bar and four tiles each open another screen when
 * tapped, and all of them are routed through one OnClick method. Some destinations depend on
 * whether a student is stored in MyApplication.student. Exam booking opens either a web page for
 * the student's area or the login screen. Violation inquiry asks the server for a page address,
 * with or without the student's details. Web pages open through a JumpHelper created in initView,
 * so initView must run before any click.
 */
package com.solvero.zgjt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.activity.EnrollActivity;
import com.solvero.zgjt.activity.LoginActivity;
import com.solvero.zgjt.activity.SearchActivity;
import com.solvero.zgjt.activity.StudyDrivingActivity;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.LoginModel;
import com.solvero.zgjt.model.ViolationQueryModel;
import com.solvero.zgjt.util.JumpHelper;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.orhanobut.logger.Logger;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class FunctionFragment extends BaseFragment {
    @Bind(R.id.main_icon)
    ImageView mainIcon;
    @Bind(R.id.search_logo)
    ImageView searchLogo;
    @Bind(R.id.search_rl)
    RelativeLayout searchRl;
    @Bind(R.id.refresh_img)
    ImageView refreshImg;
    @Bind(R.id.enter_school)
    RelativeLayout enterSchool;
    @Bind(R.id.simulation_test)
    RelativeLayout simulationTest;
    @Bind(R.id.reservation_exam)
    RelativeLayout reservationExam;
    @Bind(R.id.violation_inquiry)
    RelativeLayout violationInquiry;
    /**
     * Created in initView from the host activity and used for every web page this screen opens.
     */
    private JumpHelper jumpHelper;

    /**
     * Always attaches an empty argument Bundle; nothing in this class reads it.
     */
    public static FunctionFragment newInstance() {
        FunctionFragment functionFragment = new FunctionFragment();
        Bundle args = new Bundle();
        functionFragment.setArguments(args);
        return functionFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_function, container, false);
        ButterKnife.bind(this, view);
        jumpHelper=new JumpHelper(getActivity());
        return view;
    }

    /**
     * Does nothing; all loading in this screen starts from a tap.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.search_rl, R.id.enter_school, R.id.simulation_test, R.id.reservation_exam, R.id.violation_inquiry})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.enter_school:
                startActivity(new Intent(getActivity(), EnrollActivity.class));
                // The transition has to be set right after startActivity so that it applies to
                // that launch.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.simulation_test:
                startActivity(new Intent(getActivity(), StudyDrivingActivity.class));
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.reservation_exam:
                // Exam booking needs a stored student, because the page address carries the value
                // of getAreaid_2() as its city parameter. Without a student, the login screen
                // opens instead.
                if (MyApplication.student != null) {
                    jumpHelper.jumpUrl("https://api.driving-school.example/school_wap/gov122/index?channel=wap&appid=YOUR_APP_ID&city=" + MyApplication.student.getAreaid_2(), "", false, null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.violation_inquiry:
                ViolationQuery();
                break;
        }
    }

    /**
     * Shows a progress dialog, checks connectivity, then sends one of two requests. With a stored
     * student, the phone, id and name go to queryIndexPage; otherwise queryIndexPageTow gets an
     * empty string. Both replies are handled the same way, and every path, including no network,
     * closes the dialog.
     */
    private void ViolationQuery() {
        if (MyApplication.student != null) {
            LoginModel.DataBean student = MyApplication.student;
            showDialog("正在提交数据...");
            if (Util.CheckNetwork(getActivity())) {
                Call<ViolationQueryModel> info = com.solvero.zgjt.api.Retrofit.getApiService().queryIndexPage(student.getStudent_phone(), student.getStudent_id(), student.getStudent_name());
                info.enqueue(new Callback<ViolationQueryModel>() {
                    @Override
                    public void onResponse(Response<ViolationQueryModel> response, Retrofit retrofit) {
                        closeDialog();
                        // Only an HTTP 200 reply has its body read; any other code shows the HTTP
                        // status message instead.
                        if (response.code() == 200) {
                            ViolationQueryModel QueryModel = response.body();
                            if (QueryModel.getStatus() == 0) {
                                // Data holds the address of the page to open. For example, status
                                // 0 with data "" closes the dialog and shows neither a page nor a
                                // toast.
                                if (!"".equals(QueryModel.getData())) {
                                    Logger.e(QueryModel.getData());
                                    jumpHelper.jumpUrl(QueryModel.getData(), "", false, null);
                                }
                            } else {
                                MyToast.showToast(getActivity(), QueryModel.getMsg());
                            }
                        } else {
                            MyToast.showToast(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(getActivity(), t.getMessage());
                    }
                });
            } else {
                // Without a network the request is never sent, so the dialog opened above is
                // closed at once.
                closeDialog();
                MyToast.showToast(getActivity(), "网络连接失败，请检查网络");
            }
        } else {
            showDialog("正在提交数据...");
            if (Util.CheckNetwork(getActivity())) {
                // Without a stored student, the request carries only an empty string.
                Call<ViolationQueryModel> info = com.solvero.zgjt.api.Retrofit.getApiService().queryIndexPageTow("");
                info.enqueue(new Callback<ViolationQueryModel>() {
                    @Override
                    public void onResponse(Response<ViolationQueryModel> response, Retrofit retrofit) {
                        closeDialog();
                        if (response.code() == 200) {
                            ViolationQueryModel QueryModel = response.body();
                            if (QueryModel.getStatus() == 0) {
                                if (!"".equals(QueryModel.getData())) {
                                    Logger.e(QueryModel.getData());
                                    jumpHelper.jumpUrl(QueryModel.getData(), "", false, null);
                                }
                            } else {
                                MyToast.showToast(getActivity(), QueryModel.getMsg());
                            }
                        } else {
                            closeDialog();
                            MyToast.showToast(getActivity(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(getActivity(), t.getMessage());
                    }
                });
            } else {
                closeDialog();
                MyToast.showToast(getActivity(), "网络连接失败，请检查网络");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views so none are used after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
