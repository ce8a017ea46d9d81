/*
 * Event-bus message whose only state is the action code, set by the constructor or left at its
 * default.
 */
package app.event;

/**
 * Posted after events are created, updated or deleted. Action 1, the default, is skipped by
 * TodoFragment; any other action makes it re-query its list.
 */
public class CrudEvent {
    public int action = 1;

    public CrudEvent() {
    }

    public CrudEvent(int action) {
        this.action = action;
    }
}
