package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasatro.zhiliao.R;

import app.ui.StateDrawableUtil;

public class BottomNavigation extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "BottomNavigation";
    private LinearLayout mLlTodo;
    private LinearLayout mLlCalendar;
    private View mRootView;
    private ImageView mIvCenterAdd;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCenterItemClick();
    }

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, because the listener setup uses the views that
     * initView finds.
     */
    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void hidden() {
    }

    private void initListener() {
        mLlTodo.setOnClickListener(this);
        mLlCalendar.setOnClickListener(this);
        mIvCenterAdd.setOnClickListener(this);
    }

    private void initView(Context context) {
        // Inflated without a parent and then attached with addView, so the framework ignores the
        // root's layout_ attributes from the XML and addView applies default layout params.
        mRootView = LayoutInflater.from(context).inflate(R.layout.widget_bottom_navigation, null);
        mLlTodo = (LinearLayout) mRootView.findViewById(R.id.ll_todo);
        mLlCalendar = (LinearLayout) mRootView.findViewById(R.id.ll_calendar);
        mIvCenterAdd = (ImageView) mRootView.findViewById(R.id.iv_center_add);

        ImageView todo_img = (ImageView) mRootView.findViewById(R.id.iv_todo);
        ImageView anno_img = (ImageView) mRootView.findViewById(R.id.iv_calendar);

        int todo_eid = R.drawable.ic_tab_todo_normal;
        int todo_did = R.drawable.ic_tab_todo_normal;
        int anno_eid = R.drawable.ic_tab_calendar_normal;
        int anno_did = R.drawable.ic_tab_calendar_normal;

        StateDrawableUtil.setStateDrawable(context, todo_img, new int[]{android.R.attr.state_selected}, todo_eid, todo_did);
        StateDrawableUtil.setStateDrawable(context, anno_img, new int[]{android.R.attr.state_selected}, anno_eid, anno_did);

        mLlTodo.setSelected(true);
        addView(mRootView);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Clearing both tabs first leaves only one selected; a value other than 0 or 1 leaves none
     * selected but is still stored and passed on.
     */
    private void onItemClick(int arg2) {
        unSelectedItems();
        switch(arg2){
            case 0:
                mLlTodo.setSelected(true);
                break;
            case 1:
                mLlCalendar.setSelected(true);
                break;
        }
        position = arg2;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(arg2);
        }
    }

    private void unSelectedItems() {
        mLlTodo.setSelected(false);
        mLlCalendar.setSelected(false);
    }

    public int getSelcetedPosition(){
        int postion = 0;
        if(mLlTodo.isSelected()){
            postion = 0;
        }else{
            postion = 1;
        }
        return postion;
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.ll_todo:
                onItemClick(0);
                break;
            case R.id.ll_calendar:
                onItemClick(1);
                break;
            case R.id.iv_center_add:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCenterItemClick();
                }
                break;
        }
    }

    /**
     * Last value passed to onItemClick; onSaveInstanceState writes it into SavedState.
     */
    private int position = 0;

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {

        }
        // The cast expects the state produced by onSaveInstanceState; any other Parcelable type
        // throws ClassCastException here.
        SavedState savedState = (SavedState) state;
        // Re-running onItemClick restores the tab selection and also notifies any listener already
        // set.
        this.onItemClick(savedState.position);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState popupWindowState = new SavedState(superState);
        popupWindowState.position = position;

        return popupWindowState;
    }

    /**
     * Carries the selected position alongside the superclass's view state.
     */
    public static class SavedState extends BaseSavedState {
        public int position = 0;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: the superclass state comes first, then the
            // boxed position.
            position = (Integer) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(position);
        }

        /**
         * Android uses this CREATOR to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * A null listener is allowed; tab clicks then only change the selection.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
