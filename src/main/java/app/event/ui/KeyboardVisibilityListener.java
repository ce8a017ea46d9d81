/*
 * Logs each keyboard visibility change for the event editor and, when z is false, calls the
 * fragment's static saveChanges; the height argument i is not used.
 */
package app.event.ui;

import app.input.InputUtils;
import app.log.Logger;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public class KeyboardVisibilityListener implements InputUtils.OnKeyboardHeightChangedListener {
    private final EventEditFragment fragment;

    public KeyboardVisibilityListener(EventEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHeightChanged(int i, boolean z) {
        Logger.debug("EventEditFragment", "onVisibilityChanged:" + z);
        if (!z) {
            EventEditFragment.saveChanges(fragment);
        }
    }
}
