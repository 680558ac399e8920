/*
 * Shows the red packets of MyApplication.student in a list filtered by four tabs, and lets the
 * user claim a packet of state 0 by tapping it. onCreate binds the views, attaches the adapter and
 * starts getRedpacketList, whose reply is cached in redPacketModel. SetLanmu later re-filters that
 * cached model into allRedPacList and the adapter without another request. Tapping a state-0 row
 * calls ReceiveRedpacket, which on success shows the amount through popupDialog and reloads the
 * list. allRedPacList and the adapter must hold the same rows in the same order, because item
 * clicks index allRedPacList by adapter position.
 */
package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.RedPacketAdapter;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.model.GetRedPacketModel;
import com.solvero.zgjt.model.RedPacketModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The annotation asks the parallax library to let this activity be closed with a swipe; onCreate
 * then configures that layout.
 */
@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class RedPacketActivity extends BaseActivity {


    /**
     * The four txt/view pairs are the tab labels and their indicator views. initSort toggles them
     * by index 0 to 3, matching sort_type.
     */
    @Bind(R.id.myhours_txt_0)
    TextView myhours_txt_0;
    @Bind(R.id.myhours_view_0)
    View myhours_view_0;
    @Bind(R.id.myhours_txt_1)
    TextView myhours_txt_1;
    @Bind(R.id.myhours_view_1)
    View myhours_view_1;
    @Bind(R.id.myhours_txt_2)
    TextView myhours_txt_2;
    @Bind(R.id.myhours_view_2)
    View myhours_view_2;
    @Bind(R.id.myhours_txt_3)
    TextView myhours_txt_3;
    @Bind(R.id.myhours_view_3)
    View myhours_view_3;
    @Bind(R.id.myhours_failureretry_txt)
    TextView myhours_failureretry_txt;
    @Bind(R.id.refresh_relat)
    RelativeLayout refresh_relat;
    @Bind(R.id.recycler_view)
    ListView recycler_view;

    private RedPacketAdapter redPacketAdapter;
    /**
     * Holds the rows currently shown, rebuilt from redPacketModel on every tab change or reload.
     * Item clicks read it by list position.
     */
    private ArrayList<RedPacketModel.DataBean.AllRedPacketBean> allRedPacList;

    /**
     * Selected tab index, from 0 to 3. It starts at 0, so the first load shows every packet.
     */
    private int sort_type = 0;
    private Dialog mDialog;
    private Context context;

    private int page = 1;
    private int rows = 10;
    /**
     * Body of the last HTTP 200 list reply, cached so tab switches can filter without a network
     * call. It stays null until such a reply arrives.
     */
    private RedPacketModel redPacketModel;
    private GetRedPacketModel baseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        Util.setMiuiStatusBarDarkMode(this, true);
        //设置滑动返回
        final ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);

        // Views must be bound before recycler_view is used below; otherwise the field is still
        // null.
        ButterKnife.bind(this);
        context = this;
        allRedPacList = new ArrayList<>();
        redPacketAdapter = new RedPacketAdapter(this);
        recycler_view.setAdapter(redPacketAdapter);
        // The request runs asynchronously, so the list is filled later in the callback, not before
        // onCreate returns.
        getRedpacketList();

        recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A claim starts only when Util.isFastClick returns true and the tapped row has
                // state 0. Taps on rows in any other state do nothing.
                if (Util.isFastClick()) {
                    if (allRedPacList.get(position).getRedpacket_state() == 0) {
                        ReceiveRedpacket(allRedPacList.get(position).getOrder_sn());
                    }
                }
            }
        });

    }

    /**
     * Back finishes the activity with a slide-out exit animation. Each tab container passes its
     * own index to SetLanmu.
     */
    @OnClick({R.id.more_back, R.id.myhours_lin_0, R.id.myhours_lin_1, R.id.myhours_lin_2, R.id.myhours_lin_3})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.more_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.myhours_lin_0:
                SetLanmu(0);
                break;
            case R.id.myhours_lin_1:
                SetLanmu(1);
                break;
            case R.id.myhours_lin_2:
                SetLanmu(2);
                break;
            case R.id.myhours_lin_3:
                SetLanmu(3);
                break;
        }
    }

    /**
     * Switches to tab sort and refills the list from the cached redPacketModel. The indicator is
     * updated first, and both allRedPacList and the adapter are cleared before the null checks, so
     * a missing model leaves an empty list and a toast. Tab 0 copies every packet; tabs 1, 2 and 3
     * keep packets with state 0, 1 and 2. Example: states [0,1,0,2] give four rows on tab 0, two
     * on tab 1, one on tab 2 and one on tab 3.
     */
    private void SetLanmu(int sort) {
        sort_type = sort;
        initSort();
        allRedPacList.clear();
        redPacketAdapter.clearGroup();
        if (redPacketModel == null) {
            MyToast.showToast(context, "您没有该红包");
            return;
        }
        switch (sort_type) {
            case 0://全部
                if (redPacketModel.getData() == null || redPacketModel.getData().getAllRedPacket() == null) {
                    MyToast.showToast(context, "您没有该红包");
                } else {
                    allRedPacList.addAll(redPacketModel.getData().getAllRedPacket());
                    redPacketAdapter.addGroup(allRedPacList, true);
                }
                break;
            case 1://未领取
                if (redPacketModel.getData() == null || redPacketModel.getData().getAllRedPacket() == null) {
                    MyToast.showToast(context, "您没有该红包");
                } else {
                    // Filtering keeps the server's order, so adapter positions map straight back
                    // to allRedPacList.
                    for (int i = 0; i < redPacketModel.getData().getAllRedPacket().size(); i++) {
                        if (redPacketModel.getData().getAllRedPacket().get(i).getRedpacket_state() == 0) {
                            allRedPacList.add(redPacketModel.getData().getAllRedPacket().get(i));
                        }
                    }
                    redPacketAdapter.addGroup(allRedPacList, true);
                }
                break;
            case 2:
                if (redPacketModel.getData() == null || redPacketModel.getData().getAllRedPacket() == null) {
                    MyToast.showToast(context, "您没有该红包");
                } else {
                    for (int i = 0; i < redPacketModel.getData().getAllRedPacket().size(); i++) {
                        if (redPacketModel.getData().getAllRedPacket().get(i).getRedpacket_state() == 1) {
                            allRedPacList.add(redPacketModel.getData().getAllRedPacket().get(i));
                        }
                    }
                    redPacketAdapter.addGroup(allRedPacList, true);

                }
                break;
            case 3:
                if (redPacketModel.getData() == null || redPacketModel.getData().getAllRedPacket() == null) {
                    MyToast.showToast(context, "您没有该红包");
                } else {
                    for (int i = 0; i < redPacketModel.getData().getAllRedPacket().size(); i++) {
                        if (redPacketModel.getData().getAllRedPacket().get(i).getRedpacket_state() == 2) {
                            allRedPacList.add(redPacketModel.getData().getAllRedPacket().get(i));
                        }
                    }
                    redPacketAdapter.addGroup(allRedPacList, true);
                }
                break;
        }
    }

    /**
     * Resets all four tabs to the plain colour with their indicators hidden, then highlights only
     * the tab that matches sort_type. A value outside 0 to 3 leaves no tab highlighted.
     */
    private void initSort() {
        myhours_view_0.setVisibility(View.GONE);
        myhours_view_1.setVisibility(View.GONE);
        myhours_view_2.setVisibility(View.GONE);
        myhours_view_3.setVisibility(View.GONE);
        myhours_txt_0.setTextColor(getResources().getColor(R.color.decscolor));
        myhours_txt_1.setTextColor(getResources().getColor(R.color.decscolor));
        myhours_txt_2.setTextColor(getResources().getColor(R.color.decscolor));
        myhours_txt_3.setTextColor(getResources().getColor(R.color.decscolor));

        switch (sort_type) {
            case 0://全部
                myhours_view_0.setVisibility(View.VISIBLE);
                myhours_txt_0.setTextColor(getResources().getColor(R.color.option_d));
                break;
            case 1://未领取
                myhours_view_1.setVisibility(View.VISIBLE);
                myhours_txt_1.setTextColor(getResources().getColor(R.color.option_d));
                break;
            case 2:
                myhours_view_2.setVisibility(View.VISIBLE);
                myhours_txt_2.setTextColor(getResources().getColor(R.color.option_d));
                break;
            case 3:
                myhours_view_3.setVisibility(View.VISIBLE);
                myhours_txt_3.setTextColor(getResources().getColor(R.color.option_d));
                break;
        }
    }

    /**
     * 获取红包列表.
     */
    private void getRedpacketList() {
        // The loading dialog opens before the network check, so every branch below closes it,
        // including the branch with no student.
        showDialog("正在加载");
        if (Util.CheckNetwork(context)) {
            // With no student set there is nothing to request, so the dialog closes without a
            // toast.
            if (MyApplication.student != null) {
                com.solvero.zgjt.api.Retrofit.getApiService().getRedpacketList(MyApplication.student.getStudent_id()).enqueue(new Callback<RedPacketModel>() {
                    @Override
                    public void onResponse(Response<RedPacketModel> response, Retrofit retrofit) {
                        closeDialog();
                        // Only HTTP 200 counts as a reply. The body is cached even when its status
                        // is not "0", so a later tab switch reads that body.
                        if (response.code() == 200) {
                            redPacketModel = response.body();
                            // Rows are rebuilt only when the status is "0" and the packet list is
                            // present. This path fills tabs 0 and 1 only, but redPacketModel is
                            // already updated, so SetLanmu on another tab filters the fresh data.
                            if ("0".equals(redPacketModel.getStatus()) && redPacketModel.getData() != null
                                    && redPacketModel.getData().getAllRedPacket() != null) {
                                allRedPacList.clear();
                                if (sort_type == 0) {//全部
                                    allRedPacList.addAll(redPacketModel.getData().getAllRedPacket());
                                    redPacketAdapter.addGroup(allRedPacList, true);
                                } else if (sort_type == 1) {//未领取
                                    for (int i = 0; i < redPacketModel.getData().getAllRedPacket().size(); i++) {
                                        if (redPacketModel.getData().getAllRedPacket().get(i).getRedpacket_state() == 0) {
                                            allRedPacList.add(redPacketModel.getData().getAllRedPacket().get(i));
                                        }
                                    }
                                    redPacketAdapter.addGroup(allRedPacList, true);
                                }
                            }
                        } else {
                            MyToast.showToast(context, "服务器访问失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(context, "网络访问失败");
                    }
                });
            } else {
                closeDialog();
            }
        } else {
            closeDialog();
            MyToast.showToast(context, "网络未连接，请检查网络");
        }
    }


    /**
     * 领取红包
     */
    private void ReceiveRedpacket(String order_sn) {
        // Claims the packet identified by order_sn. On a 200 reply with status "0", the amount is
        // shown and the list is reloaded to fetch the row's new state. Any other status shows the
        // server's message as a toast.
        showDialog("正在提取红包");
        if (Util.CheckNetwork(context)) {
            com.solvero.zgjt.api.Retrofit.getApiService().receiveRedpacket(order_sn).enqueue(new Callback<GetRedPacketModel>() {
                @Override
                public void onResponse(Response<GetRedPacketModel> response, Retrofit retrofit) {
                    closeDialog();
                    if (response.code() == 200) {
                        baseModel = response.body();
                        if ("0".equals(baseModel.getStatus())) {
                            // The popup opens before the reload starts. The reload shows its own
                            // loading dialog and replaces the rows once its reply arrives.
                            popupDialog(baseModel.getData().getMoney()+"");
                            getRedpacketList();
                        } else {
                            MyToast.showToast(context, baseModel.getMsg());
                        }

                    } else {
                        MyToast.showToast(context, "服务器访问失败");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                    MyToast.showToast(context, "网络访问失败");
                }
            });
        } else {
            closeDialog();
            MyToast.showToast(context, "网络未连接");
        }
    }

    /**
     * 弹出领取红包金额窗口dialog.
     */
    private void popupDialog(String money) {
        // A new dialog is built on every call and stored in mDialog, so onDestroy can only dismiss
        // the most recent one.
        mDialog = new Dialog(context, R.style.my_dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.getred_envelope_dialog, null);
        // The receive text is hidden, leaving the amount and the close button.
        root.findViewById(R.id.getred_receive_txt).setVisibility(View.GONE);

        TextView getred_money_txt = (TextView) root.findViewById(R.id.getred_money_txt);
        getred_money_txt.setText(money);

        //关闭弹出框
        root.findViewById(R.id.getred_close_imgbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setContentView(root);
        // Touches outside the dialog do not close it; only the close button dismisses it.
        mDialog.setCanceledOnTouchOutside(false);  //禁止dismiss
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);  //居中显示
        mDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.x = 0; // 新位置X坐标
        p.y = -20; // 新位置Y坐标
        // The width is set to the display width in pixels and the height to wrap content.
        p.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        p.alpha = 9.0f; // 透明度
        root.measure(0, 0);
        mDialog.show();
    }


    /**
     * Unbinding nulls the view fields. The loading dialog and any amount popup are then closed so
     * neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        closeDialog();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
