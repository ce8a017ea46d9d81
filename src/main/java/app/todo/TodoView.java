package app.todo;

import java.util.List;

import app.model.TodoListItem;
import app.mvp.BaseView;

public interface TodoView extends BaseView {
    TodoListItem getFinishedHeader();

    void showCount(int i);

    void showMessage(String str);

    void showEvents(List<g4.b_2> list, boolean z);
}
