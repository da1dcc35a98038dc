/*
 * Robolectric tests that drive the account screens through taps and typed text and check them
 * against the in-memory backend store that `backend.store()` returns. Each test first reaches
 * Home, through `startAtHome` or `signedInAs`, and then moves between tabs and Settings rows. Its
 * assertions cover field errors, dialog messages, toasts, which screen is current and the stored
 * customer records. Where no flow on screen reaches a method, a test calls that method directly
 * through reflection.
 */
package com.drararo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Store;
import com.drararo.ui.fragments.ChangePasswordFragment;
import com.drararo.ui.fragments.ContactUsFragment;
import com.drararo.ui.fragments.EditProfileFragment;
import com.drararo.ui.fragments.FAQFragment;
import com.drararo.ui.fragments.HomeFragment;
import com.drararo.ui.fragments.LoginFragment;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.ui.fragments.OtpVerificationFragment;
import com.drararo.ui.fragments.SettingFragment;
import com.drararo.ui.fragments.SignUpFragment;
import com.drararo.ui.fragments.dialogfragments.CallUsDialog;
import com.drararo.ui.fragments.dialogfragments.DialogCallBack;
import com.drararo.utils.Utility;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class AccountRulesTest extends AccountTestBase {

    @Test
    public void loginChecksItsFieldsAndReturnsToSettings() {
        startAtHome();
        // A guest asking for a member-only setting is sent to log in, and comes back to Settings.
        selectTab(3);
        // Row 2 is Change Password, but a guest reaches Login instead and returns to Settings
        // after a successful login.
        tapSettingRow(2);
        waitForScreen(LoginFragment.class);
        tap(R.id.btn_login);
        assertEquals(label("MSG_LOGIN_PLEASE_ENTER_USERNAME_OR_EMAIL"), ((EditText) view(R.id.ed_username_login)).getError().toString());
        type(R.id.ed_username_login, "demo");
        tap(R.id.btn_login);
        assertEquals(label("MSG_LOGIN_PLEASE_ENTER_PASSWORD"), ((EditText) view(R.id.ed_password_login)).getError().toString());
        type(R.id.ed_username_login, "nobody-here");
        type(R.id.ed_password_login, "Demo@1234");
        tap(R.id.btn_login);
        assertEquals(label("LBL_YOUR_USERNAME_PASSWORD_IS_WRONG_TRY_AGAIN"), shownMessage());

        type(R.id.ed_username_login, "demo");
        tap(R.id.btn_login);
        waitForScreen(SettingFragment.class);
    }

    @Test
    public void signUpChecksItsFieldsAndTakenAccounts() {
        startAtHome();
        selectTab(2);
        tap(R.id.signin);
        waitForScreen(LoginFragment.class);
        tap(R.id.tvSignUpHere);
        waitForScreen(SignUpFragment.class);
        tap(R.id.btn_signup_signuppage);
        assertEquals(label("MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME"), error(R.id.ed_firstname_signup));
        type(R.id.ed_firstname_signup, "Tom");
        type(R.id.ed_lastname_signup, "Taken");
        type(R.id.ed_username_signup, "tomtaken");
        type(R.id.ed_email_signup, "not-an-email");
        tap(R.id.btn_signup_signuppage);
        assertEquals(label("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"), error(R.id.ed_email_signup));
        type(R.id.ed_email_signup, "demo@example.com");
        type(R.id.ed_mobile_signup, "1234");
        tap(R.id.btn_signup_signuppage);
        assertEquals(label("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"), error(R.id.ed_mobile_signup));
        type(R.id.ed_mobile_signup, "77701234");
        type(R.id.ed_pass_signup, "Tom@1234");
        type(R.id.ed_con_pass_signup, "Tom@12345");
        tap(R.id.btn_signup_signuppage);
        assertEquals(label("MSG_SIGNUP_PASSWORD_NOT_MATCH"), error(R.id.ed_con_pass_signup));
        type(R.id.ed_con_pass_signup, "Tom@1234");
        tap(R.id.btn_signup_signuppage);
        assertEquals(label("MSG_SIGNUP_PLEASE_ACCEPT_TERMS_CONDITIONS"), ShadowToast.getTextOfLatestToast());

        // The email belongs to the demo user: check-user refuses, nothing is registered.
        int customers = backend.store().customers.size();
        tap(R.id.checkbox_signup);
        tap(R.id.btn_signup_signuppage);
        assertEquals("This email is already registered", shownMessage());
        // The count taken before the server check must be unchanged, so any customer record
        // created on refusal would fail the test.
        assertEquals(customers, backend.store().customers.size());
        assertTrue(current() instanceof SignUpFragment);
    }

    @Test
    public void otpRejectsShortAndWrongCodes() {
        startAtHome();
        Store.Customer pending = newUser();
        pending.verified = false;
        // Signing in with an unverified customer routes to the OTP screen instead of the profile.
        signIn(pending.user_name, "Pass@1234");
        waitForScreen(OtpVerificationFragment.class);
        // A two-digit code is rejected on the screen with the localized label, before any server
        // reply is involved.
        typeOtp("12");
        tap(R.id.btnGetOtp);
        assertEquals(label("MSG_VO_PLEASE_ENTER_VALID_OTP"), shownMessage());
        int right = backend.store().lastOtp(pending.email);
        // The wrong code is derived from the issued one and wraps at the top to stay four digits:
        // 4821 becomes 4822, and 9999 becomes 1000.
        typeOtp(right == 9999 ? 1000 : right + 1);
        tap(R.id.btnGetOtp);
        assertEquals("The OTP is not valid", shownMessage());
        // A refused code leaves the customer unverified and the OTP screen current.
        assertFalse(pending.verified);
        assertTrue(current() instanceof OtpVerificationFragment);
    }

    @Test
    public void otpOfAnUnverifiedSocialAccount() {
        // The customer is created before launch with social_id "4455", which matches the user id
        // 4455L fed back as the Twitter result below.
        Store.Customer social = newUser();
        social.social_id = "4455";
        social.register_type = "twitter";
        social.verified = false;
        startAtHome();
        selectTab(2);
        tap(R.id.signin);
        waitForScreen(LoginFragment.class);
        tap(R.id.ivTwitterLogin);
        // The Twitter button starts an activity for result; the test takes that intent and answers
        // it itself with RESULT_OK and the user extras.
        Intent oauth = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(oauth, Activity.RESULT_OK,
                new Intent().putExtra(TwitterAuthClient.EXTRA_USER_ID, 4455L).putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "tw"));
        OtpVerificationFragment otp = waitForScreen(OtpVerificationFragment.class);
        assertTrue(otp.getArguments().getBoolean("social_login"));
        typeOtp(backend.store().lastOtp(social.email));
        tap(R.id.btnGetOtp);
        waitForScreen(HomeFragment.class);
        assertTrue(social.verified);
        // After the correct code, the customer is verified and their id is stored in shared
        // preferences under "customer_id".
        assertEquals(social.customer_id, Utility.getStringSharedPreferences(activity, "customer_id"));
    }

    @Test
    public void otpOfAMobileChange() throws Exception {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        tap(R.id.ivEdit);
        EditProfileFragment edit = waitForScreen(EditProfileFragment.class);
        // Nothing on screen starts this flow yet; the screen's own sender is called as a mobile change would.
        Method send = EditProfileFragment.class.getDeclaredMethod("sendOtpApi", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(edit, "69990000", "EN", "+965");
        settle();
        waitForScreen(OtpVerificationFragment.class);
        int first = c.otp;
        assertEquals("change_mobile", c.otp_type);
        // Resending must keep the OTP type as change_mobile and not reset it to another flow.
        tap(R.id.tvResend);
        assertEquals("change_mobile", c.otp_type);
        // c.otp is read after the resend, so the code typed is the one most recently issued.
        typeOtp(c.otp);
        tap(R.id.btnGetOtp);
        waitForScreen(MyProfileFragment.class);
        assertEquals("69990000", c.mobile);
        // On success the new number replaces the stored mobile and the pending code is cleared.
        assertNull(c.otp);
    }

    @Test
    public void changePasswordNeedsTheRightOldOne() {
        Store.Customer c = newUser();
        signedInAs(c, "Pass@1234");
        selectTab(3);
        tapSettingRow(2);
        waitForScreen(ChangePasswordFragment.class);
        type(R.id.edt_old_password, "Wrong@1234");
        type(R.id.ed_new_pass_change_pass, "Other@9876");
        type(R.id.ed_con_pass_change_pass, "Other@9876");
        tap(R.id.button_change_pass);
        assertEquals("The old password is not correct", shownMessage());
        // The stored password stays unchanged and the screen stays current, so a wrong old
        // password neither saves nor navigates.
        assertEquals("Pass@1234", c.password);
        assertTrue(current() instanceof ChangePasswordFragment);
    }

    @Test
    public void countrySearchRecoversFromNoMatch() {
        startAtHome();
        selectTab(3);
        tapSettingRow(3);
        waitForScreen(ContactUsFragment.class);
        tap(R.id.llMobileContryCode);
        Dialog picker = ShadowDialog.getLatestDialog();
        SearchView search = picker.findViewById(R.id.search);
        RecyclerView list = picker.findViewById(R.id.country_recy);
        search.setQuery("zzz", false);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("Saudi", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void faqRowsRedrawnKeepTheirState() {
        startAtHome();
        selectTab(3);
        tapSettingRow(8);
        waitForScreen(FAQFragment.class);
        // Tapping the arrow of row 1 expands its answer.
        tap(row(R.id.faq_recycler, 1).findViewById(R.id.imgback));
        RecyclerView list = view(R.id.faq_recycler);
        // Setting the same adapter again forces every row to be rebound, so the visibility checked
        // next must come from state held outside the row views.
        list.setAdapter(list.getAdapter());
        settle();
        assertEquals(View.GONE, ((TextView) row(R.id.faq_recycler, 0).findViewById(R.id.tv_ans)).getVisibility());
        assertEquals(View.VISIBLE, ((TextView) row(R.id.faq_recycler, 1).findViewById(R.id.tv_ans)).getVisibility());
    }

    @Test
    public void aCallBackDialogOutlivesARotationWithItsRequestOnTheWay() {
        startAtHome();
        tap(R.id.fab_call_back_home);
        DialogCallBack chooser = (DialogCallBack) activity.getFragmentManager().findFragmentByTag("DialogCallBack");
        tap(chooser.getView().findViewById(R.id.btn_call_back));
        CallUsDialog callBack = (CallUsDialog) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        ((EditText) callBack.getView().findViewById(R.id.edittext_mobile_dialog)).setText("99887766");
        callBack.getView().findViewById(R.id.btn_submit).performClick();
        // Recreating before any settle means the submit request is still pending when the activity
        // is rebuilt.
        controller.recreate();
        // recreate produces a new activity instance, so later lookups must use the one from the
        // controller.
        activity = controller.get();
        settle();

        CallUsDialog restored = (CallUsDialog) activity.getFragmentManager().findFragmentByTag("dialogFragment");
        assertEquals(View.VISIBLE, restored.getView().findViewById(R.id.btn_submit).getVisibility());
        // Tapping the dialog's outer frame dismisses it, so the tagged fragment is no longer
        // found.
        restored.getView().findViewById(R.id.frame_call_back_dialog_home).performClick();
        settle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dialogFragment"));
    }

    /**
     * Returns null when the field has no error, so callers avoid the toString-on-null that the
     * direct getError() calls above would hit.
     */
    private String error(int id) {
        CharSequence e = ((EditText) view(id)).getError();
        return e == null ? null : e.toString();
    }
}
