/*
 * Stand-in for FloatWindow 1.0.x (com.yhao.floatwindow.MoveType), which no registry here serves:
 * the move type the app sets on its floating window.
 */
package com.yhao.floatwindow;

public class MoveType {
    /**
     * The window can be dragged, and on release it slides to the nearer side of the screen.
     */
    public static final int slide = 3;
}
