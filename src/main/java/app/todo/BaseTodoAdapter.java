package app.todo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseTodoAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    public BaseTodoAdapter(ArrayList arrayList) {
        // The given list becomes the adapter's row data.
        super(arrayList);
        new HashSet();
        new HashSet();
    }
}
