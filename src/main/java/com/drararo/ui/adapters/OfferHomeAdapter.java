/*
 * Binds offer payloads into home-screen product cards. Each row shows the title, the new price, a
 * struck-through old price, a coupon tag, the stock state, a favorite toggle, a remaining-time
 * label and an image loaded by Glide. The context and labelManager fields are set only in
 * onCreateViewHolder, so bind relies on a holder having been created first. Every tap goes to the
 * OnSelectOffer listener given through setOfferListener, with the row position captured at bind
 * time. That listener must be set before any row can be tapped.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.OfferListDetailApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OfferHomeAdapter extends RecyclerView.Adapter<OfferHomeAdapter.OfferViewHolder>
{
    /**
     * Backing list supplied by the constructor, which replaces this initializer; getItemCount and
     * every bind read from it by position.
     */
    List<OfferListDetailApi.Payload> arrayList = new ArrayList<>();


    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in bind; it stays null until
     * the first holder is created.
     */
    Context context;
    OnSelectOffer listener;
    BaseActivity baseActivity = new BaseActivity();
    Boolean setPadding = false;
    LabelManager labelManager;


    /**
     * Keeps the caller's list reference as given, so later changes to that list show only after
     * the caller notifies the adapter; context and labelManager are not set here.
     */
    public OfferHomeAdapter(List<OfferListDetailApi.Payload> arrayList,Boolean setPadding, BaseActivity baseActivity) {
        this.arrayList = arrayList;
        this.baseActivity = baseActivity;
        this.setPadding = setPadding;
    }


    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listrow_product_home, parent, false);
        // A LabelManager is built for each created holder from the parent's context; bind reads
        // the button captions through it.
        labelManager = new LabelManager(context);
        return new OfferViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final OfferViewHolder holder, final int position) {

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

//--------------------------------Our own ViewHolder (Findviewbyid)------------------------------------------------------------------------------------//

    class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPrice;
        TextView tvPriceOld;
        TextView tvOfferTag;
        ImageView imgOfferTag;
        LinearLayout llOfferTag;
        LinearLayout llDiscountDescription;
        ImageView imgLogo;
        TextView tvDuration;
        LinearLayout llMain;
        TextView tvAddToCart;
        FrameLayout frameMain;
        LinearLayout llWishlist;
        LinearLayout llAddToCart;
        ToggleButton img_heart_lense_inner;
        LinearLayout llSoldOut;

        /**
         * Looks up each child view once per holder; the strike-through flag and the visible
         * discount description set here persist across every rebind of this holder.
         */
        public OfferViewHolder(View itemView) {
            super(itemView);

            img_heart_lense_inner = (ToggleButton) itemView.findViewById(R.id.img_heart_lense_inner);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            llWishlist = (LinearLayout) itemView.findViewById(R.id.llWishlist);
            tvAddToCart = (TextView) itemView.findViewById(R.id.tvAddToCart);
            tvOfferTag = (TextView) itemView.findViewById(R.id.tvOfferTag);
            llAddToCart = (LinearLayout) itemView.findViewById(R.id.llAddToCart);
            llDiscountDescription = (LinearLayout) itemView.findViewById(R.id.llDiscountDescription);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            llOfferTag = (LinearLayout) itemView.findViewById(R.id.llOfferTag);
            frameMain = (FrameLayout) itemView.findViewById(R.id.frameMain);
            tvPriceOld = (TextView) itemView.findViewById(R.id.tvPriceOld);
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llDiscountDescription.setVisibility(View.VISIBLE);
            llSoldOut =(LinearLayout) itemView.findViewById(R.id.llSoldOut);

        }

        /**
         * Fills every view from the payload at position and re-installs the click listeners each
         * time, so a recycled holder shows its current row; each callback reports the position
         * passed here.
         */
        public void bind(final int position) {

            int newMinute = 0;

            // The value from getRemainingHours is split by 24: hours receives the quotient and
            // minutes the remainder, and tvDuration prints them as days and hours. For 50 this
            // gives hours 2 and minutes 2, shown as "(2d 2h)"; for 5 it gives hours 0, shown as
            // "(5h)".
            newMinute=arrayList.get(position).getRemainingHours();
            int hours = newMinute / 24;

            int minutes = newMinute % 24;

            tvTitle.setText(arrayList.get(position).getProduct().getTitle());
            // The price text is the currency symbol, a space and the new price with two decimals
            // in Locale.US, so the separator is always a dot; symbol "$" and 15.5 give "$ 15.50".
            tvPrice.setText(arrayList.get(position).getCurrencySymbol() + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getNewPrice()));
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The old price shows only when it is positive and differs from the new price; a zero,
            // negative or equal old price hides it, so no struck-through duplicate appears.
            if (arrayList.get(position).getOldPrice() > 0) {
                if (arrayList.get(position).getOldPrice() == arrayList.get(position).getNewPrice()) {
                    tvPriceOld.setVisibility(View.GONE);
                } else {
                    tvPriceOld.setVisibility(View.VISIBLE);
                    tvPriceOld.setText(arrayList.get(position).getCurrencySymbol() + " " + String.format(Locale.US, "%.2f", arrayList.get(position).getOldPrice()));
                }
            } else {
                tvPriceOld.setVisibility(View.GONE);
            }


            // The coupon tag row appears only for a coupon title that is non-null and non-empty.
            if (arrayList.get(position).getCouponTitle() != null && !arrayList.get(position).getCouponTitle().isEmpty()) {
                tvOfferTag.setText(arrayList.get(position).getCouponTitle());
                llOfferTag.setVisibility(View.VISIBLE);
            } else {
                llOfferTag.setVisibility(View.GONE);
            }

            // A remaining quantity of zero or less marks the item sold out: the sold-out overlay
            // shows and the image is dimmed to half opacity.
            if(arrayList.get(position).getProduct().getRemainingQty() > 0) {
                Log.e("remaining quantity","remaining quantity ===> "+arrayList.get(position).getProduct().getRemainingQty());
                llSoldOut.setVisibility(View.GONE);
                imgLogo.setAlpha(1f);
            }else{
                imgLogo.setAlpha(0.5f);
                llSoldOut.setVisibility(View.VISIBLE);
            }

            // The button caption and state follow stock. In stock, it reads the add-to-cart label
            // and is active. Out of stock, it reads the notify label, and it is disabled and
            // dimmed when the user has already asked to be notified.
            if(arrayList.get(position).getProduct().getRemainingQty() > 0) {

                tvAddToCart.setText(labelManager.getValue("BTN_ADD_TO_CART"));
                tvAddToCart.setEnabled(true);
                tvAddToCart.setClickable(true);
                tvAddToCart.setAlpha(1f);
            }
            else {

                if(arrayList.get(position).getProduct().isUserNotify()) {
                    tvAddToCart.setText("" + labelManager.getValue("BTN_NOTIFY_ME"));
                    tvAddToCart.setEnabled(false);
                    tvAddToCart.setClickable(false);
                    tvAddToCart.setAlpha(0.5f);
                } else {
                    tvAddToCart.setEnabled(true);
                    tvAddToCart.setClickable(true);
                    tvAddToCart.setText("" + labelManager.getValue("BTN_NOTIFY_ME"));
                    tvAddToCart.setAlpha(1f);
                }
            }

            if (arrayList.get(position).getProduct().isFavorite()) {
                img_heart_lense_inner.setChecked(true);
            } else {
                img_heart_lense_inner.setChecked(false);
            }

            // How a tap on the action area is handled. An in-stock item without attributes goes
            // straight to add-to-cart, and an in-stock item with attributes opens the offer
            // instead. An out-of-stock item raises a notify request only if the user is not
            // already notified; otherwise the tap does nothing.
            llAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(arrayList.get(position).getProduct().getRemainingQty() > 0){
                        if(arrayList.get(position).getProduct().getAttributes()==false) {
                            listener.getAddToCartClickAt(position);
                        } else{
                            listener.getOfferClickAt(position);
                        }
                    }else {
                        if(!arrayList.get(position).getProduct().isUserNotify()) {
                            listener.getIsNotifyClickAt(position);
                        }
                    }


                }
            });

            // The caption forwards its tap to llAddToCart, so both views share the handling above.
            tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    llAddToCart.performClick();
                }
            });

            // A ToggleButton flips its checked state before the click listener runs, so isChecked
            // here is the new favorite state chosen by the tap.
            img_heart_lense_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.getWishListClickAt(position, img_heart_lense_inner.isChecked());
                }
            });

            if (hours > 0) {
                tvDuration.setText("(" + String.format("%sd %sh", hours, minutes) + ")");
            } else {
                tvDuration.setText("(" + String.format("%sh", minutes) + ")");
            }


            // The product image loads asynchronously into imgLogo and shows the progress_animation
            // drawable until it arrives; the context comes from onCreateViewHolder.
            Glide.with(context)
                    .load(arrayList.get(position).getProduct().getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                    .into(imgLogo);


            // A tap anywhere else on the card opens the offer.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.getOfferClickAt(position);
                }
            });

        }
    }

    /**
     * Must be called before any row can be tapped, since every click handler calls the listener
     * directly.
     */
    public void setOfferListener(OnSelectOffer onScartchGridClick) {
        this.listener = onScartchGridClick;
    }

    /**
     * Each callback receives the row position in the adapter's list; getWishListClickAt also
     * receives the toggle's state after the tap.
     */
    public interface OnSelectOffer {
        void getAddToCartClickAt(int position);

        void getIsNotifyClickAt(int position);

        void getOfferClickAt(int position);

        void getWishListClickAt(int position, boolean checkBoxChecked);

    }
}
