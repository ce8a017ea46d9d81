package app.event;

/**
 * Posted when an event has been removed.
 */
public class EventRemovedEvent {
}
