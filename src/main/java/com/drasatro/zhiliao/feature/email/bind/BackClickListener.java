package com.drasatro.zhiliao.feature.email.bind;

import android.view.View;

import app.init.b_2;

/**
 * Same forwarding as the others. onViewClicked picks pop() by view id.
 */
public final class BackClickListener extends b_2 {
	public final BindEmailFragment fragment;

	public BackClickListener(BindEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(View view) {
		fragment.onViewClicked(view);
	}
}
