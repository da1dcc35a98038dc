/*
 * Binds a list of saved addresses to rows and tracks one selected row. onBindViewHolder fills each
 * row from its PayloadManageAddressAddApi, builds the address line with joinNonEmpty and wires
 * three click handlers. Each handler reads the holder's adapter position at click time and passes
 * the whole list with that index to the listener. A row tap moves selectedPos and rebinds every
 * row, which draws the marker in the new row and clears it in the old one. Edit and delete taps
 * leave the selection as it is and do nothing when no listener is set.
 */
package com.drararo.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.manageaddressapi.PayloadManageAddressAddApi;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.Utility;

import java.util.List;

/**
 * Saved addresses of the customer: name, address text and the customer's mobile number, with
 * edit and delete buttons. The selected row (selectedPos, -1 for none) shows the select marker;
 * a tap on a row selects it and reports it to the AddressClickListener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    BaseActivity activity;
    List<PayloadManageAddressAddApi> list;
    /**
     * Index of the marked row; -1 or any index outside the list marks none. Only a row tap changes
     * it; edits to the list do not move it.
     */
    int selectedPos;
    AddressClickListener addressClickListener;

    public AddressAdapter(BaseActivity activity, List<PayloadManageAddressAddApi> list, int selectedPos) {
        this.activity = activity;
        this.list = list;
        this.selectedPos = selectedPos;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.address_recycler_layout, parent, false);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        PayloadManageAddressAddApi address = list.get(position);
        holder.tv_name_address.setText(address.getName());
        holder.tv_address.setText(joinNonEmpty(address.getFlatNo(), address.getFloorNo(), address.getBuilding(),
                address.getBlock(), address.getStreet(), address.getLandmark(), address.getCityTitle(),
                address.getStateTitle()));
        // The number is read from the customer's saved preferences, not from the address, so every
        // row shows the same number.
        holder.tv_mobile_address.setText(Utility.getStringSharedPreferences(activity, "MOBILECOUNTRYCODE") + " "
                + Utility.getStringSharedPreferences(activity, "MOBILE"));
        // Both branches are set because a recycled holder keeps the previous row's marker.
        holder.img_select_address.setVisibility(position == selectedPos ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the position passed to
                // onBindViewHolder can be stale if rows were inserted or removed since this holder
                // was bound.
                selectedPos = holder.getAdapterPosition();
                // Rebinding all rows is what hides the marker on the row that was selected before.
                notifyDataSetChanged();
                if (addressClickListener != null) {
                    addressClickListener.onAddressItemClick(list, selectedPos);
                }
            }
        });
        holder.img_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressClickListener != null) {
                    // The list and the current index are passed so the listener can read or remove
                    // the item itself.
                    addressClickListener.onAddressEdit(list, holder.getAdapterPosition());
                }
            }
        });
        holder.img_delete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressClickListener != null) {
                    addressClickListener.onAddressDelete(list, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The given address parts that are not empty, separated by ", ".
     */
    private static String joinNonEmpty(String... parts) {
        // Null and "" parts are both skipped, and ", " goes only between kept parts: ("12", null,
        // "", "Main St") gives "12, Main St"; if every part is empty the result is "".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * This one listener receives edit, delete and row-tap callbacks; until it is set, a row tap
     * still moves the selection.
     */
    public void setAddressEditClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_address, tv_address, tv_mobile_address;
        ImageView img_select_address, img_edit_address, img_delete_address;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_address = itemView.findViewById(R.id.tv_name_address);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_mobile_address = itemView.findViewById(R.id.tv_mobile_address);
            img_select_address = itemView.findViewById(R.id.img_select_address);
            img_edit_address = itemView.findViewById(R.id.img_edit_address);
            img_delete_address = itemView.findViewById(R.id.img_delete_address);
        }
    }

    public interface AddressClickListener {
        void onAddressEdit(List<PayloadManageAddressAddApi> payloadList, int position);

        void onAddressDelete(List<PayloadManageAddressAddApi> payloadList, int position);

        void onAddressItemClick(List<PayloadManageAddressAddApi> payloadList, int position);
    }
}
