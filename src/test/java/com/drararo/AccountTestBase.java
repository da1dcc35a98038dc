package com.drararo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.backend.Store;
import com.drararo.ui.fragments.MyProfileFragment;
import com.drararo.webservice.preference.LabelManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the account area's tests. */
public abstract class AccountTestBase extends ShopTestBase {

    private static final AtomicInteger users = new AtomicInteger();

    /** A fresh verified customer, so a test that changes it leaves the seeded users alone. */
    protected Store.Customer newUser() {
        return backend.store().addCustomer("acc" + users.incrementAndGet() + "x" + System.nanoTime() % 100000, "Pass@1234");
    }

    /** First run to Home, then signed in as this customer from the Profile tab. */
    protected void signedInAs(Store.Customer c, String password) {
        startAtHome();
        signIn(c.user_name, password);
        waitForScreen(MyProfileFragment.class);
    }

    protected String label(String key) {
        return new LabelManager(activity).getValue(key);
    }

    /** The message of the message dialog on screen (not the progress dialog), or null. */
    protected String shownMessage() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                CharSequence m = shadowOf((AlertDialog) d).getMessage();
                return m == null ? null : m.toString();
            }
        }
        return null;
    }

    protected void typeOtp(Object otp) {
        EditText field = (EditText) ((ViewGroup) view(R.id.customOtp)).getChildAt(0);
        field.setText(String.valueOf(otp));
        settle();
    }

    /** Row i of a RecyclerView (scrolled to and laid out). */
    protected View row(int recyclerId, int i) {
        RecyclerView list = view(recyclerId);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        settle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of the Settings list (0 notification settings, 1 notifications, 2 change password,
     *  3 contact us, 4 about, 5 terms, 6 privacy, 7 return, 8 FAQ). */
    protected void tapSettingRow(int i) {
        tap(row(R.id.rvSetting, i).findViewById(R.id.itemLayout));
    }

    protected void back() {
        activity.onBackPressed();
        settle();
    }
}
