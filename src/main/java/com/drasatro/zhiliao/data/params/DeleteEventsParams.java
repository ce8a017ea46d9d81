/*
 * Delete request body that keeps the events and their joined local ids together. setEvents sets
 * both in one call, so they match at the time of that call.
 */
package com.drasatro.zhiliao.data.params;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * localIds is the comma-joined local ids of the events; empty when there is nothing to delete.
 */
public class DeleteEventsParams {
    private List<Event> events;
    private String localIds;

    public List<Event> getEvents() {
        return events;
    }

    public String getLocalIds() {
        return localIds;
    }

    /**
     * Example: local ids x and y give "x,y". The list is stored by reference, not copied, so
     * localIds is not rebuilt when the list changes later. A null list throws
     * NullPointerException.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
        List<String> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.getLocalId());
        }
        this.localIds = TextUtils.join(",", ids);
    }
}
