/*
 * Plays the guide animation from lottie_guide.json in five steps, moving forward one step per tap
 * on view_btn by jumping the Lottie progress to that step's start. The "first" argument picks the
 * flow: on first launch the swipe-back wrapper is left out, toolbar2 replaces the toolbar, and
 * finishing stores the sfirst_install_lottie flag and replaces this screen with MainFragment;
 * otherwise finishing just pops. The layout and animator listeners added in onViewCreated are
 * given this fragment itself.
 */
package com.drasatro.zhiliao.feature.lottie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;
import app.util.KeyValueStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.main.MainFragment;

import guidance.GuidanceAnimationListener;
import guidance.GuidanceLayoutListener;
import guidance.GuidanceNextStepAction;

public class GuidanceFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public View                mToolbar;
    @BindView(R.id.toolbar2)
    public View                mToolbar2;
    @BindView(R.id.view_btn)
    public View                mViewBtn;
    @BindView(R.id.lottieAnimationView)
    public LottieAnimationView mLottieAnimationView;
    public boolean               isFirstLaunch;
    /**
     * Step counts from 1 to 5; a tap on view_btn at step 5 finishes the guide instead of counting
     * further.
     */
    public int                   step = 1;
    public ViewGroup.LayoutParams viewBtnLayoutParams;
    public int                   lottieWidth;
    public int                   lottieHeight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, since null arguments throw here; a missing "first" key reads as
        // false and gives the swipe-back flow.
        isFirstLaunch = getArguments().getBoolean("first");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_guidance, null);
        // On first launch the view is returned without the swipe-back wrapper, so there is no
        // earlier screen to swipe back to.
        if (isFirstLaunch) {
            return view;
        } else {
            return attachToSwipeBack(view);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mLottieAnimationView.setProgress(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        applyStatusBarPadding(mToolbar2);
        if (isFirstLaunch) {
            mToolbar2.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.GONE);
        }
        mLottieAnimationView.setAnimation("lottie_guide.json");
        mLottieAnimationView.playAnimation();
        // The button's layout params are kept in a field where the listeners that get this
        // fragment can reach them.
        viewBtnLayoutParams = mViewBtn.getLayoutParams();
        mLottieAnimationView.getViewTreeObserver().addOnGlobalLayoutListener(new GuidanceLayoutListener(this));
        // Listen to the frame updates of the view's underlying animator
        mLottieAnimationView.addAnimatorUpdateListener(new GuidanceAnimationListener(this));
    }

    @OnClick({ R.id.view_btn, R.id.iv_back, R.id.tv_skip })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_btn:
                if (step == 5) {
                    if (isFirstLaunch) {
                        // The flag is written before replacing the screen, so the stored value is
                        // already set once MainFragment starts.
                        KeyValueStore.putValue("sfirst_install_lottie", true);
                        startWithPop(new MainFragment());
                        return;
                    }
                    pop(); return;
                }
                // step is raised before the jump, so a tap at step 1 makes step 2 and moves
                // progress to 0.198; a tap at step 4 makes step 5 at 0.91.
                step++;
                // Jump the animation to the start of the current guide step
                if (step == 2) {
                    mLottieAnimationView.setProgress(0.198f);
                } else if (step == 3) {
                    mLottieAnimationView.setProgress(0.404f);
                } else if (step == 4) {
                    mLottieAnimationView.setProgress(0.644f);
                } else if (step == 5) {
                    mLottieAnimationView.setProgress(0.91f);
                }
                // GuidanceNextStepAction runs on the button's message queue 300 ms later, after
                // step has already been raised.
                mViewBtn.postDelayed(new GuidanceNextStepAction(this), 300);
                break;
            case R.id.iv_back:
                pop(); break;
            case R.id.tv_skip:
                // Skip writes the flag and opens MainFragment whatever isFirstLaunch holds, unlike
                // the finish path, which only pops when it is false.
                KeyValueStore.putValue("sfirst_install_lottie", true);
                startWithPop(new MainFragment());
                break;
        }
    }
}
