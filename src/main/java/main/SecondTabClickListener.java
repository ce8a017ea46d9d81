/*
 * Switches the main fragment to list mode 2, with no detailed list, when the second tab is tapped.
 */
package main;

import android.view.View;

import com.drasatro.zhiliao.feature.main.MainFragment;

public final class SecondTabClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public SecondTabClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.switchList(2, null, true);
    }
}
