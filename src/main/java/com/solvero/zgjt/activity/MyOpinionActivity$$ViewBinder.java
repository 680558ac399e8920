/*
 * Connects MyOpinionActivity to its layout. bind stores the comment box and the counter view in
 * the activity's fields, and sends clicks on the back button and the submit button to the
 * activity's single OnClick handler; unbind clears the two fields again.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class MyOpinionActivity$$ViewBinder<T extends MyOpinionActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // missing from the layout, so a renamed view breaks binding as soon as the screen opens.
    view = (View) finder.findRequiredView(source, R.id.opinion_comment_edit, "field 'opinion_comment_edit'");
    target.opinion_comment_edit = (EditText) finder.castView(view, R.id.opinion_comment_edit, "field 'opinion_comment_edit'");
    view = (View) finder.findRequiredView(source, R.id.opinion_num_txt, "field 'opinion_num_txt'");
    target.opinion_num_txt = (TextView) finder.castView(view, R.id.opinion_num_txt, "field 'opinion_num_txt'");
    view = (View) finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    // Each listener debounces repeated taps and then passes the clicked view on; OnClick tells the
    // two buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.opinion_submit_btn, "method 'OnClick'");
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
   * Only the fields are cleared and the listeners stay attached, which is why the activity's
   * network callback checks opinion_comment_edit for null.
   */
  @Override public void unbind(T target) {
    target.opinion_comment_edit = null;
    target.opinion_num_txt = null;
  }
}
