/*
 * Maps numeric DataStatus codes to fixed Chinese labels and PriorityLevel codes to colour ints.
 * Both methods are plain switches with a fallback, so they accept any int and never throw for an
 * unknown value.
 */
package app.util;

import androidx.core.content.ContextCompat;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.enums.DataStatus;
import com.drasatro.zhiliao.data.enums.PriorityLevel;

/**
 * Display values for the data enums: sync-state names for the debug log lines, priority colours.
 */
public final class Labels {
    /**
     * An unknown status is shown as its number.
     */
    public static String statusName(int dataStatus) {
        // Each case is a DataStatus constant. Any other number falls through to the default, so 99
        // becomes "99".
        switch (dataStatus) {
            case DataStatus.SYNCED:
                return "已同步";
            case DataStatus.LOCAL:
                return "仅本地";
            case DataStatus.ADD:
                return "新增";
            case DataStatus.UPDATE:
                return "修改";
            case DataStatus.DELETE:
                return "删除";
            case DataStatus.UPLOADING:
                return "上传中";
            default:
                return String.valueOf(dataStatus);
        }
    }

    /**
     * The colour int for a priority level; any level other than 1 to 3 gets the "none" colour, as
     * EventEditFragment.updatePriorityColor picks it.
     */
    public static int priorityColor(int priorityLevel) {
        int colorRes;
        // Every path, including the default, sets colorRes before the lookup below.
        switch (priorityLevel) {
            case PriorityLevel.LOW:
                colorRes = R.color.priority_low;
                break;
            case PriorityLevel.MIDDLE:
                colorRes = R.color.priority_middle;
                break;
            case PriorityLevel.HIGH:
                colorRes = R.color.priority_high;
                break;
            default:
                colorRes = R.color.priority_none;
        }
        // The colour is resolved through the application context, so App.appContext must already
        // be set when this runs.
        return ContextCompat.getColor(App.appContext, colorRes);
    }
}
