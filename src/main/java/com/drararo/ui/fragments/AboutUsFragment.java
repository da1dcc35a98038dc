/*
 * Shows an about page inside a WebView. onCreateView sets up the shared activity toolbar before
 * inflating the layout, and onViewCreated finds the WebView and hands it to initView. initView
 * loads the URL stored in shared preferences under "cms_about". Links tapped in the page keep
 * loading inside the same WebView.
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
import com.drararo.utils.Utility;

public class AboutUsFragment extends BaseFragment {

    private WebView webViewHelp;
    private String description;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar, strip and tab fields come from BaseFragment and belong to the host
        // activity, so they can be set before this fragment's own view exists.
        setupToolBar();
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webViewHelp = view.findViewById(R.id.web_view);
        initView();

    }
    /**
     * Each group is guarded by its own null check, so a host that lacks the toolbar, the bottom
     * strip or the tab bar skips only that group.
     */
    void setupToolBar(){
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("BTN_SETTING_ABOUT_US"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        // Passing true also clears disk-cached files, so the page is fetched again each time the
        // screen opens.
        webViewHelp.clearCache(true);
        webViewHelp.getSettings().setJavaScriptEnabled(true);
        webViewHelp.getSettings().setBuiltInZoomControls(true);
        webViewHelp.getSettings().setUseWideViewPort(true);
        webViewHelp.getSettings().setLoadWithOverviewMode(true);
        // The URL is not stored here. It must already be saved in preferences under "cms_about" by
        // the time this screen opens.
        webViewHelp.loadUrl(Utility.getStringSharedPreferences(activity, "cms_about"));
        webViewHelp.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
