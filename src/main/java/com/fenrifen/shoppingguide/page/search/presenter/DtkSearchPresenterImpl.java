/*
 * Runs the site search. loadHotKeywords wires the title bar, the typing watcher, suggestion
 * clicks, tag clicks and the clear button, then fetches the hot and category words into their tag
 * sections. Each typed change asks for matching words. A suggestion, a tag or the search icon goes
 * through the view's searchKeyword. search moves the word to the front of the history, shows the
 * history again, and lists the word's goods in the include_search_dtk_result panel with scope
 * "site".
 */
package com.fenrifen.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.page.search.DtkSearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The site search over DtkSearchView. The search history of this device is kept in shared
 * preferences, newest first.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * history() reads the newline-joined word list under this key, search() writes it there, and
     * the clear button removes it.
     */
    private static final String HISTORY = "words";

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // Only the history is reloaded; the hot and category words are not fetched again.
        loadHistoryKeywords();
    }

    @Override
    public void loadHotKeywords() {
        // setUp adds a new text watcher on each call, so each extra loadHotKeywords call makes
        // every typed change send one more match request.
        setUp();
        // The two requests run independently, and each fills or hides only its own section when it
        // answers.
        showWords(ApiClient.getApi().getSearchHotNew(SearchGoods.params(view.getHostActivity(), "search/hot-words")),
                view.getHotList(), view.getHotFlowLayout());
        showWords(ApiClient.getApi().getSearchCategoryWords(SearchGoods.params(view.getHostActivity(), "search/category-words")),
                view.getCategoryList(), view.getCategoryFlowLayout());
    }

    @Override
    public void loadHistoryKeywords() {
        showTags(view.getHistoryList(), view.getHistoryFlowLayout(), history());
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // Removing the word before inserting it keeps each word only once: with history [b, a, c],
        // searching a gives [a, b, c].
        List<String> history = history();
        history.remove(word.getName());
        history.add(0, word.getName());
        // apply writes in the background, but the in-memory preferences already hold the new
        // string, so the loadHistoryKeywords on the next line reads it.
        prefs().edit().putString(HISTORY, TextUtils.join("\n", history)).apply();
        loadHistoryKeywords();
        view.getRelativeLayout().setVisibility(View.GONE);
        SearchGoods.show(view.getHostActivity(), R.id.include_search_dtk_result, view.getEditText(),
                view.getTvBacLayout(), word.getName(), "site");
    }

    private void setUp() {
        SearchGoods.setUpTitle(view.getHostActivity(), R.id.include_search_dtk_result, view.getEditText(),
                view.getKeywordTextView(), view.getTvBacLayout(), view.getRightIconLayout(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.searchKeyword(view.getKeyword());
                    }
                });
        // The watcher is added after setUpTitle has filled in the opened word, so that setText
        // does not ask for matching words.
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                matchWords(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view.getRelativeListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The suggestion rows hold the plain strings given to the ArrayAdapter in
                // matchWords, so each item casts to String.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        // One listener serves all three tag sections. Each tag is the TextView built in showTags,
        // so its text is the word. Returning true marks the click as handled.
        TagFlowLayout.OnTagClickListener onTag = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                view.searchKeyword(((TextView) v).getText().toString());
                return true;
            }
        };
        view.getHotFlowLayout().setOnTagClickListener(onTag);
        view.getCategoryFlowLayout().setOnTagClickListener(onTag);
        view.getHistoryFlowLayout().setOnTagClickListener(onTag);
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the key removed, history() reads "" and returns an empty list, so showTags
                // hides the history section.
                prefs().edit().remove(HISTORY).apply();
                loadHistoryKeywords();
            }
        });
    }

    /** Lists the words starting with what is typed; an answer for a word no longer typed is dropped. */
    private void matchWords(final String prefix) {
        // An empty prefix, such as after the text is cleared, sends no request and only closes the
        // suggestions.
        if (prefix.isEmpty()) {
            view.getRelativeLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.getApi().getSearchMatchWords(SearchGoods.params(view.getHostActivity(), "search/match-words", "keyword", prefix))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchHotNew>() {
                    @Override
                    public void call(ResponseSearchHotNew response) {
                        // Stale answers are dropped. Once results are shown, tvBac is visible.
                        // Typing "sh" then "sho" sends two requests, and a late "sh" answer fails
                        // the check because the keyword is now "sho".
                        if (view.getTvBacLayout().getVisibility() == View.VISIBLE || !prefix.equals(view.getKeyword())) {
                            return;
                        }
                        List<String> words = names(response.getData());
                        view.getRelativeListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, words));
                        // An empty answer hides the panel rather than showing an empty list.
                        view.getRelativeLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        view.getRelativeLayout().setVisibility(View.GONE);
                    }
                });
    }

    private void showWords(Observable<ResponseSearchHotNew> request, final LinearLayout section, final TagFlowLayout flow) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchHotNew>() {
                    @Override
                    public void call(ResponseSearchHotNew response) {
                        showTags(section, flow, names(response.getData()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failed request hides the section, as an empty word list would.
                        section.setVisibility(View.GONE);
                    }
                });
    }

    private void showTags(View section, TagFlowLayout flow, List<String> words) {
        // The adapter is set even when there are no words, so an emptied history also drops its
        // old tags.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                // Each tag is a TextView inflated from item_search_tag, which lets the tag click
                // listener read the word back.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
    }

    private static List<String> names(List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        return names;
    }

    private SharedPreferences prefs() {
        // The preferences are looked up on each use through the host activity rather than held in
        // a field.
        return view.getHostActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    private List<String> history() {
        String words = prefs().getString(HISTORY, "");
        // The empty string is checked first because "".split("\n") gives one empty word.
        // Arrays.asList is fixed-size, so the copy into an ArrayList lets search remove and add.
        return words.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(words.split("\n")));
    }
}
