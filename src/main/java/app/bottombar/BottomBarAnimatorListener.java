/*
 * Clears the bar's a0 field to null when the observed animation ends, and ignores the start.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Once a0 is null, the null check in BottomBarInsetsListener skips cancelling it.
        this.bar.a0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
