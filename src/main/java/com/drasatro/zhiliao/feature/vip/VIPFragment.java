/*
 * Shows the user's membership state and the year and month prices, and turns clicks on the two pay
 * rows into orders. onCreate copies the payFrom argument into payParams, and onViewCreated
 * registers with EventBus, binds the views and calls refreshUserInfo, which asks the presenter for
 * prices when a user is logged in. Prices come back through showAmount, which either starts a
 * per-second countdown held in countDownSubscription or shows plain prices. While that countdown
 * is live, onViewClicked asks for the discounted order types. startPay runs the Alipay request on
 * a new thread, login and pay success events rerun refreshUserInfo, and onDestroyView stops the
 * countdown and unregisters from EventBus.
 */
package com.drasatro.zhiliao.feature.vip;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Amount;
import com.drasatro.zhiliao.data.model.Order;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.AlipayParmParams;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;

import app.user.UserManager;

import app.ui.base.BaseFragment;


import app.event.LoginSuccessEvent;
import app.event.PaySuccessEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import membership.AmountSubscriber;
import membership.VipPresenter;
import membership.VipPresenterImpl;
import membership.VipView;

import app.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.alipay.AlipayHelper;
import app.alipay.PayRunnable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;


import app.util.DateUtils;


import com.bumptech.glide.request.RequestOptions;

public class VIPFragment extends BaseFragment implements VipView {
    public static final int DEFAULT_ORDER_TYPE = 0;
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.iv_member_bg)
    public ImageView mIvVipBg;
    @BindView(R.id.tv_member_type)
    public TextView mTvVipType;
    @BindView(R.id.tv_member_type_desc)
    public TextView mTvVipTypeDesc;
    @BindView(R.id.tv_year_price)
    public TextView mTvYearPrice;
    @BindView(R.id.tv_year_price_discounts)
    public TextView mTvYearPriceDiscounts;
    @BindView(R.id.tv_year_mount_price)
    public TextView mTvYearMountPrice;
    @BindView(R.id.tv_month_price)
    public TextView mTvMonthPrice;
    @BindView(R.id.tv_month_price_discounts)
    public TextView mTvMonthPriceDiscount;
    @BindView(R.id.tv_pay_by_month)
    public TextView mTvPayByMonth;
    @BindView(R.id.iv_vip_type)
    public ImageView mIvVipType;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;
    @BindView(R.id.tv_discounts)
    public TextView mTvDiscounts;

    /**
     * One params object is reused for every order: payFrom is set once in onCreate, and the order
     * type is overwritten on each pay click just before createOrder.
     */
    public AlipayParmParams payParams = new AlipayParmParams();
    /**
     * Stays null until showAmount gets a positive seconds value. It counts as live only until the
     * countdown completes or is unsubscribed, and onViewClicked reads it to choose the order type.
     */
    public Subscription countDownSubscription;
    /**
     * Always gives two decimals: 99 becomes "99.00", and a yearly 30 / 12 = 2.5 becomes "2.50".
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * onCreate reads both values back from the arguments, so a fragment built without this factory
     * has null arguments and fails in onCreate.
     */
    public static VIPFragment newInstance(int payFrom, String whereFrom) {
        VIPFragment vipFragment = new VIPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("whereFrom", whereFrom);
        bundle.putInt("payFrom", payFrom);
        vipFragment.setArguments(bundle);
        return vipFragment;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new VipPresenterImpl(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String whereFrom = getArguments().getString("whereFrom");
        // Only payFrom is carried into the order parameters; the order type is filled in later, at
        // click time.
        payParams.setPayFrom(getArguments().getInt("payFrom"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater from = LayoutInflater.from(getActivity());
        // Inflates with a null parent and hands the view to attachToSwipeBack, which decides what
        // view is returned.
        View view = from.inflate(R.layout.fragment_vip_intro, null);
        return attachToSwipeBack(view);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once and no
        // event reaches refreshUserInfo after the views are gone.
        EventBus.getDefault().register(this);
        // Must run before refreshUserInfo, which writes to the bound views.
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        refreshUserInfo();
    }

    /**
     * Rebuilds the header and price area for the current login state. It runs on view creation and
     * after login or pay success events. When logged in it also asks the presenter for prices, so
     * a fresh showAmount follows each refresh.
     */
    public final void refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            //获取用户信息
            User user = UserManager.getInstance().getUser();
            //设置信息
            Glide.with(getContext()).load(user.getAvatarUrl()).apply(RequestOptions.circleCropTransform()).into(mIvAvatar);
            mTvNickname.setText(
                    String.format(getString(R.string.member_nickname), user.getNickname()));
            ((VipPresenter) presenter).loadAmount(user.getGuid());
            // VISIBLE is set first so that types other than 4 show the deadline line again after
            // an earlier refresh hid it.
            if (UserManager.isVip()) {
                mTvVipTypeDesc.setVisibility(View.VISIBLE);
                //会员
                if (user.getVipType() == 1 || user.getVipType() == 5) {
                    mTvVipType.setText(R.string.member_type_month);
                } else if (user.getVipType() == 3 || user.getVipType() == 6) {
                    mTvVipType.setText(R.string.member_type_year);
                } else if (user.getVipType() == 4) {
                    mTvVipType.setText("永久会员");
                    mTvVipTypeDesc.setVisibility(View.GONE);
                } else if (user.getVipType() == 7) {
                    mTvVipType.setText("试用会员");
                }
                mIvVipType.setVisibility(View.VISIBLE);
                mIvVipBg.setImageResource(R.mipmap.ic_member_opened_bg);
                mTvVipTypeDesc.setText(
                        String.format(
                                getString(R.string.member_deadline),
                                DateUtils.toIsoDate(user.getVipEndDate())));
                mTvVipTypeDesc.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_35291E));
                mTvVipType.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_35291E));
            } else {
                mIvVipType.setVisibility(View.GONE);
                mIvVipBg.setImageResource(R.mipmap.ic_member_unopened_bg);
                mTvVipType.setText(R.string.member_type_unopened);
                mTvVipTypeDesc.setText(R.string.member_type_unopened_desc);
                mTvVipTypeDesc.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                mTvVipType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
            }
            // Visible only when logged in; the logged-out branch hides both again.
            mTvPayByMonth.setVisibility(View.VISIBLE);
            mTvYearMountPrice.setVisibility(View.VISIBLE);
        } else {
            // The discount and countdown views are hidden directly here because no showAmount call
            // follows when no one is logged in.
            mTvDiscounts.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
            mTvMonthPriceDiscount.setVisibility(View.GONE);
            mTvYearPriceDiscounts.setVisibility(View.GONE);
            mTvNickname.setText("未登录");
            Glide.with(getContext())
                    .load(R.mipmap.ic_avatar_not_login)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mIvAvatar);
            mTvPayByMonth.setVisibility(View.GONE);
            mTvYearMountPrice.setVisibility(View.GONE);
            mIvVipBg.setImageResource(R.mipmap.ic_member_unopened_bg);
            mTvVipType.setText(R.string.member_type_unopened);
            mIvVipType.setVisibility(View.GONE);
            mTvVipTypeDesc.setText(R.string.member_type_unopened_desc);
            mTvVipTypeDesc.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
            mTvVipType.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
            // The price views show action labels instead of prices, which matches onViewClicked
            // sending the year row to login and the month row to registration when logged out.
            mTvYearPrice.setText("登录");
            mTvMonthPrice.setText("注册");
        }
    }

    @OnClick(value = {R.id.iv_back, R.id.ll_pay_year, R.id.ll_pay_month})
    public void onViewClicked(View v) {
        // Year clicks map to 31 or 3 and month clicks to 11 or 1. For example, after a 60-second
        // countdown has run out, a year click sends 3.
        boolean canPay = false;
        switch(v.getId()){
        case R.id.iv_back: // 退出
            pop();
            break;
        case R.id.ll_pay_year:
            if (UserManager.getInstance().isLoggedIn()) {
                // Types 31 and 11 are used only when countDownSubscription exists and its
                // isUnsubscribed() returns false. Otherwise the plain types 3 and 1 are sent.
                canPay = countDownSubscription != null && !countDownSubscription.isUnsubscribed();
                payParams.setOrderType(canPay ? 31 : 3);
                ((VipPresenter) presenter).createOrder(payParams, UserManager.getInstance().getUser().getGuid());
            } else {
                // Logged-out year clicks open login, and month clicks open registration with the
                // flag true.
                start(new LoginFragment());
            }
            break;
        case R.id.ll_pay_month:
            if (UserManager.getInstance().isLoggedIn()) {
                canPay = countDownSubscription != null && !countDownSubscription.isUnsubscribed();
                payParams.setOrderType(canPay ? 11 : 1);
                ((VipPresenter) presenter).createOrder(payParams, UserManager.getInstance().getUser().getGuid());
            } else {
                start(RegisterFragment.newInstance(true));
            }
            break;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer writes to mTvCountDown after the view is destroyed. The
        // EventBus unregister stops events from calling refreshUserInfo on views that no longer
        // exist.
        boolean canPay = countDownSubscription != null && !countDownSubscription.isUnsubscribed();
        if (canPay){
            countDownSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void showAmount(Amount amount) {
        // The pre prices are the discounted amounts shown beside the struck-through regular year
        // and month prices.
        double yearPrice = Double.valueOf(amount.getYearPrice());
        double monthPrice = Double.valueOf(amount.getMonthPrice());
        double totalPrice = Double.valueOf(amount.getYearPrePrice()); //年折扣价
        double totalMonthPrice = Double.valueOf(amount.getMonthPrePrice()); //月折扣价
        int second = amount.getSeconds();
        // A positive seconds value means an offer window is running and the countdown mode is
        // used. Zero or a negative value goes straight to showPlainPrices.
        if (second > 0) {
            SimpleDateFormat formatTime =
                    new SimpleDateFormat("HH : mm : ss");
            Calendar calendar = Calendar.getInstance();
            /*
            订阅
             */
            if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
                countDownSubscription.unsubscribe();
            }
            // interval emits 0, 1, 2 … one second apart, starting after the first second, and
            // take(second) stops after that many ticks. The map turns each tick into the seconds
            // left, so for second = 3 the display shows 3, 2, 1. Because the completion action
            // comes after observeOn, AmountSubscriber runs on the main thread.
            countDownSubscription =
                    Observable.interval(1L, TimeUnit.SECONDS)
                            .take(second)
                            .map(aLong -> second - aLong)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnCompleted(new AmountSubscriber(this,amount))
                            .subscribe(
                                    aLong -> {
                                        // clear() resets the calendar to midnight of its base day,
                                        // so after adding the seconds the HH:mm:ss format reads as
                                        // time left. For example, 3725 shows "01 : 02 : 05".
                                        // Values of a day or more wrap, so 90061 shows "01 : 01 :
                                        // 01".
                                        calendar.clear();
                                        calendar.add(Calendar.SECOND, aLong.intValue());
                                        mTvCountDown.setText(formatTime.format(calendar.getTime()));
                                    });

            mTvMonthPriceDiscount.setVisibility(View.VISIBLE);
            mTvYearPriceDiscounts.setVisibility(View.VISIBLE);
            mTvDiscounts.setText("新用户优惠");
            mTvDiscounts.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.VISIBLE);
            mTvYearPriceDiscounts.setText(String.format(getString(R.string.member_year_amount_discounts), priceFormat.format(totalPrice)));
            mTvMonthPriceDiscount.setText(String.format(getString(R.string.member_month_amount_discounts),priceFormat.format(totalMonthPrice)));
            mTvYearPrice.setText("￥" + priceFormat.format(yearPrice));
            mTvMonthPrice.setText("￥" + priceFormat.format(monthPrice));
            // The monthly average is based on the discounted year price, so a yearly pre price of
            // 120 shows "10.00".
            mTvYearMountPrice.setText(String.format(getString(R.string.member_year_average_month_amount), priceFormat.format(totalPrice / 12)));
            mTvYearPrice.getPaint().setAntiAlias(true);
            // setFlags replaces every paint flag, which gives the regular prices a strike-through.
            // showPlainPrices sets ANTI_ALIAS_FLAG alone, and that is what removes the strike when
            // the view switches modes.
            mTvYearPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvMonthPrice.getPaint().setAntiAlias(true);
            mTvMonthPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            showPlainPrices(amount);
        }
    }

    /**
     * Hides the four discount and countdown views and shows the regular prices through their own
     * string resources. The monthly average here is yearPrice / 12, not the discounted price.
     */
    public final void showPlainPrices(Amount amount) {
        double yearPrice = Double.valueOf(amount.getYearPrice());
        double monthPrice = Double.valueOf(amount.getMonthPrice());
        mTvMonthPriceDiscount.setVisibility(View.GONE);
        mTvYearPriceDiscounts.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvDiscounts.setVisibility(View.GONE);
        mTvYearPrice.setText(String.format(getString(R.string.member_year_amount), priceFormat.format(yearPrice)));
        mTvYearMountPrice.setText(String.format(getString(R.string.member_year_average_month_amount), priceFormat.format(yearPrice / 12)));
        mTvMonthPrice.setText(String.format(getString(R.string.member_month_amount), priceFormat.format(monthPrice)));
        mTvMonthPrice.getPaint().setAntiAlias(true);
        mTvMonthPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mTvYearPrice.getPaint().setAntiAlias(true);
        mTvYearPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Delivered on the main thread because refreshUserInfo changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        refreshUserInfo();
    }

    @Override
    public final void startPay(Order order, String orderInfo) {
        AlipayHelper helper = new AlipayHelper(getActivity());
        PayRunnable payRunnable = new PayRunnable(helper, orderInfo);
        new Thread(payRunnable).start();
    }
}
