package app.todo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.data.model.FinishedItem;

import java.util.List;

import app.mvp.BaseView;

public interface TodoView extends BaseView {
    FinishedItem getFinishedHeader();

    void showCount(int i);

    void showMessage(String str);

    void showEvents(List<MultiItemEntity> list, boolean z);
}
