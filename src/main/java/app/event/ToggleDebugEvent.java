package app.event;

/**
 * Shows or hides the debug panel.
 */
public class ToggleDebugEvent {
}
