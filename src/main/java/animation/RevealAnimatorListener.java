package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * Forwards animation start and end to the reveal callback; a cancelled animation still reaches
 * onAnimationEnd.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final c_2 callback;

    public RevealAnimatorListener(c_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.c();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.a();
    }
}
