/*
 * Robolectric tests that drive the account screens through their views, from sign-in and sign-up
 * to settings, notifications, contact forms and calls. Each test taps and types by view id through
 * AccountTestBase helpers, waits for the expected fragment, then checks the screen's texts, the
 * shared preferences and the Store.Customer and Store.Message objects behind backend.store().
 * Because assertions read those store objects directly, a change the app sends to the server shows
 * up as a field change on the same object the test created. Most messages are compared through
 * label(key) rather than fixed strings.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Store;
import com.drararo.storage.PrefManager;
import com.drararo.ui.fragments.AboutUsFragment;
import com.drararo.ui.fragments.Address_Profile_Fragment;
import com.drararo.ui.fragments.ChangePasswordFragment;
import com.drararo.ui.fragments.ContactUsFragment;
import com.drararo.ui.fragments.EditProfileFragment;
import com.drararo.ui.fragments.FAQFragment;
import com.drararo.ui.fragments.ForgotPasswordFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyFollowing_Profile_Fragment;
import com.drararo.ui.fragments.MyOrdersFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.NotificationFragment;
import com.drararo.ui.fragments.NotificationSettingFragment;
import com.drararo.ui.fragments.OtpVerificationFragment;
import com.drararo.ui.fragments.PrivacyPolicyFragment;
import com.drararo.ui.fragments.ProductDetailFragment;
import com.drararo.ui.fragments.ResetPasswordFragment;
import com.drararo.ui.fragments.ReturnPolicyFragment;
import com.drararo.ui.fragments.SettingFragment;
import com.drararo.ui.fragments.SignUpFragment;
import com.drararo.ui.fragments.TermConditionFragment;
import com.drararo.ui.fragments.WishList_Profile_Fragment;
import com.drararo.ui.fragments.dialogfragments.CallUsDialog;
import com.drararo.ui.fragments.dialogfragments.DialogCallBack;
import com.drararo.utils.Utility;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;

public class AccountJobsTest extends AccountTestBase {

    @Test
    public void logIn() {
        startAtHome();
        // First attempt with a wrong password: the message shown must be the label text, and the
        // screen must stay on the login form.
        signIn("demo", "Wrong@1234");
        assertEquals(label("LBL_YOUR_USERNAME_PASSWORD_IS_WRONG_TRY_AGAIN"), shownMessage());
        assertTrue(current() instanceof LoginFragment);

        // The second attempt types into the same form, using the email instead of "demo" and the
        // right password.
        type(R.id.ed_username_login, "demo@example.com");
        type(R.id.ed_password_login, "Demo@1234");
        tap(R.id.btn_login);
        // Started from the Profile tab, so the profile opens.
        waitForScreen(MyProfileFragment.class);
        assertTrue(screen(), texts().contains("demo@example.com"));
        assertTrue(PrefManager.getInstance(activity).getKeyIsLoggedIn());
        // The token saved under "user_token" must equal the one the store holds for that customer.
        assertEquals(backend.store().customerByEmail("demo@example.com").token,
                Utility.getStringSharedPreferences(activity, "user_token"));
    }

    @Test
    public void socialSignIn() throws Exception {
        // A Facebook account nobody has: the Graph "me" data goes to check-social-check, then sign-up.
        startAtHome();
        selectTab(2);
        tap(R.id.signin);
        LoginFragment login = waitForScreen(LoginFragment.class);
        // checkSocialApi is private, so it is reached by reflection and called with the five
        // String values shown below.
        Method social = LoginFragment.class.getDeclaredMethod("checkSocialApi",
                String.class, String.class, String.class, String.class, String.class);
        social.setAccessible(true);
        social.invoke(login, "fb-5501", "Sam", "Social", "sam.social@example.com", "facebook");
        waitForScreen(SignUpFragment.class);
        // The sign-up form opens prefilled with the name and email from the social data.
        assertEquals("Sam", ((EditText) view(R.id.ed_firstname_signup)).getText().toString());
        assertEquals("sam.social@example.com", ((EditText) view(R.id.ed_email_signup)).getText().toString());
        type(R.id.ed_username_signup, "samsocial");
        type(R.id.ed_mobile_signup, "55501234");
        tap(R.id.checkbox_signup);
        tap(R.id.btn_signup_signuppage);
        waitForScreen(HomeFragment.class);
        Store.Customer sam = backend.store().customerByEmail("sam.social@example.com");
        // The new customer keeps the social id and register type that were passed in.
        assertEquals("fb-5501", sam.social_id);
        assertEquals("facebook", sam.register_type);
        assertEquals(sam.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));

        // A Twitter account that is known: the sign-in screen's answer signs it in.
        Store.Customer known = newUser();
        // Setting fields on the Store.Customer object makes it a known Twitter account on the
        // server.
        known.social_id = "7788";
        known.register_type = "twitter";
        // Clears the first customer's session so the Profile tab shows the login screen again.
        Utility.setStringSharedPreference(activity, "customer_id", "");
        PrefManager.getInstance(activity).setKeyIsLoggedIn(false);
        selectTab(2);
        waitForScreen(LoginFragment.class);
        tap(R.id.ivTwitterLogin);
        // The Twitter button starts an activity for result; answering it with user id 7788, the
        // same social_id, signs in the known customer.
        Intent oauth = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(oauth, Activity.RESULT_OK,
                new Intent().putExtra(TwitterAuthClient.EXTRA_USER_ID, 7788L).putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "knowntw"));
        waitForScreen(MyProfileFragment.class);
        assertEquals(known.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
        assertTrue(screen(), texts().contains(known.email));
    }

    @Test
    public void signUpWithEmail() {
        startAtHome();
        selectTab(2);
        tap(R.id.signin);
        waitForScreen(LoginFragment.class);
        tap(R.id.tvSignUpHere);
        waitForScreen(SignUpFragment.class);
        type(R.id.ed_firstname_signup, "Nora");
        type(R.id.ed_lastname_signup, "New");
        type(R.id.ed_username_signup, "noranew");
        type(R.id.ed_email_signup, "nora.new@example.com");
        type(R.id.ed_mobile_signup, "66601234");
        type(R.id.ed_pass_signup, "Nora@1234");
        type(R.id.ed_con_pass_signup, "Nora@1234");
        tap(R.id.checkbox_signup);
        tap(R.id.btn_signup_signuppage);
        waitForScreen(HomeFragment.class);

        Store.Customer nora = backend.store().customerByEmail("nora.new@example.com");
        assertEquals("noranew", nora.user_name);
        assertEquals("Nora@1234", nora.password);
        // No dial code was typed, yet "+965" is stored with the mobile number.
        assertEquals("+965", nora.mobile_country_code);
        // Sign-up also signs in: customer id, token and the logged-in flag are all set.
        assertEquals(nora.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
        assertEquals(nora.token, Utility.getStringSharedPreferences(activity, "user_token"));
        assertTrue(PrefManager.getInstance(activity).getKeyIsLoggedIn());
    }

    @Test
    public void otpVerificationWithResend() {
        // An account that is not verified signs in through the OTP screen.
        startAtHome();
        Store.Customer pending = newUser();
        // Marking the customer unverified makes sign-in route through the OTP screen.
        pending.verified = false;
        signIn(pending.user_name, "Pass@1234");
        waitForScreen(OtpVerificationFragment.class);
        // lastOtp returns the latest code sent to that email; here, the one sent on sign-in.
        Integer first = backend.store().lastOtp(pending.email);
        assertNotNull(first);

        // Resend is locked for 30 s, then sends a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The finished countdown shows 00:00, and only then is resend tapped.
        assertEquals("00:00", ((TextView) view(R.id.tvResendTimer)).getText().toString());
        tap(R.id.tvResend);
        Integer second = backend.store().lastOtp(pending.email);
        assertNotNull(second);
        assertEquals(label("MSG_FP_OTP_SEND_SUCCESSFULLY"), ShadowToast.getTextOfLatestToast());

        // Typing the second code, the latest one sent, completes verification.
        typeOtp(second);
        tap(R.id.btnGetOtp);
        waitForScreen(MyProfileFragment.class);
        // The store's customer is now verified and becomes the signed-in customer.
        assertTrue(pending.verified);
        assertEquals(pending.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
    }

    @Test
    public void forgotAndResetPassword() {
        Store.Customer c = newUser();
        startAtHome();
        selectTab(2);
        tap(R.id.signin);
        waitForScreen(LoginFragment.class);
        tap(R.id.tvForgotPassword);
        waitForScreen(ForgotPasswordFragment.class);
        type(R.id.ed_email_forgot, c.email);
        // btnGetOtp is the button id on both the forgot-password and the OTP screens.
        tap(R.id.btnGetOtp);
        waitForScreen(OtpVerificationFragment.class);
        // The code is read straight from the store, so no message delivery is involved.
        typeOtp(backend.store().lastOtp(c.email));
        tap(R.id.btnGetOtp);
        waitForScreen(ResetPasswordFragment.class);
        type(R.id.ed_new_pass_reset_pass, "Fresh@5678");
        type(R.id.ed_con_pass_reset_pass, "Fresh@5678");
        tap(R.id.button_submit_pass_reset_pass);
        waitForScreen(LoginFragment.class);
        // The reset writes the new password onto the store's customer object.
        assertEquals("Fresh@5678", c.password);

        // The reset ends on the login form, where the new password must now work.
        type(R.id.ed_username_login, c.email);
        type(R.id.ed_password_login, "Fresh@5678");
        tap(R.id.btn_login);
        waitForScreen(MyProfileFragment.class);
        assertTrue(screen(), texts().contains(c.email));
    }

    @Test
    public void changePassword() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        selectTab(3);
        waitForScreen(SettingFragment.class);
        // Row 2 of the settings list opens Change password, matching the row order checked in
        // settingsScreen.
        tapSettingRow(2);
        waitForScreen(ChangePasswordFragment.class);
        type(R.id.edt_old_password, "Pass@1234");
        type(R.id.ed_new_pass_change_pass, "Other@9876");
        type(R.id.ed_con_pass_change_pass, "Other@9876");
        tap(R.id.button_change_pass);
        // A successful change ends on the login form, with a toast showing the success label.
        waitForScreen(LoginFragment.class);
        assertEquals("Other@9876", c.password);
        assertEquals(label("LBL_YOUR_PASSWORD_CHANGE_SUCCESSFULLY"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileWithPhoto() throws Exception {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        // On the profile screen ivEdit opens the edit screen; on the edit screen the same id opens
        // the photo cropper.
        tap(R.id.ivEdit);
        waitForScreen(EditProfileFragment.class);
        assertEquals(c.email, ((EditText) view(R.id.edittext_mail_edit_profile)).getText().toString());
        type(R.id.ed_firstname, "Renamed");

        // The photo: the cropper asks for a picture, crops it and hands it back.
        tap(R.id.ivEdit);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The cropper is built as a real activity from the intent the app started, and its own
        // request for a picture is answered with a file.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes an 80 by 60 PNG into the cache as the picked picture.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result is passed back to the app's activity as the answer to its crop
        // request.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        settle();

        tap(R.id.btn_save);
        waitForScreen(MyProfileFragment.class);
        assertEquals("Renamed", c.first_name);
        // The upload is kept under /files/upload/, and that path is stored on the customer.
        assertTrue(c.photo, c.photo.startsWith("/files/upload/"));
        assertEquals(label("MSG_PROFILE_UPDATED_SUCCESSFULLY"), ShadowToast.getTextOfLatestToast());
        // The saved profile image URL ends with that path, so it can be fetched below.
        assertTrue(PrefManager.getInstance(activity).getProfileImage().endsWith(c.photo));
        // The server holds the picked picture, cropped to its centre square.
        Bitmap stored = BitmapFactory.decodeStream(new URL(PrefManager.getInstance(activity).getProfileImage()).openStream());
        // An 80 by 60 picture has 60 as its shorter side, so its centre square is 60 by 60.
        assertEquals(60, stored.getWidth());
        assertEquals(60, stored.getHeight());
    }

    @Test
    public void myProfileRowsAndLogout() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        assertTrue(screen(), texts().contains(c.email));
        // The mobile may be shown with or without its dial code in front.
        assertTrue(screen(), texts().contains(c.mobile_country_code + " " + c.mobile) || texts().contains(c.mobile));

        // Order of the first four rows of rvProfileSetting; each is opened and closed in turn.
        Class<?>[] screens = {MyOrdersFragment.class, WishList_Profile_Fragment.class, Address_Profile_Fragment.class,
                MyFollowing_Profile_Fragment.class};
        for (int i = 0; i < screens.length; i++) {
            tap(row(R.id.rvProfileSetting, i).findViewById(R.id.itemLayout));
            // asSubclass turns the Class<?> into a Fragment class for waitForScreen.
            waitForScreen(screens[i].asSubclass(androidx.fragment.app.Fragment.class));
            back();
            waitForScreen(MyProfileFragment.class);
        }

        tap(R.id.logout);
        // Logout asks first; the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        waitForScreen(HomeFragment.class);
        // Home goes on as a new guest.
        assertTrue(PrefManager.getInstance(activity).getKeyIsGuestLoggedIn());
        // After logout the app holds a different customer id, and the store has cleared the old
        // token.
        assertNotEquals(c.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
        assertEquals("", c.token);
        selectTab(2);
        waitForScreen(MyProfileFragment.class);
        // The Profile tab shows the sign-in button again.
        assertEquals(View.VISIBLE, view(R.id.signin).getVisibility());
    }

    @Test
    public void notificationsListAndOpen() throws Exception {
        Store.Customer c = newUser();
        Store store = backend.store();
        // Store.notify is private, so notifications are created through reflection with six String
        // values, the customer id first.
        Method notify = Store.class.getDeclaredMethod("notify", String.class, String.class, String.class,
                String.class, String.class, String.class);
        notify.setAccessible(true);
        String productId = store.products.get(0).product_id;
        // One general notification points at the first product, and one following notification
        // points at the first brand.
        notify.invoke(store, c.customer_id, "general", "New lenses are in", "product", productId, "");
        notify.invoke(store, c.customer_id, "following", "Your brand has a new collection", "brand",
                store.brands.get(0).brand_id, "");
        signedInAs(c, "Pass@1234");
        selectTab(3);
        tapSettingRow(1);
        waitForScreen(NotificationFragment.class);
        // The screen opens on no tab; General lists the general ones.
        tap(R.id.tv_general);
        assertTrue(screen(), texts().contains("New lenses are in"));
        assertFalse(texts().contains("Your brand has a new collection"));
        // Following shows only its own entry, so the two tabs filter by notification type.
        tap(R.id.tv_folowing);
        assertTrue(screen(), texts().contains("Your brand has a new collection"));
        assertFalse(texts().contains("New lenses are in"));

        tap(R.id.tv_general);
        // Opening the general row leads to the product detail of the product it names.
        tap(row(R.id.notification_recycler, 0).findViewById(R.id.relative_notificaction_recycler));
        ProductDetailFragment detail = waitForScreen(ProductDetailFragment.class);
        assertEquals(productId, detail.getArguments().getString("product_id"));
    }

    @Test
    public void notificationSettingsKeptOnServer() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        selectTab(3);
        tapSettingRow(0);
        waitForScreen(NotificationSettingFragment.class);
        // Going by the assertions, toggle_lang maps to order_status_update, toggle_notification to
        // following and toggle_notification_all to notification.
        ToggleButton order = view(R.id.toggle_lang);
        ToggleButton following = view(R.id.toggle_notification);
        ToggleButton all = view(R.id.toggle_notification_all);
        // A new customer starts with all three switched on.
        assertTrue(order.isChecked() && following.isChecked() && all.isChecked());

        tap(order);
        tap(all);
        // Each tap is sent at once: the store already holds "0" for the two switched off and "1"
        // for following.
        assertEquals("0", c.order_status_update);
        assertEquals("0", c.notification);
        assertEquals("1", c.following);

        // Reopening the screen reads the saved values back, so the two switched off stay off.
        back();
        tapSettingRow(0);
        waitForScreen(NotificationSettingFragment.class);
        assertFalse(((ToggleButton) view(R.id.toggle_lang)).isChecked());
        assertFalse(((ToggleButton) view(R.id.toggle_notification_all)).isChecked());
        assertTrue(((ToggleButton) view(R.id.toggle_notification)).isChecked());
    }

    @Test
    public void settingsScreen() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        selectTab(3);
        waitForScreen(SettingFragment.class);
        // No back button: the title starts at the toolbar's start, whole.
        TextView title = view(R.id.toolbarTitle);
        // With no back button the title sits 16 dp from the start: at density 2.0 that is
        // round(32.0) = 32 px.
        assertEquals(Math.round(16 * activity.getResources().getDisplayMetrics().density), title.getLeft());
        assertTrue(screen(), texts().contains(label("LBL_SETTING_COPYRIGHT") + " © 2024 Lens Shop. All rights reserved."));

        // Country: the picker's second country goes to the row and the profile.
        tap(R.id.llCountry);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView countries = picker.findViewById(R.id.country_recy);
        // Lets the picker's list lay out before its second row is looked up.
        settle();
        // Index 1 of the store's countries matches the picker's second row.
        Store.Country second = backend.store().countries.get(1);
        tap(countries.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout));
        assertEquals(second.name, ((TextView) view(R.id.tvCountry)).getText().toString());
        assertEquals(second.country_id, c.country_id);
        assertEquals(second.country_id, PrefManager.getInstance(activity).getCountryId());
        // The country id ends up in three places: the customer on the server, PrefManager and the
        // "contry_id" preference.
        assertEquals(second.country_id, Utility.getStringSharedPreferences(activity, "contry_id"));

        // Rows open their screens.
        Class<?>[] screens = {NotificationSettingFragment.class, NotificationFragment.class, ChangePasswordFragment.class,
                ContactUsFragment.class, AboutUsFragment.class, TermConditionFragment.class, PrivacyPolicyFragment.class,
                ReturnPolicyFragment.class, FAQFragment.class};
        // Rows 0 to 8 in order; each screen opens, and back returns to settings.
        for (int i = 0; i < screens.length; i++) {
            tapSettingRow(i);
            waitForScreen(screens[i].asSubclass(androidx.fragment.app.Fragment.class));
            back();
            waitForScreen(SettingFragment.class);
        }

        // Share and social links.
        tap(R.id.ivShareApp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the store URL held by PrefManager.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(PrefManager.getInstance(activity).getPlayStoreUrl()));
        tap(R.id.ivFacebook);
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        // Social links open pages under the local backend's origin.
        assertEquals(origin() + "/pages/facebook", facebook.getDataString());

        // Language: Arabic, stored on the profile, labels reloaded in a new start.
        tap(R.id.llLanguage);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is Arabic, stored as "AR" on the customer once the positive
        // button is pressed.
        shadowOf(languages).clickOnItem(1);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("AR", c.default_language);
        // Changing the language starts a new activity; the test follows it before checking the
        // stored language.
        followStartedActivity();
        assertEquals("AR", PrefManager.getInstance(activity).getLangSelected());

        // Logout.
        selectTab(3);
        waitForScreen(SettingFragment.class);
        // Settings has its own logout button, which ends in the same guest state as the profile's.
        tap(R.id.btnLogout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        waitForScreen(HomeFragment.class);
        // Home goes on as a new guest.
        assertTrue(PrefManager.getInstance(activity).getKeyIsGuestLoggedIn());
        assertNotEquals(c.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
        assertEquals("", c.token);
    }

    @Test
    public void contactUs() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        selectTab(3);
        tapSettingRow(3);
        waitForScreen(ContactUsFragment.class);
        // The contact details shown come from the server exactly as given.
        assertEquals("Block 3, Street 12, Salmiya, Kuwait", ((TextView) view(R.id.tv_address_contact_us)).getText().toString());
        assertEquals("support@lensshop.example", ((TextView) view(R.id.tv_mail_contact_us)).getText().toString());
        assertEquals("+965 2222 3333", ((TextView) view(R.id.tv_phone_conatct_us)).getText().toString());

        type(R.id.ed_name_contact_us, "Contact Person");
        type(R.id.ed_comment_contact_us, "Do you sell toric lenses?");
        // Counting before and after shows that the submit added exactly one message.
        int before = backend.store().messages.size();
        tap(R.id.btnSubmit);
        assertEquals(before + 1, backend.store().messages.size());
        Store.Message m = backend.store().messages.get(before);
        assertEquals("contact", m.kind);
        assertEquals("Contact Person", m.name);
        assertEquals(c.email, m.email);
        // Email, phone and customer id come from the signed-in profile; only the name and comment
        // were typed.
        assertEquals("+965 " + c.mobile, m.phone);
        assertEquals("Do you sell toric lenses?", m.text);
        assertEquals(c.customer_id, m.customer_id);
        assertEquals(label("MSG_CU_SUBMIT_SUCCESS"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cmsPagesLoadTheirUrls() {
        startAtHome();
        // No sign-in is needed: a guest reaches these pages from settings.
        selectTab(3);
        String[] pages = {"about", "terms", "privacy", "return"};
        // About and terms use web_view; privacy and return use webViewHelp.
        int[] webViews = {R.id.web_view, R.id.web_view, R.id.webViewHelp, R.id.webViewHelp};
        for (int i = 0; i < pages.length; i++) {
            // Rows 4 to 7 of settings are the four pages in this order.
            tapSettingRow(4 + i);
            WebView web = view(webViews[i]);
            // Each page loads the origin plus /pages/ and its name, such as /pages/about.
            assertEquals(origin() + "/pages/" + pages[i], shadowOf(web).getLastLoadedUrl());
            back();
            waitForScreen(SettingFragment.class);
        }
    }

    @Test
    public void faqAnswersOpenAndClose() {
        startAtHome();
        selectTab(3);
        tapSettingRow(8);
        waitForScreen(FAQFragment.class);
        View first = row(R.id.faq_recycler, 0);
        assertEquals("How long does delivery take?", ((TextView) first.findViewById(R.id.tv_ques)).getText().toString());
        TextView answer = first.findViewById(R.id.tv_ans);
        // Answers start hidden, and tapping the imgback arrow toggles them.
        assertEquals(View.GONE, answer.getVisibility());
        tap(first.findViewById(R.id.imgback));
        assertEquals(View.VISIBLE, answer.getVisibility());
        // The first question's answer text is now on screen.
        assertTrue(texts().contains("Orders in Kuwait arrive in 1-2 days; other countries in 3-5 days."));
        tap(first.findViewById(R.id.imgback));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void callUsAndCallBack() {
        startAtHome();
        // Call us: the support number of get-setting, dialled.
        tap(R.id.fab_call_back_home);
        // The dialogs live in the framework FragmentManager and are found by their tags.
        DialogCallBack chooser = (DialogCallBack) activity.getFragmentManager().findFragmentByTag("DialogCallBack");
        tap(chooser.getView().findViewById(R.id.btn_call_us));
        CallUsDialog callUs = (CallUsDialog) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        EditText number = callUs.getView().findViewById(R.id.edittext_mobile_dialog);
        // The call-us number is prefilled from the server's settings.
        assertEquals("+96522223333", number.getText().toString());
        tap(callUs.getView().findViewById(R.id.btn_call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is encoded into the tel: URI, so "+" appears as %2B.
        assertEquals("tel:" + Uri.encode("+96522223333"), dial.getDataString());
        // Dismissing and settling lets the next lookup by "dialogFragment" find the call-back
        // dialog.
        callUs.dismiss();
        settle();

        // Call back: the number typed, with the dial code, stored by the server.
        tap(R.id.fab_call_back_home);
        chooser = (DialogCallBack) activity.getFragmentManager().findFragmentByTag("DialogCallBack");
        tap(chooser.getView().findViewById(R.id.btn_call_back));
        CallUsDialog callBack = (CallUsDialog) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        ((EditText) callBack.getView().findViewById(R.id.edittext_mobile_dialog)).setText("99887766");
        int before = backend.store().messages.size();
        tap(callBack.getView().findViewById(R.id.btn_submit));
        assertEquals(before + 1, backend.store().messages.size());
        Store.Message m = backend.store().messages.get(before);
        assertEquals("call-back", m.kind);
        // The stored phone has the "+965 " dial code in front of the digits typed.
        assertEquals("+965 99887766", m.phone);
        assertEquals(label("MSG_THANK_YOU_FOR_CONTACTING_US_WILL_CALL_YOU"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Loopback origin of the local backend, used to build the expected page URLs.
     */
    private String origin() {
        return "http://127.0.0.1:" + backend.port();
    }
}
