/*
 * Bus message carrying one log line and its source tag to the panel's subscriber.
 */
package app.event;

/**
 * A log line for the debug panel; type is its source ("Sync", "KeepAlive", "Network").
 */
public class LogEvent {
    public String type;
    public String msg;

    public LogEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
