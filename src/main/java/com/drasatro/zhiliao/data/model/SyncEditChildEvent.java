/*
 * Holds the three parts of a child event edit reply. There are no setters or constructor
 * arguments, so each getter returns null for any part the instance was never given.
 */
package com.drasatro.zhiliao.data.model;

import java.util.List;

/**
 * Reply to a child event edit: the edited child event plus the child events to update or delete.
 */
public class SyncEditChildEvent {
    private ChildEvent editModel;
    private List<ChildEvent> updateList;
    private List<ChildEvent> deleteList;

    public List<ChildEvent> getDeleteList() {
        return deleteList;
    }

    public ChildEvent getEditModel() {
        return editModel;
    }

    public List<ChildEvent> getUpdateList() {
        return updateList;
    }
}
