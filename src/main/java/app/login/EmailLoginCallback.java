/*
 * One object serves four callback interfaces for different screens. The method that runs decides
 * how owner is cast, and only onAgree reads kind, so a call made with the wrong owner type fails
 * with ClassCastException.
 */
package app.login;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;
import com.drasatro.zhiliao.feature.reminder.AlertActivity;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import java.util.Map;
import java.util.concurrent.Callable;

import app.dialog.DialogHelper;
import app.dialog.ReminderPickerBinder;
import calendar.CalendarDataView;
import calendar.CalendarEventPresenter;
import rx.functions.Action1;

/**
 * Multi-role callback; each method casts owner to its own type. Kind 1 (CalendarEventPresenter):
 * hands the marked days to the calendar view. Kind 4 (ReminderPickerBinder):
 * reads the custom reminder wheels' starting values into the binder's hint. Kind 8
 * (AlertActivity): plays the alert's sound in the background. Kind 6 (LoginFragment) and kind 7
 * (RegisterFragment): once the agreement is accepted, sends the screen's params.
 */
public final class EmailLoginCallback implements DoubleRecyclerView.OnGetVluesByPosition, Callable, Action1, DialogHelper.AgreementListener {
    /**
     * Read only by onAgree: 6 selects the login screen and every other value the register screen.
     */
    public final int kind;
    public final Object owner;

    public EmailLoginCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void values(Object item1, Object item2) {
        // item1 must be an Integer and item2 a String; the binder builds the hint from them.
        ReminderPickerBinder binder = (ReminderPickerBinder) owner;
        binder.updateHint((Integer) item1, (String) item2);
    }

    /**
     * Plays the default notification sound once; the reminder channel itself is silent. The
     * activity releases the player in onDestroy. create returns null when the sound can't be
     * loaded.
     */
    @Override
    public final Object call() {
        // Runs on whichever thread invokes call; MediaPlayer.create blocks that thread while the
        // sound loads.
        AlertActivity activity = (AlertActivity) owner;
        MediaPlayer player = MediaPlayer.create(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (player != null) {
            player.start();
        }
        // Stored even when null, so the activity's release step then finds no player.
        activity.mediaPlayer = player;
        return player;
    }

    /**
     * Delivered on the main thread with the map of marked days.
     */
    @Override
    public final void call(Object calendarMap) {
        ((CalendarDataView) ((CalendarEventPresenter) owner).getView()).showEventDates((Map) calendarMap);
    }

    @Override
    public final void onAgree() {
        // The params are read when onAgree runs, so edits made while the dialog is open are sent.
        switch (kind) {
            case 6: {
                LoginFragment fragment = (LoginFragment) owner;
                ((RegisterPresenter) fragment.presenter).register(fragment.registerParams);
                break;
            }
            // Covers kind 7 and any other kind, so an unexpected kind still reaches the
            // RegisterFragment cast.
            default: {
                RegisterFragment fragment = (RegisterFragment) owner;
                ((RegisterPresenter) fragment.presenter).register(fragment.params);
                break;
            }
        }
    }
}
