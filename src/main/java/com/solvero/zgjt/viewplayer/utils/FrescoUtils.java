package com.solvero.zgjt.viewplayer.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {

    /** A controller that loads the address into the view, reusing the view's old controller. */
    public static DraweeController getController(String url, SimpleDraweeView view) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url == null ? "" : url))
                .setOldController(view.getController())
                .build();
    }
}
