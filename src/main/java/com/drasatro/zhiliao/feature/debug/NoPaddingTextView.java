/*
 * Draws a TextView's glyphs flush against its own bounds by removing the gap between the font
 * metrics and the actual ink bounds of the current text. onMeasure stores the bounds and metrics
 * in shared fields, then sets negative top and right margins on the layout params. When
 * alignBaseline is set, onDraw measures again and shifts the canvas by the same offsets. setText
 * requests a new layout so the margins follow each change of text.
 */
package com.drasatro.zhiliao.feature.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 无边距 、基线对齐
 */
public class NoPaddingTextView extends AppCompatTextView {

    /**
     * Ink bounds of the whole current text, kept between calls so no new Rect is allocated on each
     * pass.
     */
    public Rect textBounds;

    public Paint.FontMetricsInt fontMetrics;

    public boolean alignBaseline; //是否基线对齐

    public NoPaddingTextView(Context context) {
        super(context);
        alignBaseline = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (alignBaseline) { //基线对齐
            if (fontMetrics == null) {
                fontMetrics = new Paint.FontMetricsInt();
            }
            getPaint().getFontMetricsInt(fontMetrics);

            if (textBounds == null) {
                textBounds = new Rect();
            }
            getPaint().getTextBounds(getText().toString(), 0,
                    getText().length(), textBounds);

            // With bounds left 2 and bottom 3 and a metrics bottom of 5, the canvas moves by (-2,
            // 2).
            canvas.translate(-textBounds.left, fontMetrics.bottom - textBounds.bottom);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fontMetrics == null) {
            fontMetrics = new Paint.FontMetricsInt();
        }
        getPaint().getFontMetricsInt(fontMetrics);

        if (textBounds == null) {
            textBounds = new Rect();
        }
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);

        // The right margin needs this pass's measured width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 基线对齐
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The parent must supply MarginLayoutParams or the cast above throws. Example: metrics top
        // -28 and bottom 5 with bounds top -20 and bottom 3 give offset 2 and topMargin -2 + (-8)
        // = -10; a measured width of 100 with bounds 2 to 90 gives rightMargin -12.
        int offset = fontMetrics.bottom - textBounds.bottom;
        lp.topMargin = -offset + (fontMetrics.top - textBounds.top);
        lp.rightMargin = -(getMeasuredWidth() - textBounds.right + textBounds.left);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        requestLayout();
    }

}
