package app.event;

/**
 * Notifications were marked read; the unread count is fetched again.
 */
public class NotificationReadEvent {
}
