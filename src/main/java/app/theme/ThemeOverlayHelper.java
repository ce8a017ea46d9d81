package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.drasatro.zhiliao.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper
{
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Returns ctx unchanged unless materialThemeOverlay resolves to a style; otherwise returns a
     * new ContextThemeWrapper wrapping ctx with the overlay and any view theme layered on top.
     */
    public static Context wrapWithOverlay(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        ContextThemeWrapper ctxWrapper = null;
        // 提取主题覆盖样式资源
        TypedArray a = ctx.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        final int overlayThemeResId = a.getResourceId(0, 0);
        a.recycle();

        // No wrap when ctx is already a ContextThemeWrapper on this overlay id, so the same overlay is
        // not wrapped twice.
        final boolean hasOverlayTheme = overlayThemeResId != 0 && !(ctx instanceof ContextThemeWrapper && ((ContextThemeWrapper)ctx).getThemeResId() == overlayThemeResId);

        // 如果存在需要应用的覆盖主题,则用它包装context
        if (hasOverlayTheme)
        {
            ctxWrapper = new ContextThemeWrapper(ctx, overlayThemeResId);

            // 提取主题和引用的主题属性
            // 例如:android:theme="@style/Theme.xxx" theme="?attr/themeXxx"
            a = ctx.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeResId = a.getResourceId(0, 0);
            int referencedThemeResId = a.getResourceId(1, 0);
            a.recycle();

            // android:theme takes precedence; the app theme attribute is used only when it is
            // absent.
            if (themeResId == 0)
            {
                themeResId = referencedThemeResId;
            }

            // 如果主题资源ID有效,则将该主题应用到包装后的context
            if (themeResId != 0)
            {
                // force=true lets the view's theme override values already set by the overlay.
                ctxWrapper.getTheme().applyStyle(themeResId, true);
            }
            return ctxWrapper;
        }

        // 没有需要应用的覆盖主题，则直接返回原始context
        return ctx;
    }
}
