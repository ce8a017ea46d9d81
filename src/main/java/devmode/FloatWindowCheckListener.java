/*
 * Posts a FloatWindowEvent with the switch's new state, except when switching on still needs
 * overlay permission. Creating an instance registers it as SyncHolder's single listener, so the
 * result of the permission screen can be routed back to it.
 */
package devmode;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.drasatro.zhiliao.feature.developer.DeveloperFragment;

import org.greenrobot.eventbus.EventBus;

import app.event.FloatWindowEvent;
import app.sync.SyncHolder;

/**
 * The developer screen's floating-window switch. Switching it on without the overlay permission
 * opens the system's overlay setting instead; MainActivity.onActivityResult then finds this
 * listener in SyncHolder, sets the switch to the outcome and posts the FloatWindowEvent.
 */
public final class FloatWindowCheckListener implements CompoundButton.OnCheckedChangeListener, SyncHolder.SyncListener {

    public final DeveloperFragment owner;

    public FloatWindowCheckListener(DeveloperFragment owner) {
        this.owner = owner;
        // Replaces any earlier listener, so only the most recently created instance gets the
        // result.
        SyncHolder.listener = this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The result comes back to the activity, so the activity starts the setting screen.
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(owner._mActivity)) {
            // The package: URI opens the overlay setting for this app, and REQUEST_CODE lets the
            // result handler recognise the reply.
            owner._mActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + owner._mActivity.getPackageName())), DeveloperFragment.REQUEST_CODE);
            return;
        }
        // Reached when the switch goes off, on systems older than Android 6.0, or when overlay
        // permission is already granted.
        EventBus.getDefault().post(new FloatWindowEvent(isChecked));
    }
}
