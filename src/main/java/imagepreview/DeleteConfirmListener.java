/*
 * Handles the confirm button of the image-delete dialog. It deletes the enclosure row, reloads the
 * owning event and rewrites the event's enclosure JSON without that entry. It then saves the event
 * through EventHelper and has the fragment rebuild its pages.
 */
package imagepreview;

import android.content.DialogInterface;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.preview.PreviewImageFragment;

import java.util.List;

import app.reminder.EnclosureHelper;
import app.reminder.EventHelper;

/**
 * Deletes the shown enclosure: its row, and its entry in the owning event's enclosure JSON. The
 * pager is then reloaded from the stored rows.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PreviewImageFragment fragment;

    public DeleteConfirmListener(PreviewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fragment.position is kept by PreviewPageChangeListener, so this is the enclosure on
        // screen when the user confirms.
        Enclosure enclosure = fragment.adapter.enclosures.get(fragment.position);
        App.getEnclosureDao().delete(enclosure);
        // The owning event is reloaded so its enclosure list comes from stored data.
        Event ownerEvent = App.getEventDao().load(enclosure.getEventId());
        List<Enclosure> enclosureList = ownerEvent.getEnclosureList();
        // The entry is found within the reloaded event's own list, not removed by the adapter's
        // object.
        enclosureList.remove(EnclosureHelper.findByFileName(enclosureList, enclosure));
        ownerEvent.setEnclosure(EnclosureHelper.toJson(enclosureList));
        EventHelper.updateEventAndNotify(ownerEvent, true);
        // Rebuilding from storage drops the deleted page and the counter.
        fragment.loadEnclosures();
    }
}
