/*
 * Keeps paints, a reusable Path and colour-stop arrays for drawing a shadow. updateColors derives
 * three shades of one colour at alpha 68, 20 and 0 and puts the first on shadowPaint. The
 * constructor applies this with black and makes fillPaint transparent. blurPaint is a dithered
 * fill paint, and innerPaint starts as a copy of it. The static colour arrays start zero-filled
 * and line up with the 3-entry and 4-entry stop arrays.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影绘制辅助
 */
public final class ShadowDrawer {

    public Paint fillPaint;
    public final Paint shadowPaint;
    public final Paint blurPaint;
    public final Paint innerPaint;
    public final Path path = new Path();
    public static final int[] shadowColors3 = new int[3];
    public static final float[] shadowStops3 = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] shadowColors4 = new int[4];
    public static final float[] shadowStops4 = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public int colorStart;
    public int colorMid;
    public int colorEnd;

    public ShadowDrawer() {
        fillPaint = new Paint();
        shadowPaint = new Paint();
        // Must come after shadowPaint is created, because updateColors sets that paint's colour;
        // calling it earlier throws NullPointerException.
        updateColors(Color.BLACK);
        fillPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy constructor gives innerPaint blurPaint's dither flag and fill style, and later
        // changes to one paint do not affect the other.
        innerPaint = new Paint(blurPaint);
    }

    public final void updateColors(int shadowColor) {
        // Alpha 68 of 255 is about 27% opacity, 20 is about 8%, and 0 is fully transparent; the
        // RGB of shadowColor is kept in all three.
        colorStart = ColorUtils.setAlphaComponent(shadowColor, 68);
        colorMid = ColorUtils.setAlphaComponent(shadowColor, 20);
        colorEnd = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(colorStart);
    }

}
