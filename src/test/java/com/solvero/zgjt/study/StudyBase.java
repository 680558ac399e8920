package com.solvero.zgjt.study;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solvero.zgjt.Host;
import com.solvero.zgjt.application.General;
import com.solvero.zgjt.application.MyApplication;

import org.junit.After;
import org.junit.Before;

/** Shared set-up of the study tests: a fresh server, nobody logged in, no city chosen. */
public abstract class StudyBase {
    protected Host host;

    @Before
    public void setUp() {
        host = new Host();
        MyApplication.student = null;
        General.areaid_2 = 0;
        General.city = null;
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A view of the question page on show (the flipper's visible child). */
    protected View cur(String id) {
        ViewFlipper flipper = (ViewFlipper) host.find("myViewFlipper");
        View page = flipper.getCurrentView();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            page = flipper.getChildAt(i).getVisibility() == View.VISIBLE ? flipper.getChildAt(i) : page;
        }
        return page.findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()));
    }

    protected String question() {
        return ((TextView) cur("startexam_title")).getText().toString();
    }

    /** A swipe over the questions: to the left the next one, to the right the one before. */
    protected void swipe(boolean next) {
        View v = host.find("myViewFlipper");
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, next ? 300 : 50, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, next ? 50 : 300, 10, 0));
        host.pump();
    }
}
