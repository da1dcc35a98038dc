/*
 * Supplies spinner rows for city payloads, each showing the city name in text2 of the groupid
 * layout. The closed spinner and its drop-down share getView, so both look the same.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drararo.R;
import com.drararo.model.manageaddressapi.PayloadCityApiResponse;
import com.drararo.storage.PrefManager;

import java.util.List;

public class SpinnerCityAdapter extends ArrayAdapter {
    // initialize variable
    Activity getActivity;
    List<PayloadCityApiResponse> list;
    int groupid;
    LayoutInflater inflater;
    PrefManager prefManager;
    Context context;

    /**
     * The list goes both to ArrayAdapter, which uses it for the count, and to the field getView
     * indexes.
     */
    public SpinnerCityAdapter(Activity context, int groupid, int id, List<PayloadCityApiResponse> list) {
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

        TextView textView = (TextView) itemView.findViewById(R.id.text2);

        // Adding an empty string turns a null city name into the text "null".
        textView.setText(list.get(position).getCityName() + "");

        return itemView;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
