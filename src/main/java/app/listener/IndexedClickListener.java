/*
 * When its row is clicked, picks the low priority with its colour resource on the owning binder.
 */
package app.listener;

import android.view.View;

import com.drasatro.zhiliao.R;

import app.dialog.PriorityBinder;

/**
 * Click on the "low" row of the priority dialog: picks priority 1 on the PriorityBinder owner.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;

    /**
     * kind is ignored; owner must be a PriorityBinder, or the click throws ClassCastException.
     */
    public IndexedClickListener(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PriorityBinder) owner).pickPriority(1, R.color.priority_low);
    }
}
