/*
 * Shows and edits the logged-in user's account: avatar, nickname, email, WeChat and QQ binding
 * state and a VIP crown, plus links to password, recovery and cancellation screens. Clicks open
 * dialogs whose callbacks fill reusable parameter objects and call the AccountPresenter; the
 * result callbacks toast the message and post EmailChangedEvent. UserChangedEvent and WXUserInfo
 * events arrive on the main thread to refresh the view or bind WeChat. A new avatar goes through
 * picker or camera, compression, a token request and an upload, and the returned key becomes the
 * avatar URL.
 */
package com.drasatro.zhiliao.feature.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.model.WXUserInfo;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.email.UpdateEmailFragment;
import com.drasatro.zhiliao.feature.email.bind.BindEmailFragment;
import com.drasatro.zhiliao.feature.forget.ForgetPasswordFragment;
import com.drasatro.zhiliao.feature.login.updatepwd.UpdatePasswordFragment;
import com.drasatro.zhiliao.feature.usercancel.CancelReasonFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.cashier.ToastUtils;

import app.sync.AvatarUploader;
import app.sync.SyncTokenManager;

import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

import compress.CompressCallback;
import compress.FileSource;
import compress.ImageCompressor;

import app.imagepicker.ImageSelector;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import app.settings.DisplaySettings;
import app.settings.ImagePickerConfig;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseFragment;

import com.qiniu.android.storage.UpCompletionHandler;

import app.mvp.BasePresenter;

import common.FilePaths;
import storage.DirectoryUtils;
import app.user.UserManager;

import app.event.EmailChangedEvent;
import app.event.UserChangedEvent;

import account.AccountPresenter;
import account.AccountPresenterImpl;
import account.AccountView;
import account.GifFilter;
import account.GlideImageLoader;
import account.PermissionListener;

import app.ui.StateDrawableUtil;

import app.log.Logger;
import app.util.PermissionHelper;

import image.ImageOptions;

import app.dialog.DialogHelper;
import app.dialog.NicknameInputDialog;

public class AccountFragment extends BaseFragment implements AccountView {
    public static final int INIT_MARKER = 0;

    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_vip_crown)
    public ImageView mIvVipCrown;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.tv_email)
    public TextView mTvEmail;
    @BindView(R.id.tv_is_bind_w_x)
    public TextView mTvIsBindWX;
    @BindView(R.id.tv_is_bind_q_q)
    public TextView mTvIsBindQQ;

    /**
     * Filled by refreshUserInfo and left null while logged out; the handlers that read it assume a
     * logged-in user.
     */
    public User user;

    /**
     * Reused across requests: each flow overwrites the fields it needs, so unbindParams carries
     * type 2 for WeChat, or type 1 plus a password for email.
     */
    public UnbindParams unbindParams = new UnbindParams();
    public BindParams bindParams = new BindParams();
    public UpdateNicknameParams nicknameParams = new UpdateNicknameParams();
    public UpdateAvatarUrlParams avatarUrlParams = new UpdateAvatarUrlParams();
    /**
     * Built once in onViewCreated and passed by pickImage to the image list.
     */
    public ImagePickerConfig avatarOptions;

    /**
     * Handlers later cast the inherited presenter to AccountPresenter, so the object returned here
     * must implement it.
     */
    @Override
    public BasePresenter createPresenter() {
        return new AccountPresenterImpl(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matched by unregister in onDestroyView, so events only arrive while the view exists.
        EventBus.getDefault().register(this);
        // Binding must happen before the toolbar, title and refreshUserInfo touch the views.
        ButterKnife.bind(this, view);
        this.applyStatusBarPadding(mToolbar);
        mTvTitle.setText(R.string.account);

        refreshUserInfo();

        //imagePicker
        ImageSelector.getInstance().imageLoader = new GlideImageLoader();
        // Avatar picker setup: no camera tile, exactly one image, at most 500 by 500, GIFs off,
        // with all three drawables from the same helper.
        ImagePickerConfig.Builder builder = new ImagePickerConfig.Builder();
        builder.showCamera = false;
        builder.toolbarBackground = StateDrawableUtil.createStateDrawable(getContext());
        builder.toolbarColor = -1;
        // Makes sure the local directory exists, since compressAndUpload writes its output there.
        DirectoryUtils.createDir(FilePaths.localDir);
        builder.backDrawable = StateDrawableUtil.createStateDrawable(getContext());
        builder.title = "\u5934\u50cf";
        builder.titleColor = -1;
        builder.doneDrawable = StateDrawableUtil.createStateDrawable(getContext());
        builder.minCount = 1;
        builder.maxCount = 1;
        builder.maxWidth = 500;
        builder.maxHeight = 500;
        builder.enabled = true;
        builder.gifEnabled = false;

        avatarOptions = new ImagePickerConfig(builder);

    }


    public final void refreshUserInfo() {

        // Does nothing when logged out, leaving the previous values and user in place.
        if (UserManager.getInstance().isLoggedIn()) {
            user = UserManager.getInstance().getUser();
            ImageView imageView = mIvAvatar;
            // Glide loads the avatar URL with circular cropping into the avatar view.
            Glide.with(getContext())
                    .load(user.getAvatarUrl())
                    .apply(ImageOptions.circle())
                    .into(imageView);
            mTvNickname.setText(user.getNickname());
            mTvEmail.setText(user.getEmail());
            // An empty WeChat union id or QQ open id means unbound and shows blank text; any value
            // shows the bound label.
            if (TextUtils.isEmpty(user.getWxUnionId())) {
                mTvIsBindWX.setText("");
            } else {
                mTvIsBindWX.setText(R.string.binded);
            }
            if (TextUtils.isEmpty(user.getQqOpenId())) {
                mTvIsBindQQ.setText("");
            } else {
                mTvIsBindQQ.setText(R.string.binded);
            }

            // The crown is blue for a VIP and gray otherwise.
            if (UserManager.isVip()) {
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_blue);
            } else {
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_gray);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and wraps the view for swipe-back.
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_account, null));
    }


    @OnClick({R.id.ll_change_password, R.id.ll_email, R.id.ll_wechat, R.id.ll_forgot_password, R.id.ll_user_cancel,  R.id.iv_back, R.id.ll_nickname,R.id.iv_avatar})
    public void onViewClicked(View view) {
        // Each bound id maps to one action; iv_back pops this fragment off the stack.
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.iv_avatar:
                // The two-option dialog reports to a PermissionListener created with this fragment
                // and code 0.
                DialogHelper.showOptionDialog(getContext(), "\u76f8\u518c", "\u7167\u76f8\u673a", new PermissionListener(this, 0));
                break;
            case R.id.ll_nickname: {
                Context context = getContext();
                NicknameListener listener = new NicknameListener(this);
                HashSet openDialogs = DialogHelper.dialogs;
                CustomDialog dialog = new CustomDialog(context);
                dialog.layoutId = R.layout.dialog_edit_nickname;
                // Dim 0.2 and margin 40 only affect how the nickname dialog looks; the listener
                // carries this fragment.
                dialog.dimAmount = 0.2F;
                dialog.margin = 40;
                dialog.convertListener = new NicknameInputDialog(context, listener);
                dialog.show();
                break;
            }
            case R.id.ll_wechat:
                // Unbound WeChat starts an authorization request; bound WeChat asks for
                // confirmation, then unbinds with type 2.
                if (TextUtils.isEmpty(user.getWxUnionId())) {
                    IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID", false);
                    SendAuth.Req request = new SendAuth.Req();
                    // The snsapi_userinfo scope requests WeChat profile access, and the state
                    // value tags the request as wechat_login.
                    request.scope = "snsapi_userinfo";
                    request.state = "wechat_login";
                    api.sendReq(request);
                }else{
                    DialogHelper.showOkDialog(this.getContext(), "\u89e3\u9664\u7ed1\u5b9a", "\u786e\u5b9a\u89e3\u9664\u7ed1\u5b9a\u5fae\u4fe1\u5417\uff1f", new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Type 2 marks the WeChat unbind, sent with the current user's guid.
                            unbindParams.setType(2);
                            ((AccountPresenter) presenter).unbindAccount(unbindParams, user.getGuid());
                        }
                    });
                }
                break;
            case R.id.ll_email:
                // With no email, the bind screen opens; otherwise option 0 of the dialog unbinds
                // the email and any other option checks the password before a change.
                if (TextUtils.isEmpty(user.getEmail())) {
                    start(new BindEmailFragment());
                } else {
                    DialogHelper.showOptionDialog(getContext(), "\u89e3\u7ed1\u90ae\u7bb1", "\u66f4\u6362\u90ae\u7bb1", new DialogHelper.OptionListener() {
                        @Override
                        public void onOptionSelected(int i) {
                            if (i == 0) {
                                String unionId = user.getWxUnionId();
                                String openId = user.getQqOpenId();
                                String privacyPwd = user.getPrivacyPwd();
                                // Unbinding email needs another login method: with neither WeChat
                                // nor QQ bound, a toast is shown and nothing is sent.
                                if (TextUtils.isEmpty(unionId) && TextUtils.isEmpty(openId)) {
                                    ToastUtils.show(_mActivity, "\u8bf7\u5148\u7ed1\u5b9a\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f");
                                    return;
                                }
                                // A set privacy password also blocks unbinding; confirming the
                                // message dialog pops this fragment.
                                if (!TextUtils.isEmpty(privacyPwd)) {
                                    DialogHelper.showMessageDialog(getContext(), "", "\u8bf7\u5148\u5173\u95ed\u9690\u79c1\u5bc6\u7801\u540e\u89e3\u7ed1\u90ae\u7bb1", "\u53bb\u5173\u95ed", new DialogHelper.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            pop();
                                        }
                                    });
                                    return;
                                }
                                DialogHelper.showPasswordDialog(getContext(), new DialogHelper.PasswordListener() {
                                    @Override
                                    public void onPasswordEntered(String password) {
                                        // Type 1 together with the entered password selects the
                                        // email unbind.
                                        unbindParams.setType(1);
                                        unbindParams.setPassword(password);
                                        ((AccountPresenter) presenter).unbindAccount(unbindParams, user.getGuid());
                                    }
                                }, "\u89e3\u7ed1\u90ae\u7bb1");
                            } else {
                                DialogHelper.showPasswordDialog(getContext(), new DialogHelper.PasswordListener() {
                                    @Override
                                    public void onPasswordEntered(String password) {
                                        // A fresh PasswordParams is built per attempt;
                                        // onPasswordUpdated, when called, opens
                                        // UpdateEmailFragment.
                                        PasswordParams params = new PasswordParams();
                                        params.setPassword(password);
                                        ((AccountPresenter) presenter).updatePassword(params, user.getGuid());
                                    }
                                }, "\u66f4\u6362\u90ae\u7bb1");
                            }
                        }
                    });
                }
                break;
            case R.id.ll_change_password:
                // Password change, recovery and cancellation each push their own fragment.
                start(new UpdatePasswordFragment());
                break;
            case R.id.ll_forgot_password:
                start(new ForgetPasswordFragment());
                break;
            case R.id.ll_user_cancel:
                start(new CancelReasonFragment());
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onViewCreated, so no event reaches this fragment once its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AccountFragment", "onActivityResult");
        // -1 is Activity.RESULT_OK; cancelled results and null data are ignored.
        if (resultCode == -1) {
            Logger.debug("AccountFragment", "onActivityResult-1");
            if (data != null) {
                // Request 105 returns one path under result and 100 returns a list; each path is
                // compressed and uploaded in turn, so a list of two paths starts two uploads.
                if (requestCode == 105) {
                    String path = data.getStringExtra("result");
                    this.compressAndUpload(path);
                } else if (requestCode == 100) {
                    List<String> paths = data.getStringArrayListExtra("result");
                    for (String path : paths) {
                        this.compressAndUpload(path);
                    }
                }
            }
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only logs; fragment results are otherwise ignored.
        super.onFragmentResult(requestCode, resultCode, data);
        Log.e("AccountFragment", "onFragmentResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code in PermissionHelper.requestCode is handled; a grant opens the
        // picker, and a denial or empty result shows the settings prompt.
        if (PermissionHelper.requestCode == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant passes the same request code on, so pickImage sees the code the
                // permission was requested with.
                pickImage(requestCode);
            } else {
                showPermissionDialog(requestCode);
            }
        }
    }

    public final void pickImage(int requestCode) {
        // Code 1 opens the image list with avatarOptions; any other code goes to openGallery.
        if (requestCode == 1) {
            ImageSelector.getInstance().openImageList(this, avatarOptions);
        } else {
            openGallery();
        }
    }

    public final void showPermissionDialog(int requestCode) {
        // Code 1 passes PermissionHelper.goSettings as the second callback and any other code as
        // the first, each with request code 105; the other callback does nothing.
        if (requestCode == 1) {
            DialogHelper.showMessageDialogWithCancel(getContext(), "\u6743\u9650\u8bbe\u7f6e", "\u6ca1\u6709\u6743\u9650, \u4f60\u9700\u8981\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u8bfb\u53d6\u624b\u673a\u5b58\u50a8\u6743\u9650\u3002", "\u53bb\u8bbe\u7f6e", () -> { }, () -> {
                PermissionHelper.goSettings(_mActivity, 105);
            });
        } else {
            DialogHelper.showMessageDialogWithCancel(getContext(), "\u6743\u9650\u8bbe\u7f6e", "\u6ca1\u6709\u6743\u9650, \u4f60\u9700\u8981\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650\u3002", "\u53bb\u8bbe\u7f6e", () -> {
                PermissionHelper.goSettings(_mActivity, 105);
            }, () -> { });
        }
    }


    @Override
    public void onNicknameUpdated(ResultBean resultBean) {
        // Every presenter result is toasted and announced with EmailChangedEvent, whatever the
        // change was.
        ToastUtils.show(getContext(), resultBean.getMessage());
        EventBus.getDefault().post(new EmailChangedEvent());
    }

    @Override
    public void onAvatarUpdated(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        EventBus.getDefault().post(new EmailChangedEvent());
    }


    @Override
    public void onBindSuccess(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        EventBus.getDefault().post(new EmailChangedEvent());
    }

    @Override
    public void onPasswordUpdated() {
        // Continues the email change path that starts from the ll_email option dialog.
        start(new UpdateEmailFragment());
    }


    @Override
    public void onUnbindSuccess(ResultBean resultBean) {
        ToastUtils.show(getContext(), resultBean.getMessage());
        EventBus.getDefault().post(new EmailChangedEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserChangedEvent wxUserInfo) {
        // Re-reads the user from UserManager so bindings, crown and avatar show the latest state.
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXUserInfo wxUserInfo) {
        // Only the union id is copied into the Wechat register query; bindAccount then reads user,
        // so a logged-in user is assumed.
        RegisterParams.Wechat wechatParams = new RegisterParams.Wechat();
        wechatParams.wxUnionId = wxUserInfo.getUnionid();
        bindParams.setWxRegisterQuery(wechatParams);
        ((AccountPresenter) presenter).bindAccount(bindParams, user.getGuid());

    }


    public final void compressAndUpload(String path) {
        File file = new File(path);
        Logger.debug("AccountFragment", "压缩前：" + file.length() + "   name:" + file.getAbsolutePath());
        ImageCompressor.Builder builder = new ImageCompressor.Builder(_mActivity);
        builder.sources.add(new FileSource(file));
        // Output goes to the directory created in onViewCreated or openGallery, and AvatarCallback
        // receives the result.
        builder.ignoreSize = 100;
        builder.targetDir = FilePaths.localDir;
        builder.filter = new GifFilter();
        builder.listener = new AvatarCallback();
        builder.launch();
    }

    /**
     * Uploads the compressed image, then saves the returned key as the avatar URL. Compression
     * start and failure are ignored, so a failed compression uploads nothing and shows nothing.
     */
    public final class AvatarCallback implements CompressCallback {
        @Override
        public void onSuccess(File compressedFile) {
            int initMarker = AccountFragment.INIT_MARKER;
            Logger.debug("AccountFragment", "压缩后：" + compressedFile.length() + "   name:" + compressedFile.getAbsolutePath());
            String absolutePath = compressedFile.getAbsolutePath();
            UploadHandler handler = new UploadHandler();
            // The upload waits for a token: AvatarUploader carries the compressed path and the
            // handler that finishes the flow.
            SyncTokenManager.requestToken(new AvatarUploader(absolutePath, handler));
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError() {

        }

        public final class UploadHandler implements UpCompletionHandler {
            @Override
            public void complete(String key, ResponseInfo result, JSONObject response) {
                // Success stores the returned key as avatarUrl and asks the presenter to save it
                // for this user.
                if (result != null && result.isOK()) {
                    int initMarker = AccountFragment.INIT_MARKER;
                    Logger.debug("AccountFragment", "key:" + key);
                    avatarUrlParams.setAvatarUrl(key);
                    ((AccountPresenter) presenter).updateAvatarUrl(avatarUrlParams, user.getGuid());
                    return;
                }
                // Any other outcome shows a toast built from result.error.
                ToastUtils.show(getContext(), "\u4e0a\u4f20\u5931\u8d25:" + result.error + "\t" + null);
            }
        }
    }

    public final void openGallery() {
        ImageSelector imageSelector = ImageSelector.getInstance();
        // The camera settings match the picker limits: one image, at most 500 by 500.
        DisplaySettings.DisplaySettingsDefaults defaults = new DisplaySettings.DisplaySettingsDefaults();
        DirectoryUtils.createDir(FilePaths.localDir);
        defaults.enabled = true;
        defaults.minCount = 1;
        defaults.maxCount = 1;
        defaults.maxWidth = 500;
        defaults.maxHeight = 500;
        imageSelector.openCamera(this, new DisplaySettings(defaults));
    }

    /**
     * Handed to NicknameInputDialog, whose confirm button reaches this fragment through it.
     */
    public static final class NicknameListener implements DialogHelper.NicknameListener {
        public final AccountFragment fragment;

        public NicknameListener(AccountFragment fragment) {
            this.fragment = fragment;
        }
    }

}
