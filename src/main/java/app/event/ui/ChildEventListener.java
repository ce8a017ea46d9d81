/*
 * Declares the view callbacks that receive an event's loaded child events and its loaded
 * attachments as lists.
 */
package app.event.ui;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Enclosure;

import app.mvp.BaseView;

import java.util.List;

public interface ChildEventListener extends BaseView {

    /**
     * 子项
     */
    void onChildEventsLoaded(List<ChildEvent> childEvents);

    /**
     * 附件
     */
    void onEnclosuresLoaded(List<Enclosure> enclosures);
}
