package com.drasatro.zhiliao.feature.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.widget.BottomNavigation;
import com.drasatro.zhiliao.widget.MyDrawLayout;

/**
 * Binds fragment_main views to MainFragment fields and routes clicks on six views to
 * onViewClicked.
 */
public class MainFragment_ViewBinding implements Unbinder
{
  public MainFragment target;

  public View settingView;

  public View manageListView;

  public View vipOpenView;

  public View notifyView;

  public View accountView;

  public View searchView;

  public MainFragment_ViewBinding( final MainFragment target, View source )
  {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field in that error.
    target.mBottomNavigation = Utils.castView(
      Utils.findRequiredView( source, R.id.bottom_navigation,
        "field 'mBottomNavigation'" ),
      R.id.bottom_navigation, "field 'mBottomNavigation'",
      BottomNavigation.class
    );
    target.mDrawerLayout = Utils.castView(
      Utils.findRequiredView( source, R.id.drawerLayout, "field 'mDrawerLayout'" ),
      R.id.drawerLayout, "field 'mDrawerLayout'", MyDrawLayout.class
    );
    target.mRvEventList = Utils.castView(
      Utils.findRequiredView( source, R.id.rv_event_list, "field 'mRvEventList'" ),
      R.id.rv_event_list, "field 'mRvEventList'", RecyclerView.class
    );
    // This one view fills the field and also receives the click listener. It is kept in
    // settingView so unbind can detach the listener.
    View view = Utils.findRequiredView( source, R.id.iv_setting,
      "field 'mIvSetting' and method 'onViewClicked'"
    );
    target.mIvSetting = Utils.castView( view, R.id.iv_setting, "field 'mIvSetting'",
      ImageView.class
    );
    settingView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so rapid taps open only one page.
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
    view = Utils.findRequiredView( source, R.id.iv_manage_list,
      "field 'mIvManageList' and method 'onViewClicked'"
    );
    target.mIvManageList = Utils.castView( view, R.id.iv_manage_list,
      "field 'mIvManageList'", ImageView.class
    );
    manageListView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
    target.mTvUsername = Utils.castView(
      Utils.findRequiredView( source, R.id.tv_username, "field 'mTvUsername'" ),
      R.id.tv_username, "field 'mTvUsername'", TextView.class
    );
    target.mIvAvatar = Utils.castView(
      Utils.findRequiredView( source, R.id.iv_avatar, "field 'mIvAvatar'" ), R.id.iv_avatar,
      "field 'mIvAvatar'", ImageView.class
    );
    target.mIvVipCrown = Utils.castView(
      Utils.findRequiredView( source, R.id.iv_vip_crown, "field 'mIvVipCrown'" ),
      R.id.iv_vip_crown, "field 'mIvVipCrown'", ImageView.class
    );
    view = Utils.findRequiredView( source, R.id.tv_vip_open,
      "field 'mTvVipOpen' and method 'onViewClicked'"
    );
    target.mTvVipOpen = Utils.castView( view, R.id.tv_vip_open, "field 'mTvVipOpen'",
      TextView.class
    );
    vipOpenView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
    target.mTvUnreadCount = Utils.castView(
      Utils.findRequiredView( source, R.id.tv_unread_count, "field 'mTvUnreadCount'" ),
      R.id.tv_unread_count, "field 'mTvUnreadCount'", TextView.class
    );
    view = Utils.findRequiredView( source, R.id.iv_notify,
      "field 'mIvNotify' and method 'onViewClicked'"
    );
    target.mIvNotify = Utils.castView( view, R.id.iv_notify, "field 'mIvNotify'",
      ImageView.class
    );
    notifyView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
    // The account and search views have no field; only their click listener is bound.
    view =
      Utils.findRequiredView( source, R.id.cl_account, "method 'onViewClicked'" );
    accountView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
    view = Utils.findRequiredView( source, R.id.iv_search, "method 'onViewClicked'" );
    searchView = view;
    view.setOnClickListener( new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onViewClicked( v );
      }
    } );
  }

  @Override
  public final void unbind()
  {
    MainFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if ( target == null )
    {
      throw new IllegalStateException( "Bindings already cleared." );
    }
    this.target = null;

    target.mBottomNavigation = null;
    target.mDrawerLayout = null;
    target.mRvEventList = null;
    target.mIvSetting = null;
    target.mIvManageList = null;
    target.mTvUsername = null;
    target.mIvAvatar = null;
    target.mIvVipCrown = null;
    target.mTvVipOpen = null;
    target.mTvUnreadCount = null;
    target.mIvNotify = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    settingView.setOnClickListener( null );
    settingView = null;
    manageListView.setOnClickListener( null );
    manageListView = null;
    vipOpenView.setOnClickListener( null );
    vipOpenView = null;
    notifyView.setOnClickListener( null );
    notifyView = null;
    accountView.setOnClickListener( null );
    accountView = null;
    searchView.setOnClickListener( null );
    searchView = null;
  }
}
