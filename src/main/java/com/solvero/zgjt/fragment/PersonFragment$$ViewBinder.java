/*
 * Implements ButterKnife's ViewBinder for PersonFragment. bind finds each required view by id,
 * casts it into the matching field, and gives the avatar and the four menu rows debounced
 * listeners that all forward to target.OnClick, which picks the action from the view id. The
 * message button, red badge and user name are bound as fields only. unbind nulls all eight fields
 * so the fragment drops its views.
 */
package com.solvero.zgjt.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class PersonFragment$$ViewBinder<T extends com.solvero.zgjt.fragment.PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reassigned for each id, so each listener must be attached right after its
   * own lookup, before the next lookup overwrites view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_center_btn, "field 'messageCenterBtn'");
    target.messageCenterBtn = finder.castView(view, R.id.message_center_btn, "field 'messageCenterBtn'");
    view = finder.findRequiredView(source, R.id.message_red, "field 'messageRed'");
    target.messageRed = finder.castView(view, R.id.message_red, "field 'messageRed'");
    // The avatar is both a field and a click target; a missing user_pic id makes findRequiredView
    // throw with this description.
    view = finder.findRequiredView(source, R.id.user_pic, "field 'userPic' and method 'OnClick'");
    target.userPic = finder.castView(view, R.id.user_pic, "field 'userPic'");
    // All five listeners call the same OnClick, so adding a clickable row needs both a binding
    // here and a case on its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.mine_opinion, "field 'mineOpinion' and method 'OnClick'");
    target.mineOpinion = finder.castView(view, R.id.mine_opinion, "field 'mineOpinion'");
    // Each row gets its own debounced listener, so a fast double tap on one row opens its screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_kefu, "field 'mineKefu' and method 'OnClick'");
    target.mineKefu = finder.castView(view, R.id.mine_kefu, "field 'mineKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_shool, "field 'mineShool' and method 'OnClick'");
    target.mineShool = finder.castView(view, R.id.mine_shool, "field 'mineShool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'OnClick'");
    target.mineSetting = finder.castView(view, R.id.mine_setting, "field 'mineSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * PersonFragment calls this through ButterKnife.unbind in onDestroyView, after which none of
   * these views may be used.
   */
  @Override public void unbind(T target) {
    target.messageCenterBtn = null;
    target.messageRed = null;
    target.userPic = null;
    target.userName = null;
    target.mineOpinion = null;
    target.mineKefu = null;
    target.mineShool = null;
    target.mineSetting = null;
  }
}
