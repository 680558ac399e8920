/*
 * Wires SettingUpActivity's views for ButterKnife: bind looks up six views by id, stores two of
 * them in the target's btn_quit and cachesize fields, and sends clicks on all six to the single
 * target.OnClick(View), which tells them apart by id.
 */
package com.solvero.zgjt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvero.zgjt.R;

public class SettingUpActivity$$ViewBinder<T extends SettingUpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, and this description string names the field and
        // method in that failure; the quit button is both stored and given a listener.
        view = finder.findRequiredView(source, R.id.btn_quit, "field 'btn_quit' and method 'OnClick'");
        target.btn_quit = finder.castView(view, R.id.btn_quit, "field 'btn_quit'");
        // Each listener forwards the clicked view itself, so OnClick can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The cache size label gets a field but no listener.
        view = finder.findRequiredView(source, R.id.cache_size, "field 'cachesize'");
        target.cachesize = finder.castView(view, R.id.cache_size, "field 'cachesize'");
        // The back button and rows lin_0 to lin_3 get listeners but no fields.
        view = finder.findRequiredView(source, R.id.setting_go_back, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_0, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_1, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_2, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_3, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are nulled; the listeners set in bind stay on their views.
        target.btn_quit = null;
        target.cachesize = null;
    }
}
