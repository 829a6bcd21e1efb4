/*
 * Sets up the all-shop result page's title bar once. It then runs searches through
 * SearchGoods.show in the include_search_all_result panel with scope "all". A clipboard word goes
 * back through the view's searchKeyword rather than straight to search.
 */
package com.fenrifen.shoppingguide.page.search.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.search.AllSearchView;

/**
 * The all-shop search over AllSearchView.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;
    private boolean setUp;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The setUp flag turns later calls into no-ops. The opened word is filled in and the title
        // listeners are set only on the first call.
        if (setUp) {
            return;
        }
        setUp = true;
        SearchGoods.setUpTitle(view.getHostActivity(), R.id.include_search_all_result, view.getEditText(),
                view.getKeywordTextView(), view.getTvBacLayout(), view.getRightIconLayout(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.searchKeyword(view.getKeyword());
                    }
                });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        SearchGoods.show(view.getHostActivity(), R.id.include_search_all_result, view.getEditText(),
                view.getTvBacLayout(), word.getName(), "all");
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New word) {
        view.searchKeyword(word.getName());
    }
}
