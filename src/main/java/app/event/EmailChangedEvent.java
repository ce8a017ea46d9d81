package app.event;

/**
 * The user's account changed on the server; the user info is fetched again.
 */
public class EmailChangedEvent {
}
