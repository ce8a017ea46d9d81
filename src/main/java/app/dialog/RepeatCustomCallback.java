/*
 * Holds the RepeatCustomClick that opened the custom repeat dialog, as that dialog's DateCallback.
 */
package app.dialog;

public final class RepeatCustomCallback implements DialogHelper.DateCallback {
    public final RepeatCustomClick outer;

    public RepeatCustomCallback(RepeatCustomClick outer) {
        this.outer = outer;
    }
}
