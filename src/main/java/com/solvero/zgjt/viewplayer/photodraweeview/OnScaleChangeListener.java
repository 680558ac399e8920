/*
 * Notified with the scale factor and focus point of a scale change.
 */
package com.solvero.zgjt.viewplayer.photodraweeview;

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
