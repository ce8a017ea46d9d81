/*
 * Switches the main fragment to list mode 1, with no detailed list, when the first tab is tapped.
 */
package main;

import android.view.View;

import com.drasatro.zhiliao.feature.main.MainFragment;

public final class FirstTabClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public FirstTabClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.switchList(1, null, true);
    }
}
