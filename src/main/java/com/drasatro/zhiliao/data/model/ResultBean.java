/*
 * Holds a reply's int status, its message text and a payload of type T; of the three, only the
 * payload can be replaced after creation, through setResult.
 */
package com.drasatro.zhiliao.data.model;

/**
 * Reply envelope of every ApiService call. Status 1 means success.
 */
public class ResultBean<T> {
    private int status;
    private String message;
    private T result;

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
