/*
 * Lists countries with flag, mobile dialling code and name, and highlights the one the user picks.
 * A tap first hands the position and current list to CountryClickListener. It then stores the
 * chosen code and number length in PrefManager and again under two shared-preference keys, and
 * rebinds every row so only the picked one stays highlighted. The selection is held as an object
 * reference, so after setFilter it stays highlighted only if the new list contains that same
 * object.
 */
package com.drararo.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.Utility;

import java.util.List;

public class MobileCountryCodeAdapter extends RecyclerView.Adapter<MobileCountryCodeAdapter.CountryViewHolder> {
    List<CountryResponse.Payload>countrylist;
    Context context;
    private CountryClickListener countryClickListener;
    /**
     * Null until the first tap, so no row is highlighted at first.
     */
    private CountryResponse.Payload selectedCountry;
    PrefManager prefManager;

    public MobileCountryCodeAdapter(BaseActivity context,
                                    CountryClickListener countryClickListener,
                                    List<CountryResponse.Payload>countrylist,PrefManager prefManager) {

        this.context=context;
        this.countryClickListener=countryClickListener;
        this.countrylist=countrylist;
        this.prefManager=prefManager;
    }



    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_country_recycler_layout, parent,false);

        return new CountryViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull final CountryViewHolder holder, final int position) {

        Glide.with(context).load(countrylist.get(position).getFlag()).into(holder.image_icon);
        holder.text_country_code.setText((countrylist.get(position).getMobileCountryCode()));
        holder.text_name.setText((countrylist.get(position).getName()));
        // Compared by reference, not by value, so an equal but separate payload object is not
        // treated as selected.
        if (countrylist.get(position) == selectedCountry) {
            holder.relative.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_background_username_login));
        } else {
            // Restores the layout's own background captured when the holder was built, so a
            // recycled row loses an earlier highlight.
            holder.relative.setBackgroundDrawable(holder.defaultBackground);
        }


        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the values below are saved, so any preference it reads
                // still holds the previous selection.
                countryClickListener.itemOnClick(position, countrylist);
                prefManager.setMobileContryCode(countrylist.get(position).getMobileCountryCode());
                prefManager.setMobileLenth(countrylist.get(position).getMobileLength());
                // The same code and length are saved again as strings under fixed keys. Joining
                // with "" turns a null value into the text "null".
                Utility.setStringSharedPreference(context,"mobilecontrycode_signup",""+countrylist.get(position).getMobileCountryCode());
                Utility.setStringSharedPreference(context,"contry_mobile_lenth",""+countrylist.get(position).getMobileLength());
                // Marks the tapped row; the rebind resets the other rows.
                holder.relative.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_background_username_login));
                selectedCountry = countrylist.get(position);
                // Redraws every row so the earlier selection falls back to its default background.
                notifyDataSetChanged();


            }
        });

    }
    @Override
    public int getItemCount() {
        // The list must be non-null, both when passed to the constructor and when passed to
        // setFilter.
        return countrylist.size();
    }

    /**
     * Replaces the shown list, for example with a search result, and redraws all rows against the
     * kept selection.
     */
    public void setFilter(List<CountryResponse.Payload>listcountry) {
        countrylist = listcountry;
        notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView  text_country_code,text_name;
        ImageView image_icon;
        protected RelativeLayout relative;
        Drawable defaultBackground;

        public CountryViewHolder(View itemView) {
            super(itemView);

            image_icon= itemView.findViewById(R.id.img_flag);
            text_country_code=itemView.findViewById(R.id.text_country_code);
            text_name=itemView.findViewById(R.id.text_country_name);
            relative=itemView.findViewById(R.id.linear_country);
            // Captured before any highlight is applied, so it holds the layout's default
            // background for later restores.
            defaultBackground = relative.getBackground();


        }

    }

    public interface CountryClickListener{
         void itemOnClick(int position, List<CountryResponse.Payload>arrayListCountry);

    }
}
