/*
 * Shows offer payloads as rows of a RecyclerView, with price, coupon tag, stock state, favourite
 * toggle, remaining time and product image. onCreateViewHolder inflates each row and stores the
 * parent's Context and a LabelManager in adapter fields, which OfferViewHolder.bind then reads for
 * labels and image loading. bind fills a recycled row from the payload at its position and
 * attaches click handlers that report back through the OnSelectOffer listener given to
 * setOfferListener. Taps on the add-to-cart text are forwarded to its container, so one handler
 * decides between add-to-cart, opening the offer and notify-me.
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

public class OfferListHomeAdapter extends RecyclerView.Adapter<OfferListHomeAdapter.OfferViewHolder> {

    /**
     * Rows come from this list, one per entry, and getItemCount returns its size; the constructor
     * keeps the caller's list reference as given.
     */
    List<OfferListDetailApi.Payload> arrayList = new ArrayList<>();
    BaseActivity baseActivity = new BaseActivity();
    Context context;
    Boolean setPadding = false;
    /**
     * Every click handler in bind calls this listener, so setOfferListener has to be called before
     * the user can tap a row.
     */
    OnSelectOffer listener;
    LabelManager labelManager;


    public OfferListHomeAdapter(List<OfferListDetailApi.Payload> arrayList, Boolean setPadding, BaseActivity baseActivity) {
        this.arrayList = arrayList;
        this.baseActivity = baseActivity;
        this.setPadding = setPadding;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and labelManager are adapter-wide fields reset on each holder creation; bind
        // depends on both, which holds because RecyclerView creates a holder before binding it.
        context = parent.getContext();
        labelManager = new LabelManager(context);
        View view = LayoutInflater.from(context).inflate(R.layout.listrow_offer_home, parent, false);

        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class OfferViewHolder extends RecyclerView.ViewHolder {

        ToggleButton img_heart_lense_inner;
        ImageView imgLogo;
        TextView tvDuration,
                tvTitle,
                tvPrice,
                tvAddToCart,
                tvOfferTag,
                tvPriceOld;
        LinearLayout llWishlist, llDiscountDescription, llOfferTag, llMain, llSoldOut, llAddToCart;
        FrameLayout frameMain;

        public OfferViewHolder(final View view) {
            super(view);
            img_heart_lense_inner = view.findViewById(R.id.img_heart_lense_inner);
            imgLogo = view.findViewById(R.id.imgLogo);
            tvDuration = view.findViewById(R.id.tvDuration);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            llWishlist = view.findViewById(R.id.llWishlist);
            tvAddToCart = view.findViewById(R.id.tvAddToCart);
            tvOfferTag = view.findViewById(R.id.tvOfferTag);
            llDiscountDescription = view.findViewById(R.id.llDiscountDescription);
            llMain = view.findViewById(R.id.llMain);
            llOfferTag = view.findViewById(R.id.llOfferTag);
            frameMain = view.findViewById(R.id.frameMain);
            tvPriceOld = view.findViewById(R.id.tvPriceOld);
            // The strike-through flag is OR-ed into the existing paint flags so other flags stay;
            // bind repeats the same step on every bind.
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llDiscountDescription.setVisibility(View.VISIBLE);
            llSoldOut = view.findViewById(R.id.llSoldOut);
            llAddToCart = view.findViewById(R.id.llAddToCart);
        }

        public void bind(final int position) {
            // Remaining hours are split into whole days and leftover hours, e.g. 50 hours gives
            // numdays 2 and numhours 2.
            int hoursUntilFinished = arrayList.get(position).getRemainingHours();
            int numdays = hoursUntilFinished / 24;
            int numhours = hoursUntilFinished % 24;

            tvTitle.setText(arrayList.get(position).getProduct().getTitle());
            // Locale.US with "%.2f" always gives a dot separator and two decimals, so a new price
            // of 12.5 with symbol "$" shows as "$ 12.50".
            tvPrice.setText(arrayList.get(position).getCurrencySymbol() + " " + String.format(Locale.US, "%.2f",arrayList.get(position).getNewPrice()));
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The struck-through old price is visible only when it is positive and differs from
            // the new price; zero, negative or equal old prices hide it.
            if (arrayList.get(position).getOldPrice() > 0) {
                if (arrayList.get(position).getOldPrice() == arrayList.get(position).getNewPrice()) {
                    tvPriceOld.setVisibility(View.GONE);
                } else {
                    tvPriceOld.setVisibility(View.VISIBLE);
                    tvPriceOld.setText(arrayList.get(position).getCurrencySymbol() + " " + String.format(Locale.US, "%.2f",arrayList.get(position).getOldPrice()));
                }
            }else {
                tvPriceOld.setVisibility(View.GONE);
            }

            // A null or empty coupon title hides the whole tag container instead of showing an
            // empty tag.
            if (arrayList.get(position).getCouponTitle() != null &&
                    !arrayList.get(position).getCouponTitle().isEmpty()) {
                tvOfferTag.setText(arrayList.get(position).getCouponTitle());
                llOfferTag.setVisibility(View.VISIBLE);
            } else {
                llOfferTag.setVisibility(View.GONE);
            }
            // A remaining quantity of zero or less dims the image to half opacity and shows the
            // sold-out banner; these are reset each bind because rows are recycled.
            if (arrayList.get(position).getProduct().getRemainingQty() > 0) {
                Log.e("remaining quantity", "remaining quantity ===> " + arrayList.get(position).getProduct().getRemainingQty());
                llSoldOut.setVisibility(View.GONE);
                imgLogo.setAlpha(1f);
            } else {
                imgLogo.setAlpha(.5f);
                llSoldOut.setVisibility(View.VISIBLE);
            }

            // In stock, the button reads add-to-cart and is active; out of stock it reads
            // notify-me, and is disabled and dimmed only if the user already asked to be notified.
            if (arrayList.get(position).getProduct().getRemainingQty() > 0) {
                tvAddToCart.setEnabled(true);
                tvAddToCart.setClickable(true);
                tvAddToCart.setText(labelManager.getValue("BTN_ADD_TO_CART"));
                tvAddToCart.setAlpha(1f);
            } else {
                if (arrayList.get(position).getProduct().isUserNotify()) {
                    tvAddToCart.setText("" + labelManager.getValue("BTN_NOTIFY_ME"));
                    tvAddToCart.setEnabled(false);
                    tvAddToCart.setClickable(false);
                    tvAddToCart.setAlpha(.5f);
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

            // The tap is routed by stock and attributes: in stock without attributes goes to
            // getAddToCartClickAt, in stock with attributes goes to getOfferClickAt, out of stock
            // goes to getIsNotifyClickAt only if the user is not yet notified, and otherwise
            // nothing happens.
            llAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayList.get(position).getProduct().getRemainingQty() > 0) {
                        if (!arrayList.get(position).getProduct().getAttributes()) {
                            listener.getAddToCartClickAt(position);
                        } else {
                            listener.getOfferClickAt(position);
                        }
                    } else {
                        if (!arrayList.get(position).getProduct().isUserNotify()) {
                            listener.getIsNotifyClickAt(position);
                        }
                    }
                }
            });

            // Forwarding to llAddToCart keeps one place for the add-to-cart decision whichever
            // view is tapped.
            tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddToCart.performClick();
                }
            });

            // ToggleButton flips its checked state before onClick runs, so isChecked here is the
            // new wishlist state after the tap.
            img_heart_lense_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getWishListClickAt(position, img_heart_lense_inner.isChecked());
                }
            });

            // Days appear only when at least 24 hours remain: 50 hours shows "(2d 2h)", 5 hours
            // shows "(5h)" and 0 hours shows "(0h)".
            if (numdays > 0) {
                tvDuration.setText("(" + String.format("%sd %sh", numdays, numhours) + ")");
            } else {
                tvDuration.setText("(" + String.format("%sh", numhours) + ")");
            }

            // Glide shows the progress_animation drawable in imgLogo until the product image has
            // loaded.
            Glide.with(context)
                    .load(arrayList.get(position).getProduct().getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.progress_animation))
                    .into(imgLogo);

            // A tap anywhere else on the row opens the offer through getOfferClickAt with the
            // bound position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getOfferClickAt(position);
                }
            });
        }
    }

    public void setOfferListener(OnSelectOffer listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive adapter positions, so the host looks the payload up in its own copy of the
     * same list.
     */
    public interface OnSelectOffer {
        void getOfferClickAt(int position);

        void getWishListClickAt(int position, boolean isWishList);

        void getIsNotifyClickAt(int position);

        void getAddToCartClickAt(int position);
    }
}
