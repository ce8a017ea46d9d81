/*
 * Wraps short toasts built on the application context and keeps the latest one in a static field
 * so clear can cancel it; it also resolves view ids by name.
 */
package app.cashier;

import android.content.Context;
import android.widget.Toast;

import com.drasatro.zhiliao.App;

/**
 * Short toasts. The last one shown is kept so clear() can cancel it.
 */
public final class ToastUtils {
    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        // A new show replaces the stored toast without cancelling the previous one, so clear
        // reaches only the most recent toast.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getText(resId));
    }

    /**
     * The id of the view named so in the app's layouts, or 0 when there is none; the MIUI widgets
     * look up their numbered rows this way.
     */
    public static int getResId(String name) {
        return App.appContext.getResources().getIdentifier(name, "id", App.appContext.getPackageName());
    }

    public static void clear() {
        if (toast != null) {
            toast.cancel();
            // Nulled so that a second clear does nothing.
            toast = null;
        }
    }
}
