/*
 * Draws two translucent sine waves inside a circle or a square and then strokes an optional border
 * around that shape. Every setter stores its value and invalidates, so onDraw always uses the
 * latest level, amplitude, shift, colors and shape. onDraw clips to the shape, draws the back wave
 * a quarter width ahead of the front one, removes the clip and strokes the border. Nothing is
 * drawn until showWave is on, or while the view has no size.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹视图：在圆形或方形里画前后两层正弦水波。水位、振幅和水平偏移都是0到1的比例，
 * 由WaveHelper做动画；setShowWave(true)之前什么都不画。
 */
public class MyWaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * Defaults: half full, with an amplitude of 5% of the height.
     */
    private float waterLevelRatio = 0.5f, amplitudeRatio = 0.05f, waveShiftRatio;
    private boolean showWave;
    private ShapeType shapeType = ShapeType.CIRCLE;
    /**
     * Both colors are translucent, so the back wave shows through the front one.
     */
    private int behindWaveColor = 0x281AB3EA, frontWaveColor = 0x3C1AB3EA;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MyWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Software rendering keeps clipPath with a non-rectangular path working on older
        // hardware-accelerated canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (!showWave || w == 0 || h == 0) {
            return;
        }
        float border = borderPaint.getStrokeWidth();
        // The radius is pulled in by half the stroke so the border stays inside the view; e.g. 200
        // by 100 with a 4px border gives 50 - 2 = 48.
        float radius = Math.min(w, h) / 2f - border / 2;
        canvas.save();
        path.reset();
        if (shapeType == ShapeType.CIRCLE) {
            path.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        } else {
            path.addRect(border / 2, border / 2, w - border / 2, h - border / 2, Path.Direction.CW);
        }
        // The clip keeps both waves inside the circle or square.
        canvas.clipPath(path);
        // The quarter-width shift offsets the back wave by a quarter period, so the two surfaces
        // never overlap fully.
        drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindWaveColor);
        drawWave(canvas, w, h, waveShiftRatio, frontWaveColor);
        // The clip is removed before the border is stroked, so the stroke is not cut off by it.
        canvas.restore();
        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, radius, borderPaint);
            } else {
                canvas.drawRect(border / 2, border / 2, w - border / 2, h - border / 2, borderPaint);
            }
        }
    }

    /** Fills below one sine period per width, its surface at the water level, shifted by shift widths. */
    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        // The level is measured from the top: with h 200 and ratio 0.5 the surface sits at y 100,
        // and an amplitude ratio of 0.05 moves it between y 90 and 110.
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        path.reset();
        // The path starts at the bottom-left corner, follows the surface and returns along the
        // bottom, so closing it fills everything under the wave.
        path.moveTo(0, h);
        // Points are taken every 2px; for an odd width the last one is at w - 1 before the line
        // down to the bottom-right corner.
        for (int x = 0; x <= w; x += 2) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(color);
        canvas.drawPath(path, wavePaint);
    }
}
