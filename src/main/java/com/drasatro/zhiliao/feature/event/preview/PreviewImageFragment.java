/*
 * Shows an event's enclosures in a swipeable pager with a "current/total" label, and lets the user
 * close the screen or confirm deleting an image. onCreate reads the Event and the starting
 * position from the arguments. onViewCreated binds the views, then loadEnclosures queries the
 * enclosures by the event's local id, clamps the position and fills the pager. Page changes and
 * the delete confirmation are handled by PreviewPageChangeListener and DeleteConfirmListener,
 * which both receive this fragment.
 */
package com.drasatro.zhiliao.feature.event.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base.BaseFragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;

import app.reminder.EnclosureHelper;

import imagepreview.DeleteConfirmListener;
import imagepreview.EnclosurePagerAdapter;
import imagepreview.PreviewPageChangeListener;

import java.util.List;

public class PreviewImageFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_position)
    public TextView mTvPosition;

    public EnclosurePagerAdapter adapter;

    public Event event;
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.from(getActivity()).inflate(R.layout.fragment_preview_image, null);
        return attachToSwipeBack(view);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        loadEnclosures();

        mViewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    public void loadEnclosures() {
        // Depends on event having been read from the arguments in onCreate, which runs before the
        // view is created.
        List<Enclosure> enclosures = EnclosureHelper.queryByEventId(event.getLocalId());
        // With no enclosures left, the fragment pops itself instead of showing an empty pager.
        if (enclosures.size() == 0) {
            pop();
        } else {
            adapter = new EnclosurePagerAdapter(enclosures);
            mViewPager.setAdapter(adapter);
            // Clamps a start index that is past the end, for example position 3 with 2 enclosures
            // becomes 1, so the label reads "2/2".
            if(enclosures.size() <= position) {
                position = enclosures.size() - 1;
            }

            mViewPager.setCurrentItem(position);
            // The label is 1-based: position 0 of 5 enclosures shows "1/5".
            mTvPosition.setText(String.format("%d/%d",position + 1, enclosures.size()));
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                pop();
                break;
            }
            case R.id.iv_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                builder.setTitle("删除");
                builder.setMessage("是否删除这张图片？");
                // Confirming hands this fragment to DeleteConfirmListener; the cancel button has a
                // null listener, so it only closes the dialog.
                builder.setPositiveButton(
                        R.string.confirm,
                        new DeleteConfirmListener(this));
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding the "event" and "position" keys; if "position" is missing,
        // Bundle.getInt returns 0.
        event = (Event) getArguments().getSerializable("event");
        position = getArguments().getInt("position");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
