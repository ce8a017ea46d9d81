package app.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Remote views that, before each push, can publish an edit URI into the widget's options under
 * "miuiEditUri" together with the widget id.
 */
public class EditableRemoteViews extends AppRemoteViews {
    @Override
    public void refresh(final Intent intent) {
        // The options are written before super.refresh sends the layout. With the default null
        // URI, nothing is written and refresh behaves like the base class.
        final String editUrl = getEditUri();
        if (editUrl != null) {
            final Bundle widgetOptions = appWidgetManager.getAppWidgetOptions(widgetId);
            widgetOptions.putString("miuiEditUri", editUrl);
            widgetOptions.putInt("appWidgetId", widgetId);
            appWidgetManager.updateAppWidgetOptions(widgetId, widgetOptions);
        }
        super.refresh(intent);
    }

    public EditableRemoteViews(final Context context, final int widgetId, final int layoutRes) {
        super(context, widgetId, layoutRes);
    }

    /**
     * Subclasses override this to return the URI; null skips the options update.
     */
    public String getEditUri() {
        return null;
    }

}
