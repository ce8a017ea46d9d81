/*
 * Tints drawables in place and renders drawables into bitmaps.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class DrawableTint {
    /**
     * Tints the drawable in place and returns it. It is mutated first, so other drawables loaded
     * from the same resource keep their colour.
     */
    public static Drawable tint(Drawable drawable, int color) {
        drawable.mutate();
        drawable.setTint(color);
        return drawable;
    }

    /**
     * Draws the drawable at its intrinsic size, so it must have one (a sized shape or an image).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // A drawable without an intrinsic size reports -1, and createBitmap rejects that, so
        // colour-only drawables such as ColorDrawable cannot be drawn here.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas, because a drawable draws only inside its bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
