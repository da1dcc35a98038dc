/*
 * Lists the sub-attributes of one attribute, each as a title plus either fixed text, when it has
 * exactly one value, or a spinner of its values. Each value label uses the localized text when
 * present, otherwise the raw value. When the price is positive, the label also gets the currency
 * symbol, the rounded price and an extra-charge label. A spinner pick is stored in the
 * sub-attribute as its default value and reported to the listener as sub-attribute position, value
 * index and label. A tag on the spinner marks the first selection callback after binding as no
 * choice, so only later picks reach the listener.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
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
import com.drararo.model.productlistapiresponse.ProductDetail;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class ProductSubAttributeAdapter extends RecyclerView.Adapter<ProductSubAttributeAdapter.ColoredLenseViewHolder> {
    Context context;
    List<ProductDetail.Payload.Attribute.SubAttribute> arrayList = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Only its round helper is used in this adapter.
     */
    BaseActivity baseActivity=new BaseActivity();
    String currencySymbol;
    /**
     * Holds only the spinner adapter from the latest bind, not one per row.
     */
    private ArrayAdapter<String> powerAdapter;
    Boolean attSelection=true;
    LabelManager labelManager;

    public ProductSubAttributeAdapter(Context context, List<ProductDetail.Payload.Attribute.SubAttribute>arrayList,String currencySymbol) {
        this.context = context;
        this.arrayList = arrayList;
        this.currencySymbol = currencySymbol;
    }

    public ColoredLenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.productlist_subattribute_recycler_layout, parent, false);
        // Created here so bind can read labels; each newly inflated holder replaces it.
        labelManager=new LabelManager(context);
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
    public void onBindViewHolder(final ColoredLenseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Built per bind and captured by the selection listener, so pos indexes this row's own
        // labels.
        List<String> stringList = new ArrayList<>();

        holder.left_eye.setVisibility(View.VISIBLE);



        // The title is hidden when the sub-attribute has no values.
        if(arrayList.get(position).getSubvalues().size()<=0){
            holder.left_eye.setVisibility(View.GONE);

        }else {
            holder.left_eye.setVisibility(View.VISIBLE);
            holder.left_eye.setText(arrayList.get(position).getTitle());
        }
        if (arrayList.size() != 0) {
            // Exactly one value shows as fixed text; zero or several take the spinner branch, so
            // an empty value list gives an empty spinner with the prompt.
            if (arrayList.get(position).getSubvalues().size() == 1) {
                holder.spiner_layout.setVisibility(View.GONE);
                holder.tv_left_eye.setVisibility(View.VISIBLE);
                // e.g. language value "Azul", value "Blue", symbol "$" and price 5 give "Azul -$ "
                // plus the rounded 5, a space and the LBL_EXTRA label; price 0 gives just "Azul",
                // and a null or empty language value falls back to "Blue".
                if (arrayList.get(position).getSubvalues().get(0).getPrice() > 0) {
                    if (arrayList.get(position).getSubvalues().get(0).getLanguage_value() != null && !arrayList.get(position).getSubvalues().get(0).getLanguage_value().isEmpty()) {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(0).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                    } else {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(0).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                    }
                } else {

                    if (arrayList.get(position).getSubvalues().get(0).getLanguage_value() != null && !arrayList.get(position).getSubvalues().get(0).getLanguage_value().isEmpty()) {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getLanguage_value());
                    } else {
                        holder.tv_left_eye.setText(arrayList.get(position).getSubvalues().get(0).getValue());
                    }
                }

            } else {
                holder.tv_left_eye.setVisibility(View.GONE);
                holder.spiner_layout.setVisibility(View.VISIBLE);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                // Labels are added in value order, so list index i matches value index i, which is
                // the pos reported later.
                for (int i = 0; i < arrayList.get(position).getSubvalues().size(); i++) {
                    if (arrayList.get(position).getSubvalues().get(i).getPrice() > 0) {

                        if (arrayList.get(position).getSubvalues().get(i).getLanguage_value() != null && !arrayList.get(position).getSubvalues().get(i).getLanguage_value().isEmpty()) {
                            stringList.add(arrayList.get(position).getSubvalues().get(i).getLanguage_value() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        }
                        else {
                            stringList.add(arrayList.get(position).getSubvalues().get(i).getValue() + " -" + currencySymbol + " " + baseActivity.round(arrayList.get(position).getSubvalues().get(i).getPrice(),2)+" "+labelManager.getValue("LBL_EXTRA"));
                        }
                    } else {

                        if (arrayList.get(position).getSubvalues().get(i).getLanguage_value() != null && !arrayList.get(position).getSubvalues().get(i).getLanguage_value().isEmpty()) {
                            stringList.add(arrayList.get(position).getSubvalues().get(i).getLanguage_value());
                        }else {
                            stringList.add(arrayList.get(position).getSubvalues().get(i).getValue());
                        }
                    }
                    holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                }

                Log.e("string", "stringList offer" + stringList);

                // A new adapter per bind keeps a recycled spinner from showing the previous row's
                // labels.
                powerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_layout, stringList);
                powerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                // The empty tag must be set before setAdapter so the selection callback that
                // follows binding is treated as not yet chosen.
                holder.spiner_left.setTag("");
                holder.spiner_left.setAdapter(powerAdapter);

                // Taps anywhere on the wrapping layout are forwarded so the spinner opens its
                // drop-down.
                holder.spiner_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        holder.spiner_left.performClick();
                    }
                });
                holder.spiner_left.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long id) {

                        // An empty tag means no real choice yet: show the prompt and mark the spinner as touched
                        if (holder.spiner_left.getTag().toString().isEmpty()) {
                            holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));
                            // Stores -1 as the default to record that nothing is chosen; the
                            // listener is not called on this path.
                            arrayList.get(position).setDefaultValue(-1);
                            holder.spiner_left.setTag("selected");
                        } else {
                            holder.spiner_left.setTag("selected");
                            // Stores pos as the sub-attribute's default, shows its label and
                            // reports position, pos and label; itemClickListener must be set
                            // before this point.
                            arrayList.get(position).setDefaultValue(pos);
                            holder.tvGenderValue.setText(stringList.get(pos));
                            itemClickListener.onItemClick(position, pos, stringList.get(pos));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });

                // The prompt text is written last so every bind ends showing the select label.
                holder.spiner_left.setSelection(-1);
                holder.tvGenderValue.setText(labelManager.getValue("LBL_SELECT"));


            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }
    public void setdata(List<ProductDetail.Payload.Attribute.SubAttribute> arraylist) {
        // Replaces the list reference and redraws every row.
        this.arrayList = arraylist;


        notifyDataSetChanged();
    }

    public void addItems(List<ProductDetail.Payload.Attribute.SubAttribute> arraylist) {
        // Appends into the list instance currently held, so the list passed in earlier grows too.
        arrayList.addAll(arraylist);
        notifyDataSetChanged();
    }
    public class ColoredLenseViewHolder extends RecyclerView.ViewHolder {

        TextView left_eye,tv_left_eye;
        Spinner spiner_left;
        TextView tvGenderValue;
        RelativeLayout spiner_layout;

        public ColoredLenseViewHolder(View itemView) {
            super(itemView);
            left_eye=(TextView) itemView.findViewById(R.id.left_eye);
            tv_left_eye=(TextView) itemView.findViewById(R.id.tv_left_eye);
            spiner_left = (Spinner) itemView.findViewById(R.id.spiner_left_);
           spiner_layout = (RelativeLayout) itemView.findViewById(R.id.spiner_layout_);
            tvGenderValue = (TextView) itemView.findViewById(R.id.tvGenderValue);
        }
    }
    public interface ItemClickListener{
        /**
         * Receives the sub-attribute position, the chosen value index within it and that value's
         * displayed label.
         */
        void onItemClick(int attributePos,int subAttPos, String power);
    }

    public void setSubAttributeListClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
