/*
 * Copies the animation view's width and height into the fragment on every global layout pass, so
 * the fragment always has the size from the latest layout.
 */
package guidance;

import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;

import android.view.ViewTreeObserver;

/**
 * Keeps the guide's animation size on the fragment each time the animation view is laid out.
 */
public final class GuidanceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GuidanceFragment fragment;

    public GuidanceLayoutListener(GuidanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.lottieWidth = fragment.mLottieAnimationView.getWidth();
        fragment.lottieHeight = fragment.mLottieAnimationView.getHeight();
    }
}
