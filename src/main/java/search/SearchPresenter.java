/*
 * The two calls the search screen makes; results come back through SearchView.appendSearchResults.
 */
package search;

import app.mvp.BasePresenter;

public interface SearchPresenter extends BasePresenter {

    /**
     * Looks for the text in the titles and remarks of the user's events.
     */
    void search(String text);

    /**
     * Runs the last search again.
     */
    void refresh();
}
