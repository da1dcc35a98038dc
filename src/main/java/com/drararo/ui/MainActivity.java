/*
 * Hosts the app's single fragment container (R.id.frame) under a toolbar and a four-tab bottom
 * bar, and sends screen changes through replaceFragment. On creation it builds the views and tabs,
 * loads server settings, refreshes the notification and cart badges for a logged-in user, and
 * opens either an advertisement or the home screen, then follows a productID deep link if one is
 * present. Each resume reapplies the locale, reattaches a Firebase listener on the user's record
 * that forces logout, and dispatches any redirectType extra through a redirection-detail request
 * that chooses the target fragment. EventBus Message events, received between onStart and onStop,
 * refresh both badges.
 */
package com.drararo.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cloudinary.Cloudinary;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.onesignal.OneSignal;
import com.drararo.R;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.UserSessionData;
import com.drararo.model.cardcountapi.CardCountApiResponse;
import com.drararo.model.contactusapiCallingresponse.GetSettingsApiResponse;
import com.drararo.model.logoutapiresponse.LogoutApiResponse;
import com.drararo.model.notificationcountapi.NotificationCounApi;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.AdvertisementFragment;
import com.drararo.ui.fragments.BrandFragment;
import com.drararo.ui.fragments.BrandsOfferFragment;
import com.drararo.ui.fragments.CartFragment;
import com.drararo.ui.fragments.CollectionFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.NotificationFragment;
import com.drararo.ui.fragments.OrderDetailFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.ProductFragment;
import com.drararo.ui.fragments.SearchFragment;
import com.drararo.ui.fragments.SettingFragment;
import com.drararo.ui.fragments.WishList_Profile_Fragment;
import com.drararo.ui.model.Message;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.TransitionUtil;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;
import com.drararo.webservice.preference.LabelManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the cart, search and bookmark icons; the back button, the
 * notification icon and the tab bar get their own anonymous listeners in initView.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom tab bar. Each tab's tag is its localized label text, which is how the tab listener,
     * TabSelectionMethod and tabNavigation tell the tabs apart.
     */
    TabLayout tab_main;

    public Toolbar toolbar;
    public View viewToolbar;

    /**
     * Notification is the bell icon; getNotificationCountApi swaps its drawable according to the
     * unread count.
     */
    ImageView bookmarkImage, shareImage, backbutton, searchview,Notification;
    FrameLayout cart_product, cart_home, bottomFrameStrip;
    /**
     * Cart badge text, set from the cart-count response in getCardCountApi.
     */
    private TextView count_cart_product;

    RelativeLayout relativeLayout_call_main;

    private LinearLayout customBottomTab;
    private FrameLayout homeframe;
    private FrameLayout offerframe;
    private FrameLayout profileFrame;
    private FrameLayout settingFrame;
    /**
     * Each fetch method overwrites its own field with the newest call, so only the latest request
     * of each kind is held here.
     */
    private Call<NotificationCounApi> notificationCounApiCall;
    private Call<CardCountApiResponse> cardCountApiResponseCall;
    private Call<CustomerRedirectionDetail> customerRedirectionDetailCall;

    /**
     * tabNavigation sets the matching flag to true when its tab is opened, and onCreate branches
     * on these flags to choose a starting screen.
     */
    private boolean profile_selected;
    private boolean home_selected;
    private boolean offer_selected;
    private boolean setting_selected;
    View tabOne, tabTwo, tabThree, tabFour;
    /**
     * Tag of the highlighted tab; setupTabIcons sets it to the home tab's tag, and tabNavigation
     * updates it on every tab tap.
     */
    String selected_tab = "";

    TextView text1, text2, text3, text4;
    private PrefManager preferenceStore;
    /**
     * Copied from launch extras in onResume. A value stays from an earlier resume when the extra
     * is absent later, and the two is_*_have_product values steer getCustRediDetApi.
     */
    private String productId, redirectType, redirectId, photo, is_brand_have_product, is_category_have_product;
    private String token;
    /**
     * Set together by firebaseListenerForLoginSession and removed together in onPause, so the
     * listener only runs while the activity is resumed.
     */
    private ValueEventListener evenListener;
    private DatabaseReference databaseReference;
    /**
     * Source of localized UI strings, including the tab labels that double as tab tags.
     */
    LabelManager labelPref;

    /**
     * Shared through a static field. onCreate replaces it with an instance built from
     * getMyConfigs, so code that reads it before any MainActivity is created gets the default
     * instance made here.
     */
    public static Cloudinary cloudinary = new Cloudinary();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard neither resizes nor pans this window, so fragment layouts stay put
        // when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Only a request to the runtime to collect garbage; it may be ignored.
        System.gc();

        Intent intent = getIntent();

        // Fills the inherited defaultSelectedLang field from locally stored data under the key
        // "defaultSelectLang".
        defaultSelectedLang = getDataLocatlly("defaultSelectLang");

        // Swaps the shared Cloudinary instance for one built from getMyConfigs.
        cloudinary = new Cloudinary(getMyConfigs());
        // Each branch records which tab to return to after login via setRedirectLogin and opens
        // that tab's screen with fragmentTransition true, so no animation and no back-stack entry.
        if (profile_selected) {
            preferenceStore.setRedirectLogin("profile_selected");
            replaceFragment(new MyProfileFragment(), false, false, true);

        } else if (home_selected) {
            preferenceStore.setRedirectLogin("home_selected");
            replaceFragment(new HomeFragment(), false, false, true);

        } else if (offer_selected) {
            preferenceStore.setRedirectLogin("offer_selected");
            replaceFragment(new BrandsOfferFragment(), false, false, true);

        } else if (setting_selected) {
            preferenceStore.setRedirectLogin("setting_selected");
            replaceFragment(new SettingFragment(), false, false, true);

        }


        // Asks Firebase for the instance token asynchronously. A failed task logs a warning and
        // stops, and a successful one only logs the token.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("firebase token", "getInstanceId failed", task.getException());
                            return;
                        }


                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        Log.e("firebase token", token);

                    }
                });


        // The layout must be inflated before initView looks up views. preferenceStore and
        // labelPref must exist before initView because setupTabIcons reads labels and the click
        // listeners read the login state.
        setContentView(R.layout.activity_main);
        preferenceStore = PrefManager.getInstance(this);
        prefManager = PrefManager.getInstance(this);
        labelPref = new LabelManager(this);
        // Applies the stored language before initView, so the tab labels are built after the
        // locale is set.
        setlocaleAsPerLanguage(preferenceStore.getLangSelected());

        initView();
        // Settings are fetched only when online; offline, this step is skipped with no message.
        if (AndroidUtilities.isInternetAvailable(this)) {
            getSettingsApi();
        }

        // "advertise" defaults to true, so a launch without that extra shows AdvertisementFragment
        // first. Passing false opens home directly.
        if (intent.getBooleanExtra("advertise", true)) {
            replaceFragment(new AdvertisementFragment(), false, false, false);
        } else {
            // Clears the top back-stack entry before putting HomeFragment in the container.
            getSupportFragmentManager().popBackStack();
            replaceFragment(new HomeFragment(), false, false, false);
        }


        // Badge counts are requested only for a logged-in user. Offline, a localized no-internet
        // toast is shown instead.
        if (preferenceStore.getKeyIsLoggedIn()) {
            if (AndroidUtilities.isInternetAvailable(this)) {
                getNotificationCountApi();
                getCardCountApi();
            } else
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }


        // This deep-link key is "productID", a different key from the "productId" extra that
        // onResume reads, and it is always resolved as a product redirect.
        if (intent.getExtras() != null && intent.hasExtra("productID")) {
            String productId = intent.getStringExtra("productID");
            Log.e("Splash", "mainactivity productID:" + productId);

            getDeepRediDetApi(productId, "product");
        }


    }


    /**
     * On API 21 and above the window must draw system bar backgrounds and drop the
     * translucent-status flag for setStatusBarColor to take effect. Older versions leave the
     * status bar unchanged.
     */
    public void statusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }

    }

    private void initView() {
        tab_main = findViewById(R.id.tab_main);


        viewToolbar = findViewById(R.id.viewToolbar);
        toolbar = findViewById(R.id.toolbar);

        bookmarkImage = findViewById(R.id.bookmarkImage);
        shareImage = findViewById(R.id.shareImage);
        backbutton = findViewById(R.id.backBtn);
        searchview = findViewById(R.id.searchview);
        Notification = findViewById(R.id.notification_home);
        cart_product = findViewById(R.id.cart_product);
        count_cart_product = findViewById(R.id.tv_count_cart_product);
        relativeLayout_call_main = findViewById(R.id.relative_call_back_main);
        bottomFrameStrip = findViewById(R.id.bottomFrameStrip);

        // The toolbar becomes the support action bar with its title and home/up affordances
        // hidden, so only the layout's own icons show.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Delegates to onBackPressed first, then hides the keyboard through the tapped view.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                AndroidUtilities.hideKeyboard(v);
            }
        });

        // Logged-in users get the notification list; everyone else is sent to the login screen.
        Notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferenceStore.getKeyIsLoggedIn()) {
                    replaceFragment(new NotificationFragment());
                } else {

                    replaceFragment(new LoginFragment());
                }
            }
        });

        // These three clicks are handled in onClick by view id.
        cart_product.setOnClickListener(this);
        searchview.setOnClickListener(this);
        bookmarkImage.setOnClickListener(this);
        // Tabs are built and the home tab highlighted before the selection listener is attached,
        // so building them triggers no navigation.
        setupTabIcons();


        // Each branch compares the tapped tab's tag with a localized label and passes both to
        // tabNavigation. If two labels were equal the first branch would win, and a tag matching
        // no label does nothing.
        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_HOME"))) {
                    tabNavigation("" + labelPref.getValue("TAB_HOME"), tab.getTag().toString());

                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_OFFERS"))) {
                    tabNavigation("" + labelPref.getValue("TAB_OFFERS"), tab.getTag().toString());


                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_PROFILE"))) {
                    tabNavigation("" + labelPref.getValue("TAB_PROFILE"), tab.getTag().toString());


                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_SETTINGS"))) {

                    tabNavigation("" + labelPref.getValue("TAB_SETTINGS"), tab.getTag().toString());

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Same routing as onTabSelected, so tapping the current tab again reloads its
            // fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_HOME"))) {
                    tabNavigation("" + labelPref.getValue("TAB_HOME"), tab.getTag().toString());

                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_OFFERS"))) {
                    tabNavigation("" + labelPref.getValue("TAB_OFFERS"), tab.getTag().toString());


                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_PROFILE"))) {
                    tabNavigation("" + labelPref.getValue("TAB_PROFILE"), tab.getTag().toString());


                } else if (tab.getTag().toString().equals("" + labelPref.getValue("TAB_SETTINGS"))) {

                    tabNavigation("" + labelPref.getValue("TAB_SETTINGS"), tab.getTag().toString());

                }
            }
        });
    }

    /**
     * Shows the fragment in R.id.frame. ignoreCurrent chooses add over replace, useAlpha chooses
     * whether a back-stack entry is made, fragmentTransition true skips all animation, and
     * transition overrides the default slide.
     */
    @Override
    public void replaceFragment(BaseFragment fragment, boolean ignoreCurrent, boolean
            useAlpha, boolean fragmentTransition, Transition transition) {

        // A null fragment is a no-op, so nothing is committed.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The simple class name serves as both the fragment tag and the back-stack name; for
        // example, a HomeFragment gets "HomeFragment".
        String name = fragment.getClass().getSimpleName();

        // Lets the fragment manager reorder and merge operations within this transaction.
        transaction.setAllowOptimization(true);
        // Animation is applied only when fragmentTransition is false.
        if (!fragmentTransition) {
            // On newer platforms the fragment's enter transition is a slide in from the right
            // unless a transition is passed. Older platforms fall back to view animations.
            if (AndroidUtilities.isAndroid5()) {

                if (transition == null)
                    fragment.setEnterTransition(TransitionUtil.slide(Gravity.RIGHT));
                else
                    fragment.setEnterTransition(transition);

            } else {
                // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
                // back reverses the slide direction.
                transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            }
        }
        // add keeps the current fragment underneath in the same container; replace removes it.
        if (ignoreCurrent) {
            transaction.add(R.id.frame, fragment, name);
        } else {
            transaction.replace(R.id.frame, fragment, name);
        }
        // Only with useAlpha true can the back button return to the previous screen through this
        // entry.
        if (useAlpha) {
            transaction.addToBackStack(name);
        }


        // Callers include network callbacks that may finish after the activity has saved its
        // state. A plain commit would throw there, while this commit goes ahead and the change may
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns whatever sits in R.id.frame, or null when it is empty. A fragment that is not a
     * BaseFragment would throw ClassCastException on the cast.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (BaseFragment) fragmentManager.findFragmentById(R.id.frame);
    }

    /**
     * The cart needs a login: guests get a localized toast and the login screen. Search and the
     * wish list open for anyone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_product:
                if (preferenceStore.getKeyIsLoggedIn())
                    replaceFragment(new CartFragment());
                else {
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    replaceFragment(new LoginFragment());
                }
                break;
            case R.id.searchview:
                replaceFragment(new SearchFragment());
                break;

            case R.id.bookmarkImage:
                replaceFragment(new WishList_Profile_Fragment());
                break;
        }
    }


    /**
     * Detaches the session listener whenever the activity leaves the foreground; onResume attaches
     * a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (databaseReference != null && evenListener != null) {
            Log.e("ListenerForLoginSession", "listener remove");
            databaseReference.removeEventListener(evenListener);
        }
    }

    /**
     * Registration starts delivery of Message events; onStop unregisters before calling super.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Because the subscription is sticky, the last posted Message is delivered again on each
     * registration in onStart, so the badges refresh each time the activity starts once such an
     * event exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        // The handler already runs on the main thread, so the Runnable runs at once.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (AndroidUtilities.isInternetAvailable(MainActivity.this)) {
                    getNotificationCountApi();
                    getCardCountApi();
                } else
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

            }
        });
    }


    /**
     * Shows a progress dialog, then requests the unread count for the stored customer_id, language
     * and currency. The dialog is stopped in every callback path.
     */
    public void getNotificationCountApi() {


        startProgressDialog(this);
        // Called for its side effect before getUserApi; the returned instance is not used.
        WebApiClient.getInstance(getApplicationContext());
        notificationCounApiCall = WebApiClient.getUserApi().getNotificationCount(preferenceStore.getLangSelected(), Utility.getStringSharedPreferences(MainActivity.this, "customer_id"), preferenceStore.getCurrencyId());
        notificationCounApiCall.enqueue(new Callback<NotificationCounApi>() {
            @Override
            public void onResponse(Call<NotificationCounApi> call, Response<NotificationCounApi> response) {
                stopProgressDialog(MainActivity.this);

                // Both the HTTP status and the body's own code must be 200, and the payload must
                // be present, before the icon changes.
                if (response.code() == 200) {


                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {

                        // A count of 3 selects ic_notification_gray; a count of 0 selects
                        // ic_notification.
                        if (response.body().getPayload().getNotificationCount() > 0) {
                            Notification.setImageResource(R.drawable.ic_notification_gray);

                        } else {
                            Notification.setImageResource(R.drawable.ic_notification);

                        }

                    }


                } else {

                    // The error body goes to errorResponsewithprogressbar. If reading or handling
                    // it throws, a generic "Server Error" dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                        stopProgressDialog(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(MainActivity.this);
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }

            }

            // Transport failures are only logged; the icon keeps its current drawable.
            @Override
            public void onFailure(Call<NotificationCounApi> call, Throwable t) {
                stopProgressDialog(MainActivity.this);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the cart count with the same customer_id, language and currency, and both shows it
     * in the badge and stores it through setCartCount.
     */
    public void getCardCountApi() {

        startProgressDialog(this);
        WebApiClient.getInstance(getApplicationContext());
        cardCountApiResponseCall = WebApiClient.getUserApi().getCardCount(preferenceStore.getLangSelected(), Utility.getStringSharedPreferences(MainActivity.this, "customer_id"), preferenceStore.getCurrencyId());
        cardCountApiResponseCall.enqueue(new Callback<CardCountApiResponse>() {
            @Override
            public void onResponse(Call<CardCountApiResponse> call, Response<CardCountApiResponse> response) {


                if (response.code() == 200) {

                    if (response.body() != null) {

                        if (response.body().getCode() == 200 && response.body().getPayload() != null) {

                            // A count of 3 becomes the text "3" through string concatenation.
                            count_cart_product.setText(response.body().getPayload().getCartCount() + "");
                            preferenceStore.setCartCount(response.body().getPayload().getCartCount());

                        }
                        stopProgressDialog(MainActivity.this);
                    }

                } else {

                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                        stopProgressDialog(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(MainActivity.this);
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardCountApiResponse> call, Throwable t) {
                stopProgressDialog(MainActivity.this);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Runs without a progress dialog, and a transport failure is ignored.
     */
    private void getSettingsApi() {
        WebApiClient.getInstance(this);
        Call<GetSettingsApiResponse> call = WebApiClient.getUserApi().getSetting(preferenceStore.getLangSelected(),
                preferenceStore.getCurrencyId()
        );
        call.enqueue(new Callback<GetSettingsApiResponse>() {
            @Override
            public void onResponse(Call<GetSettingsApiResponse> call, Response<GetSettingsApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {

                        Log.e("googlePlaystore", "googlePlaystore==> " + response.body().getPayload().getGooglePlaystore());
                        preferenceStore.setPlayStoreUrl(response.body().getPayload().getGooglePlaystore());
                        preferenceStore.setFacebbokUrl(response.body().getPayload().getFacebookUrl());
                        preferenceStore.setInstagramUrl(response.body().getPayload().getInstagramUrl());
                        preferenceStore.setTweeterUrl(response.body().getPayload().getTwitterUrl());
                        preferenceStore.setCopyRightText(response.body().getPayload().getCopyRightText());

                    }

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSettingsApiResponse> call, Throwable t) {

            }
        });
    }


    /**
     * The locale is reapplied from the stored language on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setlocaleAsPerLanguage(preferenceStore.getLangSelected());
        Log.e("Language", "code ===" + preferenceStore.getLangSelected());
        // Attaches a new session listener on every resume, paired with its removal in onPause.
        firebaseListenerForLoginSession();

        // Extras are copied into fields only when present, so earlier values survive.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("productId"))
                productId = intent.getStringExtra("productId");

            if (intent.hasExtra("redirectType"))
                redirectType = intent.getStringExtra("redirectType");

            if (intent.hasExtra("redirectId"))
                redirectId = intent.getStringExtra("redirectId");

            if (intent.hasExtra("photo"))
                photo = intent.getStringExtra("photo");

            if (intent.hasExtra("is_brand_have_product"))
                is_brand_have_product = intent.getStringExtra("is_brand_have_product");

            if (intent.hasExtra("is_category_have_product"))
                is_category_have_product = intent.getStringExtra("is_category_have_product");
        }

        // The redirect extra is removed once dispatched, so a later resume does not open the
        // redirect screen again. A redirectType outside category, brand, collection, product and
        // order opens nothing.
        if (intent.hasExtra("redirectType")) {

            if (redirectType.equals("category")) {
                getCustRediDetApi(redirectId, "category");
            } else if (redirectType.equals("brand")) {
                getCustRediDetApi(redirectId, "brand");

            } else if (redirectType.equals("collection")) {
                getCustRediDetApi(redirectId, "collection");
            } else if (redirectType.equals("product")) {
                getCustRediDetApi(redirectId, "product");
            } else if (redirectType.equals("order")) {
                getCustRediDetApi(redirectId, "order");
            }
            intent.removeExtra("redirectType");
        }

    }


    /**
     * Resolves a redirect target through the server, then opens a screen according to
     * redirectType. The payload is appended to a string and passed as the screen's name or title,
     * and a type matching no branch opens nothing.
     */
    public void getCustRediDetApi(String redirectId, final String redirectType) {

        startProgressDialog(this);
        WebApiClient.getInstance(getApplicationContext());
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(preferenceStore.getLangSelected(), redirectId, redirectType);
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {
            @Override
            public void onResponse(Call<CustomerRedirectionDetail> call, Response<CustomerRedirectionDetail> response) {
                // The dialog is stopped before the response is examined, so every response path
                // dismisses it.
                stopProgressDialog(MainActivity.this);
                if (response.code() == 200) {

                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {


                        // For category, "1" in is_category_have_product opens ProductFragment and
                        // any other value opens BrandFragment. When the extra was never
                        // supplied, BrandFragment opens.
                        if (redirectType.equals("category")) {
                            if (is_category_have_product != null) {
                                if (is_category_have_product.equals("1")) {
                                    ProductFragment brandFragment = new ProductFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("category_to_product", true);
                                    bundle.putString("category_id", redirectId);
                                    bundle.putString("name", "" + response.body().getPayload());
                                    brandFragment.setArguments(bundle);
                                    replaceFragment(brandFragment);
                                } else {
                                    BrandFragment brandFragment = new BrandFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", "" + redirectId);
                                    bundle.putString("title", "" + response.body().getPayload());
                                    brandFragment.setArguments(bundle);
                                    replaceFragment(brandFragment);
                                }
                            } else {
                                BrandFragment brandFragment = new BrandFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + redirectId);
                                bundle.putString("title", "" + response.body().getPayload());
                                brandFragment.setArguments(bundle);
                                replaceFragment(brandFragment);
                            }

                        } else if (redirectType.equals("brand")) {
                            // A missing or non-"1" is_brand_have_product opens the collection list
                            // for the brand; only "1" opens the product list with both brand flags
                            // set.
                            if (!"1".equals(is_brand_have_product)) {
                                CollectionFragment collectionFragment = new CollectionFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("cat_id", "category_id");
                                bundle.putString("brand_id", redirectId);
                                bundle.putString("name", "" + response.body().getPayload());
                                collectionFragment.setArguments(bundle);
                                replaceFragment(collectionFragment);
                            } else if (is_brand_have_product.equals("1")) {
                                ProductFragment brandFragment = new ProductFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("brand_to_product", true);
                                bundle.putBoolean("brand_to_offer", true);
                                bundle.putString("category_id", "category_id");
                                bundle.putString("brand_id", redirectId);
                                bundle.putString("name", "" + response.body().getPayload());
                                brandFragment.setArguments(bundle);
                                replaceFragment(brandFragment);
                            }

                        } else if (redirectType.equals("collection")) {
                            // A collection always opens the product list filtered by
                            // collection_id.
                            ProductFragment brandFragment = new ProductFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("category_id", "category_id");
                            bundle.putString("collection_id", redirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        } else if (redirectType.equals("product")) {
                            // A product opens its detail screen keyed by product_id.
                            ProductDetailFragment brandFragment = new ProductDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("product_id", redirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        } else if (redirectType.equals("order")) {
                            // An order opens its detail screen keyed by order_id.
                            OrderDetailFragment brandFragment = new OrderDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", redirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        }

                    }

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                        stopProgressDialog(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(MainActivity.this);
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CustomerRedirectionDetail> call, Throwable t) {
                stopProgressDialog(MainActivity.this);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Same request and target screens as getCustRediDetApi, except the is_*_have_product values
     * are not consulted: a category always opens BrandFragment and a brand always opens
     * CollectionFragment.
     */
    public void getDeepRediDetApi(String deepRedirectId, final String redirectType) {

        startProgressDialog(this);
        WebApiClient.getInstance(getApplicationContext());
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(preferenceStore.getLangSelected(), deepRedirectId, redirectType);
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {
            @Override
            public void onResponse(Call<CustomerRedirectionDetail> call, Response<CustomerRedirectionDetail> response) {
                stopProgressDialog(MainActivity.this);
                if (response.code() == 200) {

                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {


                        // There is no product/brand branching here, unlike getCustRediDetApi.
                        if (redirectType.equals("category")) {

                            BrandFragment brandFragment = new BrandFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + deepRedirectId);
                            bundle.putString("title", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);


                        } else if (redirectType.equals("brand")) {
                            // A brand always opens the collection list, whatever the brand holds.
                            CollectionFragment collectionFragment = new CollectionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("cat_id", "category_id");
                            bundle.putString("brand_id", deepRedirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            collectionFragment.setArguments(bundle);
                            replaceFragment(collectionFragment);

                        } else if (redirectType.equals("collection")) {
                            ProductFragment brandFragment = new ProductFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("category_id", "category_id");
                            bundle.putString("collection_id", deepRedirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        } else if (redirectType.equals("product")) {
                            ProductDetailFragment brandFragment = new ProductDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("product_id", deepRedirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        } else if (redirectType.equals("order")) {
                            OrderDetailFragment brandFragment = new OrderDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", deepRedirectId);
                            bundle.putString("name", "" + response.body().getPayload());
                            brandFragment.setArguments(bundle);
                            replaceFragment(brandFragment);
                        }


                    }

                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                        stopProgressDialog(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(MainActivity.this);
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<CustomerRedirectionDetail> call, Throwable t) {
                stopProgressDialog(MainActivity.this);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    // Logs the user out when the account is deactivated, deleted or signed in on another device
    private void firebaseListenerForLoginSession() {
        // Without a user id the reference would be the whole "users" node.
        if (!AndroidUtilities.isInternetAvailable(this) || preferenceStore.getuserid().isEmpty()) {
            return;
        }


        // The path is the user id under "users"; for example, id 42 gives "users/42".
        databaseReference = FirebaseDatabase.getInstance().getReference("users/" + preferenceStore.getuserid());
        // The snapshot is mapped to UserSessionData and checked only while the user is marked
        // logged in, so a guest session is never forced out.
        evenListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("ListenerForLoginSession", "new update");

                UserSessionData userSessionData =
                        dataSnapshot.getValue(UserSessionData.class);
                Log.e("ListenerForLoginSession", "UserSessionData-> " + userSessionData);
                // A missing record maps to null and is ignored.
                if (userSessionData != null && preferenceStore.getKeyIsLoggedIn()) {


                    // The checks run in order: inactive, then deleted, then a device mismatch. An
                    // active record whose device_id matches the stored user_token keeps the
                    // session.
                    if (userSessionData.getStatus().equals("inactive")) {
                        logoutUser(userSessionData);

                    } else if (userSessionData.getStatus().equals("deleted")) {
                        logoutUser(userSessionData);

                    } else if (!userSessionData.getDevice_id().equals(Utility.getStringSharedPreferences(MainActivity.this, "user_token"))) {
                        // Reached when the status is neither value and the record's device_id
                        // differs from the locally stored user_token.
                        logoutUser(userSessionData);

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("ListenerForLoginSession", "onCancelled");
            }
        };
        // A value listener fires once with the current data when attached and again on every
        // change, so the check also runs right after each resume.
        databaseReference.addValueEventListener(evenListener);
    }

    /**
     * Calls the logout endpoint. Only when the server answers with code "200" are the login flags
     * cleared and the login screen shown; otherwise the local session stays.
     */
    private void logoutUser(UserSessionData userSessionData) {
        startProgressDialog(this);
        WebApiClient.getInstance(this);
        WebApiClient.getUserApi().Logout(preferenceStore.getLangSelected(), Utility.getStringSharedPreferences(this, "customer_id"), preferenceStore.getCurrencyId()
        ).enqueue(new Callback<LogoutApiResponse>() {
            @Override
            public void onResponse(Call<LogoutApiResponse> call, Response<LogoutApiResponse> response) {
                stopProgressDialog(MainActivity.this);

                if (response.code() == 200) {
                    if (response.body() != null) {


                        // Here the body code is a String, compared with "200" ignoring case.
                        String code = response.body().getCode();
                        stopProgressDialog(MainActivity.this);
                        if (code.equalsIgnoreCase("200")) {
                            // The toast text is chosen by rerunning the listener's checks on the
                            // snapshot captured when it fired.
                            if (userSessionData.getStatus().equals("inactive")) {
                                AndroidUtilities.showToast("Your account inactive!");
                            } else if (userSessionData.getStatus().equals("deleted")) {
                                AndroidUtilities.showToast("Your account deleted!");
                            } else if (!userSessionData.getDevice_id().equals(Utility.getStringSharedPreferences(MainActivity.this, "user_token"))) {
                                AndroidUtilities.showToast("Your account logged in new device");
                            }
                            // Clearing both flags also stops further listener callbacks from
                            // calling logoutUser, since they require getKeyIsLoggedIn.
                            preferenceStore.setKeyIsLoggedIn(false);
                            preferenceStore.setKeyIsGuestLoggedIn(false);
                            // Replaced without a back-stack entry, so back does not return to the
                            // signed-in screen.
                            replaceFragment(new LoginFragment(), false, false, false);

                            // Stops OneSignal push delivery for this device.
                            OneSignal.setSubscription(false);
                        } else {
                            // The server refused the logout, so local login state is left
                            // unchanged.
                            AndroidUtilities.showToast("logout failed");
                        }

                    }

                } else {
                    // The error body goes to errorResponsewithprogressbar; only an exception
                    // triggers the generic dialog.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(MainActivity.this, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(MainActivity.this);
                        CustomDialogs.Dialog(MainActivity.this, "Server Error", "OK", 1);
                    }
                }

            }

            // A transport failure only logs, so the user stays logged in locally.
            @Override
            public void onFailure(Call<LogoutApiResponse> call, Throwable t) {
                stopProgressDialog(MainActivity.this);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Forwards the result to every fragment the manager holds, not only the visible one, so each
     * fragment must filter by requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates four tabs in the fixed order home, offers, profile and settings; the indexes 0 to 3
     * below rely on that order.
     */
    private void setupTabIcons() {
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());

        // Inflated without a parent; the tab adopts it as its custom view.
        tabOne = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        text1 = (TextView) tabOne.findViewById(R.id.txt_tab);
        ImageView img1 = (ImageView) tabOne.findViewById(R.id.img_tab);
        text1.setText("" + labelPref.getValue("TAB_HOME"));
        img1.setImageResource(R.drawable.ic_tab_home);
        tab_main.getTabAt(0).setCustomView(tabOne);
        // The tag is the same label text shown on the tab, so changing a label changes how the tab
        // is matched.
        tab_main.getTabAt(0).setTag("" + labelPref.getValue("TAB_HOME"));

        tabTwo = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        text2 = (TextView) tabTwo.findViewById(R.id.txt_tab);
        ImageView img2 = (ImageView) tabTwo.findViewById(R.id.img_tab);
        text2.setText("" + labelPref.getValue("TAB_OFFERS"));
        img2.setImageResource(R.drawable.ic_tab_brands);
        tab_main.getTabAt(1).setCustomView(tabTwo);
        tab_main.getTabAt(1).setTag("" + labelPref.getValue("TAB_OFFERS"));

        tabThree = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        text3 = (TextView) tabThree.findViewById(R.id.txt_tab);
        ImageView img3 = (ImageView) tabThree.findViewById(R.id.img_tab);
        text3.setText("" + labelPref.getValue("TAB_PROFILE"));
        img3.setImageResource(R.drawable.ic_user);
        tab_main.getTabAt(2).setCustomView(tabThree);
        tab_main.getTabAt(2).setTag("" + labelPref.getValue("TAB_PROFILE"));


        tabFour = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        text4 = (TextView) tabFour.findViewById(R.id.txt_tab);
        ImageView img4 = (ImageView) tabFour.findViewById(R.id.img_tab);
        text4.setText("" + labelPref.getValue("TAB_SETTINGS"));
        img4.setImageResource(R.drawable.ic_settings);
        tab_main.getTabAt(3).setCustomView(tabFour);
        tab_main.getTabAt(3).setTag("" + labelPref.getValue("TAB_SETTINGS"));


        // Highlights the home tab without opening any fragment.
        selected_tab = tab_main.getTabAt(0).getTag().toString();
        TabSelectionMethod(selected_tab);

    }

    /**
     * Resets all four tabs to white text and white-tinted default icons, then tints only the tab
     * whose label equals Slecteditem golden. A value matching no label leaves all four white.
     */
    public void TabSelectionMethod(String Slecteditem) {

        TextView text1 = ((TextView) tabOne.findViewById(R.id.txt_tab));
        ImageView img1 = ((ImageView) tabOne.findViewById(R.id.img_tab));
        TextView text2 = ((TextView) tabTwo.findViewById(R.id.txt_tab));
        ImageView img2 = ((ImageView) tabTwo.findViewById(R.id.img_tab));
        TextView text3 = ((TextView) tabThree.findViewById(R.id.txt_tab));
        ImageView img3 = ((ImageView) tabThree.findViewById(R.id.img_tab));
        TextView text4 = ((TextView) tabFour.findViewById(R.id.txt_tab));
        ImageView img4 = ((ImageView) tabFour.findViewById(R.id.img_tab));

        text1.setTextColor(getResources().getColor(R.color.colorWhite));
        text2.setTextColor(getResources().getColor(R.color.colorWhite));
        text3.setTextColor(getResources().getColor(R.color.colorWhite));
        text4.setTextColor(getResources().getColor(R.color.colorWhite));

        img1.setImageResource(R.drawable.ic_tab_home);
        img2.setImageResource(R.drawable.ic_tab_brands);
        img3.setImageResource(R.drawable.ic_user);
        img4.setImageResource(R.drawable.ic_settings);

        img1.setColorFilter(getResources().getColor(R.color.colorWhite));
        img2.setColorFilter(getResources().getColor(R.color.colorWhite));
        img3.setColorFilter(getResources().getColor(R.color.colorWhite));
        img4.setColorFilter(getResources().getColor(R.color.colorWhite));


        // For example, passing the home label turns text1 and img1 golden while the other three
        // stay white.
        if (Slecteditem.toString().equals("" + labelPref.getValue("TAB_HOME"))) {
            text1.setTextColor(getResources().getColor(R.color.colorGolden));
            img1.setColorFilter(getResources().getColor(R.color.colorGolden));


        } else if (Slecteditem.toString().equals("" + labelPref.getValue("TAB_OFFERS"))) {
            text2.setTextColor(getResources().getColor(R.color.colorGolden));
            img2.setColorFilter(getResources().getColor(R.color.colorGolden));


        } else if (Slecteditem.toString().equals("" + labelPref.getValue("TAB_PROFILE"))) {


            text3.setTextColor(getResources().getColor(R.color.colorGolden));
            img3.setColorFilter(getResources().getColor(R.color.colorGolden));


        } else if (Slecteditem.toString().equals("" + labelPref.getValue("TAB_SETTINGS"))) {
            text4.setTextColor(getResources().getColor(R.color.colorGolden));
            img4.setColorFilter(getResources().getColor(R.color.colorGolden));


        }

    }

    /**
     * Highlights the tab, sets its flag, records the tab name for post-login return via
     * setRedirectLogin, and opens its fragment. The flag and redirect marker are set whether or
     * not the target screen opens.
     */
    public void tabNavigation(String SlectedTabName, String slectedTabTag) {

        if (SlectedTabName.equals("" + labelPref.getValue("TAB_HOME"))) {
            selected_tab = slectedTabTag;
            TabSelectionMethod(selected_tab);
            home_selected = true;
            preferenceStore.setRedirectLogin("home_selected");
            // fragmentTransition true with useAlpha false means no animation and no back-stack
            // entry, so tab screens replace each other.
            replaceFragment(new HomeFragment(), false, false, true);

        } else if (SlectedTabName.equals("" + labelPref.getValue("TAB_OFFERS"))) {

            selected_tab = slectedTabTag;
            TabSelectionMethod(selected_tab);
            Log.e("get 1", "1");
            offer_selected = true;
            preferenceStore.setRedirectLogin("offer_selected");
            replaceFragment(new BrandsOfferFragment(), false, false, true);

        } else if (SlectedTabName.equals("" + labelPref.getValue("TAB_PROFILE"))) {


            selected_tab = slectedTabTag;
            TabSelectionMethod(selected_tab);
            Log.e("get 1", "1");
            profile_selected = true;
            preferenceStore.setRedirectLogin("profile_selected");
            // A guest gets a localized login toast and the login screen instead, yet profile stays
            // highlighted and recorded as the redirect target.
            if (preferenceStore.getKeyIsLoggedIn())
                replaceFragment(new MyProfileFragment(), false, false, true);
            else {
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                replaceFragment(new LoginFragment());
            }


        } else if (SlectedTabName.equals("" + labelPref.getValue("TAB_SETTINGS"))) {
            selected_tab = slectedTabTag;
            TabSelectionMethod(selected_tab);
            preferenceStore.setRedirectLogin("setting_selected");
            setting_selected = true;
            Log.e("get 1", "1");
            // The settings screen opens for guests as well as logged-in users.
            replaceFragment(new SettingFragment(), false, false, true);
        }

    }


}
