/*
 * Declares presenter callbacks that fire when an event or one of its child events is changed or
 * removed.
 */
package app.event.ui;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;

import app.mvp.BasePresenter;

public interface EventDataListener extends BasePresenter {

    void onEventChanged(Event event);

    void onChildChanged(ChildEvent childEvent);

    void onEventRemoved(Event event);

    void onChildRemoved(ChildEvent childEvent);
}
