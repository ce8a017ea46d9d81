package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * A utility class that gathers information about a text appearance.
 */
public final class TextAppearanceInfo {

    float textSize;
    final ColorStateList shadowColor;
    final float shadowDx;
    final float shadowDy;
    final float shadowRadius;
    final int textStyle;
    final int fontFamilyType;
    final String fontFamily;
    final boolean hasLetterSpacing;
    final float letterSpacing;
    ColorStateList textColor;
    Typeface typeface;
    boolean fontLoaded = false;
    private final int fontResId;

    public TextAppearanceInfo(@NonNull Context context, @StyleRes int id) {
        // The numeric indices below are positions within R.styleable.TextAppearance, not resource
        // ids.
        TypedArray a =
                context.obtainStyledAttributes(
                        id, R.styleable.TextAppearance);
        textSize = a.getDimension(0, 0);
        textColor =
                TextAppearanceUtils.getColorStateListAttr(
                        context, a, 3);
        // Additional text color attributes
        TextAppearanceUtils.getColorStateListAttr(context, a, 4);
        TextAppearanceUtils.getColorStateListAttr(context, a, 5);
        textStyle = a.getInt(2, 0);
        fontFamilyType = a.getInt(1, 1);

        // fontFamily wins over android:fontFamily (10) when present. The font resource id and
        // the family name both come
        // from the same index.
        int id2 = R.styleable.TextAppearance_fontFamily;
        if (!a.hasValue(R.styleable.TextAppearance_fontFamily)) {
            id2 = 10;
        }
        fontResId = a.getResourceId(id2, 0);
        fontFamily = a.getString(id2);

        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor =
                TextAppearanceUtils.getColorStateListAttr(
                        context, a, 6);
        shadowDx = a.getFloat(7, 0);
        shadowDy = a.getFloat(8, 0);
        shadowRadius = a.getFloat(9, 0);
        // The first array is recycled before the second is obtained.
        a.recycle();
        a = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // Recorded so a paint's letter spacing is overwritten only when this appearance defines
        // one.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * Resolves once and caches the result. Later calls return it even for another context.
     * Afterwards typeface is never null, because failures fall back to the default.
     */
    public Typeface resolveTypeface(Context context) {
        if (fontLoaded) {
            return typeface;
        }

        // Process the font resource if present
        if (!context.isRestricted()) {
            try {
                // A synchronous load, since no callback is passed. The loaded font is then given
                // textStyle.
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException ignore) {
                // Ignored; the default typeface is applied below.
            } catch (Resources.NotFoundException ignore) {
                // Ignored; the default typeface is applied below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }

        applyDefaultTypeface();

        fontLoaded = true;

        return typeface;
    }

    /**
     * O is called synchronously with true when the font is already settled or there is no font
     * resource. Otherwise O(font, false) or N(reason) arrives later through the proxy.
     * (O and N are the callback's onFontRetrieved and onFontRetrievalFailed.)
     */
    public void loadFontAsync(Context context, TextAppearanceFontCallback callback) {
        // Resolve the font right away if possible, otherwise apply the default typeface
        if (canLoadFontResource(context)) {
            resolveTypeface(context);
        } else {
            applyDefaultTypeface();
        }

        // Without a font resource there is nothing left to load.
        if (fontResId == 0) {
            fontLoaded = true;
        }

        // If the font has been actually loaded, return success
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback proxy =
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(@NonNull Typeface font) {
                            typeface = Typeface.create(font, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(typeface, false);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // A failure also marks the font as loaded, so the load is not retried.
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    };

            if (context.isRestricted()) {
                // A restricted context reports failure through the same proxy path, with reason
                // -4.
                proxy.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(context, fontResId, proxy, null);
            }
        } catch (Resources.NotFoundException e) {
            // The resource ID is invalid. Set fontLoaded to true so that we
            // don't attempt to load the font again.
            fontLoaded = true;

            // An invalid resource id is reported with reason 1, and any other failure with -3.
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            // Something went wrong in getting the font. Set fontLoaded to true here as well
            // so that we don't attempt to load the font again.
            fontLoaded = true;

            Log.d("TextAppearance", "Error loading font " + fontFamily, e);

            int reason = -3;
            callback.onFontRetrievalFailed(reason);
        }
    }

    /**
     * A font that resolves synchronously goes on the paint at once. Otherwise the default goes on
     * now, and ForwardingFontCallback updates the paint when the load finishes.
     */
    public void applyToPaintAsync(
            @NonNull Context context, @NonNull TextPaint textPaint,
            @NonNull TextAppearanceFontCallback callback) {
        if (canLoadFontResource(context)) {
            applyTypefaceToPaint(textPaint, resolveTypeface(context));
        } else {
            // Apply default typeface and paint eagerly.
            applyDefaultTypeface();
            applyTypefaceToPaint(textPaint, typeface);

            // Load the font lazily.
            loadFontAsync(context, new ForwardingFontCallback(this, textPaint, callback));
        }
    }

    public void applyDefaultTypeface() {
        // Fall back to the fontFamily name if no typeface is set yet
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            // Otherwise, assign a default typeface
            switch (fontFamilyType) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // The generic fallback also gets textStyle, so bold or italic is kept.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns false for a zero resource id or a restricted context without attempting a load. The
     * loaded typeface is only tested, not kept.
     */
    public boolean canLoadFontResource(Context context) {
        // Tries to resolve the font resource synchronously; restricted contexts are skipped.
        Typeface loadedTypeface =
                fontResId != 0 && !context.isRestricted()
                        ? ResourcesCompat.getCachedFont(context, fontResId)
                        : null;
        return loadedTypeface != null;
    }

    /**
     * Colors follow the paint's drawableState. Text falls back to black and the shadow to
     * transparent when unset.
     */
    public void applyDrawState(
            @NonNull Context context, @NonNull TextPaint textPaint,
            @NonNull TextAppearanceFontCallback callback) {
        applyToPaintAsync(context, textPaint, callback);
        // Always apply text color
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        // Apply text shadow
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(
                        textPaint.drawableState,
                        shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void applyTypefaceToPaint(@NonNull TextPaint textPaint, Typeface font) {
        textPaint.setTypeface(font);

        // Only the style bits the font lacks are faked. For example, BOLD_ITALIC (3) on a bold
        // font (1) leaves 2, so only italic is faked, with skew -0.25.
        int fake = textStyle & ~font.getStyle();

        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

}
