/*
 * Offers two navigation-bar helpers. One asks the system resources whether the device shows an
 * on-screen bar. The other registers a layout listener that sizes a view so it ends at the bottom
 * of the window's visible area.
 */
package com.solvero.zgjt.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟导航栏适配：内容区的高度跟随窗口可见区域，不被底部导航栏遮住
 */
public class AndroidWorkaround {

    /** Whether the device draws an on-screen navigation bar. */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own boolean by name; when no such resource exists the id is 0
        // and the method returns false instead of throwing.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** Keeps the view's height at the part of the window left visible above the navigation bar. */
    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int[] loc = new int[2];
                content.getLocationOnScreen(loc);
                // Example: a visible frame bottom of 1800 with the view's top at 200 on screen
                // gives a height of 1600 px.
                int usable = r.bottom - loc[1];
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                // Only a change to a different positive height triggers requestLayout, so the
                // listener, which fires on every layout pass, settles instead of looping.
                if (usable > 0 && lp != null && lp.height != usable) {
                    lp.height = usable;
                    content.requestLayout();
                }
            }
        });
    }
}
