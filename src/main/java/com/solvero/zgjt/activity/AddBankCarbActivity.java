/*
 * Collects a bank card's holder name, ID number, bank and card number, and submits them to the
 * server. On creation it fills in the name and ID from MyApplication.student and starts fetching
 * the bank list, which fills bankCarbMoel and the picker list that the bank chooser dialog shows.
 * Confirming in the chooser stores the bank's name and parsed id in fields, and addBankCard sends
 * them with the typed values. When the server returns a success status, a dialog lets the user
 * close this screen, which returns result code 1 and an intent chosen from the "add" extra.
 */
package com.solvero.zgjt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.application.MyApplication;
import com.solvero.zgjt.bean.Pickers;
import com.solvero.zgjt.model.AddBankCarbModel;
import com.solvero.zgjt.model.HoursModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.widget.PickerScrollView;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.google.gson.Gson;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class AddBankCarbActivity extends BaseActivity {
    @Bind(R.id.addbank_name)
    EditText addbank_name;
    @Bind(R.id.addbank_id_card_number)
    EditText addbank_id_card_number;
    @Bind(R.id.addbank_choose_txt)
    TextView addbank_choose_txt;
    @Bind(R.id.addbank_card_number)
    EditText addbank_card_number;
    private Dialog mDialog;
    private Context mcontext;
    private AddBankCarbModel bankCarbMoel;
    private String bank_name;
    /**
     * popupDialog also handles the values 3 and 4. Any other value, including the default 0 when
     * the extra is missing, leaves the result intent null.
     */
    private int add_int;//1表示从钱包页面上的添加银行卡跳转过来，2表示从银行卡管理页面的添加银行卡跳转过来
    /**
     * Stays 0 until the chooser's confirm button parses a non-empty selected id.
     */
    private int bank_id;
    PickerScrollView pickerscrlllview;
    private Dialog chooseDialog;
    /**
     * Filled by the bank-list response, with one Pickers per bank holding its name and its id as a
     * string.
     */
    private ArrayList<Pickers> bankCarbList;
    private int Index = 0;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcarb);
        Util.setMiuiStatusBarDarkMode(this, true);
        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);
        // Must run before the bound fields are used below, since they are null until binding.
        ButterKnife.bind(this);
        mcontext = this;
        // The request completes asynchronously after onCreate returns, so bankCarbList, which is
        // assigned two lines below, already exists when the callback adds to it.
        getAvailablePredeposit();
        add_int = getIntent().getIntExtra("add", 0);
        bankCarbList = new ArrayList<>();

        // Each value is filled in only when it is non-null and non-empty; otherwise the field
        // keeps its layout default.
        if (MyApplication.student != null) {
            if (MyApplication.student.getTrue_name() != null && !"".equals(MyApplication.student.getTrue_name())) {
                addbank_name.setText(MyApplication.student.getTrue_name());
            }
            if (MyApplication.student.getIdentity_value() != null && !"".equals(MyApplication.student.getIdentity_value())) {
                addbank_id_card_number.setText(MyApplication.student.getIdentity_value());
            }
        }

    }

    @OnClick({R.id.more_back, R.id.addbank_choose_rel, R.id.addbank_next_step_btn})
    public void OnClick(View v) {
        // Clicks are handled only when Util.isFastClick returns true; otherwise the tap is
        // ignored.
        if (Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.more_back://返回
                    finish();
                    // Runs right after finish so this screen leaves with a slide-right animation
                    // instead of the default.
                    AddBankCarbActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                    break;
                case R.id.addbank_choose_rel://选择开户银行
                    // The chooser opens only after a parsed bank list with at least one entry has
                    // arrived; before that, or after a failed load, a toast is shown instead.
                    if (null != bankCarbMoel && null != bankCarbMoel.getData() && bankCarbMoel.getData().size() > 0) {
                        ChooseDialog();
                    } else {
                        MyToast.showToast(mcontext, "获取银行列表失败");
                    }
                    break;
                case R.id.addbank_next_step_btn://下一步
                    // Fields are checked in a fixed order, and only the first empty one produces a
                    // toast. For example, with both name and card number empty, only the name
                    // prompt appears. The bank is checked through bank_name, which is set only by
                    // confirming in the chooser.
                    String name = addbank_name.getText().toString();
                    String idcard_number = addbank_id_card_number.getText().toString();
                    String card_number = addbank_card_number.getText().toString();
                    if ("".equals(name)) {
                        MyToast.showToast(mcontext, "请输入真实姓名");
                    } else if ("".equals(idcard_number)) {
                        MyToast.showToast(mcontext, "请输入身份证号");
                    } else if (bank_name == null || "".equals(bank_name)) {
                        MyToast.showToast(mcontext, "请选择所属银行");
                    } else if ("".equals(card_number)) {
                        MyToast.showToast(mcontext, "请输入银行卡号");
                    } else {
                        addBankCard(name, idcard_number, card_number);
                    }


                    break;

            }
        }
    }

    /**
     * Requests the bank list with argument 0. The progress dialog opened here is closed on every
     * path: response, failure, or no network.
     */
    private void getAvailablePredeposit() {
        showDialog("正在加载数据...");
        if (Util.CheckNetwork(mcontext)) {
            com.solvero.zgjt.api.Retrofit.getApiService().getBankList(0).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofitInstance) {
                    closeDialog();
                    // On a non-200 code bankCarbMoel stays unset. After parsing, banks are copied
                    // into the picker list only when the status is 0, but the model is kept either
                    // way.
                    if (response.code() == 200) {
                        try {
                            String json = response.body().string();
                            bankCarbMoel = new Gson().fromJson(json, AddBankCarbModel.class);
                            if (bankCarbMoel.getStatus() == 0) {
                                for (int i = 0; i < bankCarbMoel.getData().size(); i++) {
                                    // The id becomes a string through concatenation, so id 12
                                    // becomes "12"; the chooser's confirm button parses it back to
                                    // an int.
                                    bankCarbList.add(new Pickers(bankCarbMoel.getData().get(i).getBankName(), "" + bankCarbMoel.getData().get(i).getId()));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    closeDialog();
                }
            });
        } else
            closeDialog();
    }

    /**
     * Sends the student id, card number, bank id and name, ID number and holder name. Without a
     * logged-in student the progress dialog is closed with no message.
     */
    private void addBankCard(String name, String idcard_number, String card_number) {
        showDialog("正在加载数据...");
        if (Util.CheckNetwork(mcontext)) {
            if (MyApplication.student != null) {
                com.solvero.zgjt.api.Retrofit.getApiService().addBankCard(MyApplication.student.getStudent_id(), card_number, bank_id, bank_name, idcard_number, name).enqueue(new Callback<HoursModel>() {
                    @Override
                    public void onResponse(Response<HoursModel> response, Retrofit retrofitInstance) {
                        closeDialog();
                        if (response.code() == 200) {
                            HoursModel basemoel = response.body();
                            // Here the status is compared as the string "0", unlike the integer
                            // status of the bank list.
                            if ("0".equals(basemoel.getStatus())) {
                                popupDialog();//弹窗
                            } else {
                                MyToast.showToast(mcontext, basemoel.getMsg());
                            }
                        } else
                            MyToast.showToast(mcontext, "服务器访问失败");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        closeDialog();
                        MyToast.showToast(mcontext, "网络访问失败");
                    }
                });
            } else {
                closeDialog();
            }
        } else {
            closeDialog();
            MyToast.showToast(mcontext, "网络未连接");
        }
    }

    /**
     * Clears the three text inputs, while the chosen bank text, bank_name and bank_id keep their
     * values. The dialog cannot be dismissed by touching outside it.
     */
    private void popupDialog() {
        addbank_name.setText("");
        addbank_id_card_number.setText("");
        addbank_card_number.setText("");
        mDialog = new Dialog(mcontext, R.style.my_dialog);
        View root = LayoutInflater.from(mcontext).inflate(R.layout.addbank_dialog, null);
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        root.findViewById(R.id.btn_back_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                    Intent intent = null;

                    // Maps the entry point to the result intent: 1 wallet, 2 bank card list, 3
                    // bank card chooser, 4 balance.
                    if (add_int == 1) {
                        intent = new Intent(mcontext, MyPurseActivity.class);

                    } else if (add_int == 2) {
                        intent = new Intent(mcontext, BankCardActivity.class);

                    } else if (add_int == 3) {
                        intent = new Intent(mcontext, ChooseBankCardActivity.class);

                    } else if (add_int == 4) {
                        intent = new Intent(mcontext, BalanceActivity.class);
                    }
                    // Result code 1 goes back to the launching activity, with a null intent when
                    // add_int is outside 1 to 4.
                    AddBankCarbActivity.this.setResult(1, intent);
                    finish();
                }
            }
        });

        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        // The dialog window spans the full display width, and its height wraps its content.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = (float) 9.0;
        root.measure(0, 0);
        mDialog.show();

    }

    private void ChooseDialog() {
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight() / 2;
        chooseDialog = new Dialog(mcontext, R.style.my_dialog);
        View root = LayoutInflater.from(mcontext).inflate(R.layout.choose_bank_dialog, null);
        pickerscrlllview = (PickerScrollView) root.findViewById(R.id.choose_bank_wheelView);
        pickerscrlllview.setData(bankCarbList);
        // Presets id to the first bank, so it has a value before the user scrolls the picker.
        id = bankCarbList.get(0).getShowId();
        pickerscrlllview.setOnSelectListener(pickerListener);
        root.findViewById(R.id.choose_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseDialog != null) {
                    chooseDialog.dismiss();
                }
            }
        });

        root.findViewById(R.id.choose_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the picker's current selection. The id is parsed only when non-empty,
                // after trimming spaces; a non-numeric id makes Integer.parseInt throw
                // NumberFormatException.
                bank_name = pickerscrlllview.getSelected();
                if (null != pickerscrlllview.getSelected_id() && !"".equals(pickerscrlllview.getSelected_id())) {
                    bank_id = Integer.parseInt(pickerscrlllview.getSelected_id().trim());
                }
                addbank_choose_txt.setText(bank_name);
                if (chooseDialog != null) {
                    chooseDialog.dismiss();
                }
            }
        });

        chooseDialog.setContentView(root);
        chooseDialog.setCanceledOnTouchOutside(false);
        android.view.Window dialogWindow = chooseDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // This later call overrides the false set above, so touching outside the chooser does
        // dismiss it.
        chooseDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = (float) 9.0;
        root.measure(0, 0);
        chooseDialog.show();
    }

    /**
     * Only records the scrolled-to id in the field id; bank_name and bank_id change only when the
     * chooser's confirm button is pressed.
     */
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {

        @Override
        public void onSelect(Pickers pickers) {
            id = pickers.getShowId();
            System.out.println("选择：" + pickers.getShowId() + "--银行：" + pickers.getShowConetnt());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, then closes the progress dialog and any dialog still showing, so none
        // stays attached to the destroyed activity.
        ButterKnife.unbind(this);
        closeDialog();
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (chooseDialog != null && chooseDialog.isShowing()) chooseDialog.dismiss();
    }
}
