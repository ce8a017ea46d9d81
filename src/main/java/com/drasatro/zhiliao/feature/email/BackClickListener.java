/*
 * Forwards each click it accepts to UpdateEmailFragment.onViewClicked. The ButterKnife debouncing
 * base drops repeat taps that land before the current click finishes.
 */
package com.drasatro.zhiliao.feature.email;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
	public final UpdateEmailFragment fragment;

	public BackClickListener(UpdateEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
