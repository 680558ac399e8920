/*
 * Attaches the views of a WebViewActivity's layout to its fields and sends button clicks to its
 * OnClick method. bind looks up each id in the given source and casts it into the matching target
 * field. For the four buttons it also installs a listener. unbind later sets the same seven fields
 * back to null, so bind must run first, and code reading the fields after unbind sees null.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the given description, when an id is missing from the source,
   * so all seven ids must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.wed_title, "field 'wed_title'");
    target.wed_title = finder.castView(view, R.id.wed_title, "field 'wed_title'");
    // This description names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.login_finish, "field 'loginfinish' and method 'OnClick'");
    target.loginfinish = finder.castView(view, R.id.login_finish, "field 'loginfinish'");
    // The debouncing listener forwards to doClick, which passes the clicked view on. OnClick then
    // tells the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
      target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_html, "field 'exitHtml' and method 'OnClick'");
    target.exitHtml = finder.castView(view, R.id.exit_html, "field 'exitHtml'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
      target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.share_baoming, "field 'shareBaoming' and method 'OnClick'");
    target.shareBaoming = finder.castView(view, R.id.share_baoming, "field 'shareBaoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
      target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.close_html, "field 'closeHtml' and method 'OnClick'");
    target.closeHtml = finder.castView(view, R.id.close_html, "field 'closeHtml'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
      target.OnClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.myProgressBar = null;
    target.wed_title = null;
    target.loginfinish = null;
    target.exitHtml = null;
    target.shareBaoming = null;
    target.closeHtml = null;
  }
}
