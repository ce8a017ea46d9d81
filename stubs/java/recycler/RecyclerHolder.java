/*
 * Stand-in for the image picker library's RecyclerView row holder, which no registry here serves:
 * caches the row's views by id; setIcon sets the picture row's check mark.
 */
package recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.R;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setIcon(int resId) {
        ImageView view = getView(R.id.ivPhotoCheaked);
        view.setImageResource(resId);
    }
}
