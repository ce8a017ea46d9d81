/*
 * Maps an input in [0,1] by linear interpolation between evenly spaced sample values; at least two
 * values are needed.
 */
package app.view.animation;

import android.view.animation.Interpolator;

public abstract class  PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // For values {0, 0.2, 1} the step is 0.5. Input 0.75 gives position 1 and fraction 0.5, so
        // the result is 0.2 + 0.5 × 0.8 = 0.6.
        final int position = Math.min((int)((values.length - 1) * input), values.length - 2);
        final float step = (input - position * this.step) / this.step;
        return values[position] + step * (values[position + 1] - values[position]);
    }
}
