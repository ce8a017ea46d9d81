/*
 * Starts the SyncManager singleton when run. AddEventDialog posts it with a delay after saving an
 * event.
 */
package app.dialog;

import app.sync.SyncManager;

// 数据同步
public final class SyncRunnable implements Runnable {

  @Override
  public void run() {
    SyncManager.getInstance().start();
  }
}
