/*
 * Leaves the response to a picked level to each subclass; the dialog's rows only call
 * pickPriority.
 */
package app.dialog;

/**
 * Binder of the priority dialog; the row click listeners report the picked level and its colour
 * resource through pickPriority.
 */
public abstract class PriorityBinder extends DialogBinder {

    public abstract void pickPriority(int priority, int flag);
}
