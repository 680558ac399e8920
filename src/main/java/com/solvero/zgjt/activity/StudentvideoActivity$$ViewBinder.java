/*
 * Connects StudentvideoActivity's view fields to its layout and sends three views' clicks to its
 * OnClick method. bind finds each id in the source and casts the view into the matching field. For
 * video_even, txt_loadfailed and login_finish it also attaches a debouncing listener that forwards
 * the clicked view to target.OnClick. unbind clears the eight fields again. bind has to run after
 * the activity's layout exists, because every lookup here is required.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.view.MyGridView;
import com.solvero.zgjt.view.ScrollViewExtend;
import com.solvero.zgjt.viewplayer.JCVideoPlayerStandard;

public class StudentvideoActivity$$ViewBinder<T extends StudentvideoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the source.
    // The quoted description names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.subjectstwo_gridview, "field 'subjectstwo_gridview'");
    target.subjectstwo_gridview = finder.castView(view, R.id.subjectstwo_gridview, "field 'subjectstwo_gridview'");
    view = finder.findRequiredView(source, R.id.video_even, "field 'video_even' and method 'OnClick'");
    target.video_even = finder.castView(view, R.id.video_even, "field 'video_even'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap reaches OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_scrollview, "field 'video_scrollview'");
    target.video_scrollview = finder.castView(view, R.id.video_scrollview, "field 'video_scrollview'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'video_title'");
    target.video_title = finder.castView(view, R.id.video_title, "field 'video_title'");
    view = finder.findRequiredView(source, R.id.video_content, "field 'video_content'");
    target.video_content = finder.castView(view, R.id.video_content, "field 'video_content'");
    view = finder.findRequiredView(source, R.id.txt_loadfailed, "field 'txt_loadfailed' and method 'OnClick'");
    target.txt_loadfailed = finder.castView(view, R.id.txt_loadfailed, "field 'txt_loadfailed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.simulate_title, "field 'simulate_title'");
    target.simulate_title = finder.castView(view, R.id.simulate_title, "field 'simulate_title'");
    view = finder.findRequiredView(source, R.id.vpVideo, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.vpVideo, "field 'videoPlayer'");
    // login_finish has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_finish, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.subjectstwo_gridview = null;
    target.video_even = null;
    target.video_scrollview = null;
    target.video_title = null;
    target.video_content = null;
    target.txt_loadfailed = null;
    target.simulate_title = null;
    target.videoPlayer = null;
  }
}
