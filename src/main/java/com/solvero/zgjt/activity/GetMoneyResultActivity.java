/*
 * Shows the result of a withdrawal: the amount from the "moneysum" float extra, and the bank name
 * with the card's last four digits from the serialized "bankdata" extra. Both buttons simply
 * finish the screen, and the screen can also be swiped back.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.BankCardModel;
import com.solvero.zgjt.util.Util;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class GetMoneyResultActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.money_sum)
    TextView moneySum;
    @Bind(R.id.money_type)
    TextView moneyType;
    @Bind(R.id.but_finish)
    Button butFinish;

    private Context mContext;
    private BankCardModel.DataBean bankCardModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmoney_result);
        ButterKnife.bind(this);
        Util.setMiuiStatusBarDarkMode(this,true);

        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);

        mContext = this;

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. Float concatenation then shows it as "￥0.0".
        float moneysum = intent.getFloatExtra("moneysum",0);
        bankCardModel = (BankCardModel.DataBean) intent.getSerializableExtra("bankdata");

        moneySum.setText("￥" + moneysum);

        String card_num = bankCardModel.getCard_num();
        // Keeps the last four characters; for example, "6222000012345678" gives "5678", which is
        // shown in full-width brackets after the bank name.
        String sub_card_num = card_num.substring(card_num.length() - 4,card_num.length());
        moneyType.setText(bankCardModel.getBank() + "（"+ sub_card_num +"）");
    }

    @OnClick({R.id.ib_back, R.id.but_finish})
    public void OnClick(View v){
        // Both buttons finish the screen the same way, and only when Util.isFastClick returns
        // true.
        if (Util.isFastClick()){
            switch (v.getId()){
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.but_finish:
                    finish();
                    break;
            }
        }
    }
}
