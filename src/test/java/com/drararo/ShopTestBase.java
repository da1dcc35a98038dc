package com.drararo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Backend;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.MainActivity;
import com.drararo.ui.fragments.AdvertisementFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.LanguageFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as the host does: the backend replacement on 127.0.0.1, the base-URL setting
 * pointed at it, MainActivity under Robolectric, and the main looper run until the network has
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ShopTestBase {

    protected static Backend backend;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        keepTrafficLocal();
    }

    /** Connections to anything but loopback go to a closed local port: nothing leaves the machine. */
    static void keepTrafficLocal() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.equals("localhost") || host.startsWith("127."))) {
                    return List.of(Proxy.NO_PROXY);
                }
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @Before
    public void freshApp() throws Exception {
        // A fresh backend per test, seeded from its data file.
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        System.setProperty("drararo.baseUrl", backend.baseUrl());
        // The app keeps its preferences in a process-wide singleton; each test is a new process.
        Field instance = PrefManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The host creates the manifest's content providers at start.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts MainActivity as the launcher does and waits for its first screen. */
    protected MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected MainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        activity = controller.get();
        settle();
        return activity;
    }

    /** First run as a user does it: onboarding Skip, English, the first country, Continue, Home. */
    protected void startAtHome() {
        launch();
        waitForScreen(AdvertisementFragment.class);
        tap(R.id.textview_skip);
        waitForScreen(LanguageFragment.class);
        tap(R.id.btnEnglishLanguage);
        RecyclerView countries = view(R.id.country_recycler);
        tap(countries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout));
        tap(R.id.btnContinue);
        followStartedActivity();
        waitForScreen(HomeFragment.class);
    }

    /** First run as startAtHome does it, but picking the named country's row. */
    protected void startAtHomeIn(String country) {
        launch();
        waitForScreen(com.drararo.ui.fragments.AdvertisementFragment.class);
        tap(R.id.textview_skip);
        waitForScreen(com.drararo.ui.fragments.LanguageFragment.class);
        tap(R.id.btnEnglishLanguage);
        RecyclerView countries = view(R.id.country_recycler);
        for (int i = 0; i < countries.getAdapter().getItemCount(); i++) {
            android.view.View r = countries.findViewHolderForAdapterPosition(i).itemView;
            if (country.contentEquals(((android.widget.TextView) r.findViewById(R.id.text_country_name)).getText())) {
                tap(r.findViewById(R.id.itemLayout));
            }
        }
        tap(R.id.btnContinue);
        followStartedActivity();
        waitForScreen(com.drararo.ui.fragments.HomeFragment.class);
    }

    /** Signs in as a user does: the Profile tab, Sign in, user name or email and password. */
    protected void signIn(String user, String password) {
        selectTab(2);
        if (current() instanceof MyProfileFragment) {
            tap(R.id.signin);
        }
        waitForScreen(LoginFragment.class);
        type(R.id.ed_username_login, user);
        type(R.id.ed_password_login, password);
        tap(R.id.btn_login);
    }

    /** Taps a bottom tab: 0 Home, 1 Offers, 2 Profile, 3 Settings. */
    protected void selectTab(int index) {
        TabLayout tabs = view(R.id.tab_main);
        tabs.getTabAt(index).select();
        settle();
    }

    /** Creates the activity that the current one started, as the host does. */
    protected MainActivity followStartedActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("no MainActivity was started: " + next);
        }
        return launch(next);
    }

    /** Runs the main looper until no request is open and nothing is left to run. */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = backend.inFlight() == 0 && !callRunning() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp names a dispatcher thread after the call it runs, until the answer is handed on. */
    private static boolean callRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time; screen: " + screen());
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(40);
        }
        settle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected BaseFragment current() {
        return activity.getCurrentFragment();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        waitUntil(() -> type.isInstance(activity.getCurrentFragment()));
        return (T) activity.getCurrentFragment();
    }

    protected <T extends View> T view(int id) {
        T v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + screen());
        }
        return v;
    }

    protected void tap(int id) {
        tap(view(id));
    }

    protected void tap(View v) {
        v.performClick();
        settle();
    }

    protected void type(int id, String text) {
        EditText edit = view(id);
        edit.setText(text);
        settle();
    }

    /** The shown fragment's name and the texts visible on screen. */
    protected String screen() {
        BaseFragment f = activity == null ? null : activity.getCurrentFragment();
        List<String> texts = new ArrayList<>();
        if (activity != null) {
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        return (f == null ? "(none)" : f.getClass().getSimpleName()) + " " + texts;
    }

    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
