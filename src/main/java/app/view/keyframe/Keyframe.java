/*
 * Holds a start and end value over a frame span and turns that span into fractions of the
 * composition's frame range. Both fractions are computed on first request and cached.
 * Float.MIN_VALUE marks a fraction not yet computed.
 */
package app.view.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    public PointF startPoint = null;
    public PointF endPoint = null;



    /**
     * With composition frames 0 to 60, startFrame 15 and endFrame 45, start progress is 0.25 and
     * end progress is 0.25 + 0.5 = 0.75. With no composition or no endFrame, the result is 1. Once
     * cached, later changes to endFrame do not change the result.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float endValueProgress = (endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = startProgress + endValueProgress;
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float startValueProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
            startProgress = startValueProgress;
        }
        return startProgress;
    }

    /**
     * A keyframe without an interpolator, such as one from the single-value constructor, counts as
     * static.
     */
    public final boolean isStatic() {
        return interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame
                + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * With no composition, progress runs from 0 to 1, and the frame span is set as wide as a float
     * allows.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }
}
