/*
 * Draws a vertical list of items around a selected index, offset by how far the user is dragging.
 * Each move adds the finger's movement to moveLen. Each time the offset passes half a row, the
 * selected index shifts one step and a row height is taken back off the offset. Except at the list
 * ends, this keeps the offset within half a row. On release an animator eases the offset back to
 * zero and the listener gets the selected item, while onDraw sizes and fades each row by its
 * distance from the centre.
 */
package com.solvero.zgjt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvero.zgjt.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的选择器：中间一行是选中项，越远的行字越小越淡；松手后对齐到最近的一行并回调onSelect。
 * 设置数据后选中第一项。
 */
public class PickerScrollView extends View {

    private List<Pickers> data = new ArrayList<>();
    /**
     * Index into data of the item in the centre slot; setData resets it to 0, and touch handling
     * keeps it between 0 and size - 1 for non-empty data.
     */
    private int selected;
    /** How far the rows are dragged from their resting place, in px (down is positive). */
    private float moveLen;
    private float lastY;
    private final float itemHeight, textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textSize = 18 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> datas) {
        // The list is kept as given, not copied, so later changes to it show on the next draw.
        data = datas;
        selected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected).getShowConetnt();
    }

    public String getSelected_id() {
        return data.isEmpty() ? null : data.get(selected).getShowId();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i - selected) rows from the centre plus the drag offset: with itemHeight
            // 120 px, row selected + 1 is drawn 120 px below the centre.
            float y = centerY + (i - selected) * itemHeight + moveLen;
            // scale is 1 at the centre and falls linearly to 0 at half the view's height away, and
            // rows at 0 are skipped. Math.max(1, ...) avoids dividing by zero in a zero-height
            // view.
            float scale = Math.max(0, 1 - Math.abs(y - centerY) / Math.max(1, centerY));
            if (scale == 0) {
                continue;
            }
            // Text runs from 60% of full size at the edges to full size at the centre, and alpha
            // from 60 to 255.
            paint.setTextSize(textSize * (0.6f + 0.4f * scale));
            paint.setColor(Color.argb((int) (60 + 195 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y instead of using y
            // as the baseline.
            canvas.drawText(data.get(i).getShowConetnt(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a snap-back in progress, so the animator does not overwrite
                // moveLen while the finger drags.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // With itemHeight 120, dragging down 70 px makes moveLen 70 > 60, so selected
                // drops by one and moveLen becomes -50. At the first or last item the loop stops
                // and the offset grows freely until release springs it back.
                while (moveLen > itemHeight / 2 && selected > 0) {
                    selected--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animator = ValueAnimator.ofFloat(moveLen, 0).setDuration(150);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        moveLen = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
                // The listener fires at release with the item that will rest in the centre, before
                // the snap animation ends.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        return true;
    }
}
