/*
 * Feedback form: the user picks one of three types, enters content and an email, and submits. Each
 * tab click stores a type number in the shared params object and leaves only that tab highlighted.
 * Submit validates the inputs in order and, for a logged-in user, hands params to the presenter.
 * When the presenter reports back through showResult, the server message is shown, the keyboard is
 * hidden and the fragment pops.
 */
package com.drasatro.zhiliao.feature.opinion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.cashier.ToastUtils;
import app.mvp.BasePresenter;
import app.opinion.OpinionPresenter;
import app.opinion.OpinionPresenterImpl;
import app.opinion.OpinionView;
import app.util.EditTextUtils;
import app.ui.base.BaseFragment;
import app.user.UserManager;
import app.util.EmailFormat;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.OpinionParams;

public class OpinionFragment extends BaseFragment implements OpinionView {

  @BindView(R.id.toolbar)
  public View mToolbar;
  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.tv_suggest)
  public TextView mTvSuggest;
  @BindView(R.id.tv_error)
  public TextView mTvError;
  @BindView(R.id.tv_seek_help)
  public TextView mTvSeekHelp;
  @BindView(R.id.et_content)
  public EditText mEtContent;
  @BindView(R.id.et_email)
  public EditText mEtEmail;
  /**
   * Shared across clicks: the chosen type persists, and content and email are copied in only when
   * a submit passes validation.
   */
  public OpinionParams params = new OpinionParams();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return attachToSwipeBack(inflater.from(getActivity()).inflate(R.layout.fragment_opinion, null));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    applyStatusBarPadding(mToolbar);
    mTvTitle.setText(R.string.setting_feedback);
    // Only the highlight is set here: params starts on this tab's type, 1.
    mTvSuggest.setSelected(true);
  }

  @Override
  public final BasePresenter createPresenter() {
    return new OpinionPresenterImpl(this);
  }

  @Override
  public final void showResult(ResultBean resultBean) {
    ToastUtils.show(getContext(), resultBean.getMessage());
    // Hides the keyboard through the email field before leaving the screen.
    QMUIKeyboardHelper.hideKeyboard(mEtEmail);
    pop();
  }

  @OnClick({R.id.iv_back, R.id.tv_suggest, R.id.tv_error, R.id.tv_seek_help, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        pop();
        break;
      case R.id.tv_suggest:
        // The three tabs map to types 1, 2 and 3; each clears all highlights before selecting
        // itself, so exactly one tab stays highlighted.
        params.setOpinionType(1);
        clearTypeSelection();
        view.setSelected(true);
        break;
      case R.id.tv_error:
        params.setOpinionType(2);
        clearTypeSelection();
        view.setSelected(true);
        break;
      case R.id.tv_seek_help:
        params.setOpinionType(3);
        clearTypeSelection();
        view.setSelected(true);
        break;
      case R.id.tv_submit:
        boolean hasParamsValid = true;
        String content = EditTextUtils.getText(mEtContent);
        String email = EditTextUtils.getText(mEtEmail);
        // Checks run in order and only the first failure is reported; for example, empty content
        // with a malformed email shows only the content hint.
        if (TextUtils.isEmpty(content)) {
          hasParamsValid = false;
          ToastUtils.show(getContext(), R.string.hint_input_content);
        } else if (TextUtils.isEmpty(email)) {
          hasParamsValid = false;
          ToastUtils.show(getContext(), R.string.hint_input_email);
        } else if (EmailFormat.isValid(email)) {
          params.setContent(content);
          params.setContactEmail(email);
        } else {
          hasParamsValid = false;
          ToastUtils.show(getContext(), R.string.hint_input_correct_email);
        }
        if (hasParamsValid) {
            // A valid form from a logged-out user is neither sent nor reported.
            if (UserManager.getInstance().isLoggedIn()) {
              ((OpinionPresenter)this.presenter).submitOpinion(params, UserManager.getInstance().getUser().getGuid());
            }
        }
        break;
    }
  }

  /**
   * Clears all three type tabs, so the caller can then highlight just one.
   */
  public final void clearTypeSelection() {
    mTvError.setSelected(false);
    mTvSuggest.setSelected(false);
    mTvSeekHelp.setSelected(false);
  }
}
