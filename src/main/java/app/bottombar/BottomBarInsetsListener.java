/*
 * Insets callback for the bottom bar. It stores the inset values that the bar's flags ask for.
 * When either stored side inset changes, it cancels the bar's b0 and a0 animators and calls C()
 * then B(). The insets are returned unchanged.
 */
package app.bottombar;

import android.animation.Animator;
import android.view.View;

import b7.p_2;

import com.google.android.material.bottomappbar.BottomAppBar;

import f0.t_2;

public final class BottomBarInsetsListener implements p_2.b_2 {

    public final BottomAppBar bar;

    public BottomBarInsetsListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public final t_2 a(View view, t_2 insets, p_2.c_2 padding) {
        if (this.bar.f0_3) {
            // m0 is overwritten whenever f0_3 is set, but a change here never triggers the
            // cancel-and-update path.
            this.bar.m0 = insets.b();
        }
        BottomAppBar bottomAppBar = this.bar;
        boolean rightChanged = false;
        boolean leftChanged = false;
        if (bottomAppBar.g0) {
            // The comparison runs before storing, so only a real change in insets.c() counts. The
            // check for insets.d() below works the same way.
            leftChanged = bottomAppBar.o0 != insets.c();
            bottomAppBar.o0 = insets.c();
        }
        if (bottomAppBar.h0) {
            rightChanged = bottomAppBar.n0 != insets.d();
            bottomAppBar.n0 = insets.d();
        }
        if (leftChanged || rightChanged) {
            bottomAppBar = this.bar;
            Animator animator = bottomAppBar.b0;
            if (animator != null) {
                animator.cancel();
            }
            animator = bottomAppBar.a0;
            if (animator != null) {
                animator.cancel();
            }
            bottomAppBar = this.bar;
            bottomAppBar.C();
            this.bar.B();
        }
        return insets;
    }
}
