/*
 * Shows Datas items by name and forwards a tap on a row's main layout to the BrandClickListener
 * passed to the constructor, together with the row position and its item. The list starts unset
 * and is supplied by reference through setData, which rebinds every row. Until then the count is
 * zero and nothing is bound.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.ui.model.brandModelResponse.Datas;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.MyorderViewHolder> {

    Context context;
    List<Datas> list;
    BrandClickListener mybrandClickListener;
    public BrandListAdapter(Context context,BrandClickListener mybrandClickListener) {
        this.context = context;
        this.mybrandClickListener=mybrandClickListener;
    }

    @NonNull
    @Override
    public MyorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.brand_list_recy, parent, false);
        return new MyorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyorderViewHolder holder, int position) {
        // The click handler captures the position and item from this bind. When setData changes
        // the list, its full rebind replaces them.
        Datas orderModel=list.get(position);
        holder.textName.setText(orderModel.getName());
        holder.linnerMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mybrandClickListener!=null) {
                    mybrandClickListener.onItemClick(position,orderModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Stores the reference without copying it. Passing null empties the view, since getItemCount
     * treats a null list as zero rows.
     */
    public void setData(List<Datas> list) {
        this.list=list;
        notifyDataSetChanged();

    }

    public class MyorderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textName;
        private final LinearLayout linnerMain;

        public MyorderViewHolder(@NonNull View itemView) {
            super(itemView);
            linnerMain = itemView.findViewById(R.id.linnerMain);
            textName = itemView.findViewById(R.id.textName);
        }
    }
    public interface BrandClickListener{
        void onItemClick(int position,Datas model);
    }
}
