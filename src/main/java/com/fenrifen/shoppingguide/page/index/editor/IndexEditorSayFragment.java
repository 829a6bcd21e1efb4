/*
 * Hosts an AdvancedWebView inside a SwipeToLoadLayout, with a title, progress bar and error-reload
 * views, and lets IndexEditorPresenterImpl drive it through the EditorView getters. initRootView
 * inflates the layout and stores the web view in a static field; initView sets the title and
 * refresh listener, then has the presenter init and load; a pull to refresh calls the presenter's
 * refresh. onVisible and onInvisible report page start and end to StatService and StatSdk and
 * resume or pause the web view, and onDestroyView unbinds the views and destroys the web view.
 */
package com.fenrifen.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.fenrifen.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatSdk;

import im.delight.android.webview.AdvancedWebView;

/**
 * 功    能：编辑说
 */

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, EditorView {
    /**
     * Static, so all instances share one presenter; each initPresenter call replaces it with one
     * built on that instance, and initView and onRefresh use whichever was set last.
     */
    private static IndexEditorPresenter presenter;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static and assigned in initRootView, so the most recently inflated layout wins. It stays
     * null until the first inflation, and is destroyed and let go with its fragment's view.
     */
    static AdvancedWebView webView;

    public IndexEditorSayFragment() {
        // Required empty public constructor
    }

    /**
     * Stores tag under the key "tag" in the arguments Bundle; the platform recreates fragments
     * through the empty constructor and then restores these arguments.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout () {
        return linearErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter () {
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad () {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    protected void onVisible () {
        super.onVisible();
        // Page start goes to both StatService and StatSdk, and the web view is resumed only when
        // the static field holds one, as it is null again after onDestroyView clears it.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatSdk.onPageStart(this.getClass().getSimpleName() + "_小编说");
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible () {
        super.onInvisible();
        // Any exception here, such as one from getActivity() returning null after detach, is only
        // logged, and the calls after the failing one in the block are skipped.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatSdk.onPageEnd();
            if (null != webView) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView () {
        // Needs the views bound and initPresenter already run, since it uses tvWebTitle,
        // mSwipeToLoadLayout and presenter; the refresh listener is set before loadData starts the
        // first load.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadData();
    }

    @Override
    protected void initRootView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, leaving the container to add rootView; the web view is
        // the layout's swipe_target child, the id SwipeToLoadLayout uses for its content.
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity () {
        // Returns the base class's mActivity field to meet EditorView.getHostActivity.
        return super.mActivity;
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout () {
        return mSwipeToLoadLayout;
    }


    @Override
    public AdvancedWebView getWebView () {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every @Bind field is null and the EditorView getters return null.
        ButterKnife.unbind(this);
        // getWebView too, unless a later instance has put its own web view in its place. A web
        // view is taken out of its layout before it is destroyed.
        if (webView == rootView.findViewById(R.id.swipe_target)) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The web view is destroyed after removal and the static is cleared, so onVisible and
            // onInvisible skip the web view until another instance inflates one.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onRefresh () {
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public ProgressBar getProgressBar () {
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton () {
        return btnErrorReload;
    }
}
