/*
 * Lists the signed-in user's notifications and then tells the server they have been read. After
 * binding views, onViewCreated asks the presenter for notifications, but only when a user is
 * logged in. The presenter later calls showNotifications, which fills the adapter and sends a
 * reading request built from the first notification. When the presenter reports success through
 * onSetReadingSuccess, a NotificationReadEvent is posted on the default EventBus.
 */
package com.drasatro.zhiliao.feature.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.event.NotificationReadEvent;
import app.event.ui.EventDetailAdapter;
import app.mvp.BasePresenter;
import app.notification.NotificationItemClickListener;
import app.notification.NotificationPresenter;
import app.notification.NotificationPresenterImpl;
import app.notification.NotificationView;
import app.ui.base.BaseFragment;
import app.user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.params.SetReadingParams;

import java.util.List;

public class NotificationFragment extends BaseFragment implements NotificationView {

  @BindView(R.id.toolbar)
  public View mToolbar;
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;


  public EventDetailAdapter adapter;
  /**
   * One params object is reused and overwritten on every call to showNotifications.
   */
  public SetReadingParams readingParams = new SetReadingParams();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated without a parent and then wrapped by attachToSwipeBack.
    return attachToSwipeBack(inflater.from(getActivity()).inflate(R.layout.fragment_recyclerview, null));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, because applyStatusBarPadding and the adapter setup use the bound
    // views.
    ButterKnife.bind(this, view);
    applyStatusBarPadding(mToolbar);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new EventDetailAdapter(1);
    mRecyclerView.setAdapter(adapter);
    // A logged-out user gets no fetch, so the list stays empty.
    if (UserManager.getInstance().isLoggedIn()) {
      ((NotificationPresenter) this.presenter)
          .fetchNotifications(UserManager.getInstance().getUser().getGuid());
    }
    adapter.setOnItemClickListener(new NotificationItemClickListener(this));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    pop();
  }

  @Override
  public final BasePresenter createPresenter() {
    return new NotificationPresenterImpl(this);
  }

  @Override
  public final void showNotifications(List<Notification> notifications) {
    adapter.setNewData((List) notifications);
    // Only the first notification's id is sent; for example, a list whose first item has id 42
    // sends readedId 42 with type 1.
    if (notifications.size() > 0) {
      Notification notification = notifications.get(0);
      readingParams.setReadedId(notification.getId());
      readingParams.setType(1);
      ((NotificationPresenter) this.presenter)
          .setReading(readingParams, UserManager.getInstance().getUser().getGuid());
    }
  }

  @Override
  public final void onSetReadingSuccess() {
    // Other screens learn about the read state through this event.
    EventBus.getDefault().post(new NotificationReadEvent());
  }
}
