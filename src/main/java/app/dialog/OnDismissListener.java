/*
 * No-argument callback; the implementations here forward it to an owner's action.
 */
package app.dialog;

public interface OnDismissListener {

    void onDismiss();
}
