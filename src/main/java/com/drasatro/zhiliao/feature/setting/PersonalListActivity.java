/*
 * Lists the kinds of personal data the app holds and opens PersonalDetailActivity for the row
 * tapped. onClick works out a title, purpose, hint, collected status and a possibly masked value
 * for that row, and packs them into a UserInfo. The rows reach onClick through the debounced
 * listeners of PersonalListActivity_ViewBinding, while the back arrow gets its own listener in
 * initViews. Every branch reads the current User from UserManager, so with no user the screen
 * simply closes.
 */
package com.drasatro.zhiliao.feature.setting;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.ui.base.BaseActivity;

import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.User;

import app.user.UserManager;

import version.UserInfo;

public class PersonalListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only as the start index 0 when cutting the email prefix.
     */
    public static final int NO_VALUE = 0;

    @Override
    public final void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public final boolean shouldBindButterKnife() {
        return true;
    }

    /**
     * Resolves the tapped row by id into five strings and opens the detail screen; a null user
     * closes this screen before any row is handled.
     */
    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_email, R.id.ll_wx, R.id.ll_qq,
            R.id.ll_app_info, R.id.ll_system_info})
    @Override
    public void onClick(View v) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            finish();
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Every branch overwrites these defaults, and any id not matched below returns without
        // opening anything.
        String title = "", purpose = "", hint = "", status = "", valueText = "";
        if (v.getId() == R.id.ll_avatar) {
            title = "头像";
            purpose = "完善用户资料";
            hint = "用户填写/更改个人基本资料时";
            // A URL containing "userphotoInit" is treated the same as no avatar, giving status
            // "未收集" and value "无内容".
            boolean hasAvatar = !TextUtils.isEmpty(user.getAvatarUrl()) && !user.getAvatarUrl().contains("userphotoInit");
            status = hasAvatar ? "已收集" : "未收集";
            valueText = hasAvatar ? "" : "无内容";
            // The avatar detail also carries the image URL to display
            UserInfo info = new UserInfo();
            // This branch does not call openDetail because it must also set email, which
            // openDetail has no parameter for; the return below skips the shared call.
            info.userGuid = title;
            info.token = purpose;
            info.nickname = hint;
            info.avatarUrl = status;
            info.phone = valueText;
            info.email = hasAvatar ? user.getAvatarUrl() : "";
            Intent intent = new Intent(this, PersonalDetailActivity.class);
            intent.putExtra("info", info);
            startActivity(intent);
            return;
        } else if (v.getId() == R.id.ll_nickname) {
            title = "昵称";
            purpose = "完善用户资料";
            hint = "用户填写/更改个人基本资料时";
            // An empty nickname, or one equal to "mDays" in any letter case, counts as not
            // collected.
            status = TextUtils.isEmpty(user.getNickname()) || user.getNickname().equalsIgnoreCase("mDays") ? "未收集" : "已收集";
            valueText = TextUtils.isEmpty(user.getNickname()) || user.getNickname().equalsIgnoreCase("mDays") ? "无内容" : user.getNickname();
        } else if (v.getId() == R.id.ll_email) {
            title = "邮箱号";
            hint = "账号注册/登录时和绑定其他登录方式时";
            purpose = "账号注册/登录";
            status = TextUtils.isEmpty(user.getEmail()) ? "未收集" : "已收集";
            // Null is only a placeholder; when an email exists, the masked text built next
            // replaces it.
            valueText = TextUtils.isEmpty(user.getEmail()) ? "无内容" : null;
            if (!TextUtils.isEmpty(user.getEmail())) {
                StringBuilder sb = new StringBuilder();
                String[] str = user.getEmail().split("@");
                // The first three characters of the local part are kept when it is longer than
                // three, otherwise the whole local part. For example, local part "abcdef" gives
                // "abc****@" plus the domain, and "ab" gives "ab****@" plus the domain.
                boolean lengthFlag = str[0].length() > 3;
                sb.append(lengthFlag ? user.getEmail().substring(NO_VALUE, 3) : str[0]);
                sb.append("****@");
                sb.append(str[1]);
                valueText = sb.toString();
            }
        } else if (v.getId() == R.id.ll_wx) {
            title = "微信";
            hint = "账号注册/登录时和绑定其他登录方式时";
            purpose = "账号注册/登录";
            status = TextUtils.isEmpty(user.getWxUnionId()) ? "未收集" : "已收集";
            valueText = TextUtils.isEmpty(user.getWxUnionId()) ? "无内容" : null;
            if (!TextUtils.isEmpty(user.getWxUnionId())) {
                StringBuilder sb = new StringBuilder();
                // The id is shown as its first three characters, fourteen asterisks, then its last
                // two, so "abcdefgh" becomes "abc**************gh".
                sb.append(user.getWxUnionId().substring(0, 3));
                sb.append("**************");
                sb.append(user.getWxUnionId().substring(user.getWxUnionId().length() - 2));
                valueText = sb.toString();
            }
        } else if (v.getId() == R.id.ll_qq) {
            title = "QQ";
            hint = "账号注册/登录时和绑定其他登录方式时";
            purpose = "账号注册/登录";
            status = TextUtils.isEmpty(user.getQqOpenId()) ? "未收集" : "已收集";
            valueText = TextUtils.isEmpty(user.getQqOpenId()) ? "无内容" : null;
            if (!TextUtils.isEmpty(user.getQqOpenId())) {
                StringBuilder sb = new StringBuilder();
                // The same three-plus-two masking as the wx row, applied to the open id.
                sb.append(user.getQqOpenId().substring(0, 3));
                sb.append("**************");
                sb.append(user.getQqOpenId().substring(user.getQqOpenId().length() - 2));
                valueText = sb.toString();
            }
        } else if (v.getId() == R.id.ll_app_info) {
            title = "操作系统和应用程序版本";
            hint = "用户冷启动App时或安全保障需重新采集时";
            purpose = "安全保障";
            status = "已收集";
            // The Android release string joined with the fixed text "1.1.9" by "、".
            valueText = Build.VERSION.RELEASE + "、1.1.9";
        } else if (v.getId() == R.id.ll_system_info) {
            title = "设备参数及系统信息";
            hint = "用户向后台反馈建议、应用问题时";
            purpose = "安全保障";
            status = "已收集";
            // The device model and the Android release, joined by "、".
            valueText = Build.MODEL + "、" + Build.VERSION.RELEASE;
        } else {
            return;
        }
        openDetail(title, purpose, hint, status, valueText);
    }

    /**
     * The parameters are named after the UserInfo fields they fill, in the order onClick passes
     * title, purpose, hint, status and value. email is left unset here, unlike in the avatar
     * branch.
     */
    public final void openDetail(String userGuid, String token, String nickname, String avatarUrl, String phone) {
        UserInfo info = new UserInfo();
        info.userGuid = userGuid;
        info.token = token;
        info.nickname = nickname;
        info.avatarUrl = avatarUrl;
        info.phone = phone;
        Intent intent = new Intent(this, PersonalDetailActivity.class);
        intent.putExtra("info", info);
        startActivity(intent);
    }
}
