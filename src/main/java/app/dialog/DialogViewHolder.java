/*
 * Wraps a dialog's root view and offers id-based helpers for text, selection, visibility, tint,
 * keyboard and clicks. Every helper goes through findView, which caches lookups in viewCache, so
 * later calls for the same id skip findViewById. Each click registration also records its id in
 * clickableIds, in insertion order.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatro.zhiliao.R;

import app.ui.StateDrawableUtil;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import app.util.DrawableTint;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class DialogViewHolder {
    public View rootView;
    public final SparseArray<View> viewCache = new SparseArray<>();
    public final LinkedHashSet<Integer> clickableIds = new LinkedHashSet<>();
    public Context context;

    /**
     * When findViewById finds nothing, null is cached, so a missing id is searched again on every
     * call. The cast is unchecked and fails only where the caller assigns the result to the wrong
     * view type.
     */
    public final <T extends View> T findView(int vId) {
        View view = this.viewCache.get(vId);
        if (view == null) {
            view = this.rootView.findViewById(vId);
            this.viewCache.put(vId, view);
        }
        return (T) view;
    }

    public final void setSelected(int vId, boolean selected) {
        View view = findView(vId);
        view.setSelected(selected);
    }

    public final void setText(int vId, CharSequence charSequence) {
        TextView textView = (TextView) findView(vId);
        textView.setText(charSequence);
    }

    public final void setVisible(int vId, boolean visible) {
        View view = findView(vId);
        // 0 is View.VISIBLE. Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? 0 : View.GONE);
    }

    public final void tintBackIcon() {
        ImageView iv_back = (ImageView) findView(R.id.iv_back);
        StateDrawableUtil.tint(this.context, iv_back.getDrawable());
    }

    public final String getText(int vId) {
        TextView textView = (TextView) findView(vId);
        // Returns the text trimmed, so input of only spaces comes back as an empty string.
        return textView.getText().toString().trim();
    }

    public final void setIconTint(String color) {
        TextView tagView = (TextView) findView(R.id.et_content);
        // Color.parseColor throws IllegalArgumentException for a malformed colour string. Only
        // index 0 of getCompoundDrawables, the left drawable, is tinted.
        DrawableTint.tint(tagView.getCompoundDrawables()[0], Color.parseColor(color));
    }

    public final void showKeyboard(int vId) {
        EditText et_edit = (EditText) findView(vId);
        QMUIKeyboardHelper.showKeyboard(et_edit, true);
    }

    public final void setOnClickListener(int vId, View.OnClickListener onClickListener) {
        // The id is recorded even when the view is absent and no listener gets attached.
        this.clickableIds.add(vId);
        View view = findView(vId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(onClickListener);
        }
    }

    public final void setOnClickListeners(View.OnClickListener click, int... ids) {
        for (int i : ids) {
            this.clickableIds.add(Integer.valueOf(i));
            View view = findView(i);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(click);
            }
        }
    }

    public DialogViewHolder(View c2) {
        new LinkedHashSet<>();
        new HashSet<>();
        this.rootView = c2;
        // The context is taken from the root view, so helpers that need it, such as tintBackIcon,
        // use the dialog's own context.
        this.context = c2.getContext();
    }
}
