/*
 * Shows search suggestions as text rows and reports which row's text was tapped, by position, to a
 * SearchListerner.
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
import com.drararo.ui.model.SearchModel;

import java.util.ArrayList;

public class NormalSearchAdapter extends ArrayAdapter {
    int groupid;
    ArrayList<SearchModel> list;
    LayoutInflater inflater;
    Activity getActivity;
    SearchListerner searchClickListerner;

    /**
     * vg is the row layout that getView inflates; id is the resource passed on to ArrayAdapter.
     */
    public NormalSearchAdapter(Activity context, SearchListerner searchClickListerner, int vg, int id, ArrayList<SearchModel> list) {
        super(context, id, list);
        this.list = list;
        this.searchClickListerner = searchClickListerner;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        groupid = vg;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing view; parent only supplies layout
        // parameters.
        View itemView = inflater.inflate(groupid, parent, false);
        SearchModel model = list.get(position);
        TextView searchTV = itemView.findViewById(R.id.text_search);
        searchTV.setText(model.getName());

        // Only the text view takes the tap, and it reports the position captured for this row.
        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchClickListerner.OnSearchClick(position);
            }
        });

        return itemView;
    }

    public interface SearchListerner {
        void OnSearchClick(int position);
    }

}
