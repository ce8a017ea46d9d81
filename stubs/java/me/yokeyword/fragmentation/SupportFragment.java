/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: a fragment that starts and pops fragments on the stack of the fragment manager it was
 * added to, and hosts root fragments in its child fragment manager. onEnterAnimationEnd runs
 * once the view is created, posted to the main looper's handler the way a finished enter
 * animation would be (no animation is played), so it runs before replies posted later.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    /** The host activity, set on attach and kept afterwards. */
    public SupportActivity _mActivity;

    /** The manager this fragment was added to, kept so pops still work once it is removed. */
    private FragmentManager stackManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
        stackManager = getParentFragmentManager();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onEnterAnimationEnd(savedInstanceState);
            }
        });
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Returns true when the fragment handled back; otherwise the activity pops it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Animator hook; defaults to the activity's. This stand-in plays no animations. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return _mActivity.onCreateFragmentAnimator();
    }

    /** Result hook. Nothing in this stand-in delivers a result, as no caller starts for one. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /** Adds the fragment to this fragment's container and hides this one. */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentStack.start(stackManager, getId(), toFragment, launchMode, this, null);
    }

    /** Adds the fragment to this fragment's container and removes this one. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.start(stackManager, getId(), toFragment, STANDARD, null, this);
    }

    /** Removes the top of this fragment's stack, which need not be this fragment. */
    public void pop() {
        FragmentStack.pop(stackManager);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(stackManager, targetFragmentClass, includeTargetFragment);
    }

    /** Loads root fragments into the child fragment manager, showing the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition,
                                         ISupportFragment... toFragments) {
        FragmentStack.loadRoots(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides another. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // Both fragments go into one transaction as given; the library returns at once when they
        // are the same fragment and, for a null hideFragment, hides every other child instead.
        getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitNowAllowingStateLoss();
    }

    /** The last added child fragment of exactly this class, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        java.util.List<Fragment> children = getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i).getClass() == fragmentClass) {
                return fragmentClass.cast(children.get(i));
            }
        }
        return null;
    }
}
