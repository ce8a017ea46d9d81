/*
 * DrawerLayout subclass that adds no behaviour of its own. The one- and two-argument constructors
 * chain down to DrawerLayout's three-argument constructor, with null attributes and 0 as the
 * default style.
 */
package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main screen's drawer. DrawerLayoutHelper widens its left drag edge through DrawerLayout's own
 * "mLeftDragger".
 */
public class MyDrawLayout extends DrawerLayout {

    public MyDrawLayout(Context context) {
        this(context, null);
    }

    public MyDrawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
