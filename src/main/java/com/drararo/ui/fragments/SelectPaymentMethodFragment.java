/*
 * Payment method screen that hides the toolbar while keeping the bottom strip and tabs visible.
 * onViewCreated finds the back button, the view with id cart_pay and the pay button, and registers
 * this fragment as their click listener.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drararo.R;
import com.drararo.ui.BaseFragment;

/**
 * This Fragment is used to select payment from the payment list
 */
public class SelectPaymentMethodFragment extends BaseFragment implements View.OnClickListener {
    ImageView backBtn_pay;
    ImageView image_cod, image_visa_master, image_knet;
    ImageView notification_pay;
    Button pay_now;

    public SelectPaymentMethodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        return inflater.inflate(R.layout.fragment_select_payment_method, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backBtn_pay = view.findViewById(R.id.backBtn_pay);
        notification_pay = view.findViewById(R.id.cart_pay);
        pay_now = view.findViewById(R.id.btn_pay);

        pay_now.setOnClickListener(this);
        backBtn_pay.setOnClickListener(this);
        notification_pay.setOnClickListener(this);
        if (image_visa_master != null) image_visa_master.setOnClickListener(this);
        if (image_knet != null) image_knet.setOnClickListener(this);
        if (image_cod != null) image_cod.setOnClickListener(this);
    }

    /**
     * The toolbar check also guards viewToolbar; the strip and tabs are shown only when the base
     * class provides them.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }

        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);

        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
    }
}
