package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds cart payloads to checkout rows. As a side effect of binding, it stores the cart ids of
 * every row in the list, joined by commas, under the "cartids" preference.
 */
public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.CheckoutViewHolder> {
    List<CartListApiResponse.Payload> arrayList = new ArrayList<>();
    /**
     * Keyed by cart id, so an id is kept only once, in list order, even when a
     * row is bound again while scrolling.
     */
    LinkedHashMap<String, String> hashMapCardId = new LinkedHashMap<>();
    BaseActivity baseActivity = new BaseActivity();
    private Context context;
    List<String> ids = new ArrayList<>();

    public CheckoutAdapter(Context context, List<CartListApiResponse.Payload> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public CheckoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkout_recycler_layout, parent, false);
        return new CheckoutViewHolder(view);
    }

    public class CheckoutViewHolder extends RecyclerView.ViewHolder {



        TextView product_title, product_description, product_amt, category_value_checkout;
        ImageView product_img;
        TextView tv_quantity;
        LinearLayout linearLayout;



        public CheckoutViewHolder(@NonNull View itemView) {
            super(itemView);
            product_title = itemView.findViewById(R.id.tv_title);
            product_description = itemView.findViewById(R.id.product_des_checkout_recycler);
            product_amt = itemView.findViewById(R.id.product_amt_checkout_recycler);
            category_value_checkout=itemView.findViewById(R.id.category_value_checkout);
           tv_quantity=itemView.findViewById(R.id.quantity_checkout);
            product_img = itemView.findViewById(R.id.product_img_checkout_recycler);
            linearLayout = itemView.findViewById(R.id.relative_checkout);


        }


    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutViewHolder holder, int position) {

        Glide
                .with(context)
                .load(arrayList.get(position).getImage())
                .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                .override((int) context.getResources().getDimension(R.dimen._155sdp), (int) context.getResources().getDimension(R.dimen.margin_one_fifty))
                .into(holder.product_img);
        holder.product_title.setText(arrayList.get(position).getTitle());
        holder.product_description.setText(arrayList.get(position).getShortDescription());
        // The unit price comes as a string. A value that is not numeric throws
        // NumberFormatException while the row is being bound.
        holder.product_amt.setText( baseActivity.round(Double.parseDouble(arrayList.get(position).getUnitPrice()), 2) + " " + arrayList.get(position).getCurrencySymbol());
        holder.tv_quantity.setText(String.valueOf(arrayList.get(position).getQty()));
        holder.category_value_checkout.setText(arrayList.get(position).getCategoryTitle());

        hashMapCardId.clear();
        for (CartListApiResponse.Payload payload : arrayList) {
            hashMapCardId.put("" + payload.getCartId(), payload.getCartId());
        }
        Log.e("cartid","cart id=="+arrayList.get(position).getCartId());
        // rebuild the id list from the de-duplicated map
        ids.clear();
        for (Map.Entry<String, String> entry : hashMapCardId.entrySet()) {

            ids.add(entry.getValue());

        }

        if (ids.size()>0){
            // The ids come from every row in the current list.
            // Example: ids 5 and 9 are stored as "5,9".
            String joinedStr = String.join(",", ids);
            Utility.setStringSharedPreference(context,"cartids", joinedStr);
        }else {
            Utility.setStringSharedPreference(context,"cartids", String.valueOf(ids));
        }

    }

    @Override
    public int getItemCount() {
        return (arrayList == null) ? 0 : arrayList.size();
    }

    /**
     * Replaces the list and redraws every row. hashMapCardId is cleared, so ids from the
     * previous list do not stay in the stored string.
     */
    public void setData(List<CartListApiResponse.Payload> arrayList) {
        this.arrayList = arrayList;
        hashMapCardId.clear();
        notifyDataSetChanged();
    }

}
