/*
 * Handles only the IME search action. It searches for the current input text through the
 * fragment's presenter and returns true to consume the action; any other action returns false, so
 * the default handling goes on.
 */
package search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drasatro.zhiliao.feature.search.SearchFragment;

import app.util.EditTextUtils;

/**
 * The keyboard's search key searches like the search icon does.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ((SearchPresenter) this.fragment.presenter).search(EditTextUtils.getText(this.fragment.mEtInput));
        return true;
    }
}
