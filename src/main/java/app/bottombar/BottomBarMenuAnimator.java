/*
 * Listener for the menu animation. At the end of an animation that was not cancelled, it applies
 * any pending menu id held in the bar's i0. It then calls E with the menu view, alignment mode and
 * flag captured at construction.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarMenuAnimator extends AnimatorListenerAdapter {

    /**
     * Set by onAnimationCancel. Android still calls onAnimationEnd after a cancel, so this flag
     * keeps a cancelled run from changing the menu.
     */
    public boolean cancelled;

    public final BottomAppBar bar;

    public final ActionMenuView menuView;

    public final int alignmentMode;

    public final boolean fabAttached;

    public BottomBarMenuAnimator(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.alignmentMode = i;
        this.fabAttached = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bottomAppBar = this.bar;
            int pendingMenu = bottomAppBar.i0;
            boolean menuReplaced = false;
            // An i0 of 0 means nothing is pending. It is reset before k() runs, so each id is
            // applied once.
            if (pendingMenu != 0) {
                bottomAppBar.i0 = 0;
                bottomAppBar.getMenu().clear();
                this.bar.k(pendingMenu);
                menuReplaced = true;
            }
            this.bar.E(this.menuView, this.alignmentMode, this.fabAttached, menuReplaced);
        }
    }
}
