/*
 * Renders product cards with a title, image and sale badge, plus either a single price or a
 * struck-through old price beside an offer price, chosen by the item's discount tag. Prices arrive
 * as strings and are parsed to double and rounded through BaseActivity.round before the currency
 * symbol is appended. Taps on a card and on the follow toggle go to a ProductListener, and both
 * hand back the whole list rather than one item. LabelManager is created when holders are inflated
 * and supplies the localized offer label.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.productlistapiresponse.PayloadProductListApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class ProductListViewAdapter extends RecyclerView.Adapter<ProductListViewAdapter.ProductViewHolder> {
    Context context;
    List<PayloadProductListApiResponse> arrayList = new ArrayList<>();
    /**
     * Only its round helper is used in this adapter.
     */
    BaseActivity baseActivity = new BaseActivity();
    ProductListener productListener;
    LabelManager labelManager;

    public ProductListViewAdapter(Context context, List<PayloadProductListApiResponse> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_recycler, parent, false);
        // Created here so it exists before any bind reads it; each newly inflated holder replaces
        // it with a fresh instance.
        labelManager=new LabelManager(context);
        return new ProductViewHolder(view);
    }



    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        holder.productTitle.setText(arrayList.get(position).getTitle());

        // Tag 1 shows the sale badge and tag 0 hides it.
        if (arrayList.get(position).getIsDiscountTag() == 1) {
            holder.product_sale.setVisibility(View.VISIBLE);
        } else if (arrayList.get(position).getIsDiscountTag()==0) {
            holder.product_sale.setVisibility(View.GONE);
        }


        // ORing the flag keeps the other paint flags and is harmless to repeat when a holder is
        // rebound.
        holder.offer_old_price.setPaintFlags(holder.offer_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        if (arrayList.get(position).getIsDiscountTag() == 1) {
            // A new price of "0" on a discounted item falls back to the unit price, shown as the
            // raw string without rounding or currency symbol.
            if (arrayList.get(position).getNewPrice().equals("0")) {
                holder.productAmt.setVisibility(View.VISIBLE);
                holder.linear_old.setVisibility(View.INVISIBLE);
                holder.offer_new_price.setVisibility(View.INVISIBLE);
                holder.offer_old_price.setVisibility(View.INVISIBLE);
                holder.productAmt.setText(arrayList.get(position).getUnitPrice());
            } else {
                holder.productAmt.setVisibility(View.INVISIBLE);
                holder.linear_old.setVisibility(View.VISIBLE);
                holder.offer_new_price.setVisibility(View.VISIBLE);
                holder.offer_old_price.setVisibility(View.VISIBLE);
                // newPrice and oldPrice must be numeric strings here or parseDouble throws; e.g.
                // new "49.5", old "60" and symbol "$" give the offer label, " : ", the rounded
                // 49.5 and " $", while the struck-through text is the rounded 60 and " $".
                holder.offer_new_price.setText(labelManager.getValue("LBL_OFFER_NEW_PRICE")+" : "+baseActivity.round(Double.parseDouble(arrayList.get(position).getNewPrice()),2)+" "+arrayList.get(position).getCurrencySymbol());
                holder.offer_old_price.setText(baseActivity.round(Double.parseDouble(arrayList.get(position).getOldPrice()),2)+" "+arrayList.get(position).getCurrencySymbol());
            }
        }else if (arrayList.get(position).getIsDiscountTag()== 0) {
            // INVISIBLE rather than GONE keeps the hidden price views' space in the card layout.
            holder.productAmt.setVisibility(View.VISIBLE);
            holder.linear_old.setVisibility(View.INVISIBLE);
            holder.offer_new_price.setVisibility(View.INVISIBLE);
            holder.offer_old_price.setVisibility(View.INVISIBLE);
            // The unit price must parse as a double; it is rounded and followed by a space and the
            // currency symbol.
            holder.productAmt.setText(baseActivity. round(Double.parseDouble(arrayList.get(position).getUnitPrice()),2)+" "+arrayList.get(position).getCurrencySymbol());

        }
        try {
            // A null or empty image list throws on get(0), and so can other load failures; the
            // catch clears any pending Glide request on this recycled view and shows the
            // placeholder drawable.
            Glide.with(context).load(arrayList.get(position).getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.productImage);

        } catch (Exception e) {
            Glide.with(context).clear(holder.productImage);
            holder.productImage.setImageResource(R.drawable.progress_animation);
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, passed along with the full list.
                productListener.onItemClick(position, arrayList);
            }
        });
        holder.textview_follow_lenseproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productListener != null) {
                    // The toggle has already flipped when onClick runs, so isChecked is the new
                    // state, sent as the text "true" or "false"; no position is passed, only the
                    // whole list.
                    if (holder.textview_follow_lenseproduct.isChecked()) {
                        productListener.onFollowClick(arrayList, "true");
                    } else {
                        productListener.onFollowClick(arrayList, "false");
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public void setData(List<PayloadProductListApiResponse> arrayList) {
        // Swaps the list reference without notifying the RecyclerView, so a refresh must be
        // requested separately before rows change.
        this.arrayList = arrayList;

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView productTitle, productAmt, offer_old_price, offer_new_price;
        ImageView productImage, product_sale;
        RelativeLayout relativeLayout;
        LinearLayout linear_old;
        ToggleButton textview_follow_lenseproduct;

        public ProductViewHolder(View view) {
            super(view);
            textview_follow_lenseproduct=(ToggleButton)view.findViewById(R.id.product_follow);
            productTitle = (TextView) view.findViewById(R.id.product_name);
            productAmt = (TextView) view.findViewById(R.id.product_amt);
            offer_old_price = (TextView) view.findViewById(R.id.offer_old_price);
            offer_new_price = (TextView) view.findViewById(R.id.offer_new_price);
            productImage = (ImageView) view.findViewById(R.id.product_img);
            product_sale = (ImageView) view.findViewById(R.id.product_sale);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.product_relative);
            linear_old = (LinearLayout) view.findViewById(R.id.linear_old);

        }
    }

    /**
     * onFollowClick receives the toggle state as the text "true" or "false" rather than a boolean.
     */
    public interface ProductListener {
        void onItemClick(int position, List<PayloadProductListApiResponse> arrayListProduct);
        void onFollowClick(List<PayloadProductListApiResponse> arrayListProduct,String value);

    }

    public void setProductClickListener(ProductListener productListener) {
        this.productListener = productListener;
    }

}
