/*
 * Confirm and cancel handler for AccountFragment's permission dialogs, chosen by type code.
 * Confirm with type 1 requests CAMERA and READ_EXTERNAL_STORAGE under request code 2, and every
 * other type opens app settings. Cancel with type 2 shows the storage-settings dialog, and every
 * other type pops the fragment.
 */
package account;

import android.Manifest;

import com.drasatro.zhiliao.feature.account.AccountFragment;

import app.dialog.DialogHelper;
import app.util.PermissionHelper;

public final class SettingsListener implements DialogHelper.CancelListener, DialogHelper.ConfirmListener {
    public final int type;
    public final AccountFragment fragment;

    @Override
    public final void cancel() {
        switch (type) {
            case 0: {
                fragment.pop();
                break;
            }

            case 2: {
                String title = "权限设置";
                String content = "没有权限, 你需要去设置中开启读取手机存储权限。";
                // Both new listeners fall to their defaults: DialogListener type 5 opens settings
                // on confirm, and SettingsListener type 4 pops on cancel.
                DialogHelper.showMessageDialogWithCancel(
                        fragment.getContext(),
                        title,
                        content,
                        "去设置",
                        new DialogListener(fragment, 5),
                        new SettingsListener(fragment, 4)
                );
                break;
            }

            default: {
                fragment.pop();
                break;
            }
        }
    }

    @Override
    public final void onConfirm() {
        switch (type) {
            case 1: {
                PermissionHelper.requestPermissions(fragment,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                break;
            }

            case 3: {
                // Type 3 is the confirm handler in the camera-settings follow-up that
                // PermissionListener type 3 builds; it acts the same as the default.
                fragment.openAppSettings();
                break;
            }

            default: {
                fragment.openAppSettings();
                break;
            }
        }
    }

    public SettingsListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
