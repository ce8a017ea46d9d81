package app.event;

/**
 * Posted after developer mode has been switched off.
 */
public class DeveloperModeEvent {
}
