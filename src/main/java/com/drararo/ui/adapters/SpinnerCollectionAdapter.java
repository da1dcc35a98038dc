/*
 * Supplies spinner rows for CollectionList items, each showing the title in text_collection of the
 * groupid layout. The closed spinner and its drop-down share getView.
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
import com.drararo.ui.model.CollectionList;

import java.util.ArrayList;

public class SpinnerCollectionAdapter extends ArrayAdapter {

    // initialize variable
    Activity getActivity;
    /**
     * The same list handed to ArrayAdapter, so the item count and the titles shown come from one
     * list.
     */
    ArrayList<CollectionList> list;
    int groupid;
    LayoutInflater inflater;
    // create constructor

    public SpinnerCollectionAdapter(Activity context, int groupid, int id, ArrayList<CollectionList> list) {
        // id only sets ArrayAdapter's row resource; getView inflates groupid instead.
        super(context, id, list);
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for each spinner row
        View itemView = inflater.inflate(groupid, parent, false);

        CollectionList payloadCategoryList = list.get(position);

        TextView textView = (TextView) itemView.findViewById(R.id.text_collection);
        textView.setText(payloadCategoryList.getTitle());

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
