/*
 * Looks up each widget of the simulated-exam screen by resource id in the given source, casts it
 * and stores it in the matching field of the target activity. The back button and the start button
 * also get a click listener that forwards to the activity's onClick. The activity calls bind
 * through ButterKnife.bind in onCreate and unbind through ButterKnife.unbind in onDestroy, so the
 * fields are filled for the activity's whole visible life.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.ReboundScrollView;

public class SimulatepracticeActivity$$ViewBinder<T extends SimulatepracticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than returning null when the id is absent from the source. A
   * layout missing any of these eleven views therefore fails here, and the quoted text names the
   * field, and for the two buttons also onClick, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simulat_reboundScrollView, "field 'simulat_reboundScrollView'");
    target.simulat_reboundScrollView = finder.castView(view, R.id.simulat_reboundScrollView, "field 'simulat_reboundScrollView'");
    view = finder.findRequiredView(source, R.id.pwd_go_back, "field 'pwdGoBack' and method 'onClick'");
    target.pwdGoBack = finder.castView(view, R.id.pwd_go_back, "field 'pwdGoBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap on back or start reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The avatar and text views get no listener; the activity only writes into them.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
    view = finder.findRequiredView(source, R.id.bt_mo_ni, "field 'btMoNi' and method 'onClick'");
    target.btMoNi = finder.castView(view, R.id.bt_mo_ni, "field 'btMoNi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tong_yong, "field 'tvTongYong'");
    target.tvTongYong = finder.castView(view, R.id.tv_tong_yong, "field 'tvTongYong'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.tv_hint_txt, "field 'tv_hint_txt'");
    target.tv_hint_txt = finder.castView(view, R.id.tv_hint_txt, "field 'tv_hint_txt'");
  }

  /**
   * Only the activity's references are cleared here; the listeners set in bind remain on the view
   * objects themselves.
   */
  @Override public void unbind(T target) {
    target.simulat_reboundScrollView = null;
    target.pwdGoBack = null;
    target.ivHeadPortrait = null;
    target.tvStudentName = null;
    target.btMoNi = null;
    target.tvTongYong = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvStandard = null;
    target.tvRule = null;
    target.tv_hint_txt = null;
  }
}
