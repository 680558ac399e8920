// Stand-in for the ViewPagerIndicator library's LazyFragment: the library isn't on Maven Central.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment whose real view is made only once it is visible to the user: onCreateView returns an
 * empty frame, and onCreateViewLazy fills it (through setContentView) when the user-visible hint
 * is, or becomes, true. onResumeLazy runs each time the made fragment is resumed and visible.
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout root;
    private Bundle savedInstanceState;
    private boolean created;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null) {
            if (!created) {
                createLazy();
            }
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        created = false;
        root = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    public void setContentView(int layoutResId) {
        root.removeAllViews();
        root.addView(inflater.inflate(layoutResId, root, false));
    }

    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }
}
