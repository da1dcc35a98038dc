/*
 * Shows cart payload items in a RecyclerView, one row per item with an image, title, short
 * description and price. A row tap, the add-to-cart icon and the delete icon each forward to one
 * SaveItemClickListener. The handlers call that listener without a null check, so
 * setsaveForListerClickListener must run before the user can tap. The add and delete callbacks
 * receive the adapter's own list object. deleteItem and setData change or replace that same list,
 * so the caller and the adapter keep working on one shared list.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveForLaterAdapter extends RecyclerView.Adapter<SaveForLaterAdapter.SaveForLaterViewHolder> {

    Context context;
    List<CartListApiResponse.Payload> arrayList = new ArrayList<>();
    SaveItemClickListener saveItemClickListener;
    /**
     * Used only to call its round helper when formatting the price.
     */
    BaseActivity baseActivity = new BaseActivity();

    public SaveForLaterAdapter(Context context, List<CartListApiResponse.Payload> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public SaveForLaterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.save_for_later_recycler_layout, viewGroup, false);
        return new SaveForLaterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SaveForLaterViewHolder holder, int position) {

        // Glide shows the placeholder drawable until the image from getImage has loaded into the
        // row's image view.
        Glide.with(context).load(arrayList.get(position).getImage())
                .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                .into(holder.save_for_later_product_img);
        holder.save_for_later_product_title.setText(arrayList.get(position).getTitle());
        holder.save_for_later_product_description.setText(arrayList.get(position).getShortDescription());
        // The unit price arrives as a string and is parsed with Double.parseDouble, so a null or
        // non-numeric price throws while binding. The text is the value rounded to two places,
        // then a space, then the currency symbol.
        holder.save_for_later_product_amt.setText(baseActivity.round(Double.parseDouble(arrayList.get(position).getUnitPrice()), 2) + " " + arrayList.get(position).getCurrencySymbol());
        // Each handler keeps the position from bind time, so it stays correct only while rows are
        // rebound after removals, which deleteItem does.
        holder.relative_save_for_ltr_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveItemClickListener.onSaveClick(position);
            }
        });
        holder.save_for_later_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveItemClickListener.onAddtoCart(arrayList, position);
            }
        });

        holder.save_for_later_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveItemClickListener.onSaveDelete(arrayList, position);
            }
        });
    }

    /**
     * Position must be within 0 to size minus one, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down by one. Rebinding from position onward gives their
        // click handlers the new positions. For example, after removing 2 from 5 rows, old row 3
        // becomes row 2.
        notifyItemRangeChanged(position, arrayList.size());
    }

    @Override
    public int getItemCount() {
        // A null list, for example one passed to setData, shows no rows instead of throwing.
        return arrayList == null ? 0 : arrayList.size();

    }

    @Override
    public long getItemId(int position) {
        // Id and view type both equal the position. RecyclerView pools holders per view type, so a
        // holder is never reused for a different position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds every row.
     */
    public void setData(List<CartListApiResponse.Payload> data_sdave) {
        this.arrayList = data_sdave;
        notifyDataSetChanged();
    }

    public class SaveForLaterViewHolder extends RecyclerView.ViewHolder {

        TextView save_for_later_product_title;
        TextView save_for_later_product_description;
        TextView save_for_later_product_amt;

        ImageView save_for_later_img_delete;
        ImageView save_for_later_product_img;
        ImageView save_for_later_add_to_cart;

        RelativeLayout relative_save_for_ltr_recycler;

        public SaveForLaterViewHolder(View itemView) {
            super(itemView);
            relative_save_for_ltr_recycler = itemView.findViewById(R.id.relative_save_for_ltr_recycler);
            save_for_later_product_title = itemView.findViewById(R.id.product_name_save_for_later);
            save_for_later_product_description = itemView.findViewById(R.id.product_des_save_for_later_recycler);
            save_for_later_product_amt = itemView.findViewById(R.id.product_amt_save_for_later_recycler);
            save_for_later_img_delete = itemView.findViewById(R.id.dlt_img_save_for_later_recycler);
            save_for_later_product_img = itemView.findViewById(R.id.product_img_save_for_later_recycler);
            save_for_later_add_to_cart = itemView.findViewById(R.id.img_add_to_cart_save_for_later_recycler);
        }
    }
    public void setsaveForListerClickListener(SaveItemClickListener saveItemClickListener) {
        this.saveItemClickListener = saveItemClickListener;
    }

    /**
     * Callbacks for the three row actions. Add and delete pass the live list so the receiver can
     * index it with pos.
     */
    public interface SaveItemClickListener {
        void onSaveClick(int pos);
        void onAddtoCart(List<CartListApiResponse.Payload> save_later, int pos);
        void onSaveDelete(List<CartListApiResponse.Payload> save_later, int pos);
    }



}
