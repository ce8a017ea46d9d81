/*
 * Stand-in for AndroidSwipeLayout 1.2.0 (com.daimajia.swipe.SimpleSwipeListener), which no
 * registry here serves: a SwipeListener that does nothing, for subclasses to override.
 */
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
