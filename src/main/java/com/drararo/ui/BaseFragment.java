package com.drararo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drararo.R;
import com.drararo.storage.PrefManager;
import com.drararo.webservice.preference.LabelManager;

/**
 * Base of the app's screens: the host activity, preferences, labels and the host's toolbar and
 * bottom bar views (null where the host has none).
 */
public class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();

    public BaseActivity activity;
    public PrefManager prefManager;
    public LabelManager labelPref;

    public View toolbar, viewToolbar, backbutton, home_logo_title, searchview, bookmarkImage,
            notification, cart_product, shareImage, bottomFrameStrip, tab_main;
    public TextView toolbarTitle, count_cart_product;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        prefManager = PrefManager.getInstance(context);
        labelPref = new LabelManager(context);
        toolbar = activity.findViewById(R.id.toolbar);
        viewToolbar = activity.findViewById(R.id.viewToolbar);
        toolbarTitle = activity.findViewById(R.id.toolbarTitle);
        backbutton = activity.findViewById(R.id.backBtn);
        home_logo_title = activity.findViewById(R.id.home_logo_title);
        searchview = activity.findViewById(R.id.searchview);
        bookmarkImage = activity.findViewById(R.id.bookmarkImage);
        notification = activity.findViewById(R.id.notification_home);
        cart_product = activity.findViewById(R.id.cart_product);
        shareImage = activity.findViewById(R.id.shareImage);
        count_cart_product = activity.findViewById(R.id.tv_count_cart_product);
        bottomFrameStrip = activity.findViewById(R.id.bottomFrameStrip);
        tab_main = activity.findViewById(R.id.tab_main);
    }

    public static void startProgressDialog(BaseActivity activity) {
        BaseActivity.startProgressDialog(activity);
    }

    public static void stopProgressDialog(BaseActivity activity) {
        BaseActivity.stopProgressDialog(activity);
    }

    /** Back on this screen: the previous back stack entry, or the host closes. */
    public void onBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
