/*
 * Handles confirm and cancel on AccountFragment's permission dialogs and picks its action from the
 * type code passed in. Confirm requests READ_MEDIA_IMAGES for type 3 and opens app settings for
 * every other type. Cancel shows a follow-up settings dialog for types 2 and 4 and pops the
 * fragment for every other type.
 */
package account;

import android.Manifest;

import com.drasatro.zhiliao.feature.account.AccountFragment;

import app.dialog.DialogHelper;
import app.util.PermissionHelper;

public final class DialogListener implements DialogHelper.ConfirmListener, DialogHelper.CancelListener {
    public final int type;
    public final AccountFragment fragment;

    @Override
    public final void cancel() {
        switch (type) {
            // Type 2 comes after a declined camera request. The follow-up says camera permission
            // must be enabled in settings, and both type 6 listeners fall to their defaults:
            // confirm opens settings and cancel pops.
            case 2: {
                String title = "权限设置";
                String content = "没有权限, 你需要去设置中开启相机权限。";
                DialogHelper.showMessageDialogWithCancel(
                        fragment.getContext(),
                        title,
                        content,
                        "去设置",
                        new PermissionListener(fragment, 6),
                        new DialogListener(fragment, 6)
                );
                break;
            }

            case 1: {
                fragment.pop();
                break;
            }

            // Type 4 points to storage settings in the same way; SettingsListener type 5 and
            // PermissionListener type 7 both fall to their defaults, so the outcome matches type
            // 2.
            case 4: {
                String title = "权限设置";
                String content = "没有权限, 你需要去设置中开启读取手机存储权限。";
                DialogHelper.showMessageDialogWithCancel(
                        fragment.getContext(),
                        title,
                        content,
                        "去设置",
                        new SettingsListener(fragment, 5),
                        new PermissionListener(fragment, 7)
                );
                break;
            }

            default:
                fragment.pop();
                break;
        }
    }

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0: {
                fragment.openAppSettings();
                break;
            }

            case 3: {
                // Request code 1 is the same code PermissionListener uses for
                // READ_EXTERNAL_STORAGE on releases before TIRAMISU.
                PermissionHelper.requestPermissions(fragment,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
                break;
            }

            default: {
                fragment.openAppSettings();
                break;
            }
        }
    }

    public DialogListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
