package com.drasatro.zhiliao.feature.todo;

/**
 * SurfaceClickListener casts the adapter's listener to this type, so any other SelectionListener
 * fails there.
 */
public final class FragmentSelectionListener implements TodoEventAdapter.SelectionListener {
    public final TodoFragment fragment;

    public FragmentSelectionListener(TodoFragment fragment) {
        this.fragment = fragment;
    }

}
