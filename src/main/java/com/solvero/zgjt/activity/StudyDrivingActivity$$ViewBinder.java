/*
 * Fills StudyDrivingActivity's five view fields from its layout in bind and sets them back to null
 * in unbind. Each lookup goes through findRequiredView, which throws and names the field when the
 * id is missing. No listeners are attached here, because the activity wires its own finish button.
 */
package com.solvero.zgjt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.PagerSlidingTabStrip;

public class StudyDrivingActivity$$ViewBinder<T extends StudyDrivingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Only the field references are cleared; the views themselves stay untouched.
   */
  @Override public void unbind(T target) {
    target.finish = null;
    target.tvRecord = null;
    target.tabs = null;
    target.lin = null;
    target.pager = null;
  }
}
