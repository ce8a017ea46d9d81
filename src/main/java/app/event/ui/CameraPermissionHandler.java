/*
 * Acts as the confirm, cancel and option callback for the event editor's image dialogs, with the
 * int type choosing the action. Choosing an option checks the permissions needed at the current
 * API level. If any is missing, it shows an explanation dialog whose two buttons are handlers
 * built with fixed type codes, and those codes pick each step of the request, settings or close
 * chain. When the permissions are held, it opens the image list or the selector directly.
 */
package app.event.ui;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.dialog.DialogHelper;
import app.imagepicker.ImageSelector;
import app.util.PermissionHelper;
import app.settings.ImagePickerConfig;
import app.ui.base.BaseFragment;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public class CameraPermissionHandler implements DialogHelper.ConfirmListener,
        DialogHelper.CancelListener, DialogHelper.OptionListener {

    /**
     * Type code fixed at construction. Only 3 and 4 change behaviour here; other values open
     * settings on confirm and close the page on cancel.
     */
    private final int type;
    private final EventEditFragment fragment;

    public CameraPermissionHandler(EventEditFragment fragmentSnapshot, int i) {
        this.type = i;
        this.fragment = fragmentSnapshot;
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 1: {
                BaseFragment fragment = this.fragment;
                fragment.openAppSettings();

            }
            break;
            case 3: {
                EventEditFragment fragmentSnapshot = fragment;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 1 ties the answer to the image-list path; the camera path uses 2.
                PermissionHelper.requestPermissions(fragmentSnapshot, permissions, 1);

            }
            break;
            case 5: {
                BaseFragment fragmentSnapshot3 =fragment;
                fragmentSnapshot3.openAppSettings();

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
            case 2:
                fragment.pop();
                break;
            case 4: {
                EventEditFragment fragmentSnapshot = fragment;
                String content = "没有权限, 你需要去设置中开启相机权限。";
                // Shown after the camera explanation is declined. Confirm goes to this class with
                // type 5, which opens app settings; cancel goes to storage type 4, which closes
                // the page.
                DialogHelper.showMessageDialogWithCancel(fragmentSnapshot.getContext(), "权限设置", content,
                        "去设置", new CameraPermissionHandler(fragmentSnapshot, 5),
                        new StoragePermissionHandler(fragmentSnapshot, 4));
            }
            break;
            default:
                fragment.pop();
        }
    }

    @Override
    public void onOptionSelected(int index) {
        EventEditFragment fragmentSnapshot = fragment;
        // Index 0 is the image-list choice; any other index takes the camera route.
        if (index == 0) {
            // API 33 and up read images through READ_MEDIA_IMAGES; older levels use
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= 33) {
                String permission = Manifest.permission.READ_MEDIA_IMAGES;
                int checkPermission = ContextCompat.checkSelfPermission(fragmentSnapshot._mActivity, permission);
                // PackageManager.PERMISSION_GRANTED is 0, so any other result means the permission
                // is missing.
                boolean isGranted = (checkPermission == 0);
                if (!isGranted) {
                    Context context = fragmentSnapshot.getContext();
                    StoragePermissionHandler storagePermissionHandler = new StoragePermissionHandler(fragmentSnapshot, 1);
                    MediaPermissionHandler mediaPermissionHandler = new MediaPermissionHandler(fragmentSnapshot, 1);
                    String title = "知了清单申请获取存储权限";
                    String message = "点击申请，在下方弹窗中选择允许后，您可以在知了清单内正常使用查看和选取图片的能力，以及保存图片和文件到系统。";
                    String cancelText = "申请";
                    // Confirm goes to storage type 1, which requests READ_MEDIA_IMAGES with code
                    // 1; cancel goes to media type 1, which shows a storage settings dialog.
                    DialogHelper.showMessageDialogWithCancel(context, title, message,
                            cancelText, storagePermissionHandler, mediaPermissionHandler);
                    // Returning keeps the image list closed in this call; it opens only when a
                    // later choice finds the permission held.
                    return;
                }
            } else {
                String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                int checkPermission = ContextCompat.checkSelfPermission(fragmentSnapshot._mActivity, permission);
                boolean isGranted = (checkPermission == 0);
                if (!isGranted) {
                    Context context = fragmentSnapshot.getContext();
                    CameraPermissionHandler cameraPermissionHandler = new CameraPermissionHandler(fragmentSnapshot, 3);
                    StoragePermissionHandler storagePermissionHandler = new StoragePermissionHandler(fragmentSnapshot, 2);
                    String title = "知了清单申请获取存储权限";
                    String message = "点击申请，在下方弹窗中选择允许后，您可以在知了清单内正常使用查看和选取图片的能力，以及保存图片和文件到系统。";
                    String cancelText = "申请";
                    DialogHelper.showMessageDialogWithCancel(context, title, message,
                            cancelText, cameraPermissionHandler, storagePermissionHandler);
                    return;
                }
            }
            // Reached only when the read permission for this API level is held.
            ImageSelector imageSelector = ImageSelector.getInstance();
            ImagePickerConfig config = fragmentSnapshot.imagePickerConfig;
            imageSelector.openImageList(fragmentSnapshot, config);
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                String cameraPermission = Manifest.permission.CAMERA;
                String mediaPermission = Manifest.permission.READ_MEDIA_IMAGES;
                // The camera route needs both permissions; if either is missing, the dialog is
                // shown.
                boolean hasPermissions = PermissionHelper.hasPermissions(fragmentSnapshot._mActivity, cameraPermission, mediaPermission);
                if (!hasPermissions) {
                    Context context = fragmentSnapshot.getContext();
                    MediaPermissionHandler mediaPermissionHandler = new MediaPermissionHandler(fragmentSnapshot, 2);
                    CameraPermissionHandler cameraPermissionHandler = new CameraPermissionHandler(fragmentSnapshot, 4);
                    String title = "知了清单申请获取相机权限";
                    String message = "点击申请，在下方弹窗中选择允许后，您可以在知了清单内拍摄照片，用于修改头像、添加清单图片。";
                    String cancelText = "申请";
                    // Confirm goes to media type 2, which requests CAMERA and READ_MEDIA_IMAGES
                    // with code 2; cancel goes to this class with type 4, which offers the camera
                    // settings dialog.
                    DialogHelper.showMessageDialogWithCancel(context, title, message,
                            cancelText, mediaPermissionHandler, cameraPermissionHandler);
                    return;
                }
            } else {
                String cameraPermission = Manifest.permission.CAMERA;
                String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                boolean hasPermissions = PermissionHelper.hasPermissions(fragmentSnapshot._mActivity, cameraPermission, storagePermission);
                if (!hasPermissions) {
                    Context context = fragmentSnapshot.getContext();
                    StoragePermissionHandler storagePermissionHandler = new StoragePermissionHandler(fragmentSnapshot, 3);
                    MediaPermissionHandler mediaPermissionHandler = new MediaPermissionHandler(fragmentSnapshot, 3);
                    String title = "知了清单申请获取相机、图片权限";
                    String message = "点击申请，在下方弹窗中选择允许后，您可以在知了清单内拍摄照片，用于修改头像、添加清单图片。";
                    String cancelText = "申请";
                    // Confirm goes to storage type 3, which requests CAMERA and
                    // READ_EXTERNAL_STORAGE with code 2; cancel goes to media type 3, which offers
                    // the camera settings dialog.
                    DialogHelper.showMessageDialogWithCancel(context, title, message,
                            cancelText, storagePermissionHandler, mediaPermissionHandler);
                    return;
                }
            }
            // Both permissions are held, so the fragment's own selector opens.
            fragmentSnapshot.openImageSelector();
        }
    }
}
