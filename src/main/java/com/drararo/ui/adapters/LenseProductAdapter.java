/*
 * Binds a list of product payloads into rows showing title, image, prices, offer and sale badges,
 * stock state, a wishlist toggle and an add-to-cart or notify-me button. The LabelManager that
 * each bind reads its sold-out and button labels from is built in onCreateViewHolder, so binding
 * relies on a holder having been created first. Taps are not acted on here. Each one becomes a
 * call on the ProductItemClickListener with the row position, so setProductClickListener must be
 * called before the user can tap a row.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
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
import com.drararo.model.productlistapiresponse.ProductListApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class LenseProductAdapter extends RecyclerView.Adapter<LenseProductAdapter.LenseProductViewHolder> {
    Context context;
    /**
     * Replaced by the constructor argument. getItemCount treats a null list as empty, while
     * onBindViewHolder and the click handlers index into it directly.
     */
    List<ProductListApi.Payload> arrayList = new ArrayList<>();
    ProductItemClickListener itemClickListener;
    BaseActivity baseActivity = new BaseActivity();
    LabelManager labelManager;

    public LenseProductAdapter(Context context, List<ProductListApi.Payload> arrayList, BaseActivity baseActivity) {
        this.context = context;
        this.baseActivity = baseActivity;
        this.arrayList = arrayList;
    }

    /**
     * Callbacks the host implements. Each gets the position captured when the row was bound, and
     * two of them also get the whole backing list so the host can index into it.
     */
    public interface ProductItemClickListener {
        void onItemClick(int position, List<ProductListApi.Payload> arrayList);

        void getAddToCartClickAt(int position);

        void getWishListClickAt(int position, boolean isChecked);

        void getIsNotifyClickAt(int position);

        void onFollowClick(List<ProductListApi.Payload> arrayList, String id);

    }


    @NonNull
    @Override
    public LenseProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lense_product_recycler_layout, parent, false);
        // Built again for every inflated holder and kept in one shared field, so binds use the
        // most recent instance, each made from the same context.
        labelManager = new LabelManager(context);
        return new LenseProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LenseProductViewHolder holder, final int position) {

        holder.productTitle.setText(arrayList.get(position).getTitle());
        holder.tvSoldOut.setText(labelManager.getValue("LBL_SOLD_OUT"));

        // A quantity of zero or below counts as sold out, which dims the image to half opacity and
        // shows the overlay. Both branches set both properties because a recycled row still
        // carries the previous item's state.
        if (arrayList.get(position).getRemainingQty() > 0) {
            holder.llSoldOut.setVisibility(View.GONE);
            holder.productImage.setAlpha(1.0f);
        } else {
            holder.productImage.setAlpha(0.5f);
            holder.llSoldOut.setVisibility(View.VISIBLE);
        }

        // Only the values 1 and 0 are handled. Any other tag value leaves the sale badge as the
        // recycled view last had it.
        if (arrayList.get(position).isDiscountTag() == 1) {
            holder.sale_lenseproduct.setVisibility(View.VISIBLE);
        } else if (arrayList.get(position).isDiscountTag() == 0) {
            holder.sale_lenseproduct.setVisibility(View.GONE);
        }

        // The offer strip appears only for a non-null, non-empty title. Otherwise it is hidden so
        // a recycled row does not keep an earlier offer.
        if (arrayList.get(position).getOfferTitle() != null && !arrayList.get(position).getOfferTitle().isEmpty()) {
            Log.e("offer tag ", "offer tag ==> " + arrayList.get(position).getOfferTitle());
            holder.tvOfferTag.setText(arrayList.get(position).getOfferTitle());
            holder.llOfferTag.setVisibility(View.VISIBLE);
        } else {
            holder.llOfferTag.setVisibility(View.GONE);
        }

        // OR-ing the strike-through flag is idempotent, so repeating it on every bind of a
        // recycled view changes nothing further.
        holder.offer_old_price.setPaintFlags(holder.offer_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A new price of exactly 0 means there is no offer price, so only the unit price is shown.
        // Otherwise the rounded new price plus currency symbol is shown, and the old price appears
        // struck through only when it is above 0 and differs from the new one. Example: new 80
        // with old 100 shows both prices, while new 80 with old 80 or old 0 shows only 80.
        if (arrayList.get(position).getNewPrice() == 0) {
            holder.productAmt.setVisibility(View.VISIBLE);
            holder.linear_old.setVisibility(View.GONE);

            holder.productAmt.setText(arrayList.get(position).getUnitPrice());

        } else {
            holder.productAmt.setVisibility(View.GONE);
            holder.linear_old.setVisibility(View.VISIBLE);

            holder.offer_new_price.setText(BaseActivity.round(arrayList.get(position).getNewPrice(), 2) + " " + arrayList.get(position).getCurrencySymbol());

            if (arrayList.get(position).getOldPrice() > 0) {

                if (arrayList.get(position).getOldPrice() == arrayList.get(position).getNewPrice()) {
                    holder.offer_old_price.setVisibility(View.GONE);
                } else {
                    holder.offer_old_price.setVisibility(View.VISIBLE);
                    holder.offer_old_price.setText(BaseActivity.round(arrayList.get(position).getOldPrice(), 2) + " " + arrayList.get(position).getCurrencySymbol());
                }

            } else {
                holder.offer_old_price.setVisibility(View.GONE);
            }
        }
        // Any failure is swallowed, including a null or empty image list at get(0). In that case
        // the row's previous image load is cleared.
        try {
            Glide.with(context).load(arrayList.get(position).getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.productImage);
        } catch (Exception e) {
            Glide.with(context).clear(holder.productImage);
        }

        // In stock, the button reads add to cart and is reset to active. Out of stock, it reads
        // notify me. It is greyed out and made inactive once the user has already asked to be
        // notified, so a second request cannot start from this label.
        if (arrayList.get(position).getRemainingQty() > 0) {
            holder.tvAddToCart.setText(labelManager.getValue("BTN_ADD_TO_CART"));
            // a recycled view may still carry the disabled "notified" state
            holder.tvAddToCart.setEnabled(true);
            holder.tvAddToCart.setClickable(true);
            holder.tvAddToCart.setAlpha(1.0f);

        } else {

            if (arrayList.get(position).isUserNotify()) {
                holder.tvAddToCart.setText("" + labelManager.getValue("BTN_NOTIFY_ME"));
                holder.tvAddToCart.setEnabled(false);
                holder.tvAddToCart.setClickable(false);
                holder.tvAddToCart.setAlpha(0.5f);
            } else {
                holder.tvAddToCart.setEnabled(true);
                holder.tvAddToCart.setClickable(true);
                holder.tvAddToCart.setText("" + labelManager.getValue("BTN_NOTIFY_ME"));
                holder.tvAddToCart.setAlpha(1.0f);
            }
        }


        // Set explicitly in both directions so a recycled toggle never shows another product's
        // favourite state.
        if (arrayList.get(position).isFavorite()) {
            holder.img_heart_lense_inner.setChecked(true);

        } else {
            holder.img_heart_lense_inner.setChecked(false);
        }

        // One handler serves the whole button area. An in-stock product without attributes goes
        // straight to add to cart, while one with attributes is routed through onItemClick like a
        // row tap. An out-of-stock product sends a notify request only if the user has not been
        // notified yet, and otherwise the tap does nothing.
        holder.llAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayList.get(position).getRemainingQty() > 0) {
                    if (!arrayList.get(position).getAttributes()){
                        itemClickListener.getAddToCartClickAt(position);
                    }else{
                        itemClickListener.onItemClick(position, arrayList);
                    }

                } else {
                    if (!arrayList.get(position).isUserNotify()) {
                        itemClickListener.getIsNotifyClickAt(position);
                    }
                }
            }
        });
        // Forwards to the container so the label and its container share the single decision path
        // above.
        holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llAddToCart.performClick();
            }
        });

        // ToggleButton flips its checked state before the click listener runs, so isChecked() here
        // reports the new state the user just chose.
        holder.img_heart_lense_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.getWishListClickAt(position, holder.img_heart_lense_inner.isChecked());

            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(position, arrayList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();

    }

    /**
     * Only swaps the list reference. No change notification is sent here, so the caller must
     * refresh the adapter itself.
     */
    public void setData(List<ProductListApi.Payload> arrayList) {
        this.arrayList = arrayList;
    }

    public void setProductClickListener(ProductItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up each row view once per inflation so that every later bind reuses the same
     * references.
     */
    public class LenseProductViewHolder extends RecyclerView.ViewHolder {
        TextView productTitle, productAmt,offer_old_price,offer_new_price, tvOfferTag, tvSoldOut, tvAddToCart;
        ImageView productImage,sale_lenseproduct;
        LinearLayout llOfferTag, llSoldOut, llWishlist, llAddToCart, linear_old;
        RelativeLayout relativeLayout;
        ToggleButton img_heart_lense_inner;

        public LenseProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productTitle = itemView.findViewById(R.id.tv_name_lenseproduct);
            offer_old_price = itemView.findViewById(R.id.offer_old_price);
            offer_new_price = itemView.findViewById(R.id.offer_new_price);
            productAmt = itemView.findViewById(R.id.tv_amt_lenseproduct);
            productImage = itemView.findViewById(R.id.back_lense_product);
            sale_lenseproduct = itemView.findViewById(R.id.sale_lenseproduct);
            relativeLayout = itemView.findViewById(R.id.relative_recycler_lense_product);
            linear_old = itemView.findViewById(R.id.linear_old);
            tvOfferTag = itemView.findViewById(R.id.tvOfferTag);
            tvSoldOut = itemView.findViewById(R.id.tvSoldOut);
            tvAddToCart = itemView.findViewById(R.id.tvAddToCart);
            img_heart_lense_inner = itemView.findViewById(R.id.img_heart_lense_inner);
            llSoldOut = itemView.findViewById(R.id.llSoldOut);

            llOfferTag = itemView.findViewById(R.id.llOfferTag);
            llWishlist = itemView.findViewById(R.id.llWishlist);
            llAddToCart = itemView.findViewById(R.id.llAddToCart);
        }
    }


}
