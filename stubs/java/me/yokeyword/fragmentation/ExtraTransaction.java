/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here
 * serves: the extra start options SupportActivity.extraTransaction() offers.
 */
package me.yokeyword.fragmentation;

public final class ExtraTransaction {
    private final SupportActivity activity;

    ExtraTransaction(SupportActivity activity) {
        this.activity = activity;
    }

    /** Starts the fragment over the top one, which stays shown underneath. */
    public void startDontHideSelf(ISupportFragment toFragment, int launchMode) {
        activity.start(toFragment, launchMode, false);
    }
}
