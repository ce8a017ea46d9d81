/*
 * Declares an empty fragment type; all behaviour comes from BaseFragment.
 */
package com.drasatro.zhiliao.feature;

import app.ui.base.BaseFragment;

public class QDWebExplorerFragment extends BaseFragment {
}
