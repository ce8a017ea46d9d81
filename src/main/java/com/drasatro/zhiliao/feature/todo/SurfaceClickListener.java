/*
 * Handles a tap on an event row's surface, and its behaviour depends on the adapter's
 * selectionMode. In selection mode it flips the row's radio box, toggles the event in the fragment
 * adapter's selectedEvents, and refreshes the fragment's action buttons. Outside selection mode it
 * closes the row's swipe layout and opens EventEditFragment for the event.
 */
package com.drasatro.zhiliao.feature.todo;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

import java.util.ArrayList;

public final class SurfaceClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final ImageView checkbox;
    public final Event event;
    public final SwipeLayout swipeLayout;

    public SurfaceClickListener(TodoEventAdapter adapter, ImageView checkbox, Event event, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.checkbox = checkbox;
        this.event = event;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View v) {
        // With selection mode on but no selectionListener set, the tap does nothing at all.
        if (adapter.selectionMode) {
            if (adapter.selectionListener != null) {
                checkbox.setSelected(!checkbox.isSelected());
                // The cast requires selectionListener to be a FragmentSelectionListener; any other
                // implementation throws ClassCastException here.
                FragmentSelectionListener listener = (FragmentSelectionListener) adapter.selectionListener;
                TodoEventAdapter fragmentAdapter = listener.fragment.adapter;
                ArrayList<Event> selected = fragmentAdapter.selectedEvents;
                // This is a toggle: a second tap on the same event removes it, so the list holds
                // each event at most once.
                if (selected.contains(event)) {
                    selected.remove(event);
                } else {
                    selected.add(event);
                }
                listener.fragment.updateActionButtons();
            }
        } else {
            swipeLayout.close(true, true);
            adapter.activity.start(EventEditFragment.newInstance(event), 2);
        }
    }
}
