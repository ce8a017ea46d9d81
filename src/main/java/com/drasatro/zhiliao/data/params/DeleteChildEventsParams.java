/*
 * Delete request body that keeps the child events and their joined local ids together.
 * setChildEvents is the only way to set either one, so the two match at the moment it runs.
 */
package com.drasatro.zhiliao.data.params;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.model.ChildEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * localIds is the comma-joined local ids of the child events; empty when there is nothing to
 * delete.
 */
public class DeleteChildEventsParams {
    private List<ChildEvent> childEvents;
    private String localIds;

    public List<ChildEvent> getChildEvents() {
        return childEvents;
    }

    public String getLocalIds() {
        return localIds;
    }

    /**
     * Example: local ids a, b and c give "a,b,c". The list is kept by reference, so later changes
     * to it do not reach localIds. A null list throws NullPointerException in the loop, and a null
     * id joins as the text null.
     */
    public void setChildEvents(List<ChildEvent> childEvents) {
        this.childEvents = childEvents;
        List<String> ids = new ArrayList<>();
        for (ChildEvent childEvent : childEvents) {
            ids.add(childEvent.getLocalId());
        }
        this.localIds = TextUtils.join(",", ids);
    }
}
