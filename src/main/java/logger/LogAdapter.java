/*
 * Shows log strings in a RecyclerView. Each row's TextView is built in code instead of from a
 * layout, and each string is rendered as HTML.
 */
package logger;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of MainActivity's debug panel, one log line each. Lines may carry the HTML markup of
 * IPrintHtml.toHtmlString, which is rendered.
 */
public final class LogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list is kept as the adapter's data, not copied, so MainActivity can tell by reference
     * which buffer is shown.
     */
    public LogAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Full width with the height wrapping the text, so a long line runs onto several rows of
        // text.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(textView);
    }

    /**
     * Each bind parses the string again, turning its markup into styled text.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(Html.fromHtml(item));
    }
}
