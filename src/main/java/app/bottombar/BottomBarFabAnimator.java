/*
 * At animation start, forwards the event to the bar's p0 listener, then sets the translationX of
 * the button from w() to the value of BottomAppBar.r for this bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabAnimator extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarFabAnimator(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.bar.p0.onAnimationStart(animator);
        FloatingActionButton button = this.bar.w();
        // w() may return null, and then only the forwarding to p0 happens.
        if (button != null) {
            button.setTranslationX(BottomAppBar.r(this.bar));
        }
    }
}
