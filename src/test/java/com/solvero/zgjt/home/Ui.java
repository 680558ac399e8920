package com.solvero.zgjt.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solvero.zgjt.Host;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the home/company tests share: pulling a list, tapping a tab, rows of a list, a fragment's view. */
class Ui {
    private final Host host;

    Ui(Host host) {
        this.host = host;
    }

    /** Scrolls the list to its end and drags the refresh layout around it upwards (load more). */
    void pullUp(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        host.pump();
        drag((View) list.getParent(), -40);
    }

    /**
     * A pull-down refresh of the swipe layout around the list. Robolectric doesn't run the spinner's
     * view animation to its end, where SwipeRefreshLayout calls its listener, so it is called as there.
     */
    void pullDown(AbsListView list) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.getParent().getParent())).onRefresh();
        host.pump();
    }

    private void drag(View v, int step) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = step < 0 ? v.getHeight() - 10 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + step * 10, 0));
        host.waitFor(1000);
    }

    /** Taps the text as a finger would: the tap goes to the nearest clickable view around it (a tab). */
    void tap(String text) {
        View v = host.find(text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        host.click(v);
    }

    /** Fails, showing the screen, unless the top window shows every text. */
    void shows(String... texts) {
        String s = host.screen();
        for (String t : texts) {
            org.junit.Assert.assertTrue(s, s.contains(t));
        }
    }

    /** Lets animations run to their end and draws the window a few times, as the screen would (a drawer slides in on draw). */
    void frames() {
        View root = host.top().getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            host.waitFor(400);
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            host.pump();
        }
    }

    /** The view with the id inside the fragment of the top activity that matches. */
    View in(Class<? extends Fragment> type, String key, int value, int id) {
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (key == null || f.getArguments().getInt(key) == value) && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Texts of the given view of every row the list's adapter holds (header rows skipped). */
    List<String> rows(AbsListView list, int textId) {
        List<String> out = new ArrayList<>();
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                View row = a.getView(i, null, list);
                out.add(((TextView) row.findViewById(textId)).getText().toString());
            }
        }
        return out;
    }

    /** Clicks row i (of the adapter, headers counted) as a finger would. */
    void clickRow(AbsListView list, int i) {
        list.setSelection(i);
        host.pump();
        host.click(list.getChildAt(i - list.getFirstVisiblePosition()));
    }
}
