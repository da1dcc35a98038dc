/*
 * Validates form input held in EditText fields and normalises nullable strings. Each field check
 * reads the text, sets a localized or fixed error on the field when the text fails, and returns
 * whether it passed. Localized messages come from the static labelManager, which most checks
 * rebuild from their Activity. isValidFirstName and isValidNewPassword read it without rebuilding,
 * so a check that takes an Activity must run before them. The string helpers share one emptiness
 * test: null, blank, or text that trims to "null".
 */
package com.drararo.utils;

import android.app.Activity;
import android.util.Patterns;
import android.widget.EditText;

import com.drararo.storage.PrefManager;
import com.drararo.webservice.preference.LabelManager;

public class ValidationHelper {
    static LabelManager labelManager;
    static PrefManager prefManager;
    private static final String ERROR_MIN_PASS = "Password Must be minimum of 6 Character Long.";
    private static final String ERROR_MAX_PASS = "Password Must be maxiimum of 20 Character Long.";
    private static final String ERROR_MIN_PINCODE = "Pincode is short.";

public  int contry_mobile_lenth;


    // validating email id
    public static boolean isValidEmail(EditText edtEmail, String email, Activity activity) {
        labelManager = new LabelManager(activity);
        if (email.isEmpty()) {
            edtEmail.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_EMAIL"));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtEmail.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_EMAIL"));
            return false;
        } else {
            edtEmail.setError(null);
            return true;
        }
    }


    public static boolean isValidPhone_number(EditText edtPhoneNo, Activity activity) {
        labelManager = new LabelManager(activity);
        prefManager = new PrefManager(activity);
        // The required digit count is read from PrefManager on every call.
        int mCountry_mobile_lenth = prefManager.getMobileLenth();
        if (edtPhoneNo.getText().toString().isEmpty()) {
            edtPhoneNo.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_MOBILE_NUMBER"));
            return false;
        } else if (edtPhoneNo.getText().toString().length() != mCountry_mobile_lenth) {
            edtPhoneNo.setError("Mobile Number must be " + mCountry_mobile_lenth + " digits");
            return false;
        } else if (edtPhoneNo.getText().toString().startsWith("00")) {
            edtPhoneNo.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_VALID_MOBILE_NUMBER"));
            return false;
        } else {
            edtPhoneNo.setError(null);
            return true;
        }
    }


    public static boolean isValidFirstName(EditText edtFirstName) {
        if (edtFirstName.getText().toString().isEmpty()) {
            // labelManager is whatever an earlier Activity-taking check left; if none has run yet
            // it is null and this throws.
            edtFirstName.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_FIRSTNAME"));
            return false;
        }

        return true;
    }

    public static boolean isValidName(EditText edtFirstName, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtFirstName.getText().toString().isEmpty()) {
            edtFirstName.setError(labelManager.getValue("LBL_PLEASE_ENTER_YOUR_NAME"));
            return false;
        }

        return true;
    }

    public static boolean isValidLastName(EditText edtLastName, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtLastName.getText().toString().isEmpty()) {
            edtLastName.setError("Please Enter Your Last Name");
            return false;
        } else if (edtLastName.getText().toString().length() <= 2) {
            edtLastName.setError("Last Name is too short");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(EditText edtPassword, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtPassword.getText().toString().isEmpty()) {
            edtPassword.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_PASSWORD"));
            return false;
        }
        return true;
    }


    public static boolean isValidNewPassword(EditText edtPassword) {
        // Lengths 6 to 20 pass at once, so the branches below see only empty, short or long text;
        // for example, "abc" gets ERROR_MIN_PASS.
        if (edtPassword.getText().toString().length() >= 6 && edtPassword.getText().toString().length() <= 20) {
            return true;
        } else if (edtPassword.getText().toString().isEmpty()) {
            edtPassword.setError(labelManager.getValue("LBL_PLEASE_ENTER_NEW_PASSWORD"));
            return false;
        } else if (edtPassword.getText().toString().length() < 6) {
            edtPassword.setError(ERROR_MIN_PASS);
            return false;
        } else if (edtPassword.getText().toString().length() > 20) {
            // The over-20 case sets ERROR_MAX_PASS and falls through to the shared false below.
            edtPassword.setError(ERROR_MAX_PASS);
        }
        return false;
    }


    public static boolean isValidOldPassword(EditText edtPassword, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtPassword.getText().toString().isEmpty()) {
            edtPassword.setError(labelManager.getValue("LBL_PLEASE_ENTER_OLD_PASSWORD"));
            return false;
        }
        return true;
    }

    public static boolean isValidConPassword(EditText edtConPassword, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtConPassword.getText().toString().isEmpty()) {
            // Focus moves to this field before the error is set, unlike the other checks.
            edtConPassword.requestFocus();
            edtConPassword.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_CONFIRM_PASSWORD"));
            return false;
        }
        return true;
    }

    public static boolean isValidUserName(EditText edtUserName, Activity activity) {
        labelManager = new LabelManager(activity);
        if (edtUserName.getText().toString().isEmpty()) {
            edtUserName.setError(labelManager.getValue("MSG_SIGNUP_PLEASE_ENTER_USERNAME"));
            return false;
        }

        return true;
    }

    public static boolean isValidAccountNumber(String strAccountNumber) {
        // Any non-empty string passes, even spaces; null throws.
        if (strAccountNumber.length() > 0) {
            return true;
        }
        return false;
    }

    // returns true (and shows an error) when the pin code is too short
    public static boolean isValidPinCode(EditText edtPinCode, String pincode) {
        // Five characters or fewer hit the error, e.g. "12345" returns true; "123456" returns
        // false and leaves the error unchanged.
        if (pincode.length() < 6) {
            edtPinCode.setError(ERROR_MIN_PINCODE);
            return true;
        }
        return false;
    }

    // true for null, blank or "null" text
    public static boolean isNull(String str) {
        boolean tmp = false;
        // null is tested first, so trim is never called on null; "  null " trims to "null" and
        // counts as empty.
        tmp = (str == null || str.trim().equals("") || str.length() < 1 || str.trim().equals("null")) ? true
                : false;
        return tmp;
    }

    public static String optional(String str) {
        if (str == null || str.trim().equals("")
                || str.length() < 1 || str.trim().equals("null")) {
            // Uses the same test as isNull; for example, null or "null" becomes "-" for display.
            str = "-";
        }

        return str;

    }

    public static String optionalBlank(String str) {
        if (str == null || str.trim().equals("")
                || str.length() < 1 || str.trim().equals("null")) {
            // Empty values become "" instead of "-".
            str = "";
        }

        return str;

    }

    public static String optional(String str, String msg) {

        if (str == null || str.trim().equals("")
                || str.length() < 1 || str.trim().equals("null")) {
            // The caller's msg replaces empty values and is returned as given, even if null.
            str = msg;
        }
        return str;

    }


    public static boolean isValidWeight(String str) {
        try {
            if (!isNull(str)) {
                // Any number other than zero passes, negatives included: "72.5" and "-3" return
                // true, "0" and "0.00" return false.
                if ((Double.valueOf(Double.parseDouble(str)) == 0.0) ? false : true) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
