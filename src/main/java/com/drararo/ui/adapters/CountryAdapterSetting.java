/*
 * Shows countries for a settings screen. Every bind draws a row in its unselected look, with no
 * selection index kept. A tap sends the whole list to the listener, then writes the tapped
 * country's id, dialling code, mobile length, name, flag, currency and ISO code into PrefManager
 * and into shared preferences through Utility, and highlights that row.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;
import com.drararo.utils.Utility;

import java.util.List;

public class CountryAdapterSetting extends RecyclerView.Adapter<CountryAdapterSetting.CountryViewHolder> {
    Context context;
    private CountryClickListener countryClickListener;
    List<CountryResponse.Payload> countrylist;

    PrefManager prefManager;

    public CountryAdapterSetting(Context context, CountryClickListener countryClickListener, List<CountryResponse.Payload> country, PrefManager prefManager) {
        this.context = context;
        this.countryClickListener = countryClickListener;
        this.countrylist = country;
        this.prefManager = prefManager;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.country_recycler_layout, parent, false);
        return new CountryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final CountryViewHolder holder, final int position) {

        Glide.with(context).load(countrylist.get(position).getFlag()).into(holder.image_icon);
        Glide.with(context).load(countrylist.get(position).getUnselectedIcon()).into(holder.image_symbol);
        holder.text_name.setText(countrylist.get(position).getName());
        // Restores the background saved when the holder was created, so a highlight from an
        // earlier tap disappears once the row is rebound or recycled.
        holder.relative.setBackgroundDrawable(holder.defaultBackground);


        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It receives the whole list and the position from the last bind.
                countryClickListener.itemOnClick(position, countrylist);

                // Only the tapped row's icon switches to the selected one; rows tapped earlier
                // keep theirs until they are rebound.
                Glide.with(context).load(countrylist.get(position).getSelectedIcon()).into(holder.image_symbol);

                prefManager.setCountryId(countrylist.get(position).getCountryId());
                prefManager.setMobileContryCode(countrylist.get(position).getMobileCountryCode());
                prefManager.setMobileLenth(countrylist.get(position).getMobileLength());

                // The "" + value concatenation writes a null field as the four-character string
                // "null" rather than skipping the key.
                Utility.setStringSharedPreference(context, "mobilecontrycode_signup", "" + countrylist.get(position).getMobileCountryCode());
                Utility.setStringSharedPreference(context, "contry_id", "" + countrylist.get(position).getCountryId());
                Utility.setStringSharedPreference(context, "contry_mobile_lenth", "" + countrylist.get(position).getMobileLength());
                Utility.setStringSharedPreference(context, "countrynameall", "" + countrylist.get(position).getName());

                prefManager.setCountryName(countrylist.get(position).getName().toString());
                prefManager.setCountryFlag(countrylist.get(position).getFlag().toString());
                // setCountryId is called again here with the toString() form of the same id, after
                // the earlier call above.
                prefManager.setCountryId(countrylist.get(position).getCountryId().toString());

                prefManager.setCurrencyId(countrylist.get(position).getCurrencyId());
                prefManager.setCurrencySymbol(countrylist.get(position).getCurrencySymbol());
                prefManager.setIso2Code(countrylist.get(position).getIso2Code());

                // Other rows are not refreshed here, so several rows can look highlighted until
                // they are rebound.
                holder.relative.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_background_username_login));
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
        protected LinearLayout relative;
        Drawable defaultBackground;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            image_icon = (ImageView) itemView.findViewById(R.id.img_flag);
            image_symbol = (ImageView) itemView.findViewById(R.id.img_symbol);

            text_name = (TextView) itemView.findViewById(R.id.text_country_name);
            relative = (LinearLayout) itemView.findViewById(R.id.itemLayout);
            // Captured right after inflation, before any click can replace the background, so it
            // holds the layout's own background.
            defaultBackground = relative.getBackground();
        }
    }


    public interface CountryClickListener {
        void itemOnClick(int position, List<CountryResponse.Payload> countries);


    }

    /**
     * Keeps the given list by reference and redraws every row in the unselected look.
     */
    public void setFilter(List<CountryResponse.Payload> countries) {
        this.countrylist = countries;
        notifyDataSetChanged();
    }
}
