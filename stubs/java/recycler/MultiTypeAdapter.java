/*
 * Stand-in for the image picker library's RecyclerView adapter base, which no registry here
 * serves: rows over a list, each row inflating the layout at index getItemType(position) of the
 * layouts given, and bound in onBindData.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected final Context mContext;
    protected final List<T> mList;
    protected final int[] layoutIds;

    public MultiTypeAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list;
        this.layoutIds = layoutIds;
    }

    public int getItemType(int position) {
        return 0;
    }

    protected abstract void onBindData(RecyclerHolder holder, int position, T item);

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        onBindData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
