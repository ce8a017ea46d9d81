package com.drasatro.zhiliao.feature.email.bind;

import android.view.View;

import app.init.b_2;

/**
 * Forwards the click. onViewClicked chooses the submit path by view id.
 */
public final class SubmitClickListener extends b_2 {
	public final BindEmailFragment fragment;

	public SubmitClickListener(BindEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(View view) {
		fragment.onViewClicked(view);
	}
}
