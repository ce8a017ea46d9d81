/*
 * Holds the RemindClickListener that created it, for RemindBinder.
 */
package app.dialog;

public final class RemindCallback implements DialogHelper.RemindPickerCallback {
    public final RemindClickListener owner;

    public RemindCallback(RemindClickListener owner) {
        this.owner = owner;
    }
}
