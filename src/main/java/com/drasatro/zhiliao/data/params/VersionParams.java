/*
 * Holds a version guid and version number as strings; both are write-only here. Being Serializable
 * lets subclasses such as Event travel as an Intent extra, which is how the widget providers read
 * them.
 */
package com.drasatro.zhiliao.data.params;

import java.io.Serializable;

/**
 * Version data sent with a request; also the base of Event, ChildEvent and DetailedList.
 */
public class VersionParams implements Serializable, Cloneable {
    private String versionGuid;
    private String versionNum;

    /**
     * Shallow copy through Object.clone, which also copies the fields of subclasses. Because this
     * class is Cloneable, the call does not throw here.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setVersionGuid(String versionGuid) {
        this.versionGuid = versionGuid;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
