/*
 * Checks permissions before AccountFragment picks an avatar source, and also serves as a confirm
 * or cancel handler on the dialogs those checks raise. onOptionSelected checks what the chosen
 * source needs on the running release; if anything is missing it shows a request dialog and
 * returns, and otherwise it opens the source. In every request dialog built here, the first
 * listener's onConfirm requests the permissions and the second listener's cancel shows a dialog
 * that points to app settings.
 */
package account;

import android.Manifest;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.drasatro.zhiliao.feature.account.AccountFragment;

import app.dialog.DialogHelper;
import app.imagepicker.ImageSelector;
import app.util.PermissionHelper;

public final class PermissionListener implements DialogHelper.OptionListener, DialogHelper.ConfirmListener, DialogHelper.CancelListener {
    public final int type;
    public final AccountFragment fragment;

    @Override
    public final void onOptionSelected(int option) {
        // Option 0 is the album path; any other value, not only 1, takes the camera branch.
        if (option == 0) {
            // 从相册选取图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On TIRAMISU and later, reading images needs READ_MEDIA_IMAGES; a check result of
                // 0 is PackageManager.PERMISSION_GRANTED.
                boolean hasImagePermission =
                        ContextCompat.checkSelfPermission(fragment._mActivity, Manifest.permission.READ_MEDIA_IMAGES) == 0;
                if (!hasImagePermission) {
                    // On confirm, DialogListener type 3 requests READ_MEDIA_IMAGES with code 1; on
                    // cancel, SettingsListener type 2 shows the storage-settings dialog. The
                    // return skips opening the image list for this call.
                    DialogHelper.showMessageDialogWithCancel(
                            fragment.getContext(),
                            "知了清单申请获取存储权限",
                            "点击申请，在下方弹窗中选择允许后，您可以在知了清单内正常使用查看和选取图片的能力，以及保存图片和文件到系统。",
                            "申请",
                            new DialogListener(fragment, 3),
                            new SettingsListener(fragment, 2)
                    );
                    return;
                }
            } else {
                boolean hasReadStoragePermission =
                        ContextCompat.checkSelfPermission(fragment._mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
                // Before TIRAMISU the same flow uses READ_EXTERNAL_STORAGE: PermissionListener
                // type 4 requests it with code 1, and DialogListener type 4 on cancel shows the
                // storage-settings dialog.
                if (!hasReadStoragePermission) {
                    DialogHelper.showMessageDialogWithCancel(
                            fragment.getContext(),
                            "知了清单申请获取存储权限",
                            "点击申请，在下方弹窗中选择允许后，您可以在知了清单内正常使用查看和选取图片的能力，以及保存图片和文件到系统。",
                            "申请",
                            new PermissionListener(fragment, 4),
                            new DialogListener(fragment, 4)
                    );
                    return;
                }
            }
            // 打开图片列表
            ImageSelector.getInstance().openImageList(fragment, fragment.avatarOptions);
        } else {
            // 拍照
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both permissions are checked together, so if either is missing the dialog
                // appears. PermissionListener type 2 requests CAMERA with READ_MEDIA_IMAGES under
                // code 2, and DialogListener type 2 on cancel shows the camera-settings dialog.
                boolean hasCameraAndImagePermission = PermissionHelper.hasPermissions(
                        fragment._mActivity,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES);
                if (!hasCameraAndImagePermission) {
                    DialogHelper.showMessageDialogWithCancel(
                            fragment.getContext(),
                            "知了清单申请获取相机权限",
                            "点击申请，在下方弹窗中选择允许后，您可以在知了清单内拍摄照片，用于修改头像、添加清单图片。",
                            "申请",
                            new PermissionListener(fragment, 2),
                            new DialogListener(fragment, 2)
                    );
                    return;
                }
            } else {
                // Older releases pair CAMERA with READ_EXTERNAL_STORAGE; SettingsListener type 1
                // requests both with code 2, and PermissionListener type 3 on cancel shows the
                // camera-settings dialog.
                boolean hasCameraAndStoragePermission = PermissionHelper.hasPermissions(
                        fragment._mActivity,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!hasCameraAndStoragePermission) {
                    DialogHelper.showMessageDialogWithCancel(
                            fragment.getContext(),
                            "知了清单申请获取相机、图片权限",
                            "点击申请，在下方弹窗中选择允许后，您可以在知了清单内拍摄照片，用于修改头像、添加清单图片。",
                            "申请",
                            new SettingsListener(fragment, 1),
                            new PermissionListener(fragment, 3)
                    );
                    return;
                }
            }
            // Reached only when both camera-path permissions are already granted.
            fragment.openGallery();
        }
    }

    @Override
    public final void onConfirm() {
        // Types 2 and 4 are the requesters that onOptionSelected builds; code 2 covers the camera
        // pair and code 1 covers storage alone. Type 1 and all other types open settings.
        switch (type) {
            case 1: {
                fragment.openAppSettings();
                break;
            }

            case 2: {
                PermissionHelper.requestPermissions(fragment,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, 2);
                break;
            }

            case 4: {
                PermissionHelper.requestPermissions(fragment,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                break;
            }

            default: {
                fragment.openAppSettings();
                break;
            }
        }
    }

    @Override
    public final void cancel() {
        // Type 3 is the cancel fallback after the older-release camera request. Its follow-up
        // pairs SettingsListener type 3, which opens settings on confirm, with PermissionListener
        // type 5, which pops on cancel; every other type pops the fragment.
        switch (type) {
            case 3: {
                String title = "权限设置";
                String content = "没有权限, 你需要去设置中开启相机权限。";
                DialogHelper.showMessageDialogWithCancel(
                        fragment.getContext(),
                        title,
                        content,
                        "去设置",
                        new SettingsListener(fragment, 3),
                        new PermissionListener(fragment, 5)
                );
                break;
            }

            case 5: {
                fragment.pop();
                break;
            }

            default: {
                fragment.pop();
            }
        }
    }

    public PermissionListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
