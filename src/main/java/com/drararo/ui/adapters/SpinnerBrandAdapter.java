/*
 * Supplies spinner rows for brand Datas items, each showing only the name in text_brand. The
 * closed spinner and its drop-down share getView.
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
import com.drararo.ui.model.brandModelResponse.Datas;

import java.util.ArrayList;

public class SpinnerBrandAdapter extends ArrayAdapter<Datas> {

    // initialize variable
    Activity getActivity;
    /**
     * The same list object passed to ArrayAdapter, so the item count and the items getView reads
     * come from one list.
     */
    ArrayList<Datas> list;
    int groupid;
    LayoutInflater inflater;
    // create constructor

    public SpinnerBrandAdapter(Activity context, int groupid, int id, ArrayList<Datas> list) {
        // id is only ArrayAdapter's row resource; groupid is the layout getView actually inflates.
        super(context, id, list);
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for each spinner row
        View itemView = inflater.inflate(groupid, parent, false);

        Datas datas = list.get(position);

        TextView textView = (TextView) itemView.findViewById(R.id.text_brand);

        textView.setText(datas.getName());

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
