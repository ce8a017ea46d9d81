/*
 * Builds theme-coloured drawables. getSchemeColor resolves colorPrimary from the context's theme,
 * and tint, createStateDrawable and setStateDrawable all apply that colour. getThemeResId resolves
 * any theme attribute to a resource id. Every call resolves the theme again, so the result follows
 * whatever theme the given context has at that moment.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.drasatro.zhiliao.R;

import app.util.DrawableTint;

/**
 * Drawables in the current theme's colour, which each theme sets as colorPrimary.
 */
public final class StateDrawableUtil {
    public static int getSchemeColor(Context context) {
        TypedValue value = new TypedValue();
        // Resolves with references followed, then returns the data field as the colour int.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * The drawable resource the theme sets for attrId, e.g. a header icon.
     */
    public static int getThemeResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        // resourceId is the resource the attribute's reference chain ends at, which callers pass
        // on as a drawable id.
        context.getTheme().resolveAttribute(attrId, value, true);
        return value.resourceId;
    }

    public static void tint(Context context, Drawable drawable) {
        DrawableTint.tint(drawable, getSchemeColor(context));
    }

    /**
     * A plain drawable of the theme colour, for the image picker's bars and buttons.
     */
    public static Drawable createStateDrawable(Context context) {
        return new ColorDrawable(getSchemeColor(context));
    }

    /**
     * Shows resSelected, tinted with the theme colour, in stateSet and resNormal otherwise.
     */
    public static void setStateDrawable(Context context, ImageView imageView, int[] stateSet, int resSelected, int resNormal) {
        StateListDrawable drawable = new StateListDrawable();
        // Each getDrawable call gives its own drawable, and tint mutates this one, so the normal
        // image added below stays untinted.
        Drawable selected = context.getDrawable(resSelected);
        tint(context, selected);
        drawable.addState(stateSet, selected);
        // An empty state set matches every state, so it goes last.
        drawable.addState(new int[0], context.getDrawable(resNormal));
        imageView.setImageDrawable(drawable);
    }
}
