package com.drasatro.zhiliao.feature.todo;

import app.dialog.DialogHelper;

/**
 * Keeps the handler it was built for and overrides no callback here.
 */
public final class DetailedListActionListener implements DialogHelper.SortCallback {
    public final TodoFragment.DetailedListHandler owner;

    public DetailedListActionListener(TodoFragment.DetailedListHandler owner) {
        this.owner = owner;
    }
}
