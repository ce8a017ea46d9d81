package app.dialog;

import android.app.Dialog;

/**
 * Binds nothing: no listeners and no DialogHelper.dialogs entry.
 */
public final class EmptyDialog extends DialogBinder {

    public EmptyDialog() {
    }

    @Override
    public final void bind(DialogViewHolder viewHolder, Dialog dialogHandle) {
    }

}
