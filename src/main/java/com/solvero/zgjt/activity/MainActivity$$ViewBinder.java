/*
 * Fills MainActivity's container and bottom-tab view fields from the inflated layout and clears
 * them again. ButterKnife calls bind from ButterKnife.bind(this) in MainActivity.onCreate, after
 * setContentView. It calls unbind from ButterKnife.unbind in onDestroy. Each field assigned in
 * bind has a matching null assignment in unbind, so adding or removing a bound field means editing
 * both methods the same way.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvero.zgjt.R;

/**
 * T is bounded by MainActivity so bind and unbind can write the activity's package-visible fields
 * directly, which is why those fields in MainActivity carry no private modifier.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls. findRequiredView looks the id up in source and fails with the
   * quoted field description when the layout lacks it. castView then checks that the view has the
   * field's type before the cast. A missing or wrongly typed view stops binding at that field, so
   * the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_contaier, "field 'flContaier'");
    target.flContaier = (FrameLayout) finder.castView(view, R.id.fl_contaier, "field 'flContaier'");
    view = finder.findRequiredView(source, R.id.main_home_button, "field 'mainHomeButton'");
    target.mainHomeButton = (ImageView) finder.castView(view, R.id.main_home_button, "field 'mainHomeButton'");
    view = finder.findRequiredView(source, R.id.main_home_tv, "field 'mainHomeTv'");
    target.mainHomeTv = (TextView) finder.castView(view, R.id.main_home_tv, "field 'mainHomeTv'");
    view = finder.findRequiredView(source, R.id.main_home, "field 'mainHome'");
    target.mainHome = (RelativeLayout) finder.castView(view, R.id.main_home, "field 'mainHome'");
    view = finder.findRequiredView(source, R.id.main_company_button, "field 'mainCompanyButton'");
    target.mainCompanyButton = (ImageView) finder.castView(view, R.id.main_company_button, "field 'mainCompanyButton'");
    view = finder.findRequiredView(source, R.id.main_company_tv, "field 'mainCompanyTv'");
    target.mainCompanyTv = (TextView) finder.castView(view, R.id.main_company_tv, "field 'mainCompanyTv'");
    view = finder.findRequiredView(source, R.id.main_company, "field 'mainCompany'");
    target.mainCompany = (RelativeLayout) finder.castView(view, R.id.main_company, "field 'mainCompany'");
    view = finder.findRequiredView(source, R.id.main_function_button, "field 'mainFunctionButton'");
    target.mainFunctionButton = (ImageView) finder.castView(view, R.id.main_function_button, "field 'mainFunctionButton'");
    view = finder.findRequiredView(source, R.id.main_function_tv, "field 'mainFunctionTv'");
    target.mainFunctionTv = (TextView) finder.castView(view, R.id.main_function_tv, "field 'mainFunctionTv'");
    view = finder.findRequiredView(source, R.id.main_function, "field 'mainFunction'");
    target.mainFunction = (RelativeLayout) finder.castView(view, R.id.main_function, "field 'mainFunction'");
    view = finder.findRequiredView(source, R.id.main_person_button, "field 'mainPersonButton'");
    target.mainPersonButton = (ImageView) finder.castView(view, R.id.main_person_button, "field 'mainPersonButton'");
    view = finder.findRequiredView(source, R.id.main_person_tv, "field 'mainPersonTv'");
    target.mainPersonTv = (TextView) finder.castView(view, R.id.main_person_tv, "field 'mainPersonTv'");
    view = finder.findRequiredView(source, R.id.main_person, "field 'mainPerson'");
    target.mainPerson = (RelativeLayout) finder.castView(view, R.id.main_person, "field 'mainPerson'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Drops every view reference that bind set, so after onDestroy the activity no longer holds its
   * views; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.flContaier = null;
    target.mainHomeButton = null;
    target.mainHomeTv = null;
    target.mainHome = null;
    target.mainCompanyButton = null;
    target.mainCompanyTv = null;
    target.mainCompany = null;
    target.mainFunctionButton = null;
    target.mainFunctionTv = null;
    target.mainFunction = null;
    target.mainPersonButton = null;
    target.mainPersonTv = null;
    target.mainPerson = null;
    target.llBottom = null;
  }
}
