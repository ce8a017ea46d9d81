/*
 * Shows one personal-data entry passed in as a serialized UserInfo under the "info" extra. Its
 * fields carry display text here rather than their named meaning: userGuid fills the title, token
 * the target, nickname the scene, phone the detail, avatarUrl the collect line, and email an
 * optional image URL loaded with Glide. PersonalListActivity builds these objects and starts this
 * screen. Without the extra, the screen closes at once.
 */
package com.drasatro.zhiliao.feature.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.drasatro.zhiliao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import version.UserInfo;

public class PersonalDetailActivity extends BaseActivity implements View.OnClickListener {

    public CircleImageView avatarView;
    public TextView titleView, collectView, detailView, sceneView, targetView;
    public UserInfo info;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_personal_detail;
    }

    @Override
    public final void initViews() {
        Serializable seri = getIntent().getSerializableExtra("info");
        // A missing extra leaves nothing to show, so the screen finishes, and the early return
        // keeps the view setup below from dereferencing a null info.
        if (seri == null) {
            finish();
            return;
        } else {
            info = (UserInfo) seri;
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatarView = findViewById(R.id.iv_avatar);
        titleView = findViewById(R.id.tv_title);
        sceneView = findViewById(R.id.tv_scene);
        detailView = findViewById(R.id.tv_detail);
        collectView = findViewById(R.id.tv_collect);
        targetView = findViewById(R.id.tv_target);
        titleView.setText(info.userGuid);
        collectView.setText(info.avatarUrl);
        detailView.setText(info.phone);
        sceneView.setText(info.nickname);
        targetView.setText(info.token);
        // An empty or null email hides the avatar; PersonalListActivity fills it only for an
        // avatar that counts as collected.
        if (TextUtils.isEmpty(info.email)) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap().load(info.email).into(avatarView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
