/*
 * Stand-in for FloatWindow 1.0.x (com.yhao.floatwindow.IFloatWindow), which no registry here
 * serves: a floating window built by FloatWindow.B, shown again or hidden by the app.
 */
package com.yhao.floatwindow;

public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();
}
