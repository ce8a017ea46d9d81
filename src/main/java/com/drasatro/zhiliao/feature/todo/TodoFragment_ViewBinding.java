package com.drasatro.zhiliao.feature.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class TodoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public TodoFragment target;

    /**
     * This and the following View fields exist so unbind can remove their click listeners; the
     * constructor sets each one.
     */
    public View confirmView;

    public View menuView;

    public View moreView;

    public View checkAllView;

    public View priorityView;

    public View moveView;

    public View deleteView;

    public View backTopView;

    /**
     * findRequiredView fails when an id is missing from source, and castView fails when the view
     * is not of the given class. The layout must therefore contain every id below with a matching
     * type; the quoted strings only name the field in those error messages.
     */
    public TodoFragment_ViewBinding(final TodoFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup, so one instance is cast into the fragment field, saved
        // for unbind, and given its listener.
        View view;
        target.mToolbar = butterknife.internal.Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvListName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.tv_list_name, "field 'mTvListName'"), R.id.tv_list_name, "field 'mTvListName'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = butterknife.internal.Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        // Each clickable view gets its own listener class, but all of them call the same
        // onViewClicked(view), so the fragment tells them apart by the view passed in.
        view.setOnClickListener(new ConfirmClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onViewClicked'");
        target.mIvMenu = butterknife.internal.Utils.castView(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new MenuClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = butterknife.internal.Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new MoreClickListener(target));
        butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.ll_edit_panel, "field 'mLlEditPanel'"), R.id.ll_edit_panel, "field 'mLlEditPanel'", LinearLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_checkall, "field 'mIvCheckall' and method 'onViewClicked'");
        target.mIvCheckall = butterknife.internal.Utils.castView(view, R.id.iv_checkall, "field 'mIvCheckall'", ImageView.class);
        checkAllView = view;
        view.setOnClickListener(new CheckAllClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_priority, "field 'mIvPriority' and method 'onViewClicked'");
        target.mIvPriority = butterknife.internal.Utils.castView(view, R.id.iv_priority, "field 'mIvPriority'", ImageView.class);
        priorityView = view;
        view.setOnClickListener(new PriorityClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_move, "field 'mIvMove' and method 'onViewClicked'");
        target.mIvMove = butterknife.internal.Utils.castView(view, R.id.iv_move, "field 'mIvMove'", ImageView.class);
        moveView = view;
        view.setOnClickListener(new MoveClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = butterknife.internal.Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DeleteClickListener(target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_back_top, "field 'mLlBackTop' and method 'onViewClicked'");
        target.mLlBackTop = butterknife.internal.Utils.castView(view, R.id.ll_back_top, "field 'mLlBackTop'", LinearLayout.class);
        backTopView = view;
        view.setOnClickListener(new BackTopClickListener(target));
        // mBackTopShadow and mViewPointer are kept as plain View with no cast, so any view type
        // with these ids is accepted.
        target.mBackTopShadow = butterknife.internal.Utils.findRequiredView(source, R.id.view_shadow, "field 'mBackTopShadow'");
        target.mTvBackTopName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.tv_back_top_name, "field 'mTvBackTopName'"), R.id.tv_back_top_name, "field 'mTvBackTopName'", TextView.class);
        target.mSwipeRefreshLayout = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadingView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'"), R.id.loadingView, "field 'mLoadingView'", QMUILoadingView.class);
        target.mViewPointer = butterknife.internal.Utils.findRequiredView(source, R.id.view_pointer, "field 'mViewPointer'");
    }

    @Override
    public void unbind() {
        TodoFragment target = this.target;
        // A second unbind ends here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mTvListName = null;
        target.mTvConfirm = null;
        target.mIvMenu = null;
        target.mIvMore = null;
        target.mIvCheckall = null;
        target.mIvPriority = null;
        target.mIvMove = null;
        target.mIvDelete = null;
        target.mLlBackTop = null;
        target.mBackTopShadow = null;
        target.mTvBackTopName = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingView = null;
        target.mViewPointer = null;

        // Setting null drops each listener, which holds the fragment, so these views no longer
        // keep a reference to it.
        confirmView.setOnClickListener(null);
        confirmView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        priorityView.setOnClickListener(null);
        priorityView = null;
        moveView.setOnClickListener(null);
        moveView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backTopView.setOnClickListener(null);
        backTopView = null;
    }
}
