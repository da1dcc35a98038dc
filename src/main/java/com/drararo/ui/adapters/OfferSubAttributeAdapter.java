/*
 * Binds each sub-attribute of an offer product to a row that shows its title and either a fixed
 * text choice or a dropdown of choices. A row with exactly one sub-value shows that value as text.
 * A row with any other count gets a Spinner whose options are built from the sub-values in order,
 * so an option index equals its sub-value index. The first selection event after binding is
 * swallowed by a tag flag. Later selections write the index back into the bound item with
 * setDefaultValue and are reported through ItemClickListener.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class OfferSubAttributeAdapter extends RecyclerView.Adapter<OfferSubAttributeAdapter.ColoredLenseViewHolder> {

    Context context;
    /**
     * Held by reference. The constructor and setdata replace it with the caller's list, and
     * addItems appends into that same list object, so the caller sees every change.
     */
    List<OfferDetail.Payload.Product.Attribute.SubAttribute> arrayList = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Used only for its round(value, 2) helper when formatting prices.
     */
    BaseActivity baseActivity = new BaseActivity();
    Boolean attSelection = true;
    String currencySymbol;
    /**
     * Supplies the LBL_EXTRA and LBL_SELECT labels used in row text.
     */
    LabelManager labelManager;
/**
 * Reassigned on every spinner bind, so it refers only to the most recently built option list.
 */
private ArrayAdapter powerAdapter;
    public OfferSubAttributeAdapter(Context context, List<OfferDetail.Payload.Product.Attribute.SubAttribute> arrayList,String currencySymbol) {
        this.context = context;
        this.arrayList = arrayList;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public ColoredLenseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.productlist_subattribute_recycler_layout, parent, false);
        // A new LabelManager replaces the field each time a holder is created. onBindViewHolder
        // reads this field, so binding depends on it being set here first.
        labelManager = new LabelManager(context);
        return new ColoredLenseViewHolder(itemView);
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
        // Option labels for this row's spinner. The selection listener captures this list, so the
        // chosen index i maps straight back to its label and to sub-value i.
        final List<String> stringList = new ArrayList<>();

        holder.left_eye.setVisibility(View.VISIBLE);


        // The title label shows only when the row has sub-values; an empty sub-value list hides
        // it.
        if (arrayList.get(position).getSubvalues().size() > 0) {
            holder.left_eye.setVisibility(View.VISIBLE);
            holder.left_eye.setText(arrayList.get(position).getTitle());

        } else {
            holder.left_eye.setVisibility(View.GONE);

        }

        if (arrayList.size() != 0) {
            // Exactly one sub-value: show it as plain text and hide the spinner. Any other count,
            // zero included, falls to the spinner branch.
            if (arrayList.get(position).getSubvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);
                // For a price above 0.0, the display value is followed by " -", the currency
                // symbol, a space, the price rounded to 2 places, a space and the LBL_EXTRA label.
                // A price of 0.0 or below shows the value alone.
                if ( arrayList.get(position).getSubvalues().get(0).getPrice()> 0.0) {
                    // The language value is preferred. A null or empty one falls back to
                    // getValue().
                    if(arrayList.get(position).getSubvalues().get(0).getLanguageValue() != null && !arrayList.get(position).getSubvalues().get(0).getLanguageValue().isEmpty())
                    {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getLanguageValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(0).getPrice(), 2) +" "+ labelManager.getValue("LBL_EXTRA"));
                    }else {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(0).getPrice(), 2) +" "+ labelManager.getValue("LBL_EXTRA"));
                    }
                }else {
                    if(arrayList.get(position).getSubvalues().get(0).getLanguageValue() != null && !arrayList.get(position).getSubvalues().get(0).getLanguageValue().isEmpty())
                    {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getLanguageValue());

                    }else {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getValue());

                    }
                   }

            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);

                // The prompt is set here and again after setSelection, so the row's text reads
                // LBL_SELECT until the user picks an option.
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                // Builds one label per sub-value with the same price and language rules as the
                // single-value case, keeping sub-value order so label index j matches sub-value j.
                for (int j = 0; j < arrayList.get(position).getSubvalues().size(); j++) {
                    if ( arrayList.get(position).getSubvalues().get(j).getPrice()> 0.0) {
                        if(arrayList.get(position).getSubvalues().get(j).getLanguageValue() != null && !arrayList.get(position).getSubvalues().get(j).getLanguageValue().isEmpty())
                        {
                            stringList.add(arrayList.get(position).getSubvalues().get(j).getLanguageValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(j).getPrice(), 2) +" "+ labelManager.getValue("LBL_EXTRA"));
                        }else {
                            stringList.add(arrayList.get(position).getSubvalues().get(j).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(j).getPrice(), 2) +" "+ labelManager.getValue("LBL_EXTRA"));
                        }

                    }else {
                        if(arrayList.get(position).getSubvalues().get(j).getLanguageValue() != null && !arrayList.get(position).getSubvalues().get(j).getLanguageValue().isEmpty())
                        {
                            stringList.add(arrayList.get(position).getSubvalues().get(j).getLanguageValue());

                        }else {
                            stringList.add(arrayList.get(position).getSubvalues().get(j).getValue());

                        }
                        }

                }

                Log.e("string", "stringList offer" + stringList);

                powerAdapter = new ArrayAdapter(context, R.layout.spinner_layout, stringList);
                powerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                // Must be reset before setAdapter, because a recycled holder still carries the
                // "selected" tag from the row it showed before.
                holder.spiner_left.setTag("");
                holder.spiner_left.setAdapter(powerAdapter);

                // A tap anywhere on the surrounding layout opens the spinner's dropdown.
                holder.spiner_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.spiner_left.performClick();
                    }
                });



                // The listener captures this bind's position and stringList. A recycled holder
                // gets a new listener on its next bind.
                holder.spiner_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // An empty tag marks the initial automatic selection, which is not reported
                        if (holder.spiner_left.getTag().toString().isEmpty()) {
                            holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                            // Stores -1 in the item as its no-choice value and marks the spinner
                            // so later events count as user choices.
                            arrayList.get(position).setDefaultValue(-1);
                            holder.spiner_left.setTag("selected");
                        } else {
                            holder.spiner_left.setTag("selected");
                            // A later selection stores the option index in the bound item, shows
                            // its label and reports row position, option index and label. For
                            // example, picking the third option of row 2 calls onItemClick(2, 2,
                            // label).
                            arrayList.get(position).setDefaultValue(i);
                            holder.tvGenderValue.setText(stringList.get(i).toString());
                            itemClickListener.onItemClick(position, i, stringList.get(i).toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                holder.spiner_left.setSelection(-1);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
            }


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }


    /**
     * Caches the row's views once, so binds do not repeat findViewById.
     */
    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView left_eye,tv_left_eye,tvGenderValue;
        Spinner spiner_left;
        RelativeLayout spiner_layout;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            left_eye = (TextView) itemView.findViewById(R.id.left_eye);
            tv_left_eye = (TextView) itemView.findViewById(R.id.tv_left_eye);
            spiner_left = (Spinner) itemView.findViewById(R.id.spiner_left_);
            spiner_layout = (RelativeLayout) itemView.findViewById(R.id.spiner_layout_);
            tvGenderValue = (TextView) itemView.findViewById(R.id.tvGenderValue);

        }
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setdata(List<OfferDetail.Payload.Product.Attribute.SubAttribute> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, which is also the caller's list, then redraws every
     * row.
     */
    public void addItems(List<OfferDetail.Payload.Product.Attribute.SubAttribute> postItems) {
        arrayList.addAll(postItems);
        notifyDataSetChanged();
    }

    public void setSubAttributeListClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row position, the chosen option index and that option's displayed label.
     */
    public interface ItemClickListener {
        void onItemClick(int position, int subPosition, String power);
    }
}
