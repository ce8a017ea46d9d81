/*
 * Detail screen for a single Event. onCreate reads it from the Serializable argument that
 * newInstance stores, and bindEvent shows its title, remark, priority, reminder, repeat and
 * status. Edits to the date, priority and status are saved at once through EventHelper. Title and
 * remark edits are saved in saveChanges, and only when they differ from the originalEvent snapshot
 * taken in bindEvent. Subtasks and enclosures come from the ChildEventPresenter through
 * onChildEventsLoaded and onEnclosuresLoaded. Picked or captured images return in onActivityResult
 * and are copied into FilePaths.localDir, compressed, stored as Enclosure rows and appended to the
 * owning event's enclosure JSON. EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.drasatro.zhiliao.feature.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.ui.AddEventClickListener;
import app.event.ui.AddEventFocusListener;
import app.event.ui.AddEventSubmitListener;
import app.event.ui.CameraPermissionHandler;
import app.event.ui.ChildEventClickListener;
import app.event.ui.ChildEventListener;
import app.event.ui.ChildEventPresenter;
import app.event.ui.ClearInputClickListener;
import app.event.ui.EventDataListener;
import app.event.ui.GlideImageLoader;
import app.event.ui.EventDetailAdapter;
import app.event.ui.KeyboardVisibilityListener;
import app.event.ui.MediaPermissionHandler;
import app.event.ui.NonScrollingGridLayoutManager;
import app.event.ui.NonScrollingLayoutManager;
import app.event.ui.PreviewItemClickListener;
import app.event.ui.RemarkSubmitListener;
import app.event.ui.StoragePermissionHandler;

import app.ui.base.BaseFragment;
import app.event.EventRemovedEvent;
import app.event.LoginSuccessEvent;
import app.event.StartEvent;
import androidx.core.content.ContextCompat;
import compress.CompressCallback;
import compress.FileSource;
import compress.ImageCompressor;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.dialog.LoginCallback;
import app.ui.StateDrawableUtil;
import app.imagepicker.ImageSelector;
import app.input.InputUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.google.gson.Gson;
import app.log.Logger;
import app.reminder.EventReminders;
import app.util.PermissionHelper;
import app.mvp.BasePresenter;
import app.reminder.ChildEventHelper;
import app.reminder.EnclosureHelper;
import app.reminder.EventHelper;
import app.settings.DisplaySettings;
import app.settings.ImagePickerConfig;
import storage.DirectoryUtils;
import app.util.EditTextUtils;
import account.GifFilter;
import app.cashier.ToastUtils;
import common.FilePaths;
import app.user.UserManager;
import app.util.DateUtils;
import app.util.DrawableTint;
import app.util.FileCopyUtils;
import app.util.LineBreakWatcher;
import app.util.MainHandlerHolder;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Repeat;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventEditFragment extends BaseFragment
        implements ChildEventListener {

    /**
     * addSubtask takes this as the new subtask's eventStatus. New subtasks therefore start at
     * status 0, which updateCheckboxState shows as unchecked.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.toolbar)
    public View mToolbar;

    @BindView(R.id.cl_sub_task)
    public ConstraintLayout mClSubTask;

    @BindView(R.id.et_event)
    public EditText mEtAddEvent;

    @BindView(R.id.et_remark)
    public EditText mEtRemark;

    @BindView(R.id.iv_child_checkbox)
    public ImageView mIvChildCheckbox;

    @BindView(R.id.iv_delete)
    public ImageView mIvDelete;

    @BindView(R.id.rv_subtask)
    public RecyclerView mRvSubtask;
    @BindView(R.id.rv_images)
    public RecyclerView mRvImages;

    @BindView(R.id.iv_checkbox)
    public ImageView mIvCheckbox;
    @BindView(R.id.iv_priority)
    public ImageView mIvPriority;
    @BindView(R.id.et_event_title)
    public EditText mEtEventTitle;
    @BindView(R.id.tv_create_date)
    public TextView mTvCreateDate;
    @BindView(R.id.tv_remind)
    public TextView mTvRemind;
    @BindView(R.id.tv_repeat)
    public TextView mTvRepeat;

    /**
     * The event being edited. onCreate sets it from the arguments, and it is replaced by a reload
     * from the event DAO in onEvent(StartEvent) and after each stored image, and by the event the
     * date dialog returns.
     */
    public Event event;

    /**
     * Baseline for saveChanges. bindEvent sets it with pureClone, and saveChanges resets it with
     * clone after a save, so each change to the title or remark is written once.
     */
    public Event originalEvent;

    /**
     * Holds the Enclosure list shown in mRvImages. Its size sets how many more images the picker
     * may take, out of 20.
     */
    public EventDetailAdapter imageAdapter;
    public SubtaskAdapter subtaskAdapter;

    /**
     * Built once in onViewCreated and passed to openImageList. Its maxCount is kept at 20 minus
     * the number of enclosures shown.
     */
    public ImagePickerConfig imagePickerConfig;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartEvent event) {
        // Acts only when the started fragment is an EventEditFragment. It then reloads this event
        // by local id from the DAO and rebinds every view, which also retakes the originalEvent
        // snapshot.
        if (event.fragment instanceof EventEditFragment) {
            this.event = App.getEventDao().load(this.event.getLocalId());
            bindEvent();
        }
    }

    @OnClick({R.id.tv_remind, R.id.tv_repeat, R.id.iv_checkbox, R.id.tv_add_img,
            R.id.iv_back, R.id.iv_priority, R.id.tv_add_subtask})
    public void onViewClicked(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.tv_repeat:
            case R.id.tv_remind:
                // The trimmed title and remark are copied into the event before the dialog opens,
                // so the event handed to the dialog carries unsaved text edits.
                event.setEventTitle(mEtEventTitle.getText().toString().trim());
                event.setRemark(mEtRemark.getText().toString().trim());
                DialogHelper.showSelectDateDialog(getContext(), event, new DialogHelper.EventCallback() {
                    @Override
                    public void onEventUpdated(Event event) {
                        EventEditFragment.this.event = event;
                        // Both dialog callbacks store the returned event as this.event and save it
                        // with notify flag true. They then refresh only the remind and repeat
                        // labels.
                        EventHelper.updateEventAndNotify(event, true);
                        updateRemindAndRepeat();
                    }

                    @Override
                    public void onEventDeleted(Event event) {
                        EventEditFragment.this.event = event;
                        EventHelper.updateEventAndNotify(event, true);
                        updateRemindAndRepeat();
                    }
                });
                break;
            case R.id.tv_add_subtask:
                // Stops here when checkChildEventLimit returns true for this event's local id.
                // Neither the input row nor the keyboard is touched in that case.
                if (ChildEventHelper.checkChildEventLimit(_mActivity, event.getLocalId())) return;
                // The first tap only reveals the hidden input row. A later tap with non-empty text
                // adds that text as a subtask and clears the field. Empty text adds nothing and
                // just shows the keyboard again.
                if (mClSubTask.getVisibility() == View.GONE) {
                    mClSubTask.setVisibility(View.VISIBLE);
                } else {
                    String text = EditTextUtils.getText(mEtAddEvent);
                    if (!TextUtils.isEmpty(text)) {
                        addSubtask(DEFAULT_INDEX, text);
                        mEtAddEvent.setText("");
                        String localId = event.getLocalId();
                        // the limit depends on login and vip state
                        boolean limitReached = UserManager.getInstance().isLoggedIn()
                                ? (UserManager.isVip() ? ChildEventHelper.isOverVipLimit(localId)
                                : ChildEventHelper.isOverFreeLimit(localId))
                                : ChildEventHelper.isOverGuestLimit(localId);
                        // Once the limit for the user's tier is reached after an add, the row is
                        // hidden and the keyboard closed, and the method returns without
                        // refocusing.
                        if (limitReached) {
                            mClSubTask.setVisibility(View.GONE);
                            QMUIKeyboardHelper.hideKeyboard(mEtAddEvent);
                            return;
                        }
                    }
                }
                // Every other path through this case, including empty input, ends with the
                // keyboard shown for mEtAddEvent so the next subtask can be typed.
                mEtAddEvent.findFocus();
                QMUIKeyboardHelper.showKeyboard(mEtAddEvent, false);
                break;
            case R.id.iv_back:
                pop();
                break;
            case R.id.iv_checkbox:
                // Flips the selected state right away. finishEventWithDefaults then changes the
                // event, and updateCheckboxState sets selection and title color again from the
                // resulting status.
                view.setSelected(!view.isSelected());
                EventHelper.finishEventWithDefaults(event);
                updateCheckboxState();
                break;
            case R.id.iv_priority:
                // The dialog opens at the current priority level. The picked level is saved with
                // notify flag true and recolors the checkbox and priority icon.
                DialogHelper.showPriorityDialog(getContext(), event.getPriorityLevel(), new DialogHelper.PriorityCallback() {
                    @Override
                    public void onPriorityPicked(int priorityLevel, int value) {
                        event.setPriorityLevel(priorityLevel);
                        EventHelper.updateEventAndNotify(event, true);
                        updatePriorityColor();
                    }
                });
                break;
            case R.id.tv_add_img:
                // Adding images needs both VIP and login. Any other user gets the VIP dialog with
                // argument 1, and the method returns.
                if (UserManager.isVip() && UserManager.getInstance().isLoggedIn()) {
                    String localId = event.getLocalId();
                    // Counts Enclosure rows whose EventId equals this event's local id. At 20 or
                    // more a confirm dialog replaces the picker. For example, 19 rows still let
                    // one more through, but 20 do not.
                    if (UserManager.isVip() && App.getEnclosureDao().queryBuilder()
                            .where(EnclosureDao.Properties.EventId.eq(localId)).count() >= 20L) {
                        DialogHelper.showConfirmDialog(_mActivity, R.string.vip_hint_picture_over_count);
                        return;
                    }
                    // The handling of both choices is left to a CameraPermissionHandler built with
                    // this fragment and code 0.
                    DialogHelper.showOptionDialog(getContext(),
                            "相册", "照相机", new CameraPermissionHandler(this, 0));
                    break;
                }
                DialogHelper.showVipDialog(1, _mActivity);
                return;
            default:
                break;
        }
    }

    /**
     * Levels 1, 2 and 3 map to the low, middle and high colors. Any other level, 0 included, keeps
     * priority_none. The one color tints both checkbox images and the priority icon.
     */
    public void updatePriorityColor() {
        int color = ContextCompat.getColor(getContext(), R.color.priority_none);
        switch (event.getPriorityLevel()) {
            case 1:
                color = ContextCompat.getColor(getContext(), R.color.priority_low);
                break;
            case 2:
                color = ContextCompat.getColor(getContext(), R.color.priority_middle);
                break;
            case 3:
                color = ContextCompat.getColor(getContext(), R.color.priority_high);
                break;
            default:
                break;
        }
        Context context = mIvCheckbox.getContext();
        // A new StateListDrawable is built on each call. The selected state gets the pressed image
        // and the empty state array the normal one. The empty set must be added last, because the
        // first matching state wins and an empty set matches every state.
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressed = context.getDrawable(R.drawable.ic_checkbox_pressed);
        DrawableTint.tint(pressed, color);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        Drawable normal = context.getDrawable(R.drawable.ic_checkbox_normal);
        DrawableTint.tint(normal, color);
        drawable.addState(new int[0], normal);
        mIvCheckbox.setImageDrawable(drawable);
        DrawableTint.tint(mIvPriority.getDrawable(), color);
    }


    /**
     * ButterKnife binding must come first, since every later step uses the bound views. The
     * EventBus registration here pairs with the unregister in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);

        EventBus.getDefault().register(this);

        // Only the left compound drawable of each label, index 0, is tinted.
        StateDrawableUtil.tint(getContext(), mTvRemind.getCompoundDrawables()[0]);
        StateDrawableUtil.tint(getContext(), mTvRepeat.getCompoundDrawables()[0]);

        //图片选择器配置
        ImageSelector.getInstance().imageLoader = new GlideImageLoader();
        // The picker allows a single selection, hides its camera entry and has maxSize 20, the
        // same limit the enclosure count checks use.
        ImagePickerConfig.Builder builder = new ImagePickerConfig.Builder();
        builder.closeDrawable = StateDrawableUtil.createStateDrawable(getContext());
        builder.titleBgColor = Color.WHITE;
        builder.backgroundDrawable = StateDrawableUtil.createStateDrawable(getContext());
        builder.title = "图片";
        // FilePaths.localDir is created before any image work, because compressAndAddImage copies
        // and compresses into it.
        DirectoryUtils.createDir(FilePaths.localDir);
        builder.showCamera = false;
        builder.titleColor = Color.WHITE;
        builder.cameraDrawable = StateDrawableUtil.createStateDrawable(getContext());
        builder.enableMultiSelect = false;
        builder.maxSize = 20;
        imagePickerConfig = new ImagePickerConfig(builder);
        //事项
        mRvSubtask.setLayoutManager(new NonScrollingLayoutManager(getContext()));
        subtaskAdapter = new SubtaskAdapter();
        mRvSubtask.setAdapter(subtaskAdapter);
        //图片
        mRvImages.setLayoutManager(new NonScrollingGridLayoutManager(getContext()));
        imageAdapter = new EventDetailAdapter(0);
        mRvImages.setAdapter(imageAdapter);

        // The subtask input row starts hidden, and the first tap on tv_add_subtask reveals it.
        mClSubTask.setVisibility(View.GONE);
        bindEvent();
        subtaskAdapter.setOnItemChildClickListener(new ChildEventClickListener(this));
        // the adapter may be bound to a list only once
        subtaskAdapter.bindToRecyclerView(mRvSubtask);
        subtaskAdapter.callback = new SubtaskCallbackImpl(this);

        mEtAddEvent.setOnFocusChangeListener(new AddEventFocusListener(this));

        //多行文本监听
        mEtAddEvent.addTextChangedListener(new LineBreakWatcher(mEtAddEvent,
                new AddEventSubmitListener(this)));
        //多行文本监听
        mEtEventTitle.addTextChangedListener(new LineBreakWatcher(mEtEventTitle,
                new RemarkSubmitListener(this)));

        mIvChildCheckbox.setOnClickListener(new AddEventClickListener(this));
        mIvDelete.setOnClickListener(new ClearInputClickListener(this));

        imageAdapter.setOnItemClickListener(new PreviewItemClickListener(this));

        // Keyboard show and hide changes are reported to a KeyboardVisibilityListener that holds
        // this fragment.
        InputUtils.setKeyboardListener(getActivity(), new KeyboardVisibilityListener(this));

        //友盟统计
        if (UserManager.getInstance().isLoggedIn()) {
            // The analytics event name depends only on the login state when the view is created.
            MobclickAgent.onEvent(_mActivity, "details_event_login_count");
        } else {
            MobclickAgent.onEvent(_mActivity, "details_event_notlogin_count");
        }
    }

    /**
     * Builds a ChildEvent whose local id and origin id are the same fresh id, and whose create and
     * update dates are the same timestamp. It links the ChildEvent to this event, hands it to the
     * presenter and appends it to the list. No limit is checked here, because onViewClicked checks
     * before calling.
     */
    public void addSubtask(int eventStatus, String title) {
        ChildEvent childEvent = new ChildEvent();
        childEvent.setLocalId(AppConfig.generateId());
        childEvent.setOriginId(childEvent.getLocalId());
        String now = DateUtils.now();
        childEvent.setCreateDate(now);
        childEvent.setUpdateDate(now);
        childEvent.setEventTitle(title);
        childEvent.setEventStatus(eventStatus);
        childEvent.setLocalEventId(event.getLocalId());
        ((EventDataListener) presenter).onChildChanged(childEvent);
        subtaskAdapter.addData(childEvent);
    }

    public void bindEvent() {
        // The snapshot is retaken before the fields are filled, so saveChanges compares against
        // exactly the values shown. After that the event goes to the presenter.
        originalEvent = event.pureClone();
        updatePriorityColor();
        updateRemindAndRepeat();
        updateCheckboxState();
        // Shows a fixed prefix followed by the create date in DateUtils.toCompactDate form.
        mTvCreateDate.setText(new StringBuilder("创建于")
                .append(DateUtils.toCompactDate(event.getCreateDate()))
                .toString());
        mEtRemark.setText(event.getRemark());
        mEtEventTitle.setText(event.getEventTitle());
        ((EventDataListener) presenter).onEventChanged(event);
        ((EventDataListener) presenter).onEventRemoved(event);
    }

    public void updateRemindAndRepeat() {
        //提醒
        String targetDateStart = event.getTargetDateStart();
        // No start date shows the placeholder. A start with an end shows start-end. An end without
        // a start is never shown.
        if (TextUtils.isEmpty(targetDateStart)) {
            mTvRemind.setText("无");
        } else {
            mTvRemind.setText(DateUtils.toChineseMonthDayTime(targetDateStart));
            String targetDateEnd = event.getTargetDateEnd();
            if (!TextUtils.isEmpty(targetDateEnd)) {
                mTvRemind.append("-");
                mTvRemind.append(DateUtils.toChineseMonthDayTime(targetDateEnd));
            }
        }

        //重复
        int repeatType = event.getRepeatType();
        // 0 means no repeat and 6 means custom. Any other type is named by EventReminders.repeatName.
        if (repeatType == 0) {
            mTvRepeat.setText("无");
        } else if (repeatType == 6) {
            // For a custom repeat the label first shows the generic custom text. Repeat.toString
            // replaces it only when the JSON is non-empty and Gson parses it to a non-null Repeat.
            String repeatJson = event.getRepeatJson();
            mTvRepeat.setText("自定义");
            if (TextUtils.isEmpty(repeatJson)) return;
            Repeat repeat = (Repeat) new Gson().fromJson(repeatJson, Repeat.class);
            if (repeat == null) return;
            mTvRepeat.setText(repeat.toString());
        } else {
            mTvRepeat.setText(EventReminders.repeatName(repeatType));
        }
    }

    public void updateCheckboxState() {
        // Status 0 shows an unselected checkbox with a black title. Any other status selects the
        // checkbox and greys the title with the hint color.
        if (event.getEventStatus() == 0) {
            mEtEventTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            mIvCheckbox.setSelected(false);
        } else {
            mIvCheckbox.setSelected(true);
            mEtEventTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter gets this fragment as its ChildEventListener, which receives loaded
        // subtasks and enclosures.
        return new ChildEventPresenter(this);
    }

    @Override
    public void onChildEventsLoaded(List<ChildEvent> childEvents) {
        subtaskAdapter.setNewData(childEvents);
    }

    @Override
    public void onEnclosuresLoaded(List<Enclosure> enclosures) {
        imageAdapter.setNewData(enclosures);
        // Each full reload resets the remaining picker count. For example, 3 enclosures give a
        // maxCount of 17.
        imagePickerConfig.maxCount = 20 - enclosures.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the view that attachToSwipeBack returns
        // becomes the fragment's root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_event, null);
        return attachToSwipeBack(view);
    }

    public static EventEditFragment newInstance(Event event) {
        EventEditFragment fragment = new EventEditFragment();
        Bundle bundle = new Bundle();
        // The event travels under the key "event", which onCreate reads back.
        bundle.putSerializable("event", event);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * *********************提交保存事项******************
     */
    public static void saveChanges(EventEditFragment _this) {
        // Static, and reads everything from the fragment passed in. The trimmed field text goes
        // into the event. It is saved with notify flag false only when the remark or title differs
        // from originalEvent. For example, changing the title from a to b saves once and makes b
        // the new baseline. Both original values must be non-null, since equals is called on them.
        _this.event.setEventTitle(_this.mEtEventTitle.getText().toString().trim());
        _this.event.setRemark(_this.mEtRemark.getText().toString().trim());
        //是否修改
        if (!_this.originalEvent.getRemark().equals(_this.event.getRemark())
                || !_this.originalEvent.getEventTitle().equals(_this.event.getEventTitle())) {
            Logger.log("EventEditFragment", "修改过东西");
            _this.originalEvent = _this.event.clone();
            EventHelper.updateEventAndNotify(_this.event, false);
        }
    }

    /**
     * Reacts to every EventRemovedEvent without checking which event it names. The presenter then
     * handles removal for this fragment's event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRemovedEvent event) {
        ((EventDataListener) presenter).onEventRemoved(this.event);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

    }

    /**
     * A successful login closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        pop();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onViewCreated, so a recreated view can
        // register again without a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        //保证键盘关闭
        QMUIKeyboardHelper.hideKeyboard(mEtEventTitle);
        // Posted on the main handler, as the view is already detached here. It runs 300 ms
        // later, after the view is torn down.
        MainHandlerHolder.mainHandler.postDelayed(new DelayedEventPost(), 300L);
        super.onDestroyView();
    }

    /**
     * Opens the camera rather than the image list, with a display setting whose enabled flag is
     * false. The result comes back in onActivityResult.
     */
    public void openImageSelector() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        DisplaySettings.DisplaySettingsDefaults builder = new DisplaySettings.DisplaySettingsDefaults();
        DirectoryUtils.createDir(FilePaths.localDir);
        builder.enabled = false;
        imageSelector.openCamera(this, new DisplaySettings(builder));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] paramArrayOfString,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, paramArrayOfString, grantResults);
        // Acts only when the code matches the one PermissionHelper stored for the pending request,
        // and the first grant result decides.
        int pendingCode = PermissionHelper.requestCode;
        if (pendingCode == requestCode) {
            // An empty result array counts as denied. Android returns one when the permission
            // request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handlePermissionGranted(pendingCode);
            } else {
                showPermissionDialog(pendingCode);
            }
        }
    }

    public void handlePermissionGranted(int requestCode) {
        // Code 1 opens the image list with imagePickerConfig, and every other code opens the
        // camera.
        if (requestCode == 1) {
            ImageSelector.getInstance().openImageList(this, imagePickerConfig);
        } else {
            openImageSelector();
        }
    }

    public void showPermissionDialog(int requestCode) {
        // Code 1 explains a missing storage permission, and every other code a missing camera
        // permission. Each dialog gets a confirm handler and a cancel handler built with this
        // fragment.
        if (requestCode == 1) {
            DialogHelper.showMessageDialogWithCancel(getContext(), "权限设置",
                    "没有权限, 你需要去设置中开启读取手机存储权限。", "去设置",
                    new CameraPermissionHandler(this, 1),
                    new StoragePermissionHandler(this, 0));
        } else {
            DialogHelper.showMessageDialogWithCancel(getContext(), "权限设置",
                    "没有权限, 你需要去设置中开启相机权限。", "去设置",
                    new MediaPermissionHandler(this, 0),
                    new CameraPermissionHandler(this, 2));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("EventEditFragment", "onActivityResult");
        // Only RESULT_OK with data is handled. Request 100 carries a list of paths under "result",
        // and each path is compressed and added in order. Request 105 carries one path under the
        // same key.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                List<String> images = data.getStringArrayListExtra("result");
                for (String image : images) {
                    compressAndAddImage(image);
                }
            } else if (requestCode == 105) {
                String path = data.getStringExtra("result");
                Logger.log("EventEditFragment", "path:" + path);
                compressAndAddImage(path);
            }
        }
    }

    public void compressAndAddImage(String path) {
        File input = new File(path);
        // File.length is 0 for a missing or empty file, so either kind is skipped.
        if (input.length() <= 0) return;
        //准备文件
        String postfix = input.getName().substring(input.getName().lastIndexOf("."));
        File target = new File(FilePaths.localDir
                .concat("img_").concat(AppConfig.generateId()).concat(postfix));
        // The copy goes to a fresh name under FilePaths.localDir, leaving the picked file untouched.
        // It runs only when source and target differ, the source is a regular file, and any old
        // target was removed.
        if (!input.equals(target) && input.exists() && input.isFile() && (!target.exists() || target.delete())) {
            File parentFile = target.getParentFile();
            // The parent must be an existing directory or one that mkdirs creates. If opening the
            // source throws FileNotFoundException, the stack trace is printed and compression
            // still runs on target.
            if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                try {
                    FileCopyUtils.copyStreamToFile(target, new FileInputStream(input));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.log("EventEditFragment", new StringBuilder("压缩前：")
                .append(input.length()).append("   name:").append(input.getAbsolutePath())
                .toString());

        // Compression reads the copied target, not the picked file, and writes into
        // FilePaths.localDir. Files pass through a GifFilter, names come from a LoginCallback
        // built with 4 and the target, and ignoreSize is 100.
        ImageCompressor.Builder builder = new ImageCompressor.Builder(_mActivity);
        builder.sources.add(new FileSource(target));
        builder.ignoreSize = 100;
        builder.targetDir = FilePaths.localDir;
        builder.filter = new GifFilter();
        builder.renamer = new LoginCallback(4, target);
        builder.listener = new CompressCallback() {
            @Override
            public void onError() {
                // Any compression error only shows a toast, so nothing is stored and the picker
                // count stays the same.
                ToastUtils.show(_mActivity, "上传头像出错");
            }

            @Override
            public void onSuccess(File file) {
                Logger.log("EventEditFragment", new StringBuilder("压缩后：")
                        .append(file.length()).append("   name:").append(file.getAbsolutePath())
                        .toString());
                // The Enclosure gets size equal to the byte length divided by 1024 as a float, so
                // 2048 bytes give 2.0. It also gets data status 2, type 1, this event's id and the
                // current user's guid.
                Enclosure enclosure = new Enclosure();
                enclosure.setCreateDate(DateUtils.now());
                enclosure.setFileName(file.getName());
                enclosure.setEventId(event.getLocalId());
                enclosure.setSize((float) file.length() / 1024);
                // The owning event is reloaded by id, so the new enclosure is appended to the list
                // the stored row holds.
                Event ownerEvent = App.getEventDao().load(enclosure.getEventId());
                enclosure.setUserGuid(UserManager.getInstance().getUser().getGuid());
                enclosure.setDataStatus(2);
                enclosure.setType(1);
                App.getEnclosureDao().insert(enclosure);
                List<Enclosure> enclosureList = ownerEvent.getEnclosureList();
                // The whole list is written back as JSON before the owner is saved with notify
                // flag true.
                enclosureList.add(enclosure);
                ownerEvent.setEnclosure(EnclosureHelper.toJson(enclosureList));
                Logger.log("c", "insert:" + ownerEvent.getEnclosure());
                EventHelper.updateEventAndNotify(ownerEvent, true);
                // this.event is reloaded afterwards so later saves carry the new enclosure JSON.
                // The remaining picker count drops by one for each image, so after the 5th image
                // maxCount is 15.
                event = App.getEventDao().load(event.getLocalId());
                imageAdapter.addData(enclosure);
                imagePickerConfig.maxCount = 20 - imageAdapter.getData().size();
            }

            @Override
            public void onStart() {
            }
        };
        builder.launch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists. Everything from onViewCreated on, including bindEvent and
        // every click handler, reads this field.
        event = (Event) getArguments().getSerializable("event");
    }

}
