/*
 * Shows the return policy page in a WebView, loading a URL stored in shared preferences under the
 * key cms_return_policy. onCreateView sets up the toolbar with the return policy title, and
 * onViewCreated finds the WebView, reads the URL and calls initView to configure and load it. When
 * no connection is found only a toast is shown, after the load has already been started.
 */
package com.drararo.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drararo.R;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.Utility;

/**
 * This Fragment is used to check the Returns products policy
 */
public class ReturnPolicyFragment extends BaseFragment {
    /**
     * Read from shared preferences each time the view is created and passed unchanged to the
     * WebView.
     */
    private String loadUrl;
    private WebView webViewHelp;

    public ReturnPolicyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_return_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewHelp = view.findViewById(R.id.webViewHelp);
        //getting url from shared preferences
        loadUrl = Utility.getStringSharedPreferences(activity, "cms_return_policy");
        initView();
        if (!AndroidUtilities.isInternetAvailable(activity)) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
    }

    private void initView() {
        // Clearing the cache, disk files included, makes each visit fetch the page again;
        // JavaScript, zoom controls and a wide viewport with overview mode let the page lay out at
        // full width and be zoomed.
        webViewHelp.clearCache(true);
        webViewHelp.getSettings().setJavaScriptEnabled(true);
        webViewHelp.getSettings().setBuiltInZoomControls(true);
        webViewHelp.getSettings().setUseWideViewPort(true);
        webViewHelp.getSettings().setLoadWithOverviewMode(true);
        webViewHelp.loadUrl(loadUrl);


        webViewHelp.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                // The load and page-start hooks only call the default behavior.
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // let the webview itself load every url
                return false;
            }
        });
    }

    /**
     * Shows the toolbar with the return policy title and the back button, and hides the logo,
     * search, bookmark, notification, cart and share views; those views are used without their own
     * null checks whenever toolbar is present. The bottom strip and tabs are shown when present.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("SH_CMS_RETURN_POLICY"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }

        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);

        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }
}
