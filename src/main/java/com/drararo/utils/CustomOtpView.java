/*
 * Builds a single horizontal row holding one EditText, created in code by both constructors
 * through init; getOTP reads its text back.
 */
package com.drararo.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * OTP entry: one numeric field taking up to MAX_DIGITS digits; getOTP returns the digits typed.
 */
public class CustomOtpView extends LinearLayout {

    private static final int MAX_DIGITS = 6;

    private EditText otpField;

    public CustomOtpView(Context context) {
        super(context);
        init(context);
    }

    public CustomOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        otpField = new EditText(context);
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at six characters; anything typed past that is dropped.
        otpField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS)});
        otpField.setGravity(Gravity.CENTER);
        otpField.setSingleLine(true);
        addView(otpField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * No length check here: a half-filled field returns fewer than six characters and an empty one
     * returns an empty string.
     */
    public String getOTP() {
        return otpField.getText().toString();
    }
}
