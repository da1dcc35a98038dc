/*
 * Lists product titles in a RecyclerView. Tapping a title passes its position and the whole
 * current list to the DataClickListener supplied in the constructor. The list starts null, so the
 * adapter shows no rows until setData supplies one.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.productlistapiresponse.PayloadProductListApiResponse;
import com.drararo.ui.fragments.SearchAllProductFragment;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyorderViewHolder> {
    List<PayloadProductListApiResponse> list;
    Context context;
    DataClickListener searchAllProductFragment;

    /**
     * The fragment is stored as the DataClickListener, so its class must implement that interface.
     * A null fragment turns off click forwarding through the check in the click handler.
     */
    public SearchListAdapter(Context context, SearchAllProductFragment searchAllProductFragment) {
        this.context = context;
        this.searchAllProductFragment = searchAllProductFragment;
    }

    @NonNull
    @Override
    public MyorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.search_list_recy, parent, false);
        return new MyorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyorderViewHolder holder, final int position) {

        // Reads from whatever list setData last stored; the adapter does not copy it.
        holder.textName.setText(list.get(position).getTitle());

        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (searchAllProductFragment != null) {
                    // Passes the full list so the receiver can look up the tapped product with
                    // pos.
                    searchAllProductFragment.onItemClick(position, list);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyorderViewHolder extends RecyclerView.ViewHolder {
        private TextView textName;

        public MyorderViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.textName);
        }
    }
    /**
     * Replaces the list reference and rebinds all rows. Passing null shows an empty list.
     */
    public void setData(List<PayloadProductListApiResponse> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public interface DataClickListener {
        void onItemClick(int pos, List<PayloadProductListApiResponse> list);

    }

}
