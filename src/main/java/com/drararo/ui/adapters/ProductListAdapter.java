/*
 * Lists a product's attributes, one row per attribute, and lets the user pick a value for each. A
 * row whose attribute has one value shows it as plain text. A row with several values fills a
 * spinner whose entries use each value's localized text, falling back to the raw value, plus a
 * price suffix when the price is positive. A user pick stores the spinner index as the attribute's
 * default value and reports the row, index and text to the ItemClickListener; the spinner's first
 * selection callback after a bind is absorbed through the view tag.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.productlistapiresponse.ProductDetail;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.NDSpinner;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ColoredLenseViewHolder> {
    /**
     * Each multi-value bind replaces this, so it holds only the adapter of the row bound last;
     * each spinner keeps its own adapter.
     */
    private ArrayAdapter powerAdapter;
    List<ProductDetail.Payload.Attribute> array =  new ArrayList<>();
    List<List<String>> generalList = new ArrayList<>();
    /**
     * This is used only for its round helper when formatting extra prices.
     */
    BaseActivity baseActivity=new BaseActivity();
    Context context;
    Boolean attSelection = true;
    /**
     * Built in onCreateViewHolder and used by every bind for the select prompt and the extra-price
     * label.
     */
    LabelManager labelManager;
    String currencySymbol;
    public ProductListAdapter(Context context, List<ProductDetail.Payload.Attribute> array,String currencySymbol) {
        this.context = context;
        this.array = array;
        this.currencySymbol=currencySymbol;
    }

    @Override
    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listrow_product_recycler_layout, parent, false);
        labelManager = new LabelManager(context);

        return new ColoredLenseViewHolder(v);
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
    public void onBindViewHolder(final ColoredLenseViewHolder holder, final int position) {
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.clear();

        if (array.get(position).getAttvalues()!=null){
            holder.tvTitle.setText(array.get(position).getTitle());
        }

        if (array.size() != 0 && array.get(position).getAttvalues() != null) {
            // With exactly one value there is nothing to choose, so plain text replaces the
            // spinner. For example, value Blue with an empty language value and price 5 reads Blue
            // -<symbol> <rounded 5> <LBL_EXTRA label>, and with price 0 it reads just Blue.
            if (array.get(position).getAttvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);
                if (array.get(position).getAttvalues().get(0).getPrice()>0){
                    if (array.get(position).getAttvalues().get(0).getLanguage_value()!=null && !array.get(position).getAttvalues().get(0).getLanguage_value().isEmpty()){
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getLanguage_value() + " -"+currencySymbol+" "+ baseActivity.round(array.get(position).getAttvalues().get(0).getPrice(), 2) + " " +  labelManager.getValue("LBL_EXTRA"));
                    }else{
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getValue() + " -"+currencySymbol+" "+ baseActivity.round(array.get(position).getAttvalues().get(0).getPrice(), 2) + " " +  labelManager.getValue("LBL_EXTRA"));
                     }
                }else{
                    if (array.get(position).getAttvalues().get(0).getLanguage_value()!=null && !array.get(position).getAttvalues().get(0).getLanguage_value().isEmpty()){
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getLanguage_value());
                    }else{
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getValue());
                     }
                 }

            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);


                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));

                    // Entries keep the order of the value list, so a spinner index maps straight
                    // to the attribute value at that index.
                    for (int i = 0; i < array.get(position).getAttvalues().size(); i++) {
                        if (array.get(position).getAttvalues().get(i).getPrice()>0){
                            if (array.get(position).getAttvalues().get(i).getLanguage_value()!=null && !array.get(position).getAttvalues().get(i).getLanguage_value().isEmpty()){
                                spinnerArray.add(array.get(position).getAttvalues().get(i).getLanguage_value() + " -"+currencySymbol+" "+ baseActivity.round(array.get(position).getAttvalues().get(i).getPrice(), 2) + " " +  labelManager.getValue("LBL_EXTRA"));
                            }else{
                                spinnerArray.add(array.get(position).getAttvalues().get(i).getValue() + " -"+currencySymbol+" "+ baseActivity.round(array.get(position).getAttvalues().get(i).getPrice(), 2) + " " +  labelManager.getValue("LBL_EXTRA"));
                            }
                        }else{
                            if (array.get(position).getAttvalues().get(i).getLanguage_value()!=null && !array.get(position).getAttvalues().get(i).getLanguage_value().isEmpty()){
                                spinnerArray.add(array.get(position).getAttvalues().get(i).getLanguage_value());
                            }else{
                                spinnerArray.add(array.get(position).getAttvalues().get(i).getValue());
                            }
                        }
                    }
                // A new ArrayAdapter is built on each bind from this row's entries alone.
                powerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_layout, spinnerArray);
                powerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                holder.spiner_replacement.setAdapter(powerAdapter);
                // The empty tag marks a fresh bind. The selection listener uses it to tell the
                // spinner's own first callback apart from a user pick.
                holder.spiner_replacement.setTag("");

                holder.spiner_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the surrounding layout opens the spinner, so the whole row acts
                        // as the dropdown trigger.
                        holder.spiner_replacement.performClick();
                    }
                });

                holder.spiner_replacement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, int pos, long id) {
                        // On the first callback after a bind, the prompt label stays and the
                        // default value is reset to -1, meaning nothing is chosen. The tag then
                        // flips so that later callbacks count as picks, and the listener is not
                        // called.
                        if (holder.spiner_replacement.getTag().toString().isEmpty()) {
                            holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                            array.get(position).setDefaultValue(-1);
                            holder.spiner_replacement.setTag("selected");
                        } else {
                            holder.spiner_replacement.setTag("selected");
                            // A later pick such as index 2 stores 2 as the default value, shows
                            // that entry's text and reports it. itemClickListener must be set by
                            // then, since it is called without a null check.
                            array.get(position).setDefaultValue(pos);
                            holder.tvGenderValue.setText(spinnerArray.get(pos));
                            itemClickListener.onItemClick(position,pos,spinnerArray.get(pos));
                        }

                    // Every callback, including the absorbed first one, is logged at error level
                    // with the stored default and the index.
                    Log.e("DefaultValue","DefaultValue===>"+array.get(position).getDefaultValue()+"==="+pos);
                   }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView)
                    {

                    }
                });
                // The prompt label is written again after the listener is attached, so the row
                // starts out showing the select prompt.
                holder.spiner_replacement.setSelection(-1);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return array == null ? 0 : array.size();
    }


    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvGenderValue,tv_left_eye;
        NDSpinner spiner_replacement;
        RelativeLayout spiner_layout;
        public ColoredLenseViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvGenderValue = view.findViewById(R.id.tvGenderValue);
            tv_left_eye = view.findViewById(R.id.tv_left_eye);
            spiner_replacement = view.findViewById(R.id.spiner_replacement_);
            spiner_layout = view.findViewById(R.id.spiner_layout_);
        }
    }
    public void setdata(List<ProductDetail.Payload.Attribute> items){
        // The given list is kept by reference, not copied, so later changes to it show after the
        // next notify.
        array = items;
        notifyDataSetChanged();
    }
    public void addItems(List<ProductDetail.Payload.Attribute> newItems) {
        // This appends into whichever list is currently held, so that list must support addAll,
        // and a list handed in through setdata or the constructor is changed in place.
        array.addAll(newItems);
        notifyDataSetChanged();
    }
    public interface ItemClickListener {
        void onItemClick(int position,int spinnerPosition ,String attValue);
    }
    ItemClickListener itemClickListener;
    public void setProductListClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
