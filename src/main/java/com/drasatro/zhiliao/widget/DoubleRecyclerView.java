/*
 * Two side-by-side snapping wheels that show independent lists, with an optional colon view
 * between them. Callers fill the lists with setData, position the wheels with setScrollPosition
 * and may make either wheel loop with setInfinite. When either wheel settles, the listener
 * receives the items under both wheels and both positions; the other wheel's position is read from
 * its layout manager. getValuesByScrollPosition delivers the same pair on demand.
 */
package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.widget.layoutmanager.CenterSnapHelper;
import com.drasatro.zhiliao.widget.layoutmanager.ScaleLayoutManager;
import com.drasatro.zhiliao.widget.layoutmanager.ViewPagerLayoutManager;

import java.util.List;

import app.dialog.SimpleTextAdapter;

public class DoubleRecyclerView<T1,T2>  extends FrameLayout  {
    private RecyclerView mRv1;
    private RecyclerView mRv2;
    private TextView mTvColon;
    private View mRootView;
    private ScaleLayoutManager mSm1;
    private ScaleLayoutManager mSm2;
    private SimpleTextAdapter<T1> mAdapter1;
    private SimpleTextAdapter<T2> mAdapter2;
    private OnPageSelectedListener mOnPageSelectedListener;
    public interface OnPageSelectedListener<T1,T2>{
        void onPageSelected(T1 flag, T2 temperature,int position1,int position2);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener<T1,T2> onPageSelectedListener) {
        mOnPageSelectedListener = onPageSelectedListener;
    }

    /**
     * Each wheel's positions index into its own list, so the two lists may differ in length.
     */
    public void setData(@NonNull List<T1> flags, @NonNull List<T2> temperatures) {
        mAdapter1.setNewData(flags);
        mAdapter2.setNewData(temperatures);
    }
    public DoubleRecyclerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public DoubleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order is required: initView finds the RecyclerViews, and initData creates the layout
     * managers and adapters that initListener and every public method use.
     */
    public DoubleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData(context);
        initListener();
    }

    private void initData(Context context) {
        mSm1 = new ScaleLayoutManager(context, 0, 1);
        mRv1.setLayoutManager(mSm1);
        new CenterSnapHelper()
                .attachToRecyclerView(mRv1);

        mSm2 = new ScaleLayoutManager(context, 0, 1);
        mRv2.setLayoutManager(mSm2);
        new CenterSnapHelper()
                .attachToRecyclerView(mRv2);

        // The adapters are kept as fields because the listeners and getValuesByScrollPosition look
        // items up by position in them.
        mAdapter1 = new SimpleTextAdapter<>();
        mAdapter2 = new SimpleTextAdapter<>();
        mRv1.setAdapter(mAdapter1);
        mRv2.setAdapter(mAdapter2);
    }
    private void initListener() {
        mSm1.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != mOnPageSelectedListener) {
                    // The wheel that moved supplies its own position. The other wheel's item and
                    // position come from its layout manager, so each callback carries both values.
                    mOnPageSelectedListener.onPageSelected(mAdapter1.getItem(position),mAdapter2.getItem(mSm2.getCurrentPosition()),position, mSm2.getCurrentPosition());
                }
            }
        });
        mSm2.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != mOnPageSelectedListener) {
                    // Mirror of the first listener, with the roles of the two wheels swapped.
                    mOnPageSelectedListener.onPageSelected(mAdapter1.getItem(mSm1.getCurrentPosition()),mAdapter2.getItem(position), mSm1.getCurrentPosition(),position);
                }
            }
        });
    }

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.widget_double_recyclerview, null);
        mRv1 = mRootView.findViewById(R.id.rv1);
        mRv2 = mRootView.findViewById(R.id.rv2);
        mTvColon = mRootView.findViewById(R.id.tv_colon);
        addView(mRootView);
    }
    /**
     * Positions are indices into the lists passed to setData.
     */
    public void setScrollPosition(int position1,int position2) {
        mRv1.scrollToPosition(position1);
        mRv2.scrollToPosition(position2);
    }
    /**
     * The callback runs before this method returns, with the items at both wheels' current
     * positions.
     */
    public void getValuesByScrollPosition(OnGetVluesByPosition<T1, T2> o) {
        o.values(mAdapter1.getItem(mSm1.getCurrentPosition()),mAdapter2.getItem(mSm2.getCurrentPosition()));
    }
    public interface OnGetVluesByPosition<T1,T2>{
        void values(T1 t1,T2 t2);
    }
    public void showColon(boolean isShow) {
        mTvColon.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Each wheel's looping is set separately, for example a bounded first wheel next to a looping
     * second one.
     */
    public void setInfinite(boolean infinite1,boolean infinite2) {
        mSm1.setInfinite(infinite1);
        mSm2.setInfinite(infinite2);
    }
}
