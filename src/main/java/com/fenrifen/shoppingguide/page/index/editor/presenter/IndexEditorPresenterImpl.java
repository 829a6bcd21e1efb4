/*
 * Binds an EditorView's web view, progress bar, error panel and swipe layout. init must run before
 * loadData so that the clients and the reload button are attached. loadData hides the error panel,
 * shows progress and loads the editor page from the base URL; refresh reloads whatever page is
 * loaded.
 */
package com.fenrifen.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.page.index.editor.EditorView;

/**
 * Shows the editor's-picks page, served by the API as HTML, in the view's web view. The progress
 * bar follows the load; a page that fails to load shows the error panel, whose button loads again.
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {

    private final EditorView view;

    public IndexEditorPresenterImpl(EditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress callbacks are dropped while the view has no progress bar.
                if (view.getProgressBar() == null) {
                    return;
                }
                view.getProgressBar().setProgress(progress);
                // The bar stays visible below 100 and hides at exactly 100: at 60 it shows, at 100
                // it goes.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any load failure reported through this callback opens the error panel.
                showError();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                // HTTP errors on sub-resources such as images are ignored; only a failed main page
                // shows the panel.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reuses loadData, which hides the panel again before loading.
                loadData();
            }
        });
    }

    private void showError() {
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        // A system property named by ApiClient.BASE_URL_PROPERTY overrides ApiClient.BASE_URL. The
        // path is appended directly, so the base must end with a slash.
        view.getWebView().loadUrl(System.getProperty(ApiClient.BASE_URL_PROPERTY, ApiClient.BASE_URL) + "api?r=editor/say");
    }

    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().reload();
        // The spinner ends at once rather than when loading finishes; a failure still shows the
        // panel through the client set in init.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
