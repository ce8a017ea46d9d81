package app.event;

/**
 * Posted after the signed-in user has been replaced in UserManager.
 */
public class UserChangedEvent {
}
