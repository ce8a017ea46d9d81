/*
 * Adapts the Material font callback to a one-method consumer. A retrieved typeface, or the
 * typeface given at construction when retrieval fails, is passed to the consumer unless cancelled
 * was set first.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends TextAppearanceFontCallback {

    /**
     * This is the fallback delivered on failure, and the failure reason is dropped.
     */
    private final Typeface typeface;
    private final TypefaceConsumer callback;
    /**
     * Set by callers to drop later results; it is checked when a result arrives, not when loading
     * starts.
     */
    public boolean cancelled;

    public FontLoadCallback(TypefaceConsumer callback, Typeface nowFont) {
        typeface = nowFont;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        Typeface fontWas = typeface;
        if (!cancelled) {
            callback.apply(fontWas);
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean toAddress) {
        if (!cancelled) {
            callback.apply(typeface);
        }
    }

    public interface TypefaceConsumer {
        void apply(Typeface font);
    }
}
