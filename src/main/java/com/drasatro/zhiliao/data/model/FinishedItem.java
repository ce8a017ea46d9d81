package com.drasatro.zhiliao.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Finished-items row in the list, item type 5, kept apart from Event's 2.
 */
public class FinishedItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 5;
    }
}
