package com.solvero.zgjt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Does the host's part for the start and the tests, as Android would: starts the server
 * stand-in, starts each activity the app starts (delivering results back), grants the runtime
 * permissions the app asks for, and idles the main looper until server answers have arrived.
 */
public class Host {
    public final StubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents the app sent outside itself (dialler, browser...). */
    public final List<Intent> external = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    public Host() {
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("zgjt.server.url", server.base);
        // a finger works the screen, as on a phone: lists select nothing of their own
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // each test is a new process: the double-tap guard forgets the last tap (the clock starts
        // again) and the file provider its folders (each test has its own)
        try {
            java.lang.reflect.Field last = com.solvero.zgjt.util.Util.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        server.stop();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("zgjt.location.")) {
                System.clearProperty(key);
            }
        }
    }

    /** Starts an activity as the launcher or a link would. */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent = intent == null ? new Intent() : intent;
        intent.setClass(app, cls);
        push(intent, -1);
        pump();
        // null when the activity went on to another (as a splash does)
        return cls.isInstance(top()) ? cls.cast(top()) : null;
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /**
     * Logs the phone in through LoginActivity (the one on top, or a new one) with the code the
     * server sends; back on the screen below it.
     */
    public void login(String phone) {
        if (!(top() instanceof com.solvero.zgjt.activity.LoginActivity)) {
            start(com.solvero.zgjt.activity.LoginActivity.class);
        }
        type("et_username_1", phone);
        click("tv_get_code");
        type("et_pass_1", server.login.lastCode(phone));
        click("bt_login_1");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public void click(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new AssertionError("no view " + idOrText + " on " + screen());
        }
        click(v);
    }

    public void click(View v) {
        // a person's taps are apart in time: the app's double-tap guards let each one through
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        View item = v;
        View clickable = v.hasOnClickListeners() ? v : null;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
            if (clickable == null && (item.hasOnClickListeners() || item.isClickable())) {
                clickable = item;
            }
        }
        if (v instanceof android.support.v4.view.ViewPager) {
            // a pager can't be tapped on: "clicking" it swipes to its next page
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getSelectedView() != null) {
            // a gallery or list itself: its selected item is tapped
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getSelectedView(), list.getSelectedItemPosition(), list.getSelectedItemId());
        } else if (!v.hasOnClickListeners() && touchListener(v)) {
            // a control that only listens to touches gets a finger down and up
            long t = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        } else if (clickable != null) {
            // a text or icon inside a clickable row or button
            clickable.performClick();
        } else if (item.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int pos = list.getPositionForView(item);
            Object adapter = list.getAdapter();
            // a row that is no item (e.g. a header added as not selectable) takes no tap
            if (!(adapter instanceof android.widget.ListAdapter) || ((android.widget.ListAdapter) adapter).isEnabled(pos)) {
                list.performItemClick(item, pos, list.getItemIdAtPosition(pos));
            }
        } else {
            v.performClick();
        }
        pump();
    }

    public void type(String id, String text) {
        EditText e = (EditText) find(id);
        if (e == null) {
            throw new AssertionError("no field " + id + " on " + screen());
        }
        e.setText(text);
        pump();
    }

    /** The back key, as Android delivers it: down and up to the top activity (its onKeyDown may take it). */
    public void back() {
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        pump();
    }

    private android.net.NetworkInfo net;

    /** Turns the phone's network connection off or back on. */
    public void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        net = net == null ? cm.getActiveNetworkInfo() : net;
        shadowOf(cm).setActiveNetworkInfo(on ? net : null);
    }

    /** Lets the app's clock run, e.g. for a countdown. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        pump();
    }

    /** A view of the showing dialog or of the top activity, by id name or visible text. */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? byId(root, id, root.findViewById(id)) : null;
            if (v == null) {
                v = byText(root, idOrText);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The text of a TextView, by id name or visible text. */
    public String text(String idOrText) {
        return ((TextView) find(idOrText)).getText().toString();
    }

    /** Fails, showing the screen, unless the top window shows every text. */
    public void shows(String... texts) {
        String s = screen();
        for (String t : texts) {
            org.junit.Assert.assertTrue(t + " in " + s, s.contains(t));
        }
    }

    /** Taps row i of the list (of the adapter, headers counted) as a finger would: scrolled to, then tapped. */
    public void clickRow(android.widget.AbsListView list, int i) {
        list.setSelection(i);
        pump();
        click(list.getChildAt(i - list.getFirstVisiblePosition()));
    }

    /** Scrolls the list to its end and drags the refresh layout around it upwards (load more). */
    public void pullUp(android.widget.AbsListView list) {
        list.setSelection(list.getCount() - 1);
        pump();
        drag((View) list.getParent(), -400);
    }

    /**
     * A pull-down refresh of the swipe layout. Robolectric doesn't run the spinner's view animation
     * to its end, where SwipeRefreshLayout calls its listener, so it is called as there.
     */
    public void pullDown(android.support.v4.widget.SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        pump();
    }

    /** A finger drag over the view by dy pixels (negative: up, from its bottom). */
    private void drag(View v, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 10 : 10;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(1000);
    }

    /** The view with the id inside the top activity's fragment of the type whose int argument key has the value (e.g. a pager's page). */
    public View in(Class<? extends android.support.v4.app.Fragment> type, String key, int value, int id) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments().getInt(key) == value && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The texts the top window shows (a showing dialog first). */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) {
            texts(root, sb);
        }
        return sb.toString().trim();
    }

    /** The latest toast's text, also of a toast that shows its own view (the text of its first TextView). */
    public String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null || t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder sb = new StringBuilder();
        texts(t.getView(), sb);
        return sb.toString().split(" \\| ")[0];
    }

    public void shot(File file) throws Exception {
        View root = roots().get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private static boolean touchListener(View v) {
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object li = info.get(v);
            if (li == null) {
                return false;
            }
            java.lang.reflect.Field touch = li.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(li) != null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The view with the id that is on screen, e.g. of a pager's current page; else the first one. */
    private static View byId(View v, int id, View first) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byId(g.getChildAt(i), id, null);
                if (f != null) {
                    return f;
                }
            }
        }
        return first;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private void push(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        intents.add(intent);
        c.setup();
    }

    /** Runs the main looper and the host's part until nothing more happens. */
    public void pump() {
        for (int round = 0; round < 100; round++) {
            settle();
            if (!step()) {
                return;
            }
        }
    }

    private boolean step() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity sa = shadowOf(top);
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        if (req != null && !handled.contains(req)) {
            handled.add(req);
            shadowOf(app).grantPermissions(req.requestedPermissions);
            int[] results = new int[req.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
            return true;
        }
        // Robolectric logs each start twice (with and without its request code), newest first:
        // take them oldest first from one log and drop the other.
        List<ShadowActivity.IntentForResult> fresh = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) {
            fresh.add(0, r);
        }
        shadowOf(app).clearNextStartedActivities();
        pending.addAll(fresh);
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            startService(service);
            return true;
        }
        if (!pending.isEmpty()) {
            ShadowActivity.IntentForResult next = pending.remove(0);
            return launch(next.intent, next.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                finish(i);
                return true;
            }
        }
        return false;
    }

    private final List<Object> handled = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> pending = new ArrayList<>();

    /** Runs a service the app started, as Android would: created, then given the intent. */
    private void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean launch(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            external.add(intent);
            return true;
        }
        push(intent, requestCode);
        return true;
    }

    private void finish(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Intent intent = intents.remove(i);
        Activity done = c.get();
        boolean wasTop = i == stack.size();
        if (wasTop) {
            c.pause().stop();
        }
        c.destroy();
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(back.get()).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            back.restart().resume();
        }
    }

    /** Idles the main looper until no server call is under way. */
    private void settle() {
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (busy() || inFlight() > 0) {
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's server calls not yet answered: those its Retrofit client's dispatcher counts from
     * enqueue (on the main thread) until the answer is posted to the main looper. Thread states
     * can't show a call handed to an idle worker that the OS hasn't run yet.
     */
    private static int inFlight() {
        try {
            java.lang.reflect.Field f = com.solvero.zgjt.api.Retrofit.class.getDeclaredField("apiService");
            f.setAccessible(true);
            Object api = f.get(null);
            if (api == null) {
                return 0;
            }
            Object h = java.lang.reflect.Proxy.getInvocationHandler(api);
            java.lang.reflect.Field outer = h.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            com.squareup.okhttp.Dispatcher d = ((retrofit.Retrofit) outer.get(h)).client().getDispatcher();
            return d.getRunningCallCount() + d.getQueuedCallCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State s = t.getState();
            if (t.getName().startsWith("OkHttp") && (s == Thread.State.RUNNABLE || s == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }
}
