/*
 * Ties a circular-reveal widget's drawing cache to one animator run. The cache is built when the
 * animation starts and destroyed when it ends, so the listener must be attached before the
 * animator starts.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget callback;

    public RevealAnimatorListener(CircularRevealWidget callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.destroyCircularRevealCache();
    }
}
