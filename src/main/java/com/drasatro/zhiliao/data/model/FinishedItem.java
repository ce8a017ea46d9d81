package com.drasatro.zhiliao.data.model;

import app.state.ListItem;

/**
 * Finished-items row in the list, item type 1, kept apart from Event's 2.
 */
public class FinishedItem implements ListItem {
    @Override
    public int getItemType() {
        return 1;
    }
}
