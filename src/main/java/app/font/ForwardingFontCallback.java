/*
 * Wraps another font callback so that a retrieved typeface is first applied to the given TextPaint
 * through the text appearance, then forwarded with its memory-cache flag. Failures are forwarded
 * unchanged and leave the paint untouched.
 */
package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ForwardingFontCallback extends TextAppearanceFontCallback {

    private final TextAppearanceInfo appearance;
    private final TextPaint paint;
    private final TextAppearanceFontCallback callback;

    public ForwardingFontCallback(@NonNull TextAppearanceInfo appearance, @NonNull TextPaint textPaint,
                           @NonNull TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean fromMemoryCache) {
        // The wrapped callback runs only after the paint holds the new typeface, fake bold or
        // skew, text size and any letter spacing.
        appearance.applyTypefaceToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, fromMemoryCache);
    }
}
