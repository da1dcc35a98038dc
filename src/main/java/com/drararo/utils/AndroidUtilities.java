package com.drararo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drararo.model.instagram.ErrorResponse;
import com.drararo.ui.ApplicationLoader;
import com.drararo.ui.BaseActivity;

/**
 * Small static helpers shared by the screens: toasts, keyboard, connectivity and the dialogs for
 * error bodies of non-200 answers.
 */
public class AndroidUtilities {

    public static void showToast(String message) {
        Toast.makeText(ApplicationLoader.applicationContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isInternetAvailable(BaseActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(ApplicationLoader.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The error body must be JSON with an error object holding a message; the progress dialog is
     * closed and that message is shown in a dialog with an "OK" button.
     */
    public static void errorResponsewithprogressbar(BaseActivity activity, String error) {
        BaseActivity.stopProgressDialog(activity);
        CustomDialogs.Dialog(activity, msgResponsewithprogressbar(activity, error), "OK", 1);
    }

    /**
     * Closes the progress dialog and returns the message of an error body shaped like
     * {"error": {"message": "..."}}.
     */
    public static String msgResponsewithprogressbar(BaseActivity activity, String error) {
        BaseActivity.stopProgressDialog(activity);
        ErrorResponse errorResponse = new Gson().fromJson(error, ErrorResponse.class);
        return errorResponse.getError().getMessage();
    }

    public static void showAlertDialog(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
