/*
 * Stand-in for AndroidSwipeLayout 1.2.0 (com.daimajia.swipe.interfaces), which no registry here
 * serves: an adapter whose rows hold a SwipeLayout, telling the item manager that layout's id.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
