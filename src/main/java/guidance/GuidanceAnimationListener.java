/*
 * Runs on every frame of the guide's Lottie animation and pauses it once progress reaches the end
 * of the fragment's current step. The fragment's step field selects the end value.
 */
package guidance;

import android.animation.ValueAnimator;

import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;

/**
 * Holds the guide's animation at the end of the current step until view_btn moves it on. A step
 * ends where the next one starts (the progress values GuidanceFragment jumps to); the last one
 * runs to the end of the animation.
 */
public final class GuidanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Indexed by step - 1, so step 1 stops at 0.198 and step 5 at 1.
     */
    private static final float[] STEP_ENDS = {0.198f, 0.404f, 0.644f, 0.91f, 1f};

    public final GuidanceFragment fragment;

    public GuidanceAnimationListener(GuidanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // step must be 1 to 5 or the lookup throws. The pause takes effect on the first frame at
        // or past the end value, so it can overshoot by up to one frame.
        if (fragment.mLottieAnimationView.getProgress() >= STEP_ENDS[fragment.step - 1]) {
            fragment.mLottieAnimationView.pauseAnimation();
        }
    }
}
