/*
 * The view side of the list manager page, which is given the lists to show.
 */
package listmanager;

import com.drasatro.zhiliao.data.model.DetailedList;

import java.util.List;

import app.mvp.BaseView;

public interface DetailedListView extends BaseView {

    void showList(List<DetailedList> list);
}
