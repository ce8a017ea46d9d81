package app.event;

/**
 * Posted when settings have changed.
 */
public class SettingsChangedEvent {
}
