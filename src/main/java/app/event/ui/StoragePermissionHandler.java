/*
 * Cancel and confirm callback for the event editor's permission dialogs, with its int type
 * choosing between requesting read or camera permissions, showing a storage settings dialog,
 * opening app settings and closing the page.
 */
package app.event.ui;

import android.Manifest;

import app.dialog.DialogHelper;
import app.util.PermissionHelper;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public class StoragePermissionHandler
        implements DialogHelper.CancelListener, DialogHelper.ConfirmListener {

    /**
     * Only 1 and 3 change confirm, and only 2 changes cancel; other codes open settings on confirm
     * and close the page on cancel.
     */
    private final int type;
    private final EventEditFragment fragment;

    public StoragePermissionHandler(EventEditFragment fragmentSnapshot, int i) {
        this.type = i;
        this.fragment = fragmentSnapshot;
    }

    @Override
    public void cancel() {
        switch (type) {
            case 2: {
                EventEditFragment fragment = this.fragment;
                String content = "没有权限, 你需要去设置中开启读取手机存储权限。";
                // Storage settings dialog: confirm goes to this class with type 5, which opens app
                // settings; cancel goes to media type 5, which closes the page.
                DialogHelper.showMessageDialogWithCancel(fragment.getContext(), "权限设置",
                        content, "去设置",
                        new StoragePermissionHandler(fragment, 5),
                        new MediaPermissionHandler(fragment, 5));
            }
            break;
            case 4:
                fragment.pop();
                break;
            default:
                this.fragment.pop();
                break;
        }
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 1: {
                EventEditFragment fragmentSnapshot = fragment;
                String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
                // Built from the API 33 image path, so it asks only for READ_MEDIA_IMAGES, using
                // the image-list code 1.
                PermissionHelper.requestPermissions(fragmentSnapshot, permissions, 1);
            }
            break;
            case 3: {
                EventEditFragment fragmentSnapshot = fragment;
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHelper.requestPermissions(fragmentSnapshot, permissions, 2);

            }
            break;
            default:
                fragment.openAppSettings();
        }
    }
}
