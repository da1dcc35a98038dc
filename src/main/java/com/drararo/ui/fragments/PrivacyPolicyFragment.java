/*
 * Shows the privacy policy page in a WebView, loading the URL stored in the shared preference
 * "cms_privacy". onCreateView sets up the shared toolbar from BaseFragment. onViewCreated finds
 * the WebView, reads the URL, configures and loads it in initView, and only afterwards shows a
 * toast if there is no connection, so loading is attempted either way. The "privacy" preference
 * decides whether the bottom strip and tabs stay visible.
 */
package com.drararo.ui.fragments;

import android.annotation.SuppressLint;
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

public class PrivacyPolicyFragment extends BaseFragment {

    private WebView webViewHelp;
    private String loadUrl, description, title, id, privacy_signup;
    private Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupToolBar();
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webViewHelp = view.findViewById(R.id.webViewHelp);
        loadUrl = Utility.getStringSharedPreferences(activity, "cms_privacy");
        initView();
        if (!AndroidUtilities.isInternetAvailable(activity))
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
    }

    /**
     * Shows the title and back button, hides the other toolbar icons, and makes the back button
     * pop via the activity.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("BTN_SETTING_PRIVACY_POLICY"));
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);

            backbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }



        // equals is called on the literal, so a missing preference falls to the else branch and
        // shows the bottom strip and tabs.
        if("privacy".equals(Utility.getStringSharedPreferences(activity,"privacy"))){
            if (bottomFrameStrip != null)
                bottomFrameStrip.setVisibility(View.GONE);
            if (tab_main != null)
                tab_main.setVisibility(View.GONE);
        }
        else{
            if (bottomFrameStrip != null)
                bottomFrameStrip.setVisibility(View.VISIBLE);
            if (tab_main != null)
                tab_main.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Clearing with true also removes disk-cached files, so the page is fetched again each
        // time.
        webViewHelp.clearCache(true);
        webViewHelp.getSettings().setJavaScriptEnabled(true);
        webViewHelp.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        webViewHelp.getSettings().setUseWideViewPort(true);
        webViewHelp.getSettings().setLoadWithOverviewMode(true);
        webViewHelp.loadUrl(loadUrl);
        webViewHelp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }
}
