/*
 * Sizes a spacer in the cancellation form to the reported keyboard height, so the form can scroll
 * clear of the keyboard.
 */
package usercancel;

import android.view.View;
import android.view.ViewGroup;

import com.drasatro.zhiliao.feature.usercancel.CancelReasonFragment;

import app.input.InputUtils;

public final class KeyboardHeightListener implements InputUtils.OnKeyboardHeightChangedListener {

    public final CancelReasonFragment fragment;

    public KeyboardHeightListener(CancelReasonFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHeightChanged(int height, boolean visible) {
        ViewGroup.LayoutParams params = fragment.mSpaceKeyboard.getLayoutParams();
        params.height = height;
        fragment.mSpaceKeyboard.setLayoutParams(params);
        // A height over 150 also scrolls to the bottom, for example 800. A height of 0 only
        // collapses the spacer.
        if (height > 150) {
            //下滚到底部
            fragment.mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
