/*
 * Turns a tap on the theme grid into a new ThemePreviewFragment and starts it from the owning
 * ThemeFragment, passing the row's colour resource under "color" and its position under "theme".
 */
package adapters;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.feature.theme.view.ThemeFragment;
import com.drasatro.zhiliao.feature.theme.view.ThemePreviewFragment;

import model.ThemeItem;

/**
 * Opens the preview of the tapped theme. Its position is the theme value and its colour resource
 * tints the preview's confirm button.
 */
public final class ThemeClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ThemeFragment fragment;

    public ThemeClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThemeItem item = (ThemeItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("color", item.colorRes);
        // The position doubles as the theme value, so the grid's order must match the stored theme
        // numbering.
        bundle.putInt("theme", position);
        ThemePreviewFragment previewFragment = new ThemePreviewFragment();
        previewFragment.setArguments(bundle);
        // A new preview is built on every tap and started through the fragment given at
        // construction.
        fragment.start(previewFragment);
    }
}
