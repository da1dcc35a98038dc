/*
 * Full-screen dialog built from the dialog_callback layout with three tap targets. Tapping the
 * outer layout calls the host listener and closes this dialog. Each button closes this dialog and
 * opens a CallUsDialog that closes itself when its own outside area is tapped. The host has to
 * call setData so the activity can be passed on to that dialog.
 */
package com.drararo.ui.fragments.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.drararo.R;
import com.drararo.ui.BaseActivity;

/**
 * Choice dialog whose call-us button replaces it with a CallUsDialog titled "contactlentes", and
 * its call-back button with one titled "Callback".
 */
public class ContactLentesDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Called only for the outer-layout tap; if none is set, that tap leaves the dialog open.
     */
    private LentesClickListener itemClickListener;
    private BaseActivity activity;
    private Button btn_call_us;
    private Button btn_call_back;
    private RelativeLayout relative_call_back_home;

    public interface LentesClickListener {
        public void onItemClickListener();
    }

    public void setItemClickListener(LentesClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the window background and stretches the window to the full screen once it exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // safety check
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No label lookup is done here, so the button texts are the ones in the layout.
        View view = inflater.inflate(R.layout.dialog_callback, container, false);
        initView(view);
        setListner();
        return view;
    }

    private void initView(View view) {
        relative_call_back_home = view.findViewById(R.id.relative_call_back_home);
        btn_call_us = view.findViewById(R.id.btn_call_us);
        btn_call_back = view.findViewById(R.id.btn_call_back);
    }

    private void setListner() {
        relative_call_back_home.setOnClickListener(this);
        btn_call_us.setOnClickListener(this);
        btn_call_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_call_back_home:
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener();
                    dismiss();
                }
                break;
            // setData is called after show, which works because show commits its fragment
            // transaction asynchronously, so the new dialog's view is created after these lines
            // run. Both branches reuse the tag "dialogFragment".
            case R.id.btn_call_us:
                ContactLentesDialog.this.dismiss();
                CallUsDialog callUsDialog = new CallUsDialog();
                callUsDialog.show(getFragmentManager(), "dialogFragment");
                callUsDialog.setData(activity,"contactlentes");
                // This listener only dismisses the new dialog, so its outside tap does not bring
                // this one back.
                callUsDialog.setItemClickListener(new CallUsDialog.CallUsClickListener() {

                    @Override
                    public void onItemClickListener() {
                        callUsDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_call_back:
                ContactLentesDialog.this.dismiss();
                CallUsDialog callUsDialog1 = new CallUsDialog();
                callUsDialog1.show(getFragmentManager(), "dialogFragment");
                callUsDialog1.setData(activity, "Callback");
                callUsDialog1.setItemClickListener(new CallUsDialog.CallUsClickListener() {

                    @Override
                    public void onItemClickListener() {
                        callUsDialog1.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * The empty onBackPressed keeps the back key from closing the dialog, so it closes through one
     * of the three taps.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
        return dialog;
    }
}
