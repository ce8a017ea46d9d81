package com.drasatro.zhiliao.feature.email;

import android.view.View;

import app.init.b_2;

/**
 * Same forwarding as the others. onViewClicked picks pop() by view id.
 */
public final class BackClickListener extends b_2 {
	public final UpdateEmailFragment fragment;

	public BackClickListener(UpdateEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(View view) {
		fragment.onViewClicked(view);
	}
}
