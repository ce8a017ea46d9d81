/*
 * Wraps a Lottie value callback with one reusable pair. getValue overwrites the pair with the
 * given values and returns the callback object itself.
 */
package app.view.keyframe;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.value.LottieValueCallback;

public final class ValueCallbackWrapper {

    public Object pair = new MutablePair<>();
    public Object callback;
    public Object value;

    /**
     * The same pair object is reused, so each call replaces the previous contents.
     */
    public final Object getValue(Object startValue, Object endValue) {
        MutablePair p = (MutablePair) pair;
        p.set(startValue, endValue);
        return callback;
    }

    public ValueCallbackWrapper(LottieValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
