package com.fenrifen.shoppingguide.page.index.editor.presenter;

/**
 * Drives the editor's-picks tab: its web page, progress, error panel and pull to refresh.
 */
public interface IndexEditorPresenter {

    /** Sets the web view up: progress, failed loads and the reload button. */
    void init();

    /** Loads the editor's-picks page. */
    void loadData();

    /** Reloads the page and ends the refreshing state. */
    void refresh();
}
