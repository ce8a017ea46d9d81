/*
 * Bus message whose flag says whether the window should be visible.
 */
package app.event;

/**
 * Shows or hides the float window.
 */
public class FloatWindowEvent {
    public boolean enabled;

    public FloatWindowEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
