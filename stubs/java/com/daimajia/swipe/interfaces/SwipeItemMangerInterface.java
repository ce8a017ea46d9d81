/*
 * Stand-in for AndroidSwipeLayout 1.2.0 (com.daimajia.swipe.interfaces), which no registry here
 * serves: marks the swipe item manager and the adapters it serves (none of its members is called
 * here).
 */
package com.daimajia.swipe.interfaces;

/**
 * Declares no members, unlike the library interface, which has openItem, closeItem, closeAllItems,
 * getMode, setMode and more.
 */
public interface SwipeItemMangerInterface {
}
