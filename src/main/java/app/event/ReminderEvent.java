package app.event;

/**
 * Posted when a remind fires.
 */
public class ReminderEvent {
}
