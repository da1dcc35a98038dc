/*
 * Shows a cart item's attributes as rows and works out a subtotal for each one from the chosen
 * value's price times the quantity. An attribute with exactly one value gets a plain text label,
 * and an attribute with several values gets a spinner. Each spinner starts on the stored selected
 * value, or on the first value if none is stored. Binding writes the chosen value into the shared
 * static AppConstants.hashMap under the attribute id. Changing a spinner choice updates the
 * subtotal and reports the row and value indexes to the registered ItemClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.constants.AppConstants;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ColoredLenseViewHolder> {
    /**
     * The list is held as given, not copied, so binding writes subtotals straight into the
     * caller's Attribute objects, and getData returns those same objects.
     */
    private List<CartListApiResponse.Payload.Attribute> array = null;
    private Context context;
    private ItemClickListener itemClickListener;
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Shared by every row's bind and reset to -1 before each search, so no match carries over from
     * one row to the next.
     */
    int defaultSelectedPos = -1;
    private String currencySymbol;
    /**
     * The item quantity, which multiplies each value's price to give an attribute's subtotal.
     */
    private int qty;

    /**
     * qty arrives as text and is parsed once here, so a non-numeric string throws
     * NumberFormatException and the adapter is never built.
     */
    CartListAdapter(Context context, List<CartListApiResponse.Payload.Attribute> array, String currencySymbol,String qty) {
        this.context = context;
        this.array = array;
        this.currencySymbol = currencySymbol;
        this.qty=Integer.parseInt(qty);
    }

    @NonNull
    @Override
    public ColoredLenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listrow_product_recycler_layout, parent, false);
        return new ColoredLenseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ColoredLenseViewHolder holder, final int position) {
        // Holds the spinner labels in the same order as getAttvalues, so a spinner index can be
        // used directly as an index into getAttvalues.
        List<String> listall = new ArrayList<>();
        final CartListApiResponse.Payload.Attribute attribute = array.get(position);

        // An attribute with no values only hides its title. The code below still runs and binds an
        // empty spinner without touching the subtotal.
        if (attribute.getAttvalues().size() <= 0) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(attribute.getTitle());
        }

        if (array.size() != 0) {

            // A single value needs no choice, so it is shown as fixed text and the spinner area is
            // hidden.
            if (attribute.getAttvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);
                if (attribute.getAttvalues().get(0).getPrice() > 0) {
                    // A value with price 12.5 and qty 3 gives a subtotal of 37.5. A price of 0 or
                    // less skips this line and leaves the subtotal as it was.
                    attribute.setSubTotal(attribute.getAttvalues().get(0).getPrice() * qty);
                    Log.e("subTotal","Subtotal = " + attribute.getSubTotal());
                    // The translated value is preferred. The raw value is used when the translated
                    // one is null or empty.
                    if (attribute.getAttvalues().get(0).getLanguage_value() != null && !attribute.getAttvalues().get(0).getLanguage_value().isEmpty()){
                        // The label is built as "<name> -<symbol> <price rounded to 2> Extra", for
                        // example "Gold -$ 12.5 Extra".
                        holder.tv_left_eye.setText(attribute.getAttvalues().get(0).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(attribute.getAttvalues().get(0).getPrice(), 2) + " Extra");

                    }else{
                        holder.tv_left_eye.setText(attribute.getAttvalues().get(0).getValue() + " -" + currencySymbol + " " + baseActivity.round(attribute.getAttvalues().get(0).getPrice(), 2) + " Extra");

                    }
                } else {
                    if (attribute.getAttvalues().get(0).getLanguage_value() != null && !attribute.getAttvalues().get(0).getLanguage_value().isEmpty()){
                        holder.tv_left_eye.setText(attribute.getAttvalues().get(0).getLanguage_value());

                    }else{
                        holder.tv_left_eye.setText(attribute.getAttvalues().get(0).getValue());

                    }
                }
            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);

                // Priced values get the " Extra" suffix and free ones show just their name, using
                // the same language fallback as the single-value case.
                for (int i = 0; i < attribute.getAttvalues().size(); i++) {
                    if (attribute.getAttvalues().get(i).getPrice() > 0) {
                        if (attribute.getAttvalues().get(i).getLanguage_value() != null && !attribute.getAttvalues().get(i).getLanguage_value().isEmpty()){
                            listall.add(attribute.getAttvalues().get(i).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(attribute.getAttvalues().get(i).getPrice(), 2) + " Extra");

                        }else{
                            listall.add(attribute.getAttvalues().get(i).getValue() + " -" + currencySymbol + " " + baseActivity.round(attribute.getAttvalues().get(i).getPrice(), 2) + " Extra");

                        }
                    } else {
                        if (attribute.getAttvalues().get(i).getLanguage_value() != null && !attribute.getAttvalues().get(i).getLanguage_value().isEmpty()){
                            listall.add(attribute.getAttvalues().get(i).getLanguage_value());

                        }else{
                            listall.add(attribute.getAttvalues().get(i).getValue());

                        }
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_layout, listall);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                holder.spiner_replacement.setAdapter(adapter);

                // A stored selection whose value is an empty string is treated as no choice, so
                // the first value is selected and recorded.
                if (attribute.getSelectedValue() != null && attribute.getSelectedValue().getValue() != null && attribute.getSelectedValue().getValue().isEmpty() && !attribute.getAttvalues().isEmpty()) {
                    // Passing false sets the position without animating it.
                    holder.spiner_replacement.setSelection(0, false);
                    attribute.setSubTotal(attribute.getAttvalues().get(0).getPrice() * qty);
                    Log.e("subTotal","Subtotal = "+attribute.getSubTotal());

                    // Records the chosen value in the shared map under this attribute's id, so the
                    // selection is visible beyond this adapter.
                    AppConstants.hashMap.put(attribute.getAttributeId(), attribute.getAttvalues().get(0).getValue());
                } else {
                    defaultSelectedPos = -1;
                    if (attribute.getSelectedValue() != null) {
                        // There is no break, so if several values match the stored one, the last
                        // matching index wins.
                        for (int i = 0; i < attribute.getAttvalues().size() ; i++){
                            if (attribute.getAttvalues().get(i).getValue().equals(attribute.getSelectedValue().getValue())){
                                defaultSelectedPos = i;
                            }
                        }
                    }
                    Log.e("subTotal", "pos replcement "+ defaultSelectedPos);

                    if (defaultSelectedPos != -1){
                        holder.spiner_replacement.setSelection(defaultSelectedPos, false);
                        // The subtotal uses the price from the stored selected value, not from the
                        // matched entry in getAttvalues.
                        attribute.setSubTotal(attribute.getSelectedValue().getPrice() * qty);
                        Log.e("subTotal","Subtotal = "+attribute.getSubTotal());
                        AppConstants.hashMap.put(attribute.getAttributeId(), attribute.getSelectedValue().getValue());

                    }else {
                        // Select the first one
                        if (!attribute.getAttvalues().isEmpty() )  {
                            holder.spiner_replacement.setSelection(0, false);
                            attribute.setSubTotal(attribute.getAttvalues().get(0).getPrice() * qty);
                            Log.e("subTotal","Subtotal = "+attribute.getSubTotal());
                            AppConstants.hashMap.put(attribute.getAttributeId(), attribute.getAttvalues().get(0).getValue());

                        }
                    }

                }

                // A new listener replaces the one left on the holder by an earlier bind, so it
                // always captures the current row's attribute and position.
                holder.spiner_replacement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i2, long id) {
                        // i2 indexes getAttvalues directly because listall was built in the same
                        // order. Example: picking index 1 priced 5 with qty 2 sets the subtotal to
                        // 10.
                        attribute.setSubTotal(attribute.getAttvalues().get(i2).getPrice()*qty);
                        Log.e("subTotal","Subtotal = "+attribute.getSubTotal());
                        // setProductListClickListener must have been called before any user
                        // selection, because the listener is called without a null check.
                        itemClickListener.onItemClick(position, i2);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return array == null ? 0 : array.size();
    }

    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tv_left_eye;
        Spinner spiner_replacement;
        LinearLayout spiner_layout;


        public ColoredLenseViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tv_left_eye = itemView.findViewById(R.id.tv_left_eye);
            spiner_replacement = itemView.findViewById(R.id.spiner_replacement);
            spiner_layout = itemView.findViewById(R.id.spiner_layout);
        }
    }


    public interface ItemClickListener {
        void onItemClick(int attributePosition, int subAttributePosition);
    }

    public void setProductListClickListener(final ItemClickListener productListClickListener) {
        this.itemClickListener = productListClickListener;
    }

    /**
     * Returns the live list, including any subtotals written during binding.
     */
    public List<CartListApiResponse.Payload.Attribute> getData(){
        return this.array;
    }
}
