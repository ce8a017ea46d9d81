/*
 * Click handler for a NotificationFragment's list. It acts through the fragment to start an
 * activity, push a fragment or run the version check.
 */
package app.notification;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.feature.WebActivity;
import com.drasatro.zhiliao.feature.notification.NotificationFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

public final class NotificationItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final NotificationFragment fragment;

    public NotificationItemClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    /**
     * Routes a tapped notification by type: 1 opens its url in WebActivity, 3 opens the VIP page,
     * 4 and 5 run AppHooks.checkVersion, any other type does nothing.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotificationFragment notificationFragment = this.fragment;
        // The item is read from fragment.adapter by position, not from the adapter argument. The
        // cast expects every item there to be a Notification.
        Notification notification = (Notification) notificationFragment.adapter.getItem(position);
        int type = notification.getType();
        // Types 1 and 3 are tested first, and every other type falls through to the 4-or-5 check,
        // which returns either way.
        if (type != 1) {
            if (type != 3) {
                if (type == 4 || type == 5) {
                    app.util.AppHooks.checkVersion(notificationFragment._mActivity);
                    return;
                }
                return;
            }
            notificationFragment.start(VIPFragment.newInstance(11, "系统通知"));
            return;
        }
        // WebActivity receives the notification's url and title under the "url" and "title"
        // extras.
        Intent intent = new Intent(notificationFragment._mActivity, WebActivity.class);
        intent.putExtra("url", notification.getUrl());
        intent.putExtra("title", notification.getTitle());
        notificationFragment.startActivity(intent);
    }
}
