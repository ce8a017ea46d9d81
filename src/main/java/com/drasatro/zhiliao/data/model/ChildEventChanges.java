package com.drasatro.zhiliao.data.model;

import java.util.List;

/**
 * One batch of child-event changes, split into updated and deleted lists. Either list stays null
 * if never set. isGetNext is kept as the raw int.
 */
public class ChildEventChanges {
    private List<ChildEvent> updateChildList;
    private int isGetNext;
    private List<ChildEvent> deleteChildList;

    public List<ChildEvent> getDeleteChildList() {
        return deleteChildList;
    }

    public int getIsGetNext() {
        return isGetNext;
    }

    public List<ChildEvent> getUpdateChildList() {
        return updateChildList;
    }

    public void setDeleteChildList(List<ChildEvent> deleteChildList) {
        this.deleteChildList = deleteChildList;
    }

    public void setIsGetNext(int isGetNext) {
        this.isGetNext = isGetNext;
    }

    public void setUpdateChildList(List<ChildEvent> updateChildList) {
        this.updateChildList = updateChildList;
    }
}
