/*
 * Untitled dialog configured through public fields that are set before it is shown: the layout to
 * inflate, an optional binder that wires its views, size, margin, dim, gravity, animation and
 * cancel behavior. onCreate restores the sizing fields from a saved bundle and sets the content.
 * It then installs wrappers that call the app-level cancel and dismiss listeners and runs the
 * binder over the decor view. onStart applies the window attributes on every start, and
 * onSaveInstanceState writes the same keys that onCreate reads back.
 */
package com.drasatro.zhiliao.feature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.DialogBinder;
import app.dialog.DialogViewHolder;

import app.ui.base.DensityUtils;

public class CustomDialog extends Dialog {
    public app.dialog.OnCancelListener cancelListener;//Cancel监听
    public app.dialog.OnDismissListener dismissListener;//Dismiss监听
    public int layoutId; //布局layout
    public DialogBinder convertListener;//绑定View的事件
    public float dimAmount = 0.5f;//默认背景透明度
    /**
     * The defaults -1 and -2 equal the window's MATCH_PARENT and WRAP_CONTENT values; positive
     * width and height values are treated as dp.
     */
    public int width = -1;//宽
    public int height = -2;//高
    /**
     * In dp on each side; any value above zero takes priority over width.
     */
    public int margin;//左右边距
    public int gravity;//位置
    public int animStyle;//动画
    public boolean cancelable = true;//可取消

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt("margin");
            width = savedInstanceState.getInt("width");
            height = savedInstanceState.getInt("height");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            gravity = savedInstanceState.getInt("gravity");
            animStyle = savedInstanceState.getInt("anim_style");
            layoutId = savedInstanceState.getInt("layout_id");
        }
        // Must come before setContentView, because Android rejects window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layoutId has to be assigned before the dialog is first shown.
        setContentView(layoutId);
        setCancelable(cancelable);

        // The wrappers read the listener fields when the event fires, so the listeners can be
        // assigned after onCreate.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                if (null != cancelListener) cancelListener.onCancel();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                if (null != dismissListener) dismissListener.onDismiss();
            }
        });
        // Built after setContentView so the holder can reach the inflated layout's views.
        DialogViewHolder holder = new DialogViewHolder(getWindow().getDecorView());
        if (convertListener != null)
            convertListener.bind(holder, this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(this.animStyle);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = this.dimAmount;
            attributes.gravity = gravity;
            if (margin > 0) {
                // If dp2px turns a margin of 16 into 48 on a 1080-px-wide screen, the width
                // becomes 1080 - 96 = 984 px.
                attributes.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), margin) * 2;
            } else if (width > 0) {
                attributes.width = DensityUtils.dp2px(getContext(), width);
            } else {
                // Zero and negative values pass through unchanged, so -1 fills the width and -2
                // wraps the content.
                attributes.width = width;
            }
            if (height > 0) {
                attributes.height = DensityUtils.dp2px(getContext(), height);
            } else {
                attributes.height = height;
            }
            window.setAttributes(attributes);
        }
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt("margin", margin);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putFloat("dim_amount", dimAmount);
        bundle.putInt("gravity", gravity);
        bundle.putInt("anim_style", animStyle);
        bundle.putInt("layout_id", layoutId);
        return bundle;
    }

    public CustomDialog(Context context) {
        super(context);
    }

}
