/*
 * A four-digit privacy PIN screen that either sets a new PIN, typed twice and sent to the
 * presenter, or checks a typed PIN against the logged-in user's stored one. Keypad taps go through
 * inputDigit into the active buffer, and updatePwdDots fills the dots and runs the comparison when
 * the fourth dot fills. The "isSet" argument from newInstance is read in onCreate, before the view
 * is built, and fixes the mode. Presenter callbacks then pop, replace with MainFragment or start
 * the code countdown. The static flags are shared by all instances.
 */
package com.drasatro.zhiliao.feature.privacy;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.email.ClearVerifyCodeAction;

import app.cashier.ToastUtils;

import app.account.bind.CountdownMapper;
import app.account.bind.ResetVerifyCodeAction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.qmuiteam.qmui.layout.QMUIButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseFragment;

import app.mvp.BasePresenter;

import app.user.UserManager;

import privacypwd.PrivacyPwdView;
import privacypwd.PrivacyPwdPresenter;
import privacypwd.PrivacyPwdPresenterImpl;
import privacypwd.VerifyCodeConvertListener;

import app.event.EmailChangedEvent;
import app.event.UserChangedEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;



import app.log.Logger;
import app.util.AppHooks;

import app.dialog.CountdownCallback;

import app.ui.base.DensityUtils;

public class PrivacyPwdFragment extends BaseFragment implements PrivacyPwdView {
  @BindView(R.id.view_pwd1) public View mPwd1;
  @BindView(R.id.view_pwd2) public View mPwd2;
  @BindView(R.id.view_pwd3) public View mPwd3;
  @BindView(R.id.view_pwd4) public View mPwd4;
  @BindView(R.id.iv_forget) public ImageView mIvForget;
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.tv_hint) public TextView mTvHint;
  @BindView(R.id.ll_toolbar) public View mToolbar;
  @BindView(R.id.btn_1) public QMUIButton btn1;
  @BindView(R.id.btn_2) public QMUIButton btn2;
  @BindView(R.id.btn_3) public QMUIButton btn3;
  @BindView(R.id.btn_4) public QMUIButton btn4;
  @BindView(R.id.btn_5) public QMUIButton btn5;
  @BindView(R.id.btn_6) public QMUIButton btn6;
  @BindView(R.id.btn_7) public QMUIButton btn7;
  @BindView(R.id.btn_8) public QMUIButton btn8;
  @BindView(R.id.btn_9) public QMUIButton btn9;
  @BindView(R.id.btn_0) public QMUIButton btn0;
  /**
   * Only read in onCodeSent; while null, no countdown is started after a code is sent.
   */
  public TextView tvCountdown;
  /**
   * Static and shared. A successful verify consumes it: it replaces this screen with MainFragment
   * instead of popping, then resets it to false.
   */
  public static boolean openMainOnVerify = false;
  /**
   * Defaults to set mode when the fragment has no arguments.
   */
  public boolean isSetMode = true;
  /**
   * False while the first entry is typed and true during the confirming entry; only meaningful in
   * set mode.
   */
  public boolean isConfirming = false;
  /**
   * Each buffer's length matches the number of selected dots, which is how the delete key knows a
   * character exists to remove.
   */
  public StringBuilder firstInput = new StringBuilder();
  public StringBuilder secondInput = new StringBuilder();
  public StringBuilder verifyInput = new StringBuilder();
  public boolean isVerifying;
  public Dialog dialog2;
  public UpdatePrivacyPwdParams updateParams = new UpdatePrivacyPwdParams();
  /**
   * Kept so onDestroy can stop a countdown that is still running.
   */
  public Subscription countdownDisposable;
  /**
   * True from newInstance until onDestroy. onResume sets it again after the screen returns.
   */
  public static boolean isShowing = false;

  @OnClick({R.id.iv_back, R.id.iv_forget, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_0, R.id.iv_delete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        pop();
        break;
      case R.id.iv_forget:
        CustomDialog dialog2 = new CustomDialog(getContext());
        dialog2.layoutId = R.layout.dialog_verifycode_unlock;
        dialog2.dimAmount = 0.2f;
        dialog2.margin = 40;
        dialog2.cancelable = false;
        dialog2.convertListener = new VerifyCodeConvertListener(this);
        dialog2.show();
        break;
      case R.id.btn_0:
        inputDigit(0);
        break;
      case R.id.btn_1:
        inputDigit(1);
        break;
      case R.id.btn_2:
        inputDigit(2);
        break;
      case R.id.btn_3:
        inputDigit(3);
        break;
      case R.id.btn_4:
        inputDigit(4);
        break;
      case R.id.btn_5:
        inputDigit(5);
        break;
      case R.id.btn_6:
        inputDigit(6);
        break;
      case R.id.btn_7:
        inputDigit(7);
        break;
      case R.id.btn_8:
        inputDigit(8);
        break;
      case R.id.btn_9:
        inputDigit(9);
        break;
      case R.id.iv_delete:
        // Dot one is only selected when the active buffer is non-empty, so this guard keeps
        // deleteCharAt from running on an empty buffer.
        if (mPwd1.isSelected()) {
          updatePwdDots(false);
          // Picks the same buffer as inputDigit so that delete undoes the last typed digit.
          StringBuilder input = isSetMode ? (isConfirming ? secondInput : firstInput) : verifyInput;
          input.deleteCharAt(input.length() - 1);
        }
        break;
    }
  }

  public void inputDigit(int digit) {
    // A filled fourth dot means four digits are held, so further taps are ignored until the dots
    // are reset.
    if (!mPwd4.isSelected()) {
      StringBuilder input = isSetMode ? (isConfirming ? secondInput : firstInput) : verifyInput;
      input.append(digit);
      updatePwdDots(true);
    }
  }


  /**
   * Fills dots in order one to four and clears them in reverse, so after typing "12" dots one and
   * two are selected and a delete clears dot two. Only the fourth fill triggers a set or verify
   * step.
   */
  public void updatePwdDots(boolean isFill) {
    if (isFill) {
      if (!mPwd1.isSelected()) {
        mPwd1.setSelected(true);
        return;
      }
      if (!mPwd2.isSelected()) {
        mPwd2.setSelected(true);
        return;
      }
      if (!mPwd3.isSelected()) {
        mPwd3.setSelected(true);
        return;
      }

      if (mPwd4.isSelected()) return;
      mPwd4.setSelected(true);
      if (isSetMode) {// 设置密码
        Logger.log("PrivacyPwdFragment", "secondInput:" + isConfirming);
        if (isConfirming) {// 二次输入
          String first = firstInput.toString();
          String second = secondInput.toString();
          // On a match, the dots stay filled, which locks the keypad while the presenter request
          // runs; onPwdUpdated then pops.
          if (first.equals(second)) {
            updateParams.setPrivacyPwd(first);
            if (UserManager.getInstance().isLoggedIn()) {
              ((PrivacyPwdPresenter) presenter).updatePrivacyPwd(updateParams, UserManager.getInstance().getUser().getGuid());
            }
          } else {
            // On a mismatch only the second entry is cleared, so with a first entry of 1234 and a
            // second of 1243 the user retypes the confirmation against the kept 1234.
            isConfirming = true;
            secondInput.setLength(0);
            mTvHint.setText("再次输入密码");
            mPwd1.setSelected(false);
            mPwd2.setSelected(false);
            mPwd3.setSelected(false);
            mPwd4.setSelected(false);
            ToastUtils.show(getContext(), "两次密码输入不一致，请重新输入");
          }
        } else {
          // The first entry is complete, so switch to confirmation and reset the dots for the
          // second entry.
          isConfirming = true;
          secondInput.setLength(0);
          mTvHint.setText("再次输入密码");
          mPwd1.setSelected(false);
          mPwd2.setSelected(false);
          mPwd3.setSelected(false);
          mPwd4.setSelected(false);
        }
      } else {// 验证密码
        // When no user is logged in, nothing is reset, so the dots stay filled and input stays
        // blocked.
        if (UserManager.getInstance().isLoggedIn()) {
          String pwd = UserManager.getInstance().getUser().getPrivacyPwd();
          String input = verifyInput.toString();
          if (input.equals(pwd)) {// 密码正确
            if (openMainOnVerify) {
              startWithPop(new MainFragment());
              openMainOnVerify=false;
            }else {
              pop();
            }
            AppHooks.checkVersion(_mActivity);
            AppHooks.reportForeground();
          } else {
            ToastUtils.show(getContext(), "密码错误");
          }
          // Clears after both outcomes, so a wrong PIN leaves an empty keypad for the next
          // attempt.
          verifyInput.setLength(0);
          mPwd1.setSelected(false);
          mPwd2.setSelected(false);
          mPwd3.setSelected(false);
          mPwd4.setSelected(false);
        }
      }
    } else {
      if (mPwd4.isSelected()) {
        mPwd4.setSelected(false);
      } else if (mPwd3.isSelected()) {
        mPwd3.setSelected(false);
      } else if (mPwd2.isSelected()) {
        mPwd2.setSelected(false);
      } else if (mPwd1.isSelected()) {
        mPwd1.setSelected(false);
      }
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return new PrivacyPwdPresenterImpl(this);
  }

  /**
   * In verify mode, back closes the whole hosting activity rather than only this fragment.
   */
  @Override
  public boolean onBackPressedSupport() {
    if (!isSetMode) {
      getActivity().finish();
    }
    return super.onBackPressedSupport();
  }


  /**
   * Reached after the new PIN is saved. It posts EmailChangedEvent for other subscribers and
   * leaves the screen.
   */
  @Override
  public void onPwdUpdated(ResultBean result) {
    ToastUtils.show(getContext(), result.getMessage());
    EventBus.getDefault().post(new EmailChangedEvent());
    pop();
  }

  /**
   * Result of the verification-code path. It dismisses dialog2 if that field is set, then follows
   * the same navigation and hooks as a correct PIN.
   */
  @Override
  public void onPwdVerified(ResultBean result) {
    ToastUtils.show(getContext(), result.getMessage());
    if (dialog2 != null) {
      dialog2.dismiss();
    }
    if (openMainOnVerify) {
      startWithPop(new MainFragment());
      openMainOnVerify=false;
    }else {
      pop();
    }
    AppHooks.checkVersion(_mActivity);
    AppHooks.reportForeground();
  }

  /**
   * Starts a 60-second countdown: interval emits once per second, take(60) stops it after the
   * sixtieth tick, and each value passes through CountdownMapper. Results arrive on the main
   * thread for CountdownCallback. ClearVerifyCodeAction runs on subscribe and
   * ResetVerifyCodeAction runs when the countdown completes.
   */
  @Override
  public void onCodeSent(ResultBean result) {
    ToastUtils.show(getContext(), result.getMessage());
    if (tvCountdown != null) {
      countdownDisposable = Observable.interval(
          1L,
          TimeUnit.SECONDS)
          .take(60)
          .map(new CountdownMapper(1))
          .observeOn(AndroidSchedulers.mainThread())
          .doOnCompleted(new ResetVerifyCodeAction(this, 1))
          .doOnSubscribe(new ClearVerifyCodeAction(this, 2))
          .subscribe(new CountdownCallback(4, this));
    }
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return new DefaultNoAnimator();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      isSetMode = getArguments().getBoolean("isSet");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_privcy_password, null);
    // Only set mode can be swiped away; the verify screen is returned bare.
    return isSetMode ? attachToSwipeBack(view) : view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    applyStatusBarPadding(mToolbar);
    // Requests a pop when logged out. Setup below still runs because the view was already bound.
    if (!UserManager.getInstance().isLoggedIn()) {
      pop();
    }
    styleKeyButton(btn0);
    styleKeyButton(btn1);
    styleKeyButton(btn2);
    styleKeyButton(btn3);
    styleKeyButton(btn4);
    styleKeyButton(btn5);
    styleKeyButton(btn6);
    styleKeyButton(btn7);
    styleKeyButton(btn8);
    styleKeyButton(btn9);
    // Set mode shows the titled toolbar and hides the forget icon. Verify mode hides the toolbar
    // and offers the forget icon that opens the verification-code dialog.
    if (isSetMode) {
      mTvTitle.setText(R.string.privacy_set);
      mToolbar.setVisibility(View.VISIBLE);
      mIvForget.setVisibility(View.INVISIBLE);
    } else {
      mToolbar.setVisibility(View.GONE);
      mIvForget.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Gives each key a corner radius of 30dp and a shadow of 29dp at full alpha in a light grey.
   */
  public void styleKeyButton(QMUIButton btn) {
    btn.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 30), DensityUtils.dp2px(getContext(), 29), 1.0F);
    btn.setShadowColor(0xFFc3c3c3);
  }

  /**
   * Leaves the screen once the user's privacy PIN becomes empty, since there is then nothing to
   * set against or verify.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserChangedEvent event) {
    if (TextUtils.isEmpty(UserManager.getInstance().getUser().getPrivacyPwd())) {
      pop();
    }
  }

  /**
   * Clears the static isShowing flag and stops any live countdown, so its callbacks do not outlive
   * the fragment.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    isShowing = false;
    if (countdownDisposable != null && !countdownDisposable.isUnsubscribed()) {
      countdownDisposable.unsubscribe();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    isShowing = true;
  }

  @Override
  public void onDestroyView() {
    // Pairs with the register call in onViewCreated, so each view lifetime registers exactly once.
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Marks isShowing true as soon as an instance is created, before it is shown or resumed.
   */
  public static PrivacyPwdFragment newInstance(boolean isSet) {
    isShowing = true;
    PrivacyPwdFragment fragment = new PrivacyPwdFragment();
    Bundle args = new Bundle();
    args.putBoolean("isSet", isSet);
    fragment.setArguments(args);
    return fragment;
  }
}
