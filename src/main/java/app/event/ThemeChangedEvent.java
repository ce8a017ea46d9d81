package app.event;

/**
 * Posted after a new theme has been stored.
 */
public class ThemeChangedEvent {
}
