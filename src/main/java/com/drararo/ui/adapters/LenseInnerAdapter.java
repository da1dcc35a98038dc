/*
 * Shows recommended products as RecyclerView cards with a title, price, first image, offer tag,
 * sold-out overlay, action button and wishlist heart. Each bind derives the card's state from its
 * payload. Remaining quantity decides whether the image is dimmed and whether the button reads
 * add-to-cart or notify-me. isUserNotify decides whether the notify-me button is disabled. Every
 * tap goes to the ItemClickListener set with setProductGridClickListener: the card goes to
 * onItemClick, the button to add-to-cart, onItemClick or notify-me, and the heart reports its new
 * checked state.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.productlistapiresponse.RecommendedProductsApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.model.Datum;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class LenseInnerAdapter extends RecyclerView.Adapter<LenseInnerAdapter.LenseInnerViewHolder> {
    List<RecommendedProductsApiResponse.Payload> arrayList = new ArrayList<>();
    ItemClickListener itemClickListener;
    Context context;
    LabelManager labelManager;
    String currencySymbol;
    BaseActivity baseActivity = new BaseActivity();

    public LenseInnerAdapter(Context context, List<RecommendedProductsApiResponse.Payload> listCategory, String currencySymbol,BaseActivity baseActivity) {
        this.baseActivity=baseActivity;
        this.context = context;
        this.arrayList = listCategory;
        this.currencySymbol = currencySymbol;
    }

    @NonNull
    @Override
    public LenseInnerAdapter.LenseInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lense_recomend_recycler_layout, parent, false);
        // Built here because onBindViewHolder reads button labels from it, and RecyclerView
        // creates each holder before binding it.
        labelManager = new LabelManager(context);

        return new LenseInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LenseInnerAdapter.LenseInnerViewHolder holder, int position) {
        holder.productTitle.setText(arrayList.get(position).getTitle());
        // With no symbol the price is shown alone. In either case getUnitPrice must be a numeric
        // string, because Double.parseDouble throws on anything else and the bind stops there.
        if (currencySymbol != null) {
            // The amount is rounded by BaseActivity.round to two places, followed by a space and
            // the currency symbol.
            holder.productAmt.setText(BaseActivity.round(Double.parseDouble(arrayList.get(position).getUnitPrice()), 2) + " " + currencySymbol);
        } else {
            holder.productAmt.setText(BaseActivity.round(Double.parseDouble(arrayList.get(position).getUnitPrice()), 2));
        }

        // Any failure while starting the image load, such as an empty image list, is caught and
        // the image is cleared, so a recycled card shows no earlier picture and the rest of the row still binds.
        try {
            Glide.with(context).load(arrayList.get(position).getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.productImage);

        } catch (Exception e) {
            Log.e("LenseInnerAdapter", "image load failed", e);
            Glide.with(context).clear(holder.productImage);
            holder.productImage.setImageDrawable(null);
        }
        if (arrayList.get(position).getOfferTitle() != null && !arrayList.get(position).getOfferTitle().isEmpty()) {
            holder.tvOfferTag.setText(arrayList.get(position).getOfferTitle());
            holder.llOfferTag.setVisibility(View.VISIBLE);
        } else {
            holder.llOfferTag.setVisibility(View.GONE);
        }


        // A remaining quantity of zero or less counts as sold out: the overlay shows and the image
        // drops to half opacity. Both branches set both values so a recycled card never keeps the
        // other state.
        if (arrayList.get(position).getRemainingQty() > 0) {
            Log.e("remaining quantity", "remaining quantity ===> " + arrayList.get(position).getRemainingQty());
            holder.llSoldOut.setVisibility(View.GONE);
            holder.productImage.setAlpha(1.0f);
        } else {
            holder.productImage.setAlpha(0.5f);
            holder.llSoldOut.setVisibility(View.VISIBLE);
        }


        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position, arrayList);
            }
        });
        // In stock shows the add-to-cart label, enabled. Sold out and already notified shows
        // notify-me, disabled and half transparent. Sold out and not yet notified shows notify-me,
        // enabled, so the user can still ask to be notified.
        if (arrayList.get(position).getRemainingQty() > 0) {
            holder.tvAddToCart.setText(labelManager.getValue("BTN_ADD_TO_CART"));
            holder.tvAddToCart.setEnabled(true);
            holder.tvAddToCart.setClickable(true);
            holder.tvAddToCart.setAlpha(1f);
        } else if (arrayList.get(position).isUserNotify()) {
            holder.tvAddToCart.setText(labelManager.getValue("BTN_NOTIFY_ME") + "");
            holder.tvAddToCart.setEnabled(false);
            holder.tvAddToCart.setClickable(false);
            holder.tvAddToCart.setAlpha(.5f);
        } else {
            holder.tvAddToCart.setEnabled(true);
            holder.tvAddToCart.setClickable(true);
            holder.tvAddToCart.setText(labelManager.getValue("BTN_NOTIFY_ME") + "");
            holder.tvAddToCart.setAlpha(1f);
        }

        // Set from the payload on every bind so a recycled toggle does not keep the previous
        // product's heart.
        if (arrayList.get(position).isFavorite()) {
            holder.img_heart_lense_inner.setChecked(true);
        } else {
            holder.img_heart_lense_inner.setChecked(false);
        }

        // In stock without attributes goes straight to add-to-cart. In stock with attributes goes
        // to onItemClick, like a card tap. Sold out goes to notify-me only if the user has not
        // already asked; otherwise the tap does nothing. setOnClickListener leaves this layout
        // clickable even when tvAddToCart is disabled, so the isUserNotify check here is what
        // blocks a repeat request.
        holder.llAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayList.get(position).getRemainingQty() > 0) {
                    if (!arrayList.get(position).getAttributes()) {
                        itemClickListener.getAddToCartClickAt(position);

                    } else {
                        itemClickListener.onItemClick(position, arrayList);

                    }
                } else {

                    if (!arrayList.get(position).isUserNotify()) {
                        itemClickListener.getIsNotifyClickAt(position);
                    }
                }
            }
        });

        holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the label's tap to the surrounding layout's handler so both views share
                // one routing path.
                holder.llAddToCart.performClick();
            }
        });

        holder.img_heart_lense_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips its checked state before its click listener runs, so
                // isChecked is the state after the tap; true means add, matching isAddWishList.
                itemClickListener.getWishListClickAt(position, holder.img_heart_lense_inner.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }

    public void setData(List<Datum> list) {
    }

    public void setProductGridClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public class LenseInnerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llOfferTag;
        TextView tvOfferTag;
        TextView productTitle, productAmt, tvAddToCart;
        ImageView productImage;
        RelativeLayout relativeLayout;
        LinearLayout llSoldOut, llWishlist, llAddToCart;
        ToggleButton img_heart_lense_inner;

        public LenseInnerViewHolder(@NonNull View itemView) {
            super(itemView);
            llOfferTag = itemView.findViewById(R.id.llOfferTag);
            tvOfferTag = itemView.findViewById(R.id.tvOfferTag);
            productTitle = itemView.findViewById(R.id.tv_name_recomendproduct);
            productAmt = itemView.findViewById(R.id.tv_amt_recomendproduct);
            productImage = itemView.findViewById(R.id.back_recomend_lense_product);
            relativeLayout = itemView.findViewById(R.id.relative_recycler_recomend_product);
            tvAddToCart = itemView.findViewById(R.id.tvAddToCart);
            llSoldOut = itemView.findViewById(R.id.llSoldOut);
            llWishlist = itemView.findViewById(R.id.llWishlist);
            llAddToCart = itemView.findViewById(R.id.llAddToCart);
            img_heart_lense_inner = itemView.findViewById(R.id.img_heart_lense_inner);

        }
    }

    /**
     * Each callback receives the bound position; onItemClick also receives the adapter's own list.
     */
    public interface ItemClickListener {

        void onItemClick(int position, List<RecommendedProductsApiResponse.Payload> listCategory);

        void getAddToCartClickAt(int position);

        void getIsNotifyClickAt(int position);

        void getWishListClickAt(int position, boolean isAddWishList);

    }


}
