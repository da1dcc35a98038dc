/*
 * Builds spinner rows for country payloads. Each row shows a flag image loaded by Glide and the
 * country name. The closed spinner and its drop-down use the same row built by getView.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.storage.PrefManager;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter {
    // initialize variable
    Activity getActivity;
    List<CountryResponse.Payload> list;
    int groupid;
    LayoutInflater inflater;
    PrefManager prefManager;
    Context context;

    /**
     * groupid is the layout inflated for every row and must contain the flag and country views
     * looked up in getView. id only goes to ArrayAdapter, whose default row views getView
     * replaces.
     */
    public SpinnerAdapter(Activity context, int groupid, int id, List<CountryResponse.Payload> list) {
        super(context, id, list);
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for each spinner row
        View itemView = inflater.inflate(groupid, parent, false);


        ImageView img = (ImageView) itemView.findViewById(R.id.flag_img_edit_profile);
        TextView textView = (TextView) itemView.findViewById(R.id.edittext_country_edit_profile);

        // The Context saved in the constructor is used for the Glide request.
        Glide.with(context).load(list.get(position).getFlag()).into(img);

        // Concatenating with an empty string turns a null name into the text "null".
        textView.setText(list.get(position).getName() + "");

        return itemView;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
