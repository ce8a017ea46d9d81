/*
 * Routes both the cancel hook and the dismiss hook of a dialog to one ActionCallback, so a dialog
 * wired to both can run onAction once for each event.
 */
package app.dialog;

/**
 * Cancel and dismiss hook of the picker dialogs: either way the caller's callback runs its
 * onAction. kind does not change what it does.
 */
public final class CallbackAction implements OnCancelListener, OnDismissListener {
    public final DialogHelper.ActionCallback callback;

    public CallbackAction(int kind, DialogHelper.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        callback.onAction();
    }

    @Override
    public final void onDismiss() {
        callback.onAction();
    }
}
