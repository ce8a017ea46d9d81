/*
 * Builds and shows the app's dialogs. Most methods set up a CustomDialog with its layout, dim,
 * margin, cancelability and optional cancel and dismiss hooks, then hand it a DialogBinder whose
 * bind fills the views and wires the clicks. The binders written here, and EventDateDialog and
 * ListEditDialog, add their Dialog to the static dialogs set so that dismissAll can close them
 * together. Results go back through the listener and callback types declared at the bottom.
 * showConfirmDialog differs: it uses a plain AlertDialog that never enters the set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.listener.IndexedClickListener;
import app.util.KeyValueStore;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.widget.DateTimeRecyclerView;

import java.util.HashSet;

import me.yokeyword.fragmentation.SupportActivity;

public final class DialogHelper {
    /**
     * Filled from the binders' bind methods. Because it is a HashSet, adding the same dialog twice
     * keeps one entry. Entries stay until dismissAll clears the set; dismissing a dialog elsewhere
     * does not remove it.
     */
    public static HashSet<Dialog> dialogs = new HashSet<>();

    /**
     * Shorthand for showMessageDialog with the fixed positive label "确定".
     */
    public static void showOkDialog(Context context, String title, String content, ConfirmListener listener) {
        showMessageDialog(context, title, content, "确定", listener);
    }

    /**
     * Message dialog on the shared ok/cancel layout. ConfirmDialog receives the title, positive
     * label, content and listener to bind. The margin is 40 here, while the variant with a cancel
     * listener uses 20.
     */
    public static void showMessageDialog(Context context, String title, String content, String positive, ConfirmListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_message_ok_cancel;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.convertListener = new ConfirmDialog(title, positive, content, listener);
        dialog.show();
    }

    /**
     * Same layout as showMessageDialog, with an extra CancelListener handed to ConfirmCancelDialog
     * and a narrower margin.
     */
    public static void showMessageDialogWithCancel(Context context, String title, String content, String positive, ConfirmListener confirmListener, CancelListener cancelListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_message_ok_cancel;
        dialog.dimAmount = 0.2f;
        dialog.margin = 20;
        dialog.convertListener = new ConfirmCancelDialog(title, positive, content, confirmListener, cancelListener);
        dialog.show();
    }

    /**
     * Two-option picker: the first label reports index 0 and the second reports index 1.
     */
    public static void showOptionDialog(Context context, String content1, String content2, OptionListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_alternative;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.convertListener = new DialogBinder() {
            @Override
            public void bind(DialogViewHolder holder, Dialog dialog) {
                dialogs.add(dialog);
                TextView tv1 = (TextView) holder.findView(R.id.tv_option_1);
                TextView tv2 = (TextView) holder.findView(R.id.tv_option_2);
                tv1.setText(content1);
                tv2.setText(content2);
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view is marked selected before the callback runs, and the
                        // dialog is dismissed only after the listener returns.
                        v.setSelected(true);
                        listener.onOptionSelected(0);
                        dialog.dismiss();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        listener.onOptionSelected(1);
                        dialog.dismiss();
                    }
                });
            }
        };
        dialog.show();
    }

    /**
     * 必须登录之后才能使用
     */
    public static void showNotLoginDialog(int content, SupportActivity fragment) {
        CustomDialog dialog = new CustomDialog(fragment);
        dialog.layoutId = R.layout.dialog_not_login;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new LoginRegisterDialog(content, fragment);
        dialog.show();
    }

    /**
     * Same non-cancelable setup as the login prompt, with VipHintDialog binding the vip layout.
     */
    public static void showVipDialog(int content, SupportActivity fragment) {
        CustomDialog dialog = new CustomDialog(fragment);
        dialog.layoutId = R.layout.dialog_vip;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new VipHintDialog(content, fragment);
        dialog.show();
    }

    public static void showGoodAppraiseDialog(Context context, boolean justShow) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_good_appraise;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new DialogBinder() {
            @Override
            public void bind(DialogViewHolder holder, Dialog dialog) {
                dialogs.add(dialog);
                // justShow and the context go to InsertCountClickListener on the cancel button;
                // the ok button gets a DialogActionListener on the same dialog.
                holder.setOnClickListener(R.id.tv_cancel, new InsertCountClickListener(justShow, context, dialog));
                holder.setOnClickListener(R.id.tv_ok, new DialogActionListener(dialog, 1));
            }
        };
        dialog.show();
    }


    /**
     * No dialog is shown when the flag stored under agreementKey is already true; onAgree is
     * called at once instead. A missing key reads as false, so the first call shows the agreement
     * dialog, and AgreementDialog receives the key and listener to finish the flow.
     */
    public static void showAgreementDialog(SupportActivity host, String agreementKey, AgreementListener listener) {
        if ((boolean) KeyValueStore.getValue(agreementKey, false)) {
            listener.onAgree();
            return;
        }
        CustomDialog dialog = new CustomDialog(host);
        dialog.layoutId = R.layout.dialog_agreement_alert;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.convertListener = new AgreementDialog(host, agreementKey, listener);
        dialog.show();
    }

    /**
     * Plain AlertDialog with one confirm button. It is not added to dialogs, so dismissAll leaves
     * it open.
     */
    public static void showConfirmDialog(Context context, @StringRes int content) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.confirm, new DismissOnClickListener())
                .create()
                .show();
    }

    /**
     * A null list opens ListEditDialog in create mode. A non-null list is edited on a clone and
     * reported through listener only when saved with a change.
     */
    public static void showNewListDialog(Context context, DetailedList list, ListSaveListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_new_list;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new ListEditDialog(context, list, listener);
        dialog.show();
    }

    /**
     * Anchored to the bottom of the screen, with no margin set.
     */
    public static void showEventEditDialog(FragmentActivity host, DetailedList list, String eventUuid) {
        CustomDialog dialog = new CustomDialog(host);
        dialog.layoutId = R.layout.dialog_event_edit;
        dialog.dimAmount = 0.2f;
        dialog.gravity = Gravity.BOTTOM;
        dialog.convertListener = new AddEventDialog(host, list, eventUuid);
        dialog.show();
    }

    /**
     * Nested date-time picker used by EventDateDialog. The wheel starts scrolled to date, hint
     * becomes the title, and tv_add passes jcallback and the wheel to DialogClickListener.
     */
    public static void showDateTimeDialog(Context context, String hint, String date, DateSelectListener jcallback) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_date_time;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.convertListener = new DialogBinder() {
            @Override
            public void bind(DialogViewHolder holder, Dialog dialog) {
                dialogs.add(dialog);
                DateTimeRecyclerView dateTimeRecyclerView = (DateTimeRecyclerView) holder.findView(R.id.dateRecyclerView);
                dateTimeRecyclerView.setScrollPosition(date);
                holder.setText(R.id.tv_title, hint);
                holder.tintBackIcon();
                holder.setOnClickListener(R.id.iv_back, new DialogActionListener(dialog, 3));
                holder.setOnClickListener(R.id.tv_add, new DialogClickListener(jcallback, dateTimeRecyclerView, dialog, 1));
            }
        };
        dialog.show();
    }

    public static void showPasswordDialog(Context context, PasswordListener listener, String title) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_password;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.convertListener = new PasswordDialog(context, listener, title);
        dialog.show();
    }

    public static void showPureListDialog(Context context, ListPickListener listener, String name, boolean newModel) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_pure_recyclerview;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        // The cancel and dismiss hooks each get their own CallbackAction wrapping the same
        // listener.
        dialog.cancelListener = new CallbackAction(2, listener);
        dialog.dismissListener = new CallbackAction(2, listener);
        dialog.convertListener = new DetailedListBinder(context, listener, name, newModel);
        dialog.show();
    }

    /**
     * Priority picker for values 0 to 3. The option equal to priority starts selected, so 2 marks
     * only tv_middle, and any other value leaves none selected.
     */
    public static void showPriorityDialog(Context context, int priority, PriorityCallback callback) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_priority;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelListener = new CallbackAction(1, callback);
        dialog.dismissListener = new CallbackAction(1, callback);
        dialog.convertListener = new PriorityBinder() {
            @Override
            public void bind(DialogViewHolder holder, Dialog dialog) {
                // Stored so that pickPriority can later dismiss this dialog; pickPriority
                // therefore only works after bind has run.
                this.holder = holder;
                this.dialog = dialog;
                dialogs.add(dialog);
                holder.setSelected(R.id.tv_none, priority == 0);
                holder.setSelected(R.id.tv_low, priority == 1);
                holder.setSelected(R.id.tv_middle, priority == 2);
                holder.setSelected(R.id.tv_high, priority == 3);
                holder.setOnClickListener(R.id.tv_none, new OptionClickListener(this, 0));
                holder.setOnClickListener(R.id.tv_low, new IndexedClickListener(4, this));
                holder.setOnClickListener(R.id.tv_middle, new SelectOptionListener(this, 0));
                holder.setOnClickListener(R.id.tv_high, new OptionClickListener(this, 1));
            }

            // Passes both values unchanged to the caller's callback, then closes the picker.
            public final void pickPriority(int priority, int flag) {
                callback.onPriorityPicked(priority, flag);
                ((Dialog) this.dialog).dismiss();
            }
        };
        dialog.show();
    }

    /**
     * Event date editor. The caller's callback also backs the cancel and dismiss hooks through
     * CallbackAction.
     */
    public static void showSelectDateDialog(Context context, Event event, EventCallback callback) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutId = R.layout.dialog_select_date;
        dialog.dimAmount = 0.2f;
        dialog.margin = 40;
        dialog.cancelable = false;
        dialog.cancelListener = new CallbackAction(0, callback);
        dialog.dismissListener = new CallbackAction(0, callback);
        dialog.convertListener = new EventDateDialog(context, event, callback);
        dialog.show();
    }

    /**
     * Dismisses every tracked dialog that is still showing and skips null entries. It then empties
     * the set, so dialogs that were already closed are dropped as well.
     */
    public static void dismissAll() {
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }


    public interface AgreementListener {
        void onAgree();
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    public interface OptionListener {
        void onOptionSelected(int index);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void cancel();
    }

    public static class ListPickListener extends ActionCallback {
        public void onListPicked(DetailedList list) {
            throw null;
        }
    }

    public static class EventCallback extends ActionCallback {
        public void onEventUpdated(Event pureEvent) {
            throw null;
        }

        public void onEventDeleted(Event pureEvent) {
            throw null;
        }
    }

    public interface PasswordListener {
        void onPasswordEntered(String password);
    }


    /**
     * Base for the callbacks wrapped by CallbackAction; onAction does nothing unless a subclass
     * overrides it.
     */
    public static class ActionCallback {
        public void onAction() {
        }
    }

    public static class PriorityCallback extends ActionCallback {
        public void onPriorityPicked(int priority, int flag) {
            throw null;
        }
    }

    public interface ListSaveListener {
        void onListSaved(DetailedList list);
    }

    public interface RemindPickerCallback {
    }

    /**
     * Reports the chosen repeat: the type code (6 for custom), its rule as JSON (empty for the
     * presets) and the label to show.
     */
    public interface RepeatPickListener {
        void onRepeatPicked(int repeatType, String repeatJson, String repeatName);
    }

    public interface SelectListener {
    }

    public interface ResultListener {
    }

    public interface ItemListener {
    }

    public interface EditListener {
    }

    public interface ChoiceListener {
    }

    public interface InputListener {
    }

    public interface PickListener {
    }

    /**
     * List menu of the todo page (TodoMenuDialog); its click listeners reach the page through
     * TodoFragment.DetailedListHandler.
     */
    public interface VipDialogCallback {
        void onPointClick();

        void onEditEvents();

        void onListChanged(DetailedList list);
    }

    /**
     * Time picker result: the values of the hour and minute wheels.
     */
    public interface SelectDateCallback {
        void onDateSelected(Object hour, Object minute);

        void onCancel();
    }

    public interface CustomRemindListener {
    }

    public interface DateCallback {
    }

    public interface SortCallback {
    }

    public interface NicknameListener {
    }

    public interface LoginAction {
        void onAction();
    }

    public interface ExitAction {
        void onAction();
    }

    public interface DismissAction {
        void onAction();
    }

}
