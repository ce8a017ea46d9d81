/*
 * Stand-in for QMUI 2.0.1's arch module (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager),
 * which no registry here serves: the app only initializes it at startup, and nothing here swipes
 * back from one activity to the one below it, so it keeps nothing.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
    }
}
