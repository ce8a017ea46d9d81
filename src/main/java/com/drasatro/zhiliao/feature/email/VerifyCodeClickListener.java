package com.drasatro.zhiliao.feature.email;

import android.view.View;

import app.init.b_2;

/**
 * Forwards to onViewClicked, which acts on the clicked view's id.
 */
public final class VerifyCodeClickListener extends b_2 {
	public final UpdateEmailFragment fragment;

	public VerifyCodeClickListener(UpdateEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(View view) {
		fragment.onViewClicked(view);
	}
}
