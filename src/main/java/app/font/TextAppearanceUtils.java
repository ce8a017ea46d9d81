package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Utils for handling TextAppearance resolution
 *
 */
public final class TextAppearanceUtils {

    /**
     * Returns null only when the attribute is absent. A resource reference is tried as a color
     * state list first, then the plain value is used.
     */
    public static ColorStateList getColorStateListAttr(@NonNull Context context,
                                                @NonNull TypedArray attributes, int index) {
        // If we don't have the attribute at all, return null
        if (!attributes.hasValue(index)) {
            return null;
        }
        final int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
        if (resourceId != Resources.ID_NULL) {
            // If the attribute points to a resource, we'll try and resolve it as a CSL.
            // If we succeed, return the CSL
            final ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
            if (value != null) {
                return value;
            }
        }

        // If we reach here, we did not resolve the attribute as a CSL. Instead we'll try and get
        // the default value
        return attributes.getColorStateList(index);
    }


    /**
     * Same lookup through the TintTypedArray wrapper, but there is no early null return; an absent
     * attribute goes straight to attributes.getColorStateList(index).
     */
    public static ColorStateList getColorStateListCompat(
            @NonNull Context context, @NonNull TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            final int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
            if (resourceId != Resources.ID_NULL) {
                // If the attribute points to a resource, we'll try and resolve it as a CSL.
                // If we succeed, return the CSL
                final ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // If we reach here, we did not resolve the attribute as a CSL. Instead we'll try and get
        // the default value
        return attributes.getColorStateList(index);
    }

    /**
     * Returns null only when the attribute is absent. A resource reference is tried first, then
     * the plain drawable value is used.
     */
    public static Drawable getDrawableAttr(@NonNull Context context,
                                    @NonNull TypedArray attributes, int index) {
        // If we don't have the attribute at all, return null
        if (!attributes.hasValue(index)) {
            return null;
        }
        final int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
        if (resourceId != Resources.ID_NULL) {
            final Drawable value = AppCompatResources.getDrawable(context, resourceId);
            if (value != null) {
                return value;
            }
        }

        // If we reach here, we did not resolve the attribute as a drawable. Instead we'll try and
        // get the default value
        return attributes.getDrawable(index);
    }

    /**
     * Plain dimensions are read directly. A ?attr is looked up in the theme, and defaultSize is
     * returned when the theme does not define it.
     */
    public static int getDimensionPixelSizeAttr(@NonNull Context context,
                                         @NonNull TypedArray attributes, int index, int defaultSize) {
        final TypedValue value = new TypedValue();
        // If the attribute is not a resource, we'll just grab the dimension pixel size
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultSize);
        }

        // Otherwise, the value is a ?attr. We need to resolve the reference by grabbing the attr
        // value from the theme
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        final int dimensionPixelSize = a.getDimensionPixelSize(0, defaultSize);
        // The value is read before recycling, since a recycled TypedArray must not be used again.
        a.recycle();

        return dimensionPixelSize;
    }

    /**
     * A font scale of 1.3 or more counts as large, so 1.3 is large and 1.15 is not.
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }


}
