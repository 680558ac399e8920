/*
 * Connects RedPacketActivity's view fields and its click handler to the inflated layout. bind
 * looks up each required view by id in the source, casts it to the field's declared type and
 * stores it on the target. It then sends clicks on five views to the target's single OnClick
 * method. unbind clears the same eleven fields; the click listeners stay on the views. bind must
 * run after the layout is set, because every lookup is required.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup only names the field or method in the error
   * ButterKnife raises when an id is absent from the source view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myhours_txt_0, "field 'myhours_txt_0'");
    target.myhours_txt_0 = finder.castView(view, R.id.myhours_txt_0, "field 'myhours_txt_0'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.myhours_view_0, "field 'myhours_view_0'");
    target.myhours_view_0 = view;
    view = finder.findRequiredView(source, R.id.myhours_txt_1, "field 'myhours_txt_1'");
    target.myhours_txt_1 = finder.castView(view, R.id.myhours_txt_1, "field 'myhours_txt_1'");
    view = finder.findRequiredView(source, R.id.myhours_view_1, "field 'myhours_view_1'");
    target.myhours_view_1 = view;
    view = finder.findRequiredView(source, R.id.myhours_txt_2, "field 'myhours_txt_2'");
    target.myhours_txt_2 = finder.castView(view, R.id.myhours_txt_2, "field 'myhours_txt_2'");
    view = finder.findRequiredView(source, R.id.myhours_view_2, "field 'myhours_view_2'");
    target.myhours_view_2 = view;
    view = finder.findRequiredView(source, R.id.myhours_txt_3, "field 'myhours_txt_3'");
    target.myhours_txt_3 = finder.castView(view, R.id.myhours_txt_3, "field 'myhours_txt_3'");
    view = finder.findRequiredView(source, R.id.myhours_view_3, "field 'myhours_view_3'");
    target.myhours_view_3 = view;
    view = finder.findRequiredView(source, R.id.myhours_failureretry_txt, "field 'myhours_failureretry_txt'");
    target.myhours_failureretry_txt = finder.castView(view, R.id.myhours_failureretry_txt, "field 'myhours_failureretry_txt'");
    view = finder.findRequiredView(source, R.id.refresh_relat, "field 'refresh_relat'");
    target.refresh_relat = finder.castView(view, R.id.refresh_relat, "field 'refresh_relat'");
    // recycler_view is cast to ListView, the type declared on the activity field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // The back button and the four tab containers all share one handler, and OnClick tells them
    // apart by view id. Wrapping each listener in DebouncingOnClickListener lets ButterKnife drop
    // rapid repeat clicks across these listeners.
    view = finder.findRequiredView(source, R.id.more_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhours_lin_0, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhours_lin_1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhours_lin_2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myhours_lin_3, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }
  /**
   * Only fields are nulled here. The back and tab views have no fields, so nothing in unbind
   * removes the listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.myhours_txt_0 = null;
    target.myhours_view_0 = null;
    target.myhours_txt_1 = null;
    target.myhours_view_1 = null;
    target.myhours_txt_2 = null;
    target.myhours_view_2 = null;
    target.myhours_txt_3 = null;
    target.myhours_view_3 = null;
    target.myhours_failureretry_txt = null;
    target.refresh_relat = null;
    target.recycler_view = null;
  }
}
