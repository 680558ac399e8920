package com.solvero.zgjt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 视频页用的ScrollView，能告诉调用者内容是否已停在最顶端
 */
public class ScrollViewExtend extends ScrollView {

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return true when the content already sits at the top, false when it has been scrolled down
     */
    public boolean setScroll() {
        return getScrollY() == 0;
    }
}
