/*
 * Shows an on-site search page whose work is done by a DtkSearchPresenter. The presenter reaches
 * the bound views through the DtkSearchView getters: the header bar, the hot, category and history
 * keyword groups, the clear-history control and a matching-word list. ButterKnife fills the fields
 * in onCreateView and clears them in onDestroyView. Hot and history keywords are requested once
 * per fragment instance by lazyLoad, when the page is prepared and visible, while
 * presenter.refresh runs on every resume. Page statistics start in onVisible and end in
 * onInvisible; unlike AllSearchFragment, no clipboard check is made.
 */
package com.fenrifen.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.fenrifen.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.CleanableEditText;
import com.fenrifen.shoppingguide.util.common.InputMethodUtil;
import com.xckj.stat.sdk.core.StatSdk;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 本站搜索
 */
public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Page name reported to StatSdk when the page starts.
     */
    private static String pageTag = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back; // 返回
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac; // 输入框容器
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword; // 输入框
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac; // 显示框容器
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword; // 显示框
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch; // 右边图标容器

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative; // 智能匹配布局
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word; // 搜索引导

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview; // 整个可滑动布局

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList; // 热搜布局
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot; // 热搜文字标签
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot; // 热搜布局

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList; // 分类荐搜布局
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory; // 分类文字标签
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory; // 分类荐搜布局

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList; // 历史搜索布局
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory; // 历史搜索文字标签
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory; // 历史搜索布局

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory; // 清空历史搜索

    /**
     * Created in initPresenter. onResume and searchKeyword call it without a null check, so
     * initPresenter must run first.
     */
    private DtkSearchPresenter presenter;

    /**
     * Set once the keywords have been requested and never cleared, so any later lazyLoad on the
     * same instance loads nothing.
     */
    private boolean loaded = false;

    /**
     * 创建实例，参数存入 category_tag
     */
    public static DtkSearchFragment newInstance(String content) {
        // The content is kept in the arguments Bundle under the key category_tag.
        Bundle args = new Bundle();
        args.putString("category_tag", content);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, regardless of visibility and of the loaded flag.
        presenter.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 页面统计结束
        if (wasVisible) {
            StatSdk.onPageEnd();
        }
    }

    /**
     * 懒加载，只有当界面呈现给用户的时候加载内容，且只加载一次
     */
    @Override
    protected void lazyLoad() {
        // Example: if the page is visible but initView has not run, nothing loads. When initView
        // calls lazyLoad, both requests are made and loaded becomes true, so any later call does
        // nothing.
        if (isVisibleToUser && isPrepared && !loaded) {
            presenter.loadHotKeywords();
            presenter.loadHistoryKeywords();
            loaded = true;
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        initListener();
        // Set after the listeners so lazyLoad sees the views ready. The call right after covers a
        // page that was already visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before closing the host activity; the null check covers
                // the field being unbound.
                if (edtSearchKeyword != null) {
                    InputMethodUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
    }

    /**
     * 初始化presenter
     */
    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the trimmed input, for example " tea " gives "tea", or an empty string when the
        // view is not bound.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getIntent() {
        // Reads the host activity's intent, so the fragment must be attached.
        return mActivity.getIntent();
    }

    /**
     * 获取输入框
     */
    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    /**
     * 获取显示输入结果框容器
     */
    @Override
    public LinearLayout getTvBacLayout() {
        return linearSearchTvBac;
    }

    /**
     * 获取显示输入结果框
     */
    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    /**
     * 获取右边的搜索容器图标容器
     */
    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * 获取热搜布局
     */
    @Override
    public LinearLayout getHotList() {
        return linearHotList;
    }

    /**
     * 获取分类荐搜布局
     */
    @Override
    public LinearLayout getCategoryList() {
        return linearCategoryList;
    }

    /**
     * 创建view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this line binds them to the view from the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 将载入要呈现给用户的真正内容(布局)的代码放入该函数
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Fragment和Activity建立关联的时候调用
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onVisible() {
        // Only starts statistics; becoming visible triggers no keyword check here.
        super.onVisible();
        // 页面统计开始
        StatSdk.onPageStart(pageTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every view getter below returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取热搜搜索框
     */
    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    /**
     * 获取分类荐搜热搜搜索框
     */
    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    /**
     * 获取历史搜索框
     */
    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    /**
     * 获取清空历史记录按钮
     */
    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    /**
     * 获取智能匹配布局
     */
    @Override
    public RelativeLayout getRelativeLayout() {
        return layout_search_word_relative;
    }

    /**
     * 获取智能匹配列表
     */
    @Override
    public ListView getRelativeListView() {
        return list_relative_search_word;
    }

    /**
     * 获取历史搜索布局
     */
    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    /**
     * 搜索框填入关键词，并获取显示内容
     */
    public void searchKeyword(String content) {
        // Null or empty content does nothing, while whitespace-only text passes and is searched.
        if (content == null || content.equals("") || content.length() <= 0) {
            return;
        }
        // The search item has act 1 and the keyword as both name and description, the same shape
        // AllSearchFragment builds.
        Goods_Search_Hot_New selected_goods_search_hot = new Goods_Search_Hot_New();
        selected_goods_search_hot.setAct(1);
        selected_goods_search_hot.setName(content);
        selected_goods_search_hot.setDescribe(content);

        // Needs the view bound. The input and the display text both show the keyword, and the
        // cursor moves to its end, offset 3 for "tea".
        edtSearchKeyword.setText(content);
        tvSearchKeyword.setText(content);
        edtSearchKeyword.setSelection(content.length()); // 光标移到末尾
        presenter.search(selected_goods_search_hot);
    }
}
