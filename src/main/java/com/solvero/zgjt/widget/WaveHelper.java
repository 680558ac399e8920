/*
 * Starts three animations together on a MyWaveView, each by property name. A linear shift runs
 * from 0 to 1 each second and repeats forever. The water level rises from 0 to the given ratio
 * over one decelerating second. The amplitude ratio swings between 0.01 and 0.05 over five seconds
 * each way. cancel stops the whole set.
 */
package com.solvero.zgjt.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 驱动MyWaveView的动画：水位从0升到给定比例，水波不停地水平移动，振幅来回起伏
 */
public class WaveHelper {

    private final MyWaveView waveView;
    private final float waterLevel;
    private AnimatorSet animatorSet;

    public WaveHelper(MyWaveView waveView, float waterLevel) {
        this.waveView = waveView;
        this.waterLevel = waterLevel;
    }

    public void start() {
        waveView.setShowWave(true);
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds the setters from these names by reflection, so MyWaveView needs
        // float setters setWaveShiftRatio, setWaterLevelRatio and setAmplitudeRatio.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);
        ObjectAnimator level = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, waterLevel);
        level.setDuration(1000);
        level.setInterpolator(new DecelerateInterpolator());
        animators.add(level);
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.01f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        animators.add(amplitude);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // The two repeating animators keep the set running until cancel is called.
        animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
