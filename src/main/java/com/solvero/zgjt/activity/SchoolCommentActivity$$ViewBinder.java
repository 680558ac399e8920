/*
 * Connects the views of a SchoolCommentActivity layout to that activity's fields and its click
 * handler, and later releases them. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on target. The back and commit buttons also get a click
 * listener that forwards to target.onClick. unbind clears the same twelve fields, so bind must run
 * before any of them is read.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;
import com.solvero.zgjt.widget.ClcwRatingBar;
import com.solvero.zgjt.widget.ReboundScrollView;

public class SchoolCommentActivity$$ViewBinder<T extends SchoolCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source; the
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.comm_reboundScrollView, "field 'comm_reboundScrollView'");
    target.comm_reboundScrollView = finder.castView(view, R.id.comm_reboundScrollView, "field 'comm_reboundScrollView'");
    // One lookup serves both as the ibBack field and as the click source, which the message text
    // reflects by naming both.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view; onClick switches on its id to tell back from commit.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'mHintLayout'");
    target.mHintLayout = finder.castView(view, R.id.ll_hint, "field 'mHintLayout'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mCommentEditText'");
    target.mCommentEditText = finder.castView(view, R.id.et_comment, "field 'mCommentEditText'");
    // Commit shares the same onClick as back, so both buttons must keep distinct ids for the
    // switch there to work.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitButton' and method 'onClick'");
    target.mCommitButton = finder.castView(view, R.id.btn_commit, "field 'mCommitButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.crb_chang_di, "field 'mChangDiRatingBar'");
    target.mChangDiRatingBar = finder.castView(view, R.id.crb_chang_di, "field 'mChangDiRatingBar'");
    view = finder.findRequiredView(source, R.id.crb_jiao_lian, "field 'mJiaoLianRatingBar'");
    target.mJiaoLianRatingBar = finder.castView(view, R.id.crb_jiao_lian, "field 'mJiaoLianRatingBar'");
    view = finder.findRequiredView(source, R.id.crb_lian_che, "field 'mLianCheRatingBar'");
    target.mLianCheRatingBar = finder.castView(view, R.id.crb_lian_che, "field 'mLianCheRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_level_chang_di, "field 'mChangDiLevel'");
    target.mChangDiLevel = finder.castView(view, R.id.tv_level_chang_di, "field 'mChangDiLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_jiao_lian, "field 'mJiaoLianLevel'");
    target.mJiaoLianLevel = finder.castView(view, R.id.tv_level_jiao_lian, "field 'mJiaoLianLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_lian_che, "field 'mLianCheLevel'");
    target.mLianCheLevel = finder.castView(view, R.id.tv_level_lian_che, "field 'mLianCheLevel'");
  }

  /**
   * Sets every bound field to null so the activity holds no view references after destroy;
   * onDestroy reaches this through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.comm_reboundScrollView = null;
    target.ibBack = null;
    target.mTitle = null;
    target.mHintLayout = null;
    target.mCommentEditText = null;
    target.mCommitButton = null;
    target.mChangDiRatingBar = null;
    target.mJiaoLianRatingBar = null;
    target.mLianCheRatingBar = null;
    target.mChangDiLevel = null;
    target.mJiaoLianLevel = null;
    target.mLianCheLevel = null;
  }
}
