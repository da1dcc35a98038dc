/*
 * Shows an order-failure card five sixths of the screen wide, on a transparent background, with
 * the back key disabled. All three texts come from LabelManager keys. Its only tap target, the
 * try-again area, calls the host's listener and does nothing else, so closing or retrying is left
 * to that listener. No state is saved; if no listener is set, the user has no way to close the
 * card.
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

public class OrderFailureDialog extends DialogFragment implements View.OnClickListener {


    private FailureItemClickListener itemClickListener;
    private Context context;
    private RelativeLayout relative_try_again;
    LabelManager labelPref;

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
            // Worked width: a 1200-pixel-wide screen gives 5 * 1200 / 6 = 1000 pixels, and the
            // height wraps the content.
            dialog.getWindow().setLayout((5 * screenWidth) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_failure_dialog, container, false);
        // Labels are read through the fragment's own context, so no setup call is needed first.
        labelPref = new LabelManager(getContext());
        initView(view);
        setListner();
        return view;
    }

    private void initView(View view) {
        relative_try_again = view.findViewById(R.id.relative_try_again_failure);
        // Reuses the text_congrats and text_home_success view ids, filled here with the oops and
        // try-again labels.
        TextView tv_congrates = view.findViewById(R.id.text_congrats);
        tv_congrates.setText(labelPref.getValue("LBL_OOPS"));
        TextView tvMsg = view.findViewById(R.id.tvMsgLBL);
        tvMsg.setText(labelPref.getValue("MSG_ORDER_HAS_BEEN_FAILED"));

        TextView tv_home = view.findViewById(R.id.text_home_success);
        tv_home.setText(labelPref.getValue("BTN_TRY_AGAIN"));
    }

    private void setListner() {
        relative_try_again.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_try_again_failure:
                if (itemClickListener != null) {
                    // The card stays open after this call; only the listener can dismiss it or act
                    // on the retry.
                    itemClickListener.onItemClickListener();
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is swallowed, so the card closes only when the listener closes it.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
            }
        };
    }

    public void setItemClickListener(FailureItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface FailureItemClickListener {
        public void onItemClickListener();
    }
}
