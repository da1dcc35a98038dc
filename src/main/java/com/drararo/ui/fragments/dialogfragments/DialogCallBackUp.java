/*
 * Shows a full-screen choice card on a transparent background, and the back key cannot close it.
 * The host must call setData with its activity before the view is built, because onCreateView
 * passes that activity to LabelManager for the button labels. A tap on the home area runs the
 * host's listener and closes the card, but only when a listener is set. Each of the two buttons
 * closes the card and opens a CallUsDialogUp, passing CallUs or Callback as the mode, and wires
 * that dialog's listener to dismiss it.
 */
package com.drararo.ui.fragments.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.drararo.R;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

public class DialogCallBackUp extends DialogFragment implements View.OnClickListener {
    /**
     * Built in onCreateView from activity; supplies both button texts by label key.
     */
    LabelManager labelManager;
    /**
     * Set only through setData; it stays null if the host shows the card without calling setData
     * first.
     */
    BaseActivity activity;
    private ClickListener itemClickListener;
    private RelativeLayout relative_call_back_home;
    private Button btn_call_back, btn_call_us;

    public DialogCallBackUp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Color 0 is fully transparent, so only the inflated layout draws, and MATCH_PARENT on
            // both sides fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_callback_up, container, false);
        // This is the first read of activity, so setData must already have run.
        labelManager = new LabelManager(activity);
        initView(view);
        setListner();
        return view;
    }

    private void initView(View view) {
        relative_call_back_home = view.findViewById(R.id.relative_call_back_home);
        btn_call_us = view.findViewById(R.id.btn_call_us);
        btn_call_back = view.findViewById(R.id.btn_call_back);
        btn_call_us.setText(labelManager.getValue("BTN_CALL_US"));
        btn_call_back.setText(labelManager.getValue("LBL_CALL_BACK_REQUEST"));

    }

    private void setListner() {
        relative_call_back_home.setOnClickListener(this);
        btn_call_us.setOnClickListener(this);
        btn_call_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_call_back_home:
                // Without a listener the home tap does nothing and the card stays up, since the
                // back key is blocked too.
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener();
                    dismiss();
                }
                break;
            case R.id.btn_call_us:
                dismiss();
                CallUsDialogUp callUsDialog = new CallUsDialogUp();
                callUsDialog.show(getFragmentManager(), "dialogFragment");
                // Passes the same activity on; only the second argument differs between the two
                // buttons, CallUs here and Callback below.
                callUsDialog.setData(activity, "CallUs");
                callUsDialog.setItemClickListener(() -> callUsDialog.dismiss());
                break;
            case R.id.btn_call_back:
                dismiss();
                CallUsDialogUp callUsDialog1 = new CallUsDialogUp();
                callUsDialog1.show(getFragmentManager(), "dialogFragment");
                callUsDialog1.setData(activity, "Callback");
                callUsDialog1.setItemClickListener(() -> callUsDialog1.dismiss());
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed swallows the back key, so only the card's own taps can close it.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
            }
        };
    }

    public void setItemClickListener(ClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ClickListener {
        public void onItemClickListener();
    }

    public void setData(BaseActivity activity) {

        this.activity = activity;
    }
}
