/*
 * Plays one driving-lesson video and lists recommended videos for the subject number passed in the
 * "kemu" extra. onCreate takes the starting video from either of two intent extras, and into()
 * prepares the player, heading, texts and grid. onResume then fetches recommendations through
 * Retrofit and fills both the grid adapter and the stored videoModel. Tapping a grid item, or a
 * video sent back from MorevideoActivity, loads that video into the player and replaces the title
 * and description. txt_loadfailed serves as both the error message and the retry button on every
 * failure path.
 */
package com.solvero.zgjt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.VideoGridviewAdapter;
import com.solvero.zgjt.model.SchoolZoneModel;
import com.solvero.zgjt.model.VideoModel;
import com.solvero.zgjt.util.MyToast;
import com.solvero.zgjt.util.Util;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.ScrollViewExtend;
import com.solvero.zgjt.viewplayer.JCVideoPlayerStandard;
import com.solvero.zgjt.viewplayer.utils.FrescoUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Response;
import retrofit.Retrofit;

public class StudentvideoActivity extends BaseActivity {

    @Bind(R.id.subjectstwo_gridview)
    MyGridView subjectstwo_gridview;
    @Bind(R.id.video_even)
    TextView video_even;
    @Bind(R.id.video_scrollview)
    ScrollViewExtend video_scrollview;
    @Bind(R.id.video_title)
    TextView video_title;
    @Bind(R.id.video_content)
    TextView video_content;
    @Bind(R.id.txt_loadfailed)
    TextView txt_loadfailed;
    @Bind(R.id.simulate_title)
    TextView simulate_title;
    @Bind(R.id.vpVideo)
    JCVideoPlayerStandard videoPlayer;

    private Context context;
    /**
     * Holds the last successful recommendation response. The grid click handler looks up item data
     * in it by position, so it must match what the adapter is showing.
     */
    private VideoModel videoModel=null;
    /**
     * Starts as the video from the "videoModel" extra and is later replaced by the pick returned
     * from MorevideoActivity.
     */
    private VideoModel.DataBean videoMod=null;
    private SchoolZoneModel.DataBean.XcspListBean XcspVideoMod=null;
    private VideoGridviewAdapter videogridviewAdapter;
    /**
     * Subject number from the intent, defaulting to 0. It chooses the heading, is the request
     * parameter for recommendations, and is forwarded to MorevideoActivity.
     */
    private int kemu;
    /**
     * These start as empty strings, so when neither extra is present the player gets "" and both
     * text views are left blank.
     */
    private String Video="";
    private String Title="";
    private String Description="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before setContentView so that Fresco drawee views in the
        // layout can be inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_studentvideo);
        ButterKnife.bind(this);
        context=this;
        kemu=getIntent().getIntExtra("kemu",0);
        videoMod= (VideoModel.DataBean) getIntent().getSerializableExtra("videoModel");
        if(videoMod!=null){
            Video=videoMod.getVideo();
            Logger.e(Video);
            Title=videoMod.getTitle();
            Description=videoMod.getDescription();
        }
        // This extra is read after the first one, so if both are present its video, title and
        // description win.
        XcspVideoMod= (SchoolZoneModel.DataBean.XcspListBean) getIntent().getSerializableExtra("videoModel_zp");
        if(XcspVideoMod!=null){
            Video=XcspVideoMod.getVideo();
            Title=XcspVideoMod.getTitle();
            Description=XcspVideoMod.getDescription();
        }
        into();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and again on every return to the screen, including after
        // MorevideoActivity closes. Each time it sends a fresh recommendation request.
        LoadGetVideo();
    }
    private void into(){
        // Only subjects 2 and 3 get a heading here; any other value keeps the layout's default
        // text.
        if(kemu==2){
            simulate_title.setText("科目二学车视频");
        }else if(kemu==3){
            simulate_title.setText("科目三学车视频");
        }
            // A null or empty URL is passed on as "", so setUp never receives null.
            if (Video != null && ! "".equals(Video)) {
                videoPlayer.setUp(Video, Title);
            }else {
                videoPlayer.setUp("", Title);
            }

        videoPlayer.thumbImageView.setController(FrescoUtils.getController(Title,videoPlayer.thumbImageView));
        // The retry text stays hidden until LoadGetVideo reports a failure.
        txt_loadfailed.setVisibility(View.GONE);
        videogridviewAdapter = new VideoGridviewAdapter(this);
        subjectstwo_gridview.setAdapter(videogridviewAdapter);
        subjectstwo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tap is handled only when Util.isFastClick() returns true.
                if (Util.isFastClick()) {

                    // When video_scrollview.setScroll() returns false, the scroll view is brought
                    // back to the top before the new video is loaded.
                    if(!video_scrollview.setScroll()){
                        setScrollView(video_scrollview);
                    }

                    if (videoModel.getData().get(position).getVideo() != null && ! "".equals(videoModel.getData().get(position).getVideo())) {
                        videoPlayer.setUp(videoModel.getData().get(position)
                              .getVideo(), videoModel.getData()
                                .get(position).getTitle());
                    }else {
                        videoPlayer.setUp("", videoModel.getData()
                                .get(position).getTitle());
                    }

                    videoPlayer.thumbImageView.setController(FrescoUtils.getController(videoModel.getData()
                            .get(position).getTitle(), videoPlayer.thumbImageView));

                    video_title.setText(videoModel.getData().get(position)
                            .getTitle());
                    video_content.setText(videoModel.getData().get(position)
                            .getDescription());
                }
            }
        });

        video_title.setText(Title);
        video_content.setText(Description);

    }
    /**
     * These ids are also wired to this method by the view binder, which forwards each click here.
     */
    @OnClick({R.id.login_finish,R.id.video_even,R.id.txt_loadfailed})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.login_finish:
                finish();
                break;

            case R.id.video_even:
                if (Util.isFastClick()) {
                    Intent intent = new Intent(this, MorevideoActivity.class);
                    intent.putExtra("kemu", kemu);
                    // Request code 1 is the case that onActivityResult handles when the chosen
                    // video comes back.
                    intent.putExtra("yemian",2);
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.txt_loadfailed:
                //点击重试
                if (Util.isFastClick()) {
                    // The same view shows a loading message during the retry. Success hides it
                    // again, and failure puts the retry text back.
                    txt_loadfailed.setText("正在加载 ...");
                    txt_loadfailed.setVisibility(View.VISIBLE);
                    LoadGetVideo();
                }
                break;
        }
    }
    private void LoadGetVideo() {
        // With no network no request is sent, and the retry state is shown straight away.
        if (Util.CheckNetwork(context)) {

            com.solvero.zgjt.api.Retrofit.getApiService().getRecommend(kemu).enqueue(new retrofit.Callback<ResponseBody>(){

                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {


                    ResponseBody user = response.body();
                    // The body is parsed only for HTTP 200 with a non-null body. A 200 response
                    // with no body leaves the screen unchanged.
                    if (response.code() == 200) {
                        if (user != null) {
                            try {
                                String json=user.string();

                                // The response is replaced only here, so grid clicks read data
                                // from the latest parsed response. A status of 0 counts as
                                // success.
                                videoModel=  new Gson().fromJson(json,VideoModel.class);
                                if (videoModel.getStatus() == 0) {
                                    // The view fields are null-checked because the callback can
                                    // arrive after onDestroy, when unbind has already cleared
                                    // them.
                                    if (txt_loadfailed != null)
                                        txt_loadfailed.setVisibility(View.GONE);
                                    if (subjectstwo_gridview != null) {
                                        subjectstwo_gridview.setVisibility(View.VISIBLE);

                                        videogridviewAdapter.addGroup(videoModel.getData(), true);
                                        setScrollView(video_scrollview);
                                    }
                                } else {
                                    if (txt_loadfailed != null &&
                                            subjectstwo_gridview != null) {
                                        txt_loadfailed.setVisibility(View.VISIBLE);
                                        subjectstwo_gridview.setVisibility(View.GONE);
                                        txt_loadfailed.setText("加载失败，请点击重试");
                                    }
                                    MyToast.showToast(context, videoModel.getMsg());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failure to read the body is routed through the same failure
                                // path as a network error.
                                onFailure(e);
                            }

                        }
                    } else {
                        MyToast.showToast(context,
                                "加载失败，请稍后重试 ...");
                        if (txt_loadfailed != null &&
                                subjectstwo_gridview != null) {
                            txt_loadfailed.setVisibility(View.VISIBLE);
                            subjectstwo_gridview.setVisibility(View.GONE);
                            txt_loadfailed.setText("加载失败，请点击重试");
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                    MyToast.showToast(context,
                            "加载失败，请稍后重试 ...");
                    if (txt_loadfailed != null &&
                            subjectstwo_gridview != null) {
                        txt_loadfailed.setVisibility(View.VISIBLE);
                        txt_loadfailed.setText("加载失败，请点击重试");
                        subjectstwo_gridview.setVisibility(View.GONE);
                    }

                }
            });


        } else {
            MyToast.showToast(context, "网络链接失败 ...");

            // These lines run synchronously while the views are still bound, so they skip the null
            // checks used in the callbacks.
            txt_loadfailed.setVisibility(View.VISIBLE);
            txt_loadfailed.setText("加载失败，请点击重试");
            subjectstwo_gridview.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // data is null when MorevideoActivity closes without setting a result, and in that
                // case the current video stays.
                if (data != null) {
                    videoMod = (VideoModel.DataBean) data.getExtras().getSerializable("videoModel");
                    if (videoMod.getVideo() != null && ! "".equals(videoMod.getVideo())) {
                        videoPlayer.setUp(videoMod
                                .getVideo(), videoMod.getTitle());
                    }else {
                        videoPlayer.setUp("", videoMod.getTitle());
                    }

                    videoPlayer.thumbImageView.setController(FrescoUtils.getController(videoMod.getTitle(), videoPlayer.thumbImageView));
                    video_title.setText(videoMod.getTitle());
                    video_content.setText(videoMod.getDescription());

                }

                break;
        }
    }
	  /**
	   * post delays fullScroll until pending layout has finished, so the scroll works against the
	   * updated content height.
	   */
	  private void setScrollView(final ScrollView svResult){
        svResult.post(new Runnable() {
            @Override
            public void run() {
                svResult.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound fields to null, which is why the network callbacks check them
        // before use.
        ButterKnife.unbind(this);
        closeDialog();
    }
}
