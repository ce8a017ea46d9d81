/*
 * Opens the image preview for a tapped item, passing the editor's current event and the tapped
 * position as arguments.
 */
package app.event.ui;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.event.preview.PreviewImageFragment;

public class PreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final EventEditFragment fragment;

    public PreviewItemClickListener(EventEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        EventEditFragment fragmentSnapshot = fragment;
        Event event = fragmentSnapshot.event;
        PreviewImageFragment imgFragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires Event to be Serializable. The event is read at click time, so
        // the preview gets the field's value as of the tap.
        bundle.putSerializable("event", event);
        bundle.putInt("position", i);
        imgFragment.setArguments(bundle);

        fragmentSnapshot.start(imgFragment);
    }
}
