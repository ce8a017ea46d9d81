/*
 * Widens the left-edge swipe area of a drawer layout by reflection, setting it to one fifth of the
 * screen width. It reads DrawerLayout's private mLeftDragger, then that ViewDragHelper's private
 * mEdgeSize, and overwrites the edge size. Reflection failures print a stack trace, and a missing
 * field ends the method with the drawer unchanged.
 */
package com.drasatro.zhiliao.util;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.widget.MyDrawLayout;

import java.lang.reflect.Field;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.base.DensityUtils;

public class DrawerLayoutHelper {
    public static void setDrawerEdgeSize(MyDrawLayout drawerLayout){
        Field field = null;
        try {
            // The field is looked up on DrawerLayout itself, since getDeclaredField only sees
            // fields declared on that exact class.
            field = DrawerLayout.class.getDeclaredField("mLeftDragger");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if(field == null){
            return;
        }
        field.setAccessible(true);
        ViewDragHelper helper = null;
        try {
            helper = (ViewDragHelper) field.get(drawerLayout);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Field edgeSize = null;
        try {
            edgeSize = helper.getClass().getDeclaredField("mEdgeSize");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if(edgeSize == null){
            return;
        }

        edgeSize.setAccessible(true);
        try {
            edgeSize.getInt(helper);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            // Integer division, for example a 1080 px wide screen gives 1080 / 5 = 216 px of edge.
            edgeSize.setInt(helper, DensityUtils.getScreenWidth(App.appContext) / 5);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
