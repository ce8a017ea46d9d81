package org.greenrobot.eventbus;

// The EventBus-internal role (pending post queue) split out of app.dialog.DialogBinder.
final class DialogBinderQueue {

    private Object holder;
    private Object dialog;

    //enqueue
    public final synchronized void enqueue(PendingPost node) {
        Object tail;
        // holder is the head and dialog is the tail, and both are null when the queue is empty. A
        // head without a tail is inconsistent and throws.
        if ((tail = dialog) != null) {
            ((PendingPost) tail).next = node;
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
    public final synchronized PendingPost poll() {
        Object head;
        PendingPost oldHead = (PendingPost) (head = holder);
        if (head != null) {
            // Removing the last node also clears the tail, so the next enqueue starts a fresh
            // queue.
            if ((holder = ((PendingPost) head).next) == null) {
                dialog = null;
            }
        }

        return oldHead;
    }

    //take
    public final synchronized PendingPost take() throws InterruptedException {
        // Waits once, for at most one second, so this can still return null if the queue stays
        // empty.
        if (holder == null) wait(1000L);
        return poll();
    }
}
