/*
 * Shows countries in a RecyclerView, each row with a flag, a name and a symbol icon, and tracks
 * one selected row. Binding checks whether a row's entry is selectedItem to pick the selected or
 * unselected symbol and the background. A click reports the entry to CountryClickListener, stores
 * it as selectedItem and rebinds every row.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseActivity;

import java.util.List;

public class CountryDailogAdapter extends RecyclerView.Adapter<CountryDailogAdapter.CountryViewHolder> {

    Context context;
    List<CountryResponse.Payload> countrylist;
    PrefManager prefManager;

    private CountryClickListener countryClickListener;

    /**
     * Compared by reference, not equals, so after setFilter a row shows as selected only if the
     * new list holds this same object.
     */
    private CountryResponse.Payload selectedItem;

    /**
     * The activity is the context for inflating rows and for Glide loads. The list reference is
     * kept as given, so later changes to it show after a notify.
     */
    public CountryDailogAdapter(BaseActivity baseActivity, CountryClickListener countryClickListener, List<CountryResponse.Payload> countrylist, PrefManager prefManager) {
        this.context = baseActivity;
        this.countryClickListener = countryClickListener;
        this.countrylist = countrylist;
        this.prefManager = prefManager;
    }

    /**
     * Called with the clicked row's position and entry before the adapter records the new
     * selection.
     */
    public interface CountryClickListener {
        void itemOnClickDialog(int position, CountryResponse.Payload category);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attach false gives the row the parent's layout params and
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.country_recycler_layout, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {

        Glide.with(context).load(countrylist.get(position).getFlag()).into(holder.image_icon);
        boolean selected = countrylist.get(position) == selectedItem;
        Glide.with(context).load(selected ? countrylist.get(position).getSelectedIcon() : countrylist.get(position).getUnselectedIcon()).into(holder.image_symbol);
        // A recycled row may still carry the selected drawable from an earlier bind, so the
        // unselected branch must restore defaultBackground.
        if (selected) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_background_username_login));
        } else {
            holder.itemLayout.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.text_name.setText(countrylist.get(position).getName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is told first; the selection is recorded and the rows are rebound
                // with their selected or unselected look only after the callback returns.
                CountryResponse.Payload clicked = countrylist.get(holder.getAdapterPosition());
                countryClickListener.itemOnClickDialog(position, clicked);
                selectedItem = clicked;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countrylist.size();
    }

    /**
     * Replaces the list reference and rebinds all rows; selectedItem is left unchanged.
     */
    public void setFilter(List<CountryResponse.Payload> li) {
        countrylist = li;
        notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        ImageView image_icon, image_symbol;
        TextView text_name;
        protected LinearLayout itemLayout;
        /**
         * Read once in the constructor, before any bind changes it, so it holds the layout's own
         * background.
         */
        Drawable defaultBackground;


        public CountryViewHolder(View view) {
            super(view);
            image_icon = view.findViewById(R.id.img_flag);
            image_symbol = view.findViewById(R.id.img_symbol);
            text_name = view.findViewById(R.id.text_country_name);
            itemLayout = view.findViewById(R.id.itemLayout);
            defaultBackground = itemLayout.getBackground();
        }
    }


}
