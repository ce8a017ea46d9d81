/*
 * Forwards each click it accepts to BindEmailFragment.onViewClicked. The ButterKnife debouncing
 * base drops repeat taps that land before the current click finishes.
 */
package com.drasatro.zhiliao.feature.email.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
	public final BindEmailFragment fragment;

	public SubmitClickListener(BindEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
