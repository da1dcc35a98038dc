/*
 * Shows countries with a flag, a name and a symbol icon that reflects the single selected row.
 * selectedPosition is the only selection state. Binding reads it to choose the circle background
 * and the selected or unselected icon. A tap moves it to the tapped row, refreshes the previously
 * selected row, and reports the country to the listener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;

import java.util.List;

/**
 * Country picker. One row is marked with a gold circle; a tap reports the country to the
 * listener, which stores it.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    Context context;
    private CountryClickListener countryClickListener;
    List<CountryResponse.Payload> countrylist;
    /**
     * Starts at 0, so the first country shows as selected before any tap. A value of -1 makes
     * every row gray, but no code in this class sets it.
     */
    int selectedPosition = 0;


    PrefManager prefManager;

    public CountryAdapter(Context context, CountryClickListener countryClickListener, List<CountryResponse.Payload> country, PrefManager prefManager) {
        this.context = context;
        this.countryClickListener = countryClickListener;
        this.countrylist = country;
        this.prefManager = prefManager;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, final int position) {

        if (selectedPosition==-1){
            holder.image_symbol.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_gray));
        }else if (selectedPosition == holder.getAdapterPosition()) {
            holder.image_symbol.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_gold));



        } else {
            holder.image_symbol.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_circle_gray));
        }

        // The flag loads on every bind, whatever the selection state.
        Glide.with(context).load(countrylist.get(position).getFlag()).into(holder.image_icon);
        // The selected row gets the selected icon; every other row gets the unselected one.
        if (selectedPosition == position) {
            Glide.with(context).load(countrylist.get(position).getSelectedIcon()).into(holder.image_symbol);
        } else {
            Glide.with(context).load(countrylist.get(position).getUnselectedIcon()).into(holder.image_symbol);
        }

        holder.text_name.setText(countrylist.get(position).getName());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row turns gold right away without a rebind; only the old row is
                // rebound below.
                holder.image_symbol.setBackgroundDrawable( ContextCompat.getDrawable(context,R.drawable.bg_circle_gold));
                if (selectedPosition != holder.getAdapterPosition()) {
                    // Redrawing the old index first lets it rebind gray with its unselected icon.
                    // selectedPosition is then moved, so a later bind of this row keeps it gold.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();

                }



                Glide.with(context).load(countrylist.get(position).getSelectedIcon()).into(holder.image_symbol);
                // The row at adapter position 6 goes to itemOtherOnClick and every other row goes
                // to itemOnClick. The position is fixed, so it depends on the order of the current
                // list.
                if (holder.getAdapterPosition()==6) {
                    // The reported position is the one captured at bind time, but the country is
                    // read at the holder's current adapter position.
                    countryClickListener.itemOtherOnClick(position, countrylist.get(holder.getAdapterPosition()));



                }


                    else {
                    countryClickListener.itemOnClick(position, countrylist.get(holder.getAdapterPosition()));




                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Logs the size on every call and expects countrylist to be non-null.
        Log.e("get country list", "" + countrylist.size());
        return countrylist.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        ImageView image_icon, image_symbol;
        TextView text_name;
        LinearLayout linearLayout;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            image_icon = (ImageView) itemView.findViewById(R.id.img_flag);
            image_symbol = (ImageView) itemView.findViewById(R.id.img_symbol);

            text_name = (TextView) itemView.findViewById(R.id.text_country_name);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }
    }


    public interface CountryClickListener {
        void itemOnClick(int position, CountryResponse.Payload country);
        void itemOtherOnClick(int position, CountryResponse.Payload country);
    }

    /**
     * Swaps in the new list without resetting selectedPosition, so the highlight stays on the same
     * index. If index 2 was selected, whatever country sits at index 2 after filtering is shown as
     * selected.
     */
    public void setFilter(List<CountryResponse.Payload> countries) {
        this.countrylist = countries;
        notifyDataSetChanged();
    }
}
