/*
 * Each run first posts a CrudEvent on the default EventBus, then starts the SyncManager sync.
 */
package com.drasatro.zhiliao.feature.event;

import app.event.CrudEvent;
import org.greenrobot.eventbus.EventBus;
import app.sync.SyncManager;

public final class DelayedEventPost implements Runnable {
  @Override
  public final void run() {
    EventBus.getDefault().post(new CrudEvent());
    SyncManager.getInstance().start();
  }
}
