/*
 * Shows each cart sub-attribute as one row: a title, then either a fixed label when there is one
 * sub-value or a spinner of all sub-values. Binding also writes back into the data, setting each
 * sub-attribute's subtotal to a sub-value price times qty and recording the chosen value in the
 * shared AppConstants.hashMap under the sub-attribute id. onCreateViewHolder builds labelManager,
 * which onBindViewHolder then reads for the LBL_EXTRA label. Spinner picks are passed to the
 * listener set through setSubAttributeListClickListener as the row position and the chosen index.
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

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.constants.AppConstants;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class CartSubAttributeAdapter extends RecyclerView.Adapter<CartSubAttributeAdapter.ColoredLenseViewHolder> {

    private Context context;
    private List<CartListApiResponse.Payload.Attribute.SubAttribute> arrayList;
    private ItemClickListener itemClickListener;
    String currencySymbol;
    private int qty;
    LabelManager labelManager;
    /**
     * Used only for round(value, 2) when formatting prices.
     */
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Reset to -1 before each row's lookup, so a match from an earlier row is not reused.
     */
    int defaultSelectedPos = -1;
    /**
     * qty multiplies every sub-value price written into a subtotal.
     */
    CartSubAttributeAdapter(Context context, List<CartListApiResponse.Payload.Attribute.SubAttribute> arrayList, String currencySymbol, int  qty) {
        this.context = context;
        this.arrayList = arrayList;
        this.currencySymbol = currencySymbol;
        this.qty = qty;
    }


    @Override
    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.productlist_subattribute_recycler_layout, parent, false);
        // labelManager is created here rather than in the constructor, and bind runs after create,
        // so it is set before any label lookup.
        labelManager = new LabelManager(context);
        ColoredLenseViewHolder viewHolder = new ColoredLenseViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the default view type, so every row uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Keeps the default item id behaviour of RecyclerView.Adapter.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ColoredLenseViewHolder holder, int position) {
        List<String> spinnerColoredLense = new ArrayList<String>();
        holder.left_eye.setVisibility(View.VISIBLE);

        CartListApiResponse.Payload.Attribute.SubAttribute arrayListType = arrayList.get(position);

        // A sub-attribute with no sub-values keeps its row, but its title is hidden.
        if(arrayList.get(position).getSubvalues().size()<=0){
            holder.left_eye.setVisibility(View.GONE);
        }else {
            holder.left_eye.setVisibility(View.VISIBLE);
            holder.left_eye.setText(arrayList.get(position).getTitle());
        }


        if (arrayList.size() != 0) {


            // With exactly one sub-value there is nothing to choose, so a plain text label
            // replaces the spinner.
            if (arrayList.get(position).getSubvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);

                // The subtotal is only written when the price is above zero; a free single value
                // leaves the stored subtotal as it was. Example: price 15 and qty 2 store 30.
                if (arrayListType.getSubvalues().get(0).getPrice()>0){
                    arrayListType.setSubTotal(arrayListType.getSubvalues().get(0).getPrice() * qty);
                    Log.e("subTotal", "Subtotal = " + arrayListType.getSubTotal());
                    // A non-empty language_value is shown in place of the raw value.
                    if (arrayListType.getSubvalues().get(0).getLanguage_value()!=null &&!arrayListType.getSubvalues().get(0).getLanguage_value().isEmpty()){
                        // Label is the text, " -", the currency symbol, the price rounded to two
                        // places, then the LBL_EXTRA label.
                        holder.tv_left_eye.setText(arrayListType.getSubvalues().get(0).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(arrayListType.getSubvalues().get(0).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        Log.e("subTotal", "left getLanguage_value= " + arrayListType.getSubvalues().get(0).getLanguage_value() +" -" +currencySymbol + " "+ arrayListType.getSubvalues().get(0).getPrice()+" "+labelManager.getValue("LBL_EXTRA"));
                    }else {
                        holder.tv_left_eye.setText(arrayListType.getSubvalues().get(0).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayListType.getSubvalues().get(0).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        Log.e("subTotal", "left sfvsf= " + arrayListType.getSubvalues().get(0).getValue() +" -" +currencySymbol + " "+ arrayListType.getSubvalues().get(0).getPrice()+" "+labelManager.getValue("LBL_EXTRA"));
                    }
                }else{
                    if (arrayListType.getSubvalues().get(0).getLanguage_value()!=null &&!arrayListType.getSubvalues().get(0).getLanguage_value().isEmpty()) {
                        holder.tv_left_eye.setText(arrayListType.getSubvalues().get(0).getLanguage_value());
                        Log.e("subTotal", "left getLanguage_value= " + arrayListType.getSubvalues().get(0).getLanguage_value());
                    }else {
                        holder.tv_left_eye.setText(arrayListType.getSubvalues().get(0).getValue());
                        Log.e("subTotal", "left  ghdfg = " + arrayListType.getSubvalues().get(0).getValue());
                    }
                }

            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);

                // Builds one spinner entry per sub-value in list order, so a spinner index matches
                // the same index in getSubvalues(); the price suffix is added only to priced
                // entries.
                for (int i = 0; i < arrayListType.getSubvalues().size(); i++) {

                    if (arrayListType.getSubvalues().get(i).getPrice()>0){

                        if (arrayListType.getSubvalues().get(i).getLanguage_value()!=null&&!arrayListType.getSubvalues().get(i).getLanguage_value().isEmpty()) {
                            spinnerColoredLense.add(arrayListType.getSubvalues().get(i).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(arrayListType.getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                            Log.e("subTotal", "left getLanguage_value= " + arrayListType.getSubvalues().get(i).getLanguage_value() +" -" +currencySymbol + " "+ baseActivity.round(arrayListType.getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        }else {
                            spinnerColoredLense.add(arrayListType.getSubvalues().get(i).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayListType.getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                            Log.e("subTotal", "left fbgf= " + arrayListType.getSubvalues().get(i).getValue() +" -" +currencySymbol + " "+ baseActivity.round(arrayListType.getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        }
                    }else{
                        if (arrayListType.getSubvalues().get(i).getLanguage_value()!=null &&!arrayListType.getSubvalues().get(i).getLanguage_value().isEmpty())  {
                            spinnerColoredLense.add(arrayListType.getSubvalues().get(i).getLanguage_value() );
                            Log.e("subTotal", "left getLanguage_value= " + arrayListType.getSubvalues().get(i).getLanguage_value());
                        }else {
                            spinnerColoredLense.add(arrayListType.getSubvalues().get(i).getValue());
                            Log.e("subTotal", "left dfhdhgxhg= " + arrayListType.getSubvalues().get(i).getValue());
                        }
                    }
                }

                // A fresh ArrayAdapter is built on every bind, because recycled holders may show a
                // different sub-attribute.
                ArrayAdapter<String> spinnerLense = new ArrayAdapter<String>(context, R.layout.spinner_layout, spinnerColoredLense);
                spinnerLense.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                holder.spiner_left.setAdapter(spinnerLense);
                holder.spiner_left.setSelection(-1, false);
                // When a selected value exists but its value string is empty, the first entry is
                // shown and recorded in the shared map, and the subtotal is not recomputed.
                if (arrayListType.getSelectedValue()!=null && arrayListType.getSelectedValue().getValue()!=null && arrayListType.getSelectedValue().getValue().isEmpty()){
                    holder.spiner_left.setSelection(0,false);
                    if (arrayListType.getSubAttributeId()!=null&&!arrayListType.getSubAttributeId().isEmpty()&&!arrayListType.getSubvalues().isEmpty()){
                        AppConstants.hashMap.put(""+arrayListType.getSubAttributeId(),arrayListType.getSubvalues().get(0).getValue());
                    }
                }else {
                    // the selected position is looked up again for every row
                    defaultSelectedPos = -1;
                    // Finds the sub-value whose value equals the selected one; if several match,
                    // the last index wins.
                    if (arrayListType.getSelectedValue() != null) {

                        for (int i = 0; i < arrayListType.getSubvalues().size(); i++) {

                            if (arrayListType.getSubvalues().get(i).getValue().equals(arrayListType.getSelectedValue().getValue())) {
                                defaultSelectedPos = i;
                            }
                        }

                    }

                    Log.e("subTotal", "pos " + defaultSelectedPos);
                    // Example: with subvalues A, B, C, a selected value of B and qty 3, position 1
                    // is shown and the subtotal is B's price times 3, using the price held on the
                    // selected value.
                    if (defaultSelectedPos != -1) {
                        holder.spiner_left.setSelection(defaultSelectedPos, false);
                        arrayListType.setSubTotal(arrayListType.getSelectedValue().getPrice() * qty);
                        Log.e("subTotal", "Subtotal = " + arrayListType.getSubTotal());
                        AppConstants.hashMap.put("" + arrayListType.getSubAttributeId(), arrayListType.getSelectedValue().getValue());
                    } else {
                        // No match, or no selected value: the first sub-value is shown and its
                        // price and value are recorded, unless the list is empty, in which case
                        // nothing is stored.
                        if (!arrayListType.getSubvalues().isEmpty()) {
                            holder.spiner_left.setSelection(0, false);

                            arrayListType.setSubTotal(arrayListType.getSubvalues().get(0).getPrice() * qty);
                            Log.e("subTotal", "Subtotal = " + arrayListType.getSubTotal());
                            AppConstants.hashMap.put("" + arrayListType.getSubAttributeId(), arrayListType.getSubvalues().get(0).getValue());

                        }

                    }

                }

                // The listener is attached after the initial selection is made.
                holder.spiner_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int itemListener, long id) {

                        // Passes the bind-time row position and the picked spinner index; the
                        // index lines up with getSubvalues() because entries were added in that
                        // order.
                        itemClickListener.onItemClick(position, itemListener);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return (arrayList == null) ? 0 : arrayList.size();
    }

    /**
     * Holds the title, the single-value label, the spinner and the layout that wraps the spinner.
     */
    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        Spinner spiner_left;

        TextView left_eye,tv_left_eye;
        LinearLayout spiner_layout;
        public ColoredLenseViewHolder(View itemView) {
            super(itemView);

            left_eye        = itemView.findViewById(R.id.left_eye);
            tv_left_eye        = itemView.findViewById(R.id.tv_left_eye);
            spiner_left     = itemView.findViewById(R.id.spiner_left);
            spiner_layout=itemView.findViewById(R.id.spiner_layout);
        }
    }
    /**
     * Returns the same list the adapter binds, including the subtotals written during binding.
     */
    public List<CartListApiResponse.Payload.Attribute.SubAttribute> getData() { return arrayList; }

    public void setSubAttributeListClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Receives the row position and the chosen spinner index for that row.
     */
    public interface ItemClickListener {
        void onItemClick(int position,int itemListener);
    }





}
