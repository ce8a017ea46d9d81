/*
 * Posts a ToggleDebugEvent on the default EventBus for each tap; the subscriber decides what to
 * show or hide.
 */
package listener;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.event.ToggleDebugEvent;

/**
 * A tap on the floating logo shows or hides MainActivity's debug panel.
 */
public final class LogoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ToggleDebugEvent());
    }
}
