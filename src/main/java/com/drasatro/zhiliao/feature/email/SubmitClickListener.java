package com.drasatro.zhiliao.feature.email;

import android.view.View;

import app.init.b_2;

/**
 * Forwards the click. onViewClicked chooses the submit path by view id.
 */
public final class SubmitClickListener extends b_2 {
	public final UpdateEmailFragment fragment;

	public SubmitClickListener(UpdateEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(View view) {
		fragment.onViewClicked(view);
	}
}
