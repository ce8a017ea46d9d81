package app.todo;

import app.mvp.BasePresenter;

public interface TodoPresenter extends BasePresenter {
    /**
     * CheckboxClickListener branches on this value.
     */
    int getType();

    void notifyDataChanged();

    void selectTab(int i);

    void setRefreshing(boolean z);

    void setType(int i);

    void showToast(String str);
}
