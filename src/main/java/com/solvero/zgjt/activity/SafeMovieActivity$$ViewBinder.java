/*
 * Connects a SafeMovieActivity to its views. bind finds each required view by id in the source and
 * casts it into the matching target field. Only the close button gets a listener: a debounced one
 * that calls target.OnClick. unbind nulls all eleven fields set in bind, so it must follow bind,
 * and the activity must not use those fields afterwards.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.view.ScrollViewExtend;
import com.solvero.zgjt.viewplayer.JCVideoPlayerStandard;

public class SafeMovieActivity$$ViewBinder<T extends SafeMovieActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    // One local is reused for every lookup, so the listener is attached to the close button before
    // the variable is reassigned.
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // every listed view must be present.
    view =
        finder.findRequiredView(source, R.id.login_finish, "field 'loginFinish' and method 'OnClick'");
    target.loginFinish =
        finder.castView(view, R.id.login_finish, "field 'loginFinish'");
    // Rapid repeated taps are filtered before doClick, so a burst of taps forwards only once to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simulate_title, "field 'simulateTitle'");
    target.simulateTitle = finder.castView(view, R.id.simulate_title, "field 'simulateTitle'");
    view = finder.findRequiredView(source, R.id.schooldescribe_top, "field 'schooldescribeTop'");
    target.schooldescribeTop = finder.castView(view, R.id.schooldescribe_top, "field 'schooldescribeTop'");
    view = finder.findRequiredView(source, R.id.school_top, "field 'schoolTop'");
    target.schoolTop = finder.castView(view, R.id.school_top, "field 'schoolTop'");
    // castView returns the view as the field's declared type, here the video player, and fails
    // with the quoted field name if the layout holds a different type.
    view = finder.findRequiredView(source, R.id.vpVideo, "field 'vpVideo'");
    target.vpVideo = finder.castView(view, R.id.vpVideo, "field 'vpVideo'");
    view = finder.findRequiredView(source, R.id.tvVideoTitle, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, R.id.tvVideoTitle, "field 'tvVideoTitle'");
    view = finder.findRequiredView(source, R.id.tvVideoTime, "field 'tvVideoTime'");
    target.tvVideoTime = finder.castView(view, R.id.tvVideoTime, "field 'tvVideoTime'");
    view = finder.findRequiredView(source, R.id.llVideoTitle, "field 'llVideoTitle'");
    target.llVideoTitle = finder.castView(view, R.id.llVideoTitle, "field 'llVideoTitle'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.video_content, "field 'videoContent'");
    target.videoContent = finder.castView(view, R.id.video_content, "field 'videoContent'");
    view = finder.findRequiredView(source, R.id.video_scrollview, "field 'videoScrollview'");
    target.videoScrollview = finder.castView(view, R.id.video_scrollview, "field 'videoScrollview'");
  }

  /**
   * Only the activity's references are cleared; the listener stays on the close button.
   */
  @Override public void unbind(T target) {
    target.loginFinish = null;
    target.simulateTitle = null;
    target.schooldescribeTop = null;
    target.schoolTop = null;
    target.vpVideo = null;
    target.tvVideoTitle = null;
    target.tvVideoTime = null;
    target.llVideoTitle = null;
    target.videoTitle = null;
    target.videoContent = null;
    target.videoScrollview = null;
  }
}
