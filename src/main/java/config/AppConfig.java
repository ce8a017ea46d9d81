/*
 * Gathers small helpers shared across the app. It reads the developer switch from the key-value
 * store, takes the app id from the package name, and finds a widget's stored row by its widget id.
 * It also creates ids, compares values that may be null and builds integer ranges. The widget
 * lookup and app id need App.appContext and the widget DAO to be ready first.
 */
package config;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao;
import com.drasatro.zhiliao.data.model.WidgetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.KeyValueStore;

public final class AppConfig {
    /**
     * EditTextDrawable's attributes; it reads them by index.
     */
    public static final int[] attrs = R.styleable.EditTextDrawable;

    /**
     * Which screen asked WeChat for authorisation: true when login did, false when register did.
     * LoginFragment handles the WeChat user info only when it is true.
     */
    public static boolean wxLoginEnabled;

    /**
     * The developer switch; DeveloperFragment's exit clears it.
     */
    public static boolean isDeveloperMode() {
        // The stored value is cast to Boolean; when nothing is stored, the default false comes
        // back.
        return (Boolean) KeyValueStore.getValue("developer_model", false);
    }

    public static String getAppId() {
        return App.appContext.getPackageName();
    }

    /**
     * Matches on the widget id column; unique() gives null when no row has that id.
     */
    public static WidgetBean findWidgetBean(int widgetId) {
        return App.getWidgetBeanDao()
                .queryBuilder()
                .where(WidgetBeanDao.Properties.WidgetId.eq(widgetId))
                .unique();
    }

    /**
     * A new local id: a random UUID without its dashes.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Null-safe equals; two nulls are equal.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The integers from from up to, not including, to. range(0, 24) gives the hours 0..23.
     */
    public static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        // Gives an empty list when from is not below to, e.g. range(5, 5) or range(5, 3).
        for (int i = from; i < to; i++) {
            list.add(i);
        }
        return list;
    }
}
