/*
 * Connects each view field of MySchoolApplyActivity to its view in the layout, sends clicks on six
 * of those views to the activity's onClick, and clears the fields again. bind looks up each
 * required view by resource id inside source, casts it to the field's declared type and stores it
 * on the target. unbind sets the same 26 fields back to null. bind must run before the activity
 * reads any of these fields, and after unbind every one of them is null.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

/**
 * T is bounded by MySchoolApplyActivity so that bind and unbind can assign the activity's
 * package-private fields directly. This binder is in the same package, which gives it that access.
 */
public class MySchoolApplyActivity$$ViewBinder<T extends MySchoolApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so a click listener set right after a lookup goes on the
   * view that was just found. The description string passed with each id names the field, and also
   * the method when there is one. findRequiredView uses it in the error it raises when the id is
   * missing from source, and castView uses it when the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mGoBackButton' and method 'onClick'");
    target.mGoBackButton = finder.castView(view, R.id.ib_back, "field 'mGoBackButton'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a fast double tap produces only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners call the same target.onClick, and that method tells the views apart by
        // view.getId(). A new clickable view therefore needs a matching case added there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'mHeadPortraitImage'");
    target.mHeadPortraitImage = finder.castView(view, R.id.iv_head_portrait, "field 'mHeadPortraitImage'");
    view = finder.findRequiredView(source, R.id.iv_phone_consult, "field 'mPhoneConsultImage' and method 'onClick'");
    target.mPhoneConsultImage = finder.castView(view, R.id.iv_phone_consult, "field 'mPhoneConsultImage'");
    // The phone icon and the phone text get separate listeners, but onClick gives both ids the
    // same case, so either one starts the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_consult, "field 'mPhoneConsultButton' and method 'onClick'");
    target.mPhoneConsultButton = finder.castView(view, R.id.tv_phone_consult, "field 'mPhoneConsultButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mOrderSnText'");
    target.mOrderSnText = finder.castView(view, R.id.tv_order_sn, "field 'mOrderSnText'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateText'");
    target.mOrderStateText = finder.castView(view, R.id.tv_order_state, "field 'mOrderStateText'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentNameText'");
    target.mStudentNameText = finder.castView(view, R.id.tv_student_name, "field 'mStudentNameText'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mPhoneNumText'");
    target.mPhoneNumText = finder.castView(view, R.id.tv_phone_num, "field 'mPhoneNumText'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.tv_city, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mSchoolText'");
    target.mSchoolText = finder.castView(view, R.id.tv_school, "field 'mSchoolText'");
    view = finder.findRequiredView(source, R.id.tv_license_type, "field 'mLicenseTypeText'");
    target.mLicenseTypeText = finder.castView(view, R.id.tv_license_type, "field 'mLicenseTypeText'");
    view = finder.findRequiredView(source, R.id.tv_class_type, "field 'mClassTypeText'");
    target.mClassTypeText = finder.castView(view, R.id.tv_class_type, "field 'mClassTypeText'");
    view = finder.findRequiredView(source, R.id.tv_pay_detail, "field 'mPayDetailText'");
    target.mPayDetailText = finder.castView(view, R.id.tv_pay_detail, "field 'mPayDetailText'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeText'");
    target.mPayTypeText = finder.castView(view, R.id.tv_pay_type, "field 'mPayTypeText'");
    view = finder.findRequiredView(source, R.id.tv_learn_cost, "field 'mLearnCostText'");
    target.mLearnCostText = finder.castView(view, R.id.tv_learn_cost, "field 'mLearnCostText'");
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mWaitPayText'");
    target.mWaitPayText = finder.castView(view, R.id.tv_wait_pay, "field 'mWaitPayText'");
    view = finder.findRequiredView(source, R.id.tv_last_pay, "field 'mLastPayText'");
    target.mLastPayText = finder.castView(view, R.id.tv_last_pay, "field 'mLastPayText'");
    // The pay and cancel buttons are bound like the other clickable views. Their ids have to stay
    // in step with the ids listed in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'mToPayButton' and method 'onClick'");
    target.mToPayButton = finder.castView(view, R.id.btn_to_pay, "field 'mToPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled btn_canel_pay. The layout, this lookup and the activity's switch case all
    // have to use that exact spelling, or the lookup fails.
    view = finder.findRequiredView(source, R.id.btn_canel_pay, "field 'mCancelPayButton' and method 'onClick'");
    target.mCancelPayButton = finder.castView(view, R.id.btn_canel_pay, "field 'mCancelPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The state message text also receives a click listener. The activity's onClick has no case
    // for its id, so a tap on it reaches the default branch.
    view = finder.findRequiredView(source, R.id.tv_state_msg, "field 'mStateMsgText' and method 'onClick'");
    target.mStateMsgText = finder.castView(view, R.id.tv_state_msg, "field 'mStateMsgText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view, the progress frame and the state message bound here are the three views
    // that the activity's showState switches between.
    view = finder.findRequiredView(source, R.id.sv_my_school_apply, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_my_school_apply, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rl_non_payment, "field 'mNonPaymentLayout'");
    target.mNonPaymentLayout = finder.castView(view, R.id.rl_non_payment, "field 'mNonPaymentLayout'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mSchoolNameText'");
    target.mSchoolNameText = finder.castView(view, R.id.tv_school_name, "field 'mSchoolNameText'");
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.fl_progress, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.tv_pay_state_describe, "field 'mPayStateDesribe'");
    target.mPayStateDesribe = finder.castView(view, R.id.tv_pay_state_describe, "field 'mPayStateDesribe'");
  }

  /**
   * Only the field references are cleared here. Listeners that were set on the views are not
   * removed. Any code in the activity that touches these fields after unbind will find null.
   */
  @Override public void unbind(T target) {
    target.mGoBackButton = null;
    target.mTitle = null;
    target.mHeadPortraitImage = null;
    target.mPhoneConsultImage = null;
    target.mPhoneConsultButton = null;
    target.mOrderSnText = null;
    target.mOrderStateText = null;
    target.mStudentNameText = null;
    target.mPhoneNumText = null;
    target.mCityText = null;
    target.mSchoolText = null;
    target.mLicenseTypeText = null;
    target.mClassTypeText = null;
    target.mPayDetailText = null;
    target.mPayTypeText = null;
    target.mLearnCostText = null;
    target.mWaitPayText = null;
    target.mLastPayText = null;
    target.mToPayButton = null;
    target.mCancelPayButton = null;
    target.mStateMsgText = null;
    target.mScrollView = null;
    target.mNonPaymentLayout = null;
    target.mSchoolNameText = null;
    target.mProgressLayout = null;
    target.mPayStateDesribe = null;
  }
}
