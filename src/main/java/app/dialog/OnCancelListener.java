/*
 * Has a single abstract method, so a lambda can serve as the hook.
 */
package app.dialog;

/**
 * Parameterless hook run when a CustomDialog is cancelled; CountdownCallback and CallbackAction
 * implement it.
 */
public interface OnCancelListener {

    void onCancel();
}
