/*
 * Shows the terms and conditions in a full-screen WebView inside the toolbar frame inherited from
 * BaseFragment. onCreateView sets up the toolbar and the bottom navigation first. onViewCreated
 * then finds the WebView and loads the page whose URL is stored in shared preferences under
 * "cms_terms". A separate "terms" preference decides whether the bottom strip and tab bar appear
 * with this screen.
 */
package com.drararo.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drararo.R;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.RequestUtil;
import com.drararo.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class TermConditionFragment extends BaseFragment  {
    private WebView webViewHelp;
    private String title;
    private String description;
    private String terms_signup;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupToolBar runs before inflation because it only touches widgets inherited from
        // BaseFragment, not views from this fragment's layout.
        setupToolBar();
        return inflater.inflate(R.layout.fragment_term_condition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The WebView must be found before initView, which configures it and starts the load.
        webViewHelp = view.findViewById(R.id.web_view);
        initView();


        // The load above starts whatever the connection state; with no internet, only a toast with
        // a stored label is shown, and nothing is retried.
        if (!AndroidUtilities.isInternetAvailable(activity)) {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

        }
    }

    /**
     * Toolbar widgets are touched only inside the toolbar null check, while the bottom strip and
     * tab bar get their own null checks.
     */
    void setupToolBar() {
        if (toolbar != null) {
            /*===================== Toolbar visibility================= */
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("BTN_SETTING_TERMS_CONDITIONS"));
            /*==================home back and op btn visibility==========*/
            backbutton.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            // Back is handed to the activity's onBackPressed, so this screen closes the same way
            // as with the system back key.
            backbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();

                }
            });
        }
        // A stored value of "terms" hides the bottom strip and tabs, and any other value shows
        // them. Calling equals on the literal means a null from the preferences helper takes the
        // show branch instead of throwing.
        if("terms".equals(Utility.getStringSharedPreferences(activity, "terms"))){
            if (bottomFrameStrip != null) {
                bottomFrameStrip.setVisibility(View.GONE);
            }
            if (tab_main != null) {
                tab_main.setVisibility(View.GONE);
            }
        }else{

            if (bottomFrameStrip != null) {
                bottomFrameStrip.setVisibility(View.VISIBLE);
            }
            if (tab_main != null) {
                tab_main.setVisibility(View.VISIBLE);
            }

        }

    }

    private void initView() {
        // Passing true also clears disk-cached files, so the terms page is fetched again instead
        // of coming from a cached copy.
        webViewHelp.clearCache(true);
        webViewHelp.getSettings().setJavaScriptEnabled(true);
        webViewHelp.getSettings().setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the screen, and built-in zoom lets the reader enlarge it again.
        webViewHelp.getSettings().setUseWideViewPort(true);
        webViewHelp.getSettings().setLoadWithOverviewMode(true);
        // The URL must already be stored under "cms_terms". The client below is attached after
        // this call has started the load.
        webViewHelp.loadUrl(Utility.getStringSharedPreferences(activity, "cms_terms"));

        webViewHelp.setWebViewClient(new WebViewClient() {

            // onLoadResource and onPageStarted only forward to the base class.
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
                // let the WebView load the link itself
                return false;
            }
        });
    }

    private void termConditionApi() {


        startProgressDialog(activity);
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.reset();
        String url = "https://api.backend-service.example/public/index.php/api/app/getpolicy";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                stopProgressDialog(activity);

                try {
                    JSONObject jsonObject;
                    if (response.getString("code").equals("200")) {
                        JSONArray jsonObjectData = response.getJSONArray("data");
                        if (jsonObjectData != null && jsonObjectData.length() > 0) {
                            for (int i = 0; i < jsonObjectData.length(); i++) {
                                jsonObject = jsonObjectData.getJSONObject(1);
                                String id = jsonObject.getString("id");
                                title = jsonObject.getString("title");
                                description = jsonObject.getString("description");
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewHelp.loadData(description, "text/html", "UTF-8");
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    stopProgressDialog(activity);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                stopProgressDialog(activity);
                error.printStackTrace();
            }
        });

        Volley.newRequestQueue(activity).add(jsonObjectRequest);

    }


}
