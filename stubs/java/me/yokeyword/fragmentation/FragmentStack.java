/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: the shared transaction code behind SupportActivity and SupportFragment. The stack of
 * a fragment manager is its SupportFragments in the order they were added; the last one is the
 * top. Transactions are committed at once, so calls made one after another see each other's
 * result.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class FragmentStack {
    private FragmentStack() {
    }

    static List<SupportFragment> fragments(FragmentManager fm) {
        List<SupportFragment> stack = new ArrayList<>();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof SupportFragment) {
                stack.add((SupportFragment) fragment);
            }
        }
        return stack;
    }

    static SupportFragment top(FragmentManager fm) {
        List<SupportFragment> stack = fragments(fm);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Adds {@code to} to the container, hiding {@code hide} and removing {@code remove} in the same
     * transaction (either may be null). SINGLETOP adds nothing over a top of the same class;
     * SINGLETASK pops back to the last instance of the same class when there is one.
     */
    static void start(FragmentManager fm, int containerId, ISupportFragment to, int launchMode,
                      Fragment hide, Fragment remove) {
        List<SupportFragment> stack = fragments(fm);
        if (launchMode == ISupportFragment.SINGLETOP && !stack.isEmpty()
                && stack.get(stack.size() - 1).getClass() == to.getClass()) {
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).getClass() == to.getClass()) {
                    popTo(fm, stack, i, false);
                    return;
                }
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (remove != null) {
            transaction.remove(remove);
        }
        if (hide != null) {
            transaction.hide(hide);
        }
        transaction.add(containerId, (Fragment) to, to.getClass().getName());
        transaction.commitNowAllowingStateLoss();
    }

    /** Removes the top and shows the one below it. The last fragment left is never removed. */
    static void pop(FragmentManager fm) {
        List<SupportFragment> stack = fragments(fm);
        if (stack.size() > 1) {
            popTo(fm, stack, stack.size() - 2, false);
        }
    }

    /** Pops back to the last instance of the class; nothing happens when there is none. */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        List<SupportFragment> stack = fragments(fm);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == targetClass) {
                popTo(fm, stack, i, includeTarget);
                return;
            }
        }
    }

    private static void popTo(FragmentManager fm, List<SupportFragment> stack, int index,
                              boolean includeTarget) {
        int newTop = includeTarget ? index - 1 : index;
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = stack.size() - 1; i > newTop; i--) {
            transaction.remove(stack.get(i));
        }
        if (newTop >= 0) {
            transaction.show(stack.get(newTop));
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Adds the fragments and hides all but the one at showPosition. */
    static void loadRoots(FragmentManager fm, int containerId, int showPosition,
                          ISupportFragment... fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
