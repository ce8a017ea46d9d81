/*
 * An EditText that resizes its compound drawables to sizes read from styled attributes and can
 * move them away from their centred placement. The constructor reads eight pixel dimensions and a
 * centring flag. Whenever the view's size changes, onSizeChanged takes the four compound
 * drawables, gives each new bounds through setDrawable and installs them again. A width or height
 * of 0 keeps the drawable's intrinsic value.
 */
package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import config.AppConfig;

public class EditTextDrawable extends androidx.appcompat.widget.AppCompatEditText{
    /**
     * Pixel sizes read in initView; 0 means the intrinsic size is used.
     */
    private int drawableBottomWidth, drawableBottomHeight, drawableLeftHeight, drawableLeftWidth, drawableRightHeight, drawableRightWidth, drawableTopHeight, drawableTopWidth;
    private int mWidth;
    /**
     * When false, side drawables are lifted toward the first text line and the top drawable is
     * moved toward the left edge; when true, their bounds start at 0.
     */
    private boolean isAliganCenter = true;
    public EditTextDrawable(final Context context) {
        this(context, null);
    }
    public EditTextDrawable(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextDrawable(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // The numeric indices are positions within the AppConfig.attrs array, each read into the
        // field it is assigned to, defaulting to 0, or to true for the flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppConfig.attrs);
        drawableLeftWidth = typedArray.getDimensionPixelSize(3, 0);
        drawableTopWidth = typedArray.getDimensionPixelSize(7, 0);
        drawableRightWidth = typedArray.getDimensionPixelSize(5, 0);
        drawableBottomWidth = typedArray.getDimensionPixelSize(1, 0);
        drawableLeftHeight = typedArray.getDimensionPixelSize(2, 0);
        drawableTopHeight = typedArray.getDimensionPixelSize(6, 0);
        drawableRightHeight = typedArray.getDimensionPixelSize(4, 0);
        drawableBottomHeight = typedArray.getDimensionPixelSize(0, 0);
        isAliganCenter = typedArray.getBoolean(8, true);
        typedArray.recycle();
    }
    /**
     * position follows onSizeChanged's order: 0 left, 1 top, 2 right, 3 bottom.
     */
    private void setDrawable(Drawable drawable, int position, int w, int h) {
        h = h != 0 ? h : drawable.getIntrinsicHeight();
        w = w != 0 ? w : drawable.getIntrinsicWidth();
        switch (position) {
            case 0:
                int top = 0;
                int bottom = h;
                if (!isAliganCenter) {
                    // Moves the drawable from the vertical centre of the text to the centre of the
                    // first line. Example: 3 lines of height 40 give top = −60 + 20 = −40, which
                    // is one line up.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                    bottom += top;
                }
                drawable.setBounds(0, top, w, bottom);
                break;
            case 1:
                int left = 0;
                int right = w;
                if (!isAliganCenter) {
                    // Example: a view width of 300 and a drawable width of 40 give left = −150 +
                    // 20 = −130, which moves the drawable from the centre toward the left edge.
                    left = -mWidth / 2 + w / 2;
                    right += left;
                }
                drawable.setBounds(left, 0, right, h);
                break;
            case 2:
                top = 0;
                bottom = h;
                if (!isAliganCenter) {
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                    bottom += top;
                }
                drawable.setBounds(0, top, w, bottom);
                break;
            case 3:
                // A bottom drawable gets the configured or intrinsic size.
                drawable.setBounds(0, 0, w, h);
                break;
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Must be stored before setDrawable runs, because the top case reads mWidth.
        mWidth = w;
        final Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0]; //left
        Drawable drawableTop = drawables[1]; //top
        Drawable drawableRight = drawables[2]; //right
        Drawable drawableBottom = drawables[3]; //bottom


        if (drawableLeft != null) {
            setDrawable(drawableLeft, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (drawableTop != null) {
            setDrawable(drawableTop, 1, drawableTopWidth, drawableTopHeight);
        }
        if (drawableRight != null) {
            setDrawable(drawableRight, 2, drawableRightWidth, drawableRightHeight);
        }
        if (drawableBottom != null) {
            setDrawable(drawableBottom, 3, drawableBottomWidth, drawableBottomHeight);
        }
        // setCompoundDrawables keeps the bounds just set instead of resetting them to intrinsic
        // sizes.
        setCompoundDrawables(
                drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
