/*
 * Lists driving-exam technique topics for subject 2 or 3 and opens the matching web page when a
 * row is tapped. The "kemu" intent extra selects one of two sets of parallel arrays. Drawable ids
 * and labels feed ExamtechniqueAdapter, and an HTML file name appended to urlh gives the
 * WebViewActivity url for the tapped row. Any other value, including the default 0, shows an empty
 * list. The screen also closes by a swipe-back gesture through ParallaxBackLayout.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ExamtechniqueAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

import java.util.ArrayList;

@ParallaxBack(layout = ParallaxBack.Layout.PARALLAX)
public class ExamtechniqueActivity extends BaseActivity {
    private ListView examtechnique_listview;
    private int kemu_num;
    private ExamtechniqueAdapter examtechniqueAdapter;
    /**
     * Row i of subject 2 uses imgid_2[i], txtcon_2[i] and htmlurl_2[i]. These three arrays must
     * keep the same order and the same length, ten each.
     */
    private int[] imgid_2 = {R.drawable.kemu2_01, R.drawable.kemu2_02, R.drawable.kemu2_03, R.drawable.kemu2_04,
                            R.drawable.kemu2_05, R.drawable.kemu2_06, R.drawable.kemu2_07, R.drawable.kemu2_08, R.drawable.kemu2_09,
                            R.drawable.kemu2_10};
    private String[] txtcon_2 = {"安全带", "点火开关", "方向盘", "离合器", "后视镜", "加速踏板", "驻车制动", "制动踏板", "座椅调整", "指示灯"};
    private String[] htmlurl_2 = {"AnQuanDai.html", "er_dianhuokaiguan.html", "er_fangxiangpan.html", "er_liheqi.html",
                                "er_houshijing.html", "er_jiasutaban.html", "er_zhuchezhidong.html", "er_zhidongtaban.html",
                                "er_zuoyitiaozheng.html", "er_zhishideng.html"};

    /**
     * Subject 3 follows the same rule: imgid_3, txtcon_3 and htmlurl_3 are read by the same index,
     * with five entries each.
     */
    private int[] imgid_3 = {R.drawable.akemu3_01, R.drawable.akemu3_02, R.drawable.akemu3_03, R.drawable.akemu3_04,
            R.drawable.akemu3_05};
    private String[] txtcon_3 = {"车距判断", "档位操作", "灯光", "直行", "指示灯"};
    private String[] htmlurl_3 = {"three-che-ju-pan-duan.html", "three-dang-wei-cao-zuo.html", "three-deng-guang.html", "three-zhi-xing.html",
                                "three-zhi-shi-deng.html"};
    private final String urlh = "https://static.example/xconline/upload/html5/html/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_examtechnique);

        ParallaxBackLayout layout = ParallaxHelper.getParallaxBackLayout(this, true);
        // Edge mode 0 and a 0.2 scroll threshold configure the swipe-back gesture on this screen.
        layout.setEdgeMode(0);
        layout.setScrollThresHold(0.2f);

        kemu_num = getIntent().getIntExtra("kemu", 0);
        into();
    }

    private void into() {
        findViewById(R.id.login_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamtechniqueActivity.this.finish();
                // Enter animation 0 leaves the screen beneath unanimated while this one slides out
                // to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        ArrayList<Integer> imglist = new ArrayList<>();
        ArrayList<String> txtlist = new ArrayList<>();
        int i = 0;

        // The arrays are copied into lists because the adapter takes ArrayLists.
        if (kemu_num == 2) {
            for (i = 0; i < imgid_2.length; i++) {
                imglist.add(imgid_2[i]);
            }
            for (i = 0; i < txtcon_2.length; i++) {
                txtlist.add(txtcon_2[i]);
            }
        } else if (kemu_num == 3) {
            for (i = 0; i < imgid_3.length; i++) {
                imglist.add(imgid_3[i]);
            }
            for (i = 0; i < txtcon_3.length; i++) {
                txtlist.add(txtcon_3[i]);
            }
        }

        examtechnique_listview = (ListView) findViewById(R.id.examtechnique_listview);
        examtechniqueAdapter = new ExamtechniqueAdapter(this, imglist, txtlist);
        examtechnique_listview.setAdapter(examtechniqueAdapter);
        examtechnique_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent urlIntent = new Intent(ExamtechniqueActivity.this, WebViewActivity.class);
                // position indexes the same array set the list was built from. For example, with
                // subject 3, position 1 opens urlh + "three-dang-wei-cao-zuo.html".
                if (kemu_num == 2){
                    urlIntent.putExtra("url",urlh + htmlurl_2[position]);
                }else if (kemu_num == 3){
                    urlIntent.putExtra("url", urlh + htmlurl_3[position]);
                }
                startActivity(urlIntent);

                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }

        });
    }



}
