/*
 * Holds the six parts of an event edit reply: the edited event, the events to update and delete,
 * and the child events to edit, update and delete. There are no setters, so any part left unfilled
 * reads as null and the list getters can return null.
 */
package com.drasatro.zhiliao.data.model;

import java.util.List;

/**
 * Reply to an event edit: the edited event plus the events and child events to update or delete.
 */
public class SyncEditEvent {
    private Event editModel;
    private List<Event> updateList;
    private List<Event> deleteList;
    /**
     * Child events to edit, kept apart from the child update and delete lists below.
     */
    private List<ChildEvent> editChildList;
    private List<ChildEvent> updateChildList;
    private List<ChildEvent> deleteChildList;

    public List<ChildEvent> getDeleteChildList() {
        return deleteChildList;
    }

    public List<Event> getDeleteList() {
        return deleteList;
    }

    public List<ChildEvent> getEditChildList() {
        return editChildList;
    }

    public Event getEditModel() {
        return editModel;
    }

    public List<ChildEvent> getUpdateChildList() {
        return updateChildList;
    }

    public List<Event> getUpdateList() {
        return updateList;
    }
}
