package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import db.c_2;

/**
 * The paint gets the loaded font before the callback is told, so the callback sees the updated
 * paint. Failures pass through and leave the paint's current typeface in place.
 */
public final class ForwardingFontCallback extends c_2 {

    private final TextAppearanceInfo appearance;
    private final TextPaint paint;
    private final c_2 callback;

    public ForwardingFontCallback(@NonNull TextAppearanceInfo appearance, @NonNull TextPaint textPaint,
                           @NonNull c_2 callback) {
        this.appearance = appearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override
    public void N(int reason) {
        callback.N(reason);
    }

    @Override
    public void O(@NonNull Typeface typeface, boolean fromMemoryCache) {
        appearance.applyTypefaceToPaint(paint, typeface);
        callback.O(typeface, fromMemoryCache);
    }
}
