/*
 * Gives subtask row listeners a reference to the edit fragment through SubtaskAdapter.callback.
 */
package com.drasatro.zhiliao.feature.event;

public final class SubtaskCallbackImpl implements SubtaskAdapter.SubtaskCallback{
    public final EventEditFragment fragment;

    public SubtaskCallbackImpl(EventEditFragment fragment) {
        this.fragment = fragment;
    }
}
