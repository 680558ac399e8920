/*
 * Connects a FunctionFragment to its layout. bind finds eight views by id and stores each in the
 * matching fragment field. The views with ids search_rl, enter_school, simulation_test,
 * reservation_exam and violation_inquiry also get click listeners that forward to the fragment's
 * OnClick. The three image views get no listener. unbind nulls all eight fields, so the views are
 * reachable through the fragment only between bind and unbind.
 */
package com.solvero.zgjt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class FunctionFragment$$ViewBinder<T extends FunctionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id, or a view of the wrong type, stops binding with an
   * error that quotes the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.main_icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.search_logo, "field 'searchLogo'");
    target.searchLogo = finder.castView(view, R.id.search_logo, "field 'searchLogo'");
    // The description names both the field and the method because this view feeds both. The same
    // holds for the next four clickable views.
    view = finder.findRequiredView(source, R.id.search_rl, "field 'searchRl' and method 'OnClick'");
    target.searchRl = finder.castView(view, R.id.search_rl, "field 'searchRl'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    // refreshImg is bound as a field only and gets no click handling here.
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refreshImg'");
    target.refreshImg = finder.castView(view, R.id.refresh_img, "field 'refreshImg'");
    view = finder.findRequiredView(source, R.id.enter_school, "field 'enterSchool' and method 'OnClick'");
    target.enterSchool = finder.castView(view, R.id.enter_school, "field 'enterSchool'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.simulation_test, "field 'simulationTest' and method 'OnClick'");
    target.simulationTest = finder.castView(view, R.id.simulation_test, "field 'simulationTest'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.reservation_exam, "field 'reservationExam' and method 'OnClick'");
    target.reservationExam = finder.castView(view, R.id.reservation_exam, "field 'reservationExam'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.violation_inquiry, "field 'violationInquiry' and method 'OnClick'");
    target.violationInquiry = finder.castView(view, R.id.violation_inquiry, "field 'violationInquiry'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(
            p0
          );
        }
      });
  }

  /**
   * Clears every field set in bind, including those of clickable views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mainIcon = null;
    target.searchLogo = null;
    target.searchRl = null;
    target.refreshImg = null;
    target.enterSchool = null;
    target.simulationTest = null;
    target.reservationExam = null;
    target.violationInquiry = null;
  }
}
