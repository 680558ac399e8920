/*
 * Draws a grey full ring and, over it, a blue arc whose sweep comes from setPercent, both in the
 * largest square centred in the view.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：灰色圆环上从12点方向顺时针画出百分比对应的弧
 */
public class RingProgressBar extends View {

    private int percent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /** @param percent 0..100 */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's outline, so insetting by half its width keeps the
        // ring inside the square: a 6 dp stroke is inset 3 dp.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1AB3EA"));
        // Starts at -90 degrees, the top, and sweeps clockwise: 25 percent gives 90 degrees. The
        // percent is used as given.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
    }
}
