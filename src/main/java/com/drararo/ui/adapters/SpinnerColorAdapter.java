/*
 * Supplies spinner rows for ColourModel items, each showing the colour text in text_color of the
 * groupId layout. The closed spinner and its drop-down share getView.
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
import com.drararo.ui.model.ColourModel;

import java.util.List;

public class SpinnerColorAdapter extends ArrayAdapter {
    // initialize variable
    Activity getActivity;
    /**
     * The same list passed to ArrayAdapter, so the item count and the rows getView reads stay in
     * step.
     */
    private List<ColourModel> collectionlist;
    int groupid;
    LayoutInflater inflater;

    public SpinnerColorAdapter(@NonNull Activity context, int groupId, int resource, @NonNull List<ColourModel> objects) {
        // resource only configures ArrayAdapter's row views; getView inflates groupId instead.
        super(context, resource, objects);
        this.collectionlist = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the layout for each spinner row
        View itemView = inflater.inflate(groupid, parent, false);

        ColourModel collectionMod = collectionlist.get(position);
        TextView textView = (TextView) itemView.findViewById(R.id.text_color);
        textView.setText(collectionMod.getColor());

        return itemView;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuse the getView method for the dropdown view
        return getView(position, convertView, parent);
    }
}
