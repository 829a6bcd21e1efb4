/*
 * Shows a search page whose loading and searching are done by an AllSearchPresenter, which reaches
 * the bound views through the AllSearchView getters. ButterKnife fills the view fields in
 * onCreateView and clears them in onDestroyView, so the getters and searchKeyword depend on the
 * view being alive. initView sets the listeners, marks the fragment prepared and calls lazyLoad,
 * which loads data only when the page is both prepared and visible. On becoming visible, or on
 * resuming while visible, the clipboard is compared with the last saved keyword. New non-empty
 * text brings up a confirm dialog that can start a search. Page statistics start in onVisible and
 * end in onInvisible.
 */
package com.fenrifen.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.cache.channel.KeywordCache;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.fenrifen.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.CleanableEditText;
import com.fenrifen.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.fenrifen.shoppingguide.util.common.ClipboardReader;
import com.fenrifen.shoppingguide.util.common.InputMethodUtil;
import com.xckj.stat.sdk.core.StatSdk;

/**
 * 全网搜索
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    /**
     * Page name reported to StatSdk when the page starts.
     */
    private static String pageTag = AllSearchFragment.class.getSimpleName();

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll; // 右边图标容器

    /**
     * Created in initPresenter. searchKeyword calls it without a null check, so initPresenter must
     * have run before any search.
     */
    private AllSearchPresenter presenter;

    /**
     * 创建实例，参数存入 category_tag
     */
    public static AllSearchFragment newInstance(String content) {
        // The content is kept in the arguments Bundle under the key category_tag, which Android
        // restores if the fragment is recreated.
        Bundle args = new Bundle();
        args.putString("category_tag", content);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the clipboard only when the page is shown, so a fragment resumed while not shown
        // raises no dialog.
        if (isVisibleToUser) {
            applySavedKeyword();
        }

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
     * 懒加载，只有当界面呈现给用户的时候加载内容
     */
    @Override
    protected void lazyLoad() {
        // Both flags are needed. isPrepared is set only once initView has run, so a visibility
        // change before the views are ready loads nothing.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        initListener();
        // Set after the listeners. The lazyLoad call right after covers a page that was already
        // visible before its views were ready.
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
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the trimmed input, for example "  shoes " gives "shoes". An empty string is
        // returned when the view is not bound.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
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
        return linearRightIconSearchAll;
    }

    /**
     * 创建view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line binds them to the view returned by the base
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 将载入要呈现给用户的真正内容(布局)的代码放入该函数
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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
        super.onVisible();
        // Becoming visible also runs the clipboard check, so the prompt can appear whenever the
        // user switches to this page.
        applySavedKeyword();
        // 页面统计开始
        StatSdk.onPageStart(pageTag);
    }

    /**
     * 剪贴板内容与上次记录的不同时，提示是否搜索并记录
     */
    private void applySavedKeyword(){
        // last must not be null, since equals is called on it.
        String last = KeywordCache.getLastKeyword();
        String clip = ClipboardReader.getText();
        // Example: with "shoes" saved and "bag" on the clipboard, the dialog offers "bag" and
        // "bag" is saved. The next check with the same clipboard then shows nothing, and a null or
        // empty clipboard never prompts.
        if (!last.equals(clip) && (clip != null && !clip.equals(""))) {
            showSearchConfirmDialog(clip);
            // Saved whether the user confirms or cancels, so the same text is offered only once.
            // It is saved even when no dialog could be shown.
            KeywordCache.setLastKeyword(clip);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * 提示是否搜索该关键词
     */
    private void showSearchConfirmDialog(final String searchKeyword) {
        // Without an attached activity no dialog is built.
        if (mActivity != null) {
            String ss = "" + searchKeyword + "";
            SpannableString spannableString = new SpannableString(ss);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
            // Colours the characters from offset 6 up to two before the end of the message.
            spannableString.setSpan(colorSpan, 6, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mActivity);
            builder.setMessage(spannableString);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds the same kind of search item as searchKeyword, with act 1 and the
                    // keyword as both name and description, and passes it to the presenter's
                    // clipboard search.
                    Goods_Search_Hot_New goods_search_hot = new Goods_Search_Hot_New();
                    goods_search_hot.setAct(1);
                    goods_search_hot.setName(searchKeyword);
                    goods_search_hot.setDescribe(searchKeyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(goods_search_hot);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only closes the dialog; the keyword stays saved.
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 搜索框填入用户输入的关键词，并获取显示内容
     */
    public void searchKeyword(String content) {
        // Null or empty content does nothing. Whitespace-only text such as "  " passes this check
        // and is searched.
        if (content == null || content.equals("") || content.length() <= 0) {
            return;
        }
        Goods_Search_Hot_New selected_goods_search_hot = new Goods_Search_Hot_New();
        selected_goods_search_hot.setAct(1);
        selected_goods_search_hot.setName(content);
        selected_goods_search_hot.setDescribe(content);

        // Needs the view bound. Both the input and the display text show the keyword, and the
        // cursor goes to its end, for example offset 5 for "shoes".
        edtSearchKeyword.setText(content);
        tvSearchKeyword.setText(content);
        edtSearchKeyword.setSelection(content.length()); // 光标移到末尾
        presenter.search(selected_goods_search_hot); // 搜索处理
    }
}
