package app.dialog;

import android.app.Dialog;

import app.json.adapters.JsonAdapter;
import app.json.adapters.JsonConfig;
import app.json.adapters.JsonDocumentException;

import queue.QueueNode;
import converter.ResultParser;
import time.TimeUtils;
import http.BodySource;
import stream.JsonStreamReader;

import java.io.Reader;
import java.util.Date;

/**
 * Base class for the dialog binders. It also reuses its two untyped slots for unrelated roles:
 * JSON config and adapter, a linked queue's head and tail, or a start and end Date. An instance
 * must keep to one role, because each method casts the slots to its own types.
 */
public class DialogBinder implements ResultParser {

    public Object holder;
    public Object dialog;

    public DialogBinder() {
        this.holder = null;
        this.dialog = null;
    }

    @Override
    public Object parse(Object data) {
        BodySource body = (BodySource) data;
        JsonConfig config = (JsonConfig) holder;
        Reader reader = body.charStream();
        JsonStreamReader jsonReader = new JsonStreamReader(reader);
        jsonReader.settings = ((JsonConfig) config).settings;
        Object result;

        try {
            result = ((JsonAdapter) dialog).read(jsonReader);
            // Any token other than 10 left after the read means trailing content, and the whole
            // parse is rejected.
            if (jsonReader.peek() != 10) {
                throw new JsonDocumentException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on success and also when reading or validation throws.
            body.close();
        }

        return result;
    }

    public DialogBinder(int i) { }

    public DialogBinder(JsonConfig holder, JsonAdapter dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
    //isSet bool
    public final boolean isSet() {
        return (Boolean) dialog != null;
    }
    //getFlag bool
    public final boolean getFlag() {
        Object value;
        // A null slot counts as false.
        return (value = dialog) != null ? (Boolean) value : false;
    }

    //bind

    public void bind(DialogViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
    //UpdateTime
    public final void updateTime(){
        this.dialog = new Date();
    }
    //enqueue
    public final synchronized void enqueue(QueueNode node) {
        Object tail;
        // holder is the head and dialog is the tail, and both are null when the queue is empty. A
        // head without a tail is inconsistent and throws.
        if ((tail = dialog) != null) {
            ((QueueNode) tail).next = node;
            dialog = node;
        } else if ((tail = holder) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            dialog = node;
            holder = node;
        }
         // Wakes any thread blocked in take().
         notifyAll();
    }
    //poll
    public final synchronized QueueNode poll() {
        Object head;
        QueueNode oldHead = (QueueNode) (head = holder);
        if (head != null) {
            // Removing the last node also clears the tail, so the next enqueue starts a fresh
            // queue.
            if ((holder = ((QueueNode) head).next) == null) {
                dialog = null;
            }
        }

        return oldHead;
    }

    //take
    public final synchronized QueueNode take() throws InterruptedException {
        // Waits once, for at most one second, so this can still return null if the queue stays
        // empty.
        if (holder == null) wait(1000L);
        return poll();
    }

    //记录当前时间
    public final void markStart() {
        holder = new Date();
    }

    //计算时间
    public final long elapsedMillis() {
        // Returns 0 until both markStart and updateTime have stored Dates.
        return holder != null && dialog != null ? TimeUtils.millisBetween((Date) holder, (Date) dialog) : 0L;
    }

}
