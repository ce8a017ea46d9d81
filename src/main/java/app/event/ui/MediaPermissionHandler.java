/*
 * Confirm and cancel callback for the event editor's permission dialogs, with its int type picking
 * the action: request camera and media permissions, show a settings explanation dialog, open app
 * settings or close the page.
 */
package app.event.ui;

import android.Manifest;

import app.dialog.DialogHelper;
import app.util.PermissionHelper;
import app.ui.base.BaseFragment;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public class MediaPermissionHandler
        implements DialogHelper.ConfirmListener, DialogHelper.CancelListener {

    /**
     * Only 2 changes confirm, and only 1 and 3 change cancel; other codes open settings on confirm
     * and close the page on cancel.
     */
    private final int type;
    private final EventEditFragment fragment;

    public MediaPermissionHandler(EventEditFragment fragmentSnapshot, int i) {
        this.type = i;
        this.fragment = fragmentSnapshot;
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 0: {
                BaseFragment fragmentSnapshot = fragment;
                fragmentSnapshot.openAppSettings();

            }
            break;
            case 2: {
                EventEditFragment fragmentSnapshot = fragment;
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES};
                // Request code 2 matches the camera path used by the other handlers.
                PermissionHelper.requestPermissions(fragmentSnapshot, permissions, 2);

            }
            break;
            default: {
                BaseFragment fragmentSnapshot = fragment;
                fragmentSnapshot.openAppSettings();
            }
        }
    }

    @Override
    public void cancel() {
        switch (type) {
            case 3: {
                EventEditFragment fragment = this.fragment;
                String content = "没有权限, 你需要去设置中开启相机权限。";
                // Camera settings dialog: confirm goes to this class with type 4, which opens app
                // settings; cancel goes to camera type 6, which closes the page.
                DialogHelper.showMessageDialogWithCancel(fragment.getContext(), "权限设置",
                        content, "去设置",
                        new MediaPermissionHandler(fragment, 4),
                        new CameraPermissionHandler(fragment, 6));
            }
            break;
            case 1: {
                EventEditFragment fragment = this.fragment;
                String content = "没有权限, 你需要去设置中开启读取手机存储权限。";
                // Storage settings dialog: confirm goes to camera type 7, which opens app
                // settings; cancel goes to storage type 6, which closes the page.
                DialogHelper.showMessageDialogWithCancel(fragment.getContext(), "权限设置",
                        content, "去设置",
                        new CameraPermissionHandler(fragment, 7),
                        new StoragePermissionHandler(fragment, 6));
            }
            break;
            default:
                fragment.pop();
        }
    }
}
