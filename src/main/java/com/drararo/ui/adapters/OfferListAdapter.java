/*
 * Shows one row per offer product attribute and lets the user pick one of its values. A row with a
 * single value shows it as fixed text. A row with any other number of values fills a spinner whose
 * entries are built from each value's label and extra price. The picked index is written back into
 * the attribute through setDefaultValue, with -1 meaning nothing is picked, and is reported to the
 * ItemClickListener set by setProductListClickListener. labelManager is created in
 * onCreateViewHolder and supplies the select prompt and the extra-price wording.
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
import com.drararo.model.offerapiresponse.OfferDetail;
import com.drararo.model.productlistapiresponse.AttributJosn;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.NDSpinner;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.ColoredLenseViewHolder> {

    /**
     * The attributes shown, one per row; setdata replaces this reference and addItems appends to
     * it in place.
     */
    List<OfferDetail.Payload.Product.Attribute> array = new ArrayList<>();
    List<AttributJosn> arrayJosn = new ArrayList<>();
    Context context;
    /**
     * Used only for its round helper when formatting extra prices.
     */
    BaseActivity baseActivity = new BaseActivity();
    /**
     * Prefix for every extra-price label, placed after " -".
     */
    String currencySymbol;
    ItemClickListener itemClickListener;
    List<List<String>> generalList = new ArrayList<>();
    /**
     * Rebuilt on every bind of a multi-value row, so it holds only the adapter of the most
     * recently bound row.
     */
    private ArrayAdapter powerAdapter;
    Boolean attSelection = true;
    LabelManager labelManager;


    public OfferListAdapter(Context context, List<OfferDetail.Payload.Product.Attribute> array, String currencySymbol) {
        this.context = context;
        this.array = array;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listrow_product_recycler_layout, parent, false);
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
        // Spinner labels in the same order as getAttvalues, so a spinner index maps straight to a
        // value index; the selection listener captures this list.
        final List<String> stringList = new ArrayList<String>();
        if (array.get(position).getAttvalues() != null) {
            // The title and everything below are filled only when the attribute has a value list.
            holder.tvTitle.setText(array.get(position).getTitle());
        }


        // Exactly one value leaves nothing to choose, so it shows as plain text and the spinner
        // area is hidden; every other size, including zero, takes the spinner path.
        if (array.size() != 0 && array.get(position).getAttvalues() != null){
            if (array.get(position).getAttvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);

                // Label rule, also used for the spinner entries: use languageValue when it is
                // non-null and non-empty, otherwise value. A positive price appends " -", the
                // currency symbol, a space, the price passed through round with 2, a space and the
                // LBL_EXTRA text. So "Blue" with symbol "$" and price 5 reads "Blue -$ " followed
                // by the rounded price and the extra label.
                if (array.get(position).getAttvalues().get(0).getPrice() > 0) {
                    if (array.get(position).getAttvalues().get(0).getLanguageValue() != null && !array.get(position).getAttvalues().get(0).getLanguageValue().isEmpty()) {
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getLanguageValue() + " -" + currencySymbol + " " + baseActivity.round(array.get(position).getAttvalues().get(0).getPrice(), 2) + " " + labelManager.getValue("LBL_EXTRA"));
                    } else {
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getValue() + " -" + currencySymbol + " " + baseActivity.round(array.get(position).getAttvalues().get(0).getPrice(), 2) + " " + labelManager.getValue("LBL_EXTRA"));
                    }
                } else {
                    if (array.get(position).getAttvalues().get(0).getLanguageValue() != null && !array.get(position).getAttvalues().get(0).getLanguageValue().isEmpty()) {
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getLanguageValue());
                    } else {
                        holder.tv_left_eye.setText(array.get(position).getAttvalues().get(0).getValue());
                    }
                }

            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));

                for (int i1 = 0; i1 < array.get(position).getAttvalues().size(); i1++) {
                    if (array.get(position).getAttvalues().get(i1).getPrice() > 0) {
                        if (array.get(position).getAttvalues().get(i1).getLanguageValue() != null && !array.get(position).getAttvalues().get(i1).getLanguageValue().isEmpty()) {
                            stringList.add(array.get(position).getAttvalues().get(i1).getLanguageValue() + " -" + currencySymbol + " " + baseActivity.round(array.get(position).getAttvalues().get(i1).getPrice(), 2) + " " + labelManager.getValue("LBL_EXTRA"));
                        } else {
                            stringList.add(array.get(position).getAttvalues().get(i1).getValue() + " -" + currencySymbol + " " + baseActivity.round(array.get(position).getAttvalues().get(i1).getPrice(), 2) + " " + labelManager.getValue("LBL_EXTRA"));
                        }
                    } else {
                        if (array.get(position).getAttvalues().get(i1).getLanguageValue() != null && !array.get(position).getAttvalues().get(i1).getLanguageValue().isEmpty()) {
                            stringList.add(array.get(position).getAttvalues().get(i1).getLanguageValue());
                        } else {
                            stringList.add(array.get(position).getAttvalues().get(i1).getValue());
                        }
                    }
                }
                // The spinner uses spinner_layout for its closed view and spinner_dropdown_layout
                // for its list; tvGenderValue, not the spinner's own view, shows the chosen text.
                powerAdapter = new ArrayAdapter(context, R.layout.spinner_layout, stringList);
                powerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                holder.spiner_replacement.setAdapter(powerAdapter);
                // A tap anywhere in the row's spinner area opens the spinner's list.
                holder.spiner_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        holder.spiner_replacement.performClick();

                    }
                });
                // The tag is reset to empty on every bind before the listener is attached, so the
                // next selection callback for this holder is treated as the automatic one.
                holder.spiner_replacement.setTag("");
                holder.spiner_replacement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i1, long l) {
                        // An empty tag marks the automatic first selection, which is not reported
                        if (holder.spiner_replacement.getTag().toString().isEmpty()) {
                            holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                            // Nothing is picked yet, so the attribute's default value is cleared
                            // to -1, and the tag changes so that later selections count as real
                            // picks.
                            array.get(position).setDefaultValue(-1);
                            holder.spiner_replacement.setTag("selected");
                        } else {
                            holder.spiner_replacement.setTag("selected");
                            // A real pick stores the index in the attribute, shows its label, and
                            // reports the row position, the index and the label; the listener must
                            // already be set by then.
                            array.get(position).setDefaultValue(i1);
                            holder.tvGenderValue.setText(stringList.get(i1));
                            itemClickListener.onItemClick(position, i1, stringList.get(i1));
                        }
                        Log.e("DefaultValue", "DefaultValue===>" + array.get(position).getDefaultValue() + "===" + i1);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The prompt is written again after setSelection, so the row starts out showing
                // LBL_SELECT instead of an entry.
                holder.spiner_replacement.setSelection(-1);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return array == null ? 0 : array.size();
    }

    /**
     * Holds the title, the single-value text, the spinner with its tappable container, and the
     * text that shows the current choice.
     */
    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tv_left_eye, tvGenderValue;
        NDSpinner spiner_replacement;
        RelativeLayout spiner_layout;


        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvGenderValue = (TextView) itemView.findViewById(R.id.tvGenderValue);
            tv_left_eye = (TextView) itemView.findViewById(R.id.tv_left_eye);
            spiner_replacement = (NDSpinner) itemView.findViewById(R.id.spiner_replacement_);
            spiner_layout = (RelativeLayout) itemView.findViewById(R.id.spiner_layout_);

        }


    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setdata(List<OfferDetail.Payload.Product.Attribute> posts) {
        this.array = posts;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so the list passed to the constructor or to setdata
     * grows as well.
     */
    public void addItems(List<OfferDetail.Payload.Product.Attribute> postItems) {
        array.addAll(postItems);
        notifyDataSetChanged();
    }

    /**
     * selectIndex indexes the attribute's value list, and selectedItem is the label exactly as
     * shown.
     */
    public interface ItemClickListener {
        void onItemClick(int position, int selectIndex, String selectedItem);
    }

    public void setProductListClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }
}
