/*
 * A FIFO linked list of PendingPost nodes chained through their next field. enqueue appends at the
 * tail and wakes waiting threads, poll unlinks the head, and take waits briefly on an empty queue
 * before polling. All three lock the queue instance, so head and tail always change together under
 * one lock.
 */
package org.greenrobot.eventbus;

// The EventBus-internal role (pending post queue) split out of app.dialog.DialogBinder.
final class LinkedPendingPostQueue {

    private Object head;
    private Object tail;

    //enqueue
    public final synchronized void enqueue(PendingPost node) {
        Object tail;
        // Both are null when the queue is empty. A head without a tail is inconsistent and throws.
        if ((tail = this.tail) != null) {
            ((PendingPost) tail).next = node;
            this.tail = node;
        } else if ((tail = head) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            // The first node added is both head and tail.
            this.tail = node;
            head = node;
        }
        // Wakes any thread blocked in take().
        notifyAll();
    }
    //poll
    public final synchronized PendingPost poll() {
        Object head;
        // The head is read before it is unlinked, so the node returned is the one removed, or null
        // on an empty queue.
        PendingPost oldHead = (PendingPost) (head = this.head);
        if (head != null) {
            // Removing the last node also clears the tail, so the next enqueue starts a fresh
            // queue.
            if ((this.head = ((PendingPost) head).next) == null) {
                tail = null;
            }
        }

        return oldHead;
    }

    //take
    public final synchronized PendingPost take() throws InterruptedException {
        // Waits once, for at most one second, so this can still return null if the queue stays
        // empty.
        if (head == null) wait(1000L);
        return poll();
    }
}
