/*
 * Lists the user's wishlist products, each with an image, title, price, and either remaining stock
 * or a sold-out badge. Labels come from LabelManager, prices are rounded through the BaseActivity
 * passed to the constructor, and Glide loads the first product image. Row taps and bookmark-icon
 * taps go by position to the WishlistClickListenrer set through setFavProListClickListener.
 * deleteItem removes a row and rebinds the rows after it.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.productlistapiresponse.ProductListApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishlistViewHolder> {
    Context context;
    List<ProductListApi.Payload> arrayList = new ArrayList<>();
    BaseActivity baseActivity=new BaseActivity();
    WishlistClickListenrer wishlistClickListenrer;
    LabelManager labelManager;

    public WishListAdapter(Context context, List<ProductListApi.Payload> productList,BaseActivity baseActivity) {
        this.context=context;
        this.baseActivity=baseActivity;
        this.arrayList=productList;

    }

    @NonNull
    @Override
    public WishlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.wishlist_recycler_layout,parent,false);
        // Created together with the holder; binding reads it, which relies on RecyclerView
        // creating a holder before it binds one.
        labelManager = new LabelManager(context);
        return new WishlistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WishlistViewHolder holder,  int position) {
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position as it was at bind time; the range notification in deleteItem
                // rebinds later rows, so these captured positions stay in step with the list.
                wishlistClickListenrer.onItemClick(position);
            }
        });
        holder.tvSoldOut.setText(labelManager.getValue("LBL_SOLD_OUT"));
        // Stock above zero shows the quantity at full opacity. Zero or less hides the quantity,
        // shows the out-of-stock label and the sold-out layout, and dims the image to half
        // opacity. Both branches set all four views, so a recycled row keeps no state from its
        // previous item.
        if (arrayList.get(position).getRemainingQty() > 0) {

            holder.tv_quantityLBL.setText(labelManager.getValue("LBL_OL_QUANTITY") + " :");
            holder.tv_quantity.setText("" + arrayList.get(position).getRemainingQty());
            holder.tv_quantity.setVisibility(View.VISIBLE);
            holder.llSoldOut.setVisibility(View.GONE);
            holder.img_product.setAlpha(1.0f);
        } else {
            holder.tv_quantityLBL.setText(labelManager.getValue("LBL_PROFILE_OUT_OF_STOCK"));
            holder.tv_quantity.setVisibility(View.GONE);
            holder.img_product.setAlpha(0.50f);
            holder.llSoldOut.setVisibility(View.VISIBLE);
        }
        // Taking the first image throws when the image list is empty or null. The catch then
        // clears any pending load and the drawable, so the row does not show another item's image.
        try {

        Glide.with(context)
                .load(arrayList.get(position).getImages().get(0))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.progress_animation))
                .into(holder.img_product);

        } catch (Exception e) {
            Glide.with(context).clear(holder.img_product);
            holder.img_product.setImageDrawable(null);
        }

        holder.tv_productname.setText(arrayList.get(position).getTitle());
        // The unit price arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException, which nothing here catches.
        holder.tv_amt.setText(baseActivity.round(Double.parseDouble(arrayList.get(position).getUnitPrice()),2) + " " +arrayList.get(position).getCurrencySymbol());

        holder.img_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the icon at once, before the listener handles the removal.
                holder.img_wishlist.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_1));
                wishlistClickListenrer.onWishDelete(position);
            }
        });
        String appLanguage = baseActivity.getDataLocatlly("defaultSelectLang");
        if (appLanguage.equalsIgnoreCase("ar")) {

        }
        else {

        }


    }
    public void deleteItem(int position){
        // Removes from the same list object that was passed to the constructor, so the caller's
        // list shrinks too.
        arrayList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed position onward, e.g. removing position 1 of 5 leaves
        // 4 items and rebinds rows 1 to 3, so their click listeners capture their new positions.
        notifyItemRangeChanged(position, arrayList.size());
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0: arrayList.size();
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder {
        ImageView img_product,img_wishlist;
        TextView tv_productname,tv_amt,tv_quantity,tv_quantityLBL,tvSoldOut;
        RelativeLayout relativeLayout;
        LinearLayout llSoldOut;
        public WishlistViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_quantityLBL=itemView.findViewById(R.id.tv_quantityLBL);
            tvSoldOut=itemView.findViewById(R.id.tvSoldOut);
            tv_quantity=itemView.findViewById(R.id.tv_quantity);
            tv_productname=itemView.findViewById(R.id.product_name);
            tv_amt=itemView.findViewById(R.id.product_amt);
            img_product=itemView.findViewById(R.id.product_img);
            img_wishlist=itemView.findViewById(R.id.wishlist_img);
            relativeLayout=itemView.findViewById(R.id.linear_wishlist_recycler);
            llSoldOut=itemView.findViewById(R.id.llSoldOut);
        }
    }
    /**
     * Callbacks keyed by adapter position. The listener must be set before any tap, because the
     * listeners set in onBindViewHolder call it without a null check.
     */
    public interface  WishlistClickListenrer{
        void onItemClick(int pos);
        void onBuyNow(int pos);
        void onWishDelete(int pos);

    }
    public void setFavProListClickListener(WishlistClickListenrer wishlistClickListenrer){
        this.wishlistClickListenrer=wishlistClickListenrer;
    }
}
