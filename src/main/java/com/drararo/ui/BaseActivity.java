package com.drararo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.transition.Transition;

import androidx.appcompat.app.AppCompatActivity;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.drararo.storage.PrefManager;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base of the app's activities: shared preferences, language, progress dialog, fragment
 * navigation (hosts override the five-argument replaceFragment) and Back handed to the current
 * fragment.
 */
public class BaseActivity extends AppCompatActivity {

    public PrefManager prefManager;
    public String defaultSelectedLang;

    private static ProgressDialog progressDialog;
    private static BaseActivity progressOwner;

    /** Values kept in the application's preferences, so they also work on a bare instance. */
    public String getDataLocatlly(String key) {
        return Utility.getStringSharedPreferences(ApplicationLoader.applicationContext, key);
    }

    public void saveDataLocally(String key, String value) {
        Utility.setStringSharedPreference(ApplicationLoader.applicationContext, key, value);
    }

    /** Cloudinary configuration; images are served from the host of the API's base URL. */
    public String getMyConfigs() {
        Uri uri = Uri.parse(WebApiClient.getBaseUrl());
        String host = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        return "cloudinary://key:secret@drararo?cname=" + host;
    }

    public static String getCloudinaryBannerImage(Context context, Cloudinary cloudinary, String fileName, int width, int height) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return cloudinary.url().transformation(new Transformation().width(width).height(height).crop("fill")).generate(fileName);
    }

    public static String getFileName(Object url) {
        if (url == null) {
            return "";
        }
        String path = url.toString();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setlocaleAsPerLanguage(String lang) {
        Utility.setLocale(lang == null ? "" : lang.toLowerCase(), this);
    }

    public static String round(double value, int places) {
        return new BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    public static void startProgressDialog(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        stopProgressDialog(activity);
        progressOwner = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDialog(BaseActivity activity) {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !progressOwner.isDestroyed()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public void replaceFragment(BaseFragment fragment) {
        replaceFragment(fragment, false, true, false);
    }

    public void replaceFragment(BaseFragment fragment, boolean ignoreCurrent, boolean useAlpha, boolean fragmentTransition) {
        replaceFragment(fragment, ignoreCurrent, useAlpha, fragmentTransition, null);
    }

    /** Activities that host fragments override this. */
    public void replaceFragment(BaseFragment fragment, boolean ignoreCurrent, boolean useAlpha, boolean fragmentTransition, Transition transition) {
    }

    public BaseFragment getCurrentFragment() {
        return null;
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
