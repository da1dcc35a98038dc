/*
 * Supplies spinner rows for ReplacementModel items, each showing its power value in text_replace
 * of the groupId layout. The closed spinner and its drop-down share getView.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drararo.R;
import com.drararo.ui.model.ReplacementModel;

import java.util.ArrayList;

public class SpinnerReplaceAdapter extends ArrayAdapter {

    // initialize variable
    Activity getActivity;
    int groupid;
    LayoutInflater inflater;
    /**
     * The same list passed to ArrayAdapter, so the item count and the rows getView reads come from
     * one list.
     */
    private ArrayList<ReplacementModel> replacementModelArrayList;

    public SpinnerReplaceAdapter(@NonNull Activity context, int groupId, int resource, @NonNull ArrayList<ReplacementModel> objects) {
        // resource only configures ArrayAdapter's own rows; getView inflates groupId instead.
        super(context, resource, objects);
        this.replacementModelArrayList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
// Inflate the layout for each spinner row

        View itemView = inflater.inflate(groupid, parent, false);

        ReplacementModel replcaeModel = replacementModelArrayList.get(position);
        TextView textView = (TextView) itemView.findViewById(R.id.text_replace);
        // The value from getPower_val is set directly as the row text.
        textView.setText(replcaeModel.getPower_val());

        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
