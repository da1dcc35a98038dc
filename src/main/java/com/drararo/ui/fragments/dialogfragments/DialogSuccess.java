/*
 * Shows a success card five sixths of the screen wide, on a transparent background, with the back
 * key disabled. The body text is the caller's msg when isMsgDisplay is true, and otherwise a fixed
 * order-placed label; the other texts come from LabelManager. msg and isMsgDisplay are written to
 * the saved state and read back in onCreateView. A card re-created through the no-argument
 * constructor therefore shows the same text.
 */
package com.drararo.ui.fragments.dialogfragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drararo.R;
import com.drararo.webservice.preference.LabelManager;

/**
 * Success card. The home tap forwards to the listener, which owns closing it; a card re-created
 * by the framework has no listener and closes itself.
 */
public class DialogSuccess extends DialogFragment implements View.OnClickListener {

    private SuccessItemClickListener itemClickListener;
    private Context context;
    private RelativeLayout relative_home;
    /**
     * Defaults to false, so the no-argument constructor shows the order-placed label unless saved
     * state says otherwise.
     */
    Boolean isMsgDisplay = false;
    String msg;
    LabelManager labelPref;

    public DialogSuccess(String msg, Boolean isMsgDisplay) {
        this.msg = msg;
        this.isMsgDisplay = isMsgDisplay;
    }

    /** For the framework, which re-creates the dialog and then hands back its saved state. */
    public DialogSuccess() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("msg", msg);
        outState.putBoolean("isMsgDisplay", isMsgDisplay);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            int screenHeight = height / 2;

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight2 = metrics.heightPixels;

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Worked width: a 1080-pixel-wide screen gives 5 * 1080 / 6 = 900 pixels, and the
            // height follows the content. Multiplying before dividing means integer division
            // rounds down only once, so 1081 pixels also gives 900.
            dialog.getWindow().setLayout((5 * screenWidth) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_success, container, false);
        // Uses the fragment's own context, so no setup call is needed before the view is built.
        labelPref = new LabelManager(getContext());
        // Saved values replace the constructor values. On first creation the bundle is null, so
        // the constructor's values stand.
        if (savedInstanceState != null) {
            msg = savedInstanceState.getString("msg");
            isMsgDisplay = savedInstanceState.getBoolean("isMsgDisplay");
        }
        initView(view);
        setListner();
        return view;
    }

    private void initView(View view) {
        relative_home = view.findViewById(R.id.relative_home_success);
        TextView tv_congrates = view.findViewById(R.id.text_congrats);
        tv_congrates.setText(labelPref.getValue("LBL_CONGRATES"));
        // The true branch shows the caller's text as given, while the false branch looks up a
        // fixed label key.
        if (isMsgDisplay) {
            TextView tvMsg = view.findViewById(R.id.tvMsgLBL);
            tvMsg.setText("" + msg);
        } else {
            TextView tvMsg = view.findViewById(R.id.tvMsgLBL);
            tvMsg.setText(labelPref.getValue("MSG_ORDER_HAS_BEEN_PLACED"));
        }
        TextView tv_home = view.findViewById(R.id.text_home_success);
        tv_home.setText(labelPref.getValue("BTN_HOME"));
    }

    private void setListner() {
        relative_home.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_home_success:
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener();
                } else {
                    // Re-created by the framework: its listener is gone, so it closes itself.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is swallowed, so the home tap is the only way out, through the listener or
        // through dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    /**
     * The listener is not saved, so it must be set again after each new instance is created.
     */
    public void setItemClickListener(SuccessItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface SuccessItemClickListener {
        public void onItemClickListener();
    }
}
