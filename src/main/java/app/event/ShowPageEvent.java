/*
 * Bus message carrying the state code; the one-argument constructor leaves action at 0.
 */
package app.event;

/**
 * Sync page state: type 0 started, 1 finished, 2 failed or not logged in.
 */
public class ShowPageEvent {
    public int type;
    public int action;

    public ShowPageEvent(int type) {
        this.type = type;
    }

    public ShowPageEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }
}
