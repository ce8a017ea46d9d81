/*
 * Lays out items like a LinearLayoutManager but reports that it cannot scroll vertically, so the
 * RecyclerView does not scroll itself vertically.
 */
package app.event.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }
}
