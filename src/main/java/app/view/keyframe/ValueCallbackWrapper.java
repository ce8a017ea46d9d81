package app.view.keyframe;

import app.view.composition.ValueCallback;

public final class ValueCallbackWrapper {

    public Object pair = new Pair<>();
    public Object callback;
    public Object value;

    /**
     * Writes both values into the one shared pair, overwriting the previous call's, and returns
     * the callback rather than a computed value.
     */
    public final Object getValue(Object startValue, Object endValue) {
        Pair p = (Pair) pair;
        p.first = startValue;
        p.second = endValue;
        return callback;
    }

    public ValueCallbackWrapper(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
