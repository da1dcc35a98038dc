/*
 * Renders one checkout row per tax entry, showing the tax title with its rate and the charge it
 * adds. Each bind works out the charge from the subtotal passed at construction. It writes the
 * charge to a text view with the stored currency symbol and stores it back on the tax item, so
 * getData hands callers the same items with their computed totals.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.addtocartapiresponse.TaxApiResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.CheckoutViewHolder> {
    private Context context;
    List<TaxApiResponse.Payload.Tax> arrayList = new ArrayList<>();
    BaseActivity baseActivity = new BaseActivity();
    PrefManager prefManager;
    /**
     * These hold the rate and charge of the row bound most recently; all rows share them and each
     * bind overwrites them.
     */
    double tax = 0;
    double tax_total = 0;
    double subtotal;
    public TaxAdapter(Context context, List<TaxApiResponse.Payload.Tax> productList, double subtotal) {
        this.context = context;
        this.arrayList = productList;
        this.subtotal=subtotal;

    }

    @NonNull
    @Override
    public CheckoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // This is created here rather than in the constructor; onBindViewHolder reads it, which
        // works because RecyclerView creates a holder before it binds one.
        prefManager = new PrefManager(this.context);
        View view = inflater.inflate(R.layout.tax_recycler_layout, parent, false);
        return new CheckoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutViewHolder holder, int position) {

        if (arrayList.get(position).getType().equals("percentage")) {
            holder.tvTAXLBL.setText(arrayList.get(position).getTitle() + "(" + arrayList.get(position).getValue() + "%):");
            tax = (arrayList.get(position).getValue());
            // A percentage is applied to the subtotal, e.g. a subtotal of 200 and a value of 5
            // give 200 * 5 / 100 = 10.
            tax_total = (subtotal * tax) / 100;
            holder.tax_charges_checkout.setText(baseActivity.round(tax_total, 2) + " " + prefManager.getCurrencySymbol());
        } else if (arrayList.get(position).getType().equals("amount")) {
            holder.tvTAXLBL.setText(arrayList.get(position).getTitle() + "(" + arrayList.get(position).getValue() + " " + prefManager.getCurrencySymbol() + "):");
            tax = (arrayList.get(position).getValue());
            // A fixed amount is used as the charge unchanged, whatever the subtotal is.
            tax_total = tax;
            holder.tax_charges_checkout.setText(baseActivity.round(tax_total, 2) + " " + prefManager.getCurrencySymbol());
        }
        // The charge is stored on the item itself, so an item carries it only once its row has
        // been bound.
        arrayList.get(position).setTaxTotal(tax_total);
        Log.e("tax_total", "tax_total" + " under= " + position + " = " + arrayList.get(position).getTaxTotal());

    }

    public List<TaxApiResponse.Payload.Tax> getData() {
        return arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class CheckoutViewHolder extends RecyclerView.ViewHolder {
        TextView tvTAXLBL, tax_charges_checkout;

        public CheckoutViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTAXLBL = itemView.findViewById(R.id.tvTAXLBL);
            tax_charges_checkout = itemView.findViewById(R.id.tax_charges_checkout);
        }
    }
}
