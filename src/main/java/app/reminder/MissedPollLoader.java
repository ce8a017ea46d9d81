/*
 * Emits, once per subscription, the list of Reminds due since the poller's last run. If more than
 * 2.5 seconds have passed, it queries every minute from lastPollTime up to now into one shared
 * list; otherwise it queries only the current time.
 */
package app.reminder;

import com.drasatro.zhiliao.App;

import java.util.ArrayList;
import java.util.Calendar;

import app.log.Logger;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public final class MissedPollLoader implements Observable.OnSubscribe {
    public final ReminderPoller poller;

    public MissedPollLoader(ReminderPoller poller) {
        this.poller = poller;
    }

    @Override
    public final void call(Object o) {
        Observer subscriber = (Subscriber) o;
        ArrayList reminds = new ArrayList();

        Calendar calendar = Calendar.getInstance();
        long now = System.currentTimeMillis();

        // 距上次轮询超过2.5秒时，从上次轮询时间起逐分钟补查错过的提醒
        if (now - poller.lastPollTime > 2500) {
            while (poller.lastPollTime < System.currentTimeMillis()) {
                calendar.setTimeInMillis(poller.lastPollTime);//切换当前时间
                Logger.log("KeepAlive", "弥补熄屏时被系统杀死的轮询次数：" + poller.lastPollTime);
                ReminderPoller.queryDueReminders(poller, reminds, calendar);
                // 迭代一分钟后继续查询
                poller.lastPollTime += 60 * 1000;
            }
        } else {
            ReminderPoller.queryDueReminders(poller, reminds, calendar);
        }
        // Resetting to the clock drops the loop's overshoot of up to a minute, and App.startTime
        // keeps the value as the next poller's starting lastPollTime.
        poller.lastPollTime = System.currentTimeMillis();
        App.startTime = poller.lastPollTime;
        subscriber.onNext(reminds);
    }
}
