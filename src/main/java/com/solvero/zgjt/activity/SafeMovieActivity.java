/*
 * Shows one video with its title and description, all taken from the launching Intent's "title",
 * "video" and "desc" extras. onCreate initializes Fresco, inflates and binds the layout, then
 * into() fills the text views, sets up the player and sets the thumbnail's controller. The close
 * button finishes the activity, and onDestroy unbinds the views and calls closeDialog.
 */
package com.solvero.zgjt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvero.zgjt.R;
import com.solvero.zgjt.model.InfoModel;
import com.solvero.zgjt.view.ScrollViewExtend;
import com.solvero.zgjt.viewplayer.JCVideoPlayerStandard;
import com.solvero.zgjt.viewplayer.utils.FrescoUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.Logger;

public class SafeMovieActivity extends BaseActivity {
  private SafeMovieActivity mContext;
  @Bind(R.id.login_finish) ImageButton loginFinish;
  @Bind(R.id.simulate_title) TextView simulateTitle;
  @Bind(R.id.schooldescribe_top) RelativeLayout schooldescribeTop;
  @Bind(R.id.school_top) RelativeLayout schoolTop;
  @Bind(R.id.vpVideo) JCVideoPlayerStandard vpVideo;
  @Bind(R.id.tvVideoTitle) TextView tvVideoTitle;
  @Bind(R.id.tvVideoTime) TextView tvVideoTime;
  @Bind(R.id.llVideoTitle) LinearLayout llVideoTitle;
  @Bind(R.id.video_title) TextView videoTitle;
  @Bind(R.id.video_content) TextView videoContent;
  @Bind(R.id.video_scrollview) ScrollViewExtend videoScrollview;
  private String Video = "";
  private String Title = "";
  private String Description = "";
  private InfoModel.DataBean.VideoListBean videoModel;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fresco must be initialized before inflation, because the player's thumbnail is a Fresco
    // drawee that takes a controller below.
    Fresco.initialize(this);
    setContentView(R.layout.activity_safe_movie);
    ButterKnife.bind(this);
    mContext = this;

    Intent intent = getIntent();
    Title = intent.getStringExtra("title");
    Video = intent.getStringExtra("video");
    Logger.e(Video);
    Description = intent.getStringExtra("desc");
    into();
  }

  private void into() {
    simulateTitle.setText(Title);
    // A null and an empty video path both lead to setUp with an empty string, so the player never
    // receives a null path.
    if (Video != null && !"".equals(Video)) {
      vpVideo.setUp(Video, Title);
    } else {
      vpVideo.setUp("", Title);
    }
    tvVideoTitle.setText(Title);
    videoTitle.setText(Title);
    videoContent.setText(Description);
    // The thumbnail controller is built from the title string, not from the video path.
    vpVideo.thumbImageView.setController(FrescoUtils.getController(
        Title, vpVideo.thumbImageView));
  }

  /**
   * Only the close button is routed here, and finish then runs with the default exit transition.
   */
  @OnClick(R.id.login_finish) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.login_finish:
        finish();
    }
  }

  private void setScrollView(final ScrollView svResult) {
    svResult.post(new Runnable() {
      public void run() {
        svResult.fullScroll(ScrollView.FOCUS_UP);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    closeDialog();
  }
}
