/*
 * Checks the editor-picks tab, tab 4, whose content is a WebView: the URL it opens, the progress
 * bar, pull-to-refresh, the error layout and its reload button, and pausing and resuming the
 * WebView with the tab. The WebView is reached through a static field on IndexEditorSayFragment
 * and wrapped in a ShadowWebView, which records loads, reloads, resume and pause without fetching
 * pages. The tests therefore call the WebChromeClient and WebViewClient callbacks by hand, in the
 * order a real load would.
 */
package com.fenrifen.shoppingguide.page.index.editor;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    @Rule
    public TestServer api = new TestServer();

    private IndexActivity activity;
    private View root;
    private ShadowWebView web;

    /**
     * Settles twice, first for the activity's own start-up requests and then for whatever showing
     * tab 4 asks for.
     */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        activity.showTab(4);
        TestServer.settle();
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_4").getView();
        web = shadowOf(IndexEditorSayFragment.webView);
    }

    @Test
    public void openingLoadsThePicksPageAndTheProgressBarFollowsIt() {
        open();
        assertEquals("小编说", ((TextView) root.findViewById(R.id.index_editor_tv_title)).getText().toString());
        assertTrue(web.getLastLoadedUrl().endsWith("/api?r=editor/say"));
        ProgressBar bar = (ProgressBar) root.findViewById(R.id.progress_webview_editor_say);
        // Progress 40 must reach the bar and keep it visible; 100 marks the end of the load and
        // hides it.
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pullingDownReloadsThePageHidesTheErrorAndEndsRefreshing() {
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        // A main-frame error with code -2 first shows the error layout, so the test can see the
        // refresh hide it.
        web.getWebViewClient().onReceivedError(IndexEditorSayFragment.webView, -2, "offline", web.getLastLoadedUrl());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // Refreshing is set by hand so the assertion below proves that onRefresh itself ends it.
        swipe.setRefreshing(true);
        ((IndexEditorSayFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_4")).onRefresh();
        // The refresh must reload the current page exactly once, not load a new URL.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        open();
        View error = root.findViewById(R.id.linear_error_reload);
        String url = web.getLastLoadedUrl();
        // An HTTP error on a sub-resource (isForMainFrame false) leaves the layout hidden; only a
        // main-frame error shows it.
        web.getWebViewClient().onReceivedHttpError(IndexEditorSayFragment.webView, request(false), null);
        assertEquals(View.GONE, error.getVisibility());
        web.getWebViewClient().onReceivedHttpError(IndexEditorSayFragment.webView, request(true), null);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading another address first proves the reload button goes back to the picks URL rather
        // than reloading whatever was last loaded.
        IndexEditorSayFragment.webView.loadUrl("about:blank");
        root.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(url, web.getLastLoadedUrl());
        // After the button's reload, a further failure must show the layout again.
        web.getWebViewClient().onReceivedError(IndexEditorSayFragment.webView, -2, "offline", url);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void showingTheTabResumesTheWebViewAndHidingItPausesIt() {
        open();
        assertTrue(web.wasOnResumeCalled());
        assertFalse(web.wasOnPauseCalled());
        // Moving to the home tab hides this one, which must pause the WebView.
        activity.showTab(IndexActivity.TAB_HOME);
        TestServer.settle();
        assertTrue(web.wasOnPauseCalled());
    }

    /**
     * A dynamic proxy implements just enough of WebResourceRequest: isForMainFrame returns the
     * given flag and any other method returns null.
     */
    private static WebResourceRequest request(final boolean mainFrame) {
        return (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("isForMainFrame") ? mainFrame : null);
    }
}
