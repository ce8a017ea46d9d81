package app.event;

/**
 * Asks the subscribers to reload.
 */
public class RefreshEvent {
}
