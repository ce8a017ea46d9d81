/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: an activity whose SupportFragments form a stack in its fragment manager. Starting a
 * fragment adds it over the top one; back pops the top unless the top handles back itself, and
 * finishes the activity when only one fragment (or none) is left. No animations are played.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoots(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        start(toFragment, launchMode, true);
    }

    /**
     * Adds to the top fragment's container, or to the content view when no fragment is loaded.
     */
    void start(ISupportFragment toFragment, int launchMode, boolean hideTop) {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = FragmentStack.top(fm);
        int containerId = top != null ? top.getId() : android.R.id.content;
        FragmentStack.start(fm, containerId, toFragment, launchMode, hideTop ? top : null, null);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    /** Animator hook; this stand-in plays no animations. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // The library's default here is its vertical animator; this stub gives the no-animation
        // value.
        return new DefaultNoAnimator();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = FragmentStack.top(fm);
        // Only the activity's top fragment is asked here; the library asks the deepest shown child
        // fragment first, then each parent in turn.
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (FragmentStack.fragments(fm).size() > 1) {
            FragmentStack.pop(fm);
        } else {
            finish();
        }
    }
}
