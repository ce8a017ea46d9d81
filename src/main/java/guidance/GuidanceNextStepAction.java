/*
 * Resumes the paused guide animation from its current progress when run; GuidanceAnimationListener
 * pauses it again at that step's end.
 */
package guidance;

import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;

/**
 * Plays the step GuidanceFragment has just jumped to, from its start.
 */
public final class GuidanceNextStepAction implements Runnable {

    public final GuidanceFragment fragment;

    public GuidanceNextStepAction(GuidanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mLottieAnimationView.resumeAnimation();
    }
}
