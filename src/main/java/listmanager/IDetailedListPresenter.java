/*
 * The presenter contract of the list manager page: reload its lists when asked.
 */
package listmanager;

import app.mvp.BasePresenter;

public interface IDetailedListPresenter extends BasePresenter {

    void loadLists();
}
