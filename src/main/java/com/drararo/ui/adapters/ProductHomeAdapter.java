/*
 * Renders home-screen product cards from a list of trending payloads and reports card taps to an
 * OnSelectProduct listener. onCreateViewHolder captures the parent's context and builds a
 * LabelManager, and every bind then uses these for Glide loads and button labels, so binding
 * relies on a holder having been created first. Each bind sets the image, title, prices, offer
 * tag, stock state and favorite state from the payload, then wires click handlers that call the
 * listener with the bound position. setProductListener must be called before any tap, because the
 * handlers call the listener without a null check.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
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
import com.drararo.model.TreadingDetailListApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductHomeAdapter extends RecyclerView.Adapter<ProductHomeAdapter.ProductHomeViewHolder> {
    /**
     * The constructor replaces this with the caller's list, and updateList later clears and
     * refills that list in place, so the list passed in must be mutable.
     */
    List<TreadingDetailListApi.Payload> arrayList = new ArrayList<>();
    LabelManager labelManager;
    BaseActivity activity;
    OnSelectProduct listener;
    Context context;
    Boolean setPadding;

    public ProductHomeAdapter(List<TreadingDetailListApi.Payload> arrayList, Boolean setPadding, BaseActivity activity) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.setPadding = setPadding;
    }

    @Override
    public ProductHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These fields are rewritten each time a holder is created and are shared by all binds,
        // which read them rather than the holder's own view.
        context = parent.getContext();
        labelManager = new LabelManager(context);
        return new ProductHomeViewHolder(LayoutInflater.from(context).inflate(R.layout.listrow_product_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHomeViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateList(List<TreadingDetailListApi.Payload> list) {
        // The copy is taken before clearing because the caller may pass this same list; clearing
        // first would empty both, and addAll would then add nothing.
        List<TreadingDetailListApi.Payload> copy = new ArrayList<>(list);
        arrayList.clear();
        arrayList.addAll(copy);
        notifyDataSetChanged();
    }

    public class ProductHomeViewHolder extends RecyclerView.ViewHolder {
        ToggleButton img_heart_lense_inner;
        ImageView imgLogo;
        TextView tvTitle,tvOfferTag;
        LinearLayout llAddToCart,llOfferTag,llSoldOut,llWishlist,llMain;
        TextView tvPrice,tvAddToCart,tvPriceOld;
        FrameLayout frameMain;

        public ProductHomeViewHolder(View view) {
            super(view);
            img_heart_lense_inner = view.findViewById(R.id.img_heart_lense_inner);
            imgLogo = view.findViewById(R.id.imgLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            llAddToCart = view.findViewById(R.id.llAddToCart);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvAddToCart = view.findViewById(R.id.tvAddToCart);
            tvOfferTag = view.findViewById(R.id.tvOfferTag);
            llMain = view.findViewById(R.id.llMain);
            llOfferTag = view.findViewById(R.id.llOfferTag);
            llWishlist = view.findViewById(R.id.llWishlist);
            frameMain = view.findViewById(R.id.frameMain);
            tvPriceOld = view.findViewById(R.id.tvPriceOld);
            // Strike-through is applied once per holder, so every old price this row ever shows is
            // crossed out.
            tvPriceOld.setPaintFlags(tvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            llSoldOut = view.findViewById(R.id.llSoldOut);
        }

        public void onBind(final int position) {
            // Only the first image is shown, and the image view is cleared when the list is empty.
            if (arrayList.get(position).getImages().size() > 0) {
                Glide.with(context).load(arrayList.get(position).getImages().get(0)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(imgLogo);
            } else {
                Glide.with(context).clear(imgLogo);
                imgLogo.setImageDrawable(null);
            }
            tvTitle.setText(""+arrayList.get(position).getTitle());

            // Prices use two decimals in Locale.US, so the separator is always a dot whatever the
            // device locale. For example, a new price of 12.5 with symbol S gives S 12.50.
            tvPrice.setText(arrayList.get(position).getCurrencySymbol()+" "+ String.format(Locale.US,"%.2f",arrayList.get(position).getNewPrice()));
            // The old price shows only when it is positive and differs from the new price. Old 20
            // with new 15 shows a struck-out 20.00, while old 15 with new 15, or an old price of
            // 0, hides it.
            if (arrayList.get(position).getOldPrice() > 0f) {
                if (arrayList.get(position).getOldPrice() == arrayList.get(position).getNewPrice()) {
                    tvPriceOld.setVisibility(View.GONE);
                } else {
                    tvPriceOld.setVisibility(View.VISIBLE);
                    tvPriceOld.setText("" + arrayList.get(position).getCurrencySymbol() + " " +String.format(Locale.US,"%.2f",arrayList.get(position).getOldPrice()));
                 }

            } else {
                tvPriceOld.setVisibility(View.GONE);

            }
            // The offer-title check below overwrites this visibility, so the tag ends up visible
            // only when an offer title is non-empty.
            if (arrayList.get(position).isDiscountTag()==1){
                llOfferTag.setVisibility(View.VISIBLE);
            }else {
                llOfferTag.setVisibility(View.GONE);
            }
            if ((arrayList.get(position).getOfferTitle() != null) && !arrayList.get(position).getOfferTitle().isEmpty()) {
                tvOfferTag.setText(arrayList.get(position).getOfferTitle());
                llOfferTag.setVisibility(View.VISIBLE);

            } else {
                llOfferTag.setVisibility(View.GONE);
            }

            // A remaining quantity of zero or less counts as out of stock, which halves the image
            // opacity and shows the sold-out overlay.
            if (arrayList.get(position).getRemainingQty() > 0){
                llSoldOut.setVisibility(View.GONE);
                imgLogo.setAlpha(1.0f);
            }else{
                imgLogo.setAlpha(0.5f);
                llSoldOut.setVisibility(View.VISIBLE);
            }

            if (arrayList.get(position).getRemainingQty() > 0) {
                tvAddToCart.setText(labelManager.getValue("BTN_ADD_TO_CART"));
                tvAddToCart.setEnabled(true);
                tvAddToCart.setClickable(true);
                tvAddToCart.setAlpha(1f);
            }else{
                // Out-of-stock items show the notify label. Once the user has asked to be
                // notified, the button is disabled and dimmed so the request cannot be made again
                // from it.
                if (arrayList.get(position).isUserNotify()){
                    tvAddToCart.setText(""+labelManager.getValue("BTN_NOTIFY_ME"));
                    tvAddToCart.setEnabled(false);
                    tvAddToCart.setClickable(false);
                    tvAddToCart.setAlpha(0.5f);
                }else{
                    tvAddToCart.setEnabled(true);
                    tvAddToCart.setClickable(true);
                    tvAddToCart.setText(""+labelManager.getValue("BTN_NOTIFY_ME"));
                    tvAddToCart.setAlpha(1.0f);
                }
            }

            // This is set on every bind because a recycled toggle keeps the checked state of the
            // row it last showed.
            if (arrayList.get(position).isFavorite()) {
                img_heart_lense_inner.setChecked(true);
            } else {
                img_heart_lense_inner.setChecked(false);
            }

            llAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is routed by stock and attributes. An in-stock item without
                    // attributes goes straight to the cart, and an in-stock item with attributes
                    // opens the product so options can be chosen. An out-of-stock item asks for a
                    // notification only if none was requested yet.
                    if (arrayList.get(position).getRemainingQty()>0){
                        if (!arrayList.get(position).getAttributes()) {
                            listener.getAddToCartClickAt(position);
                        } else {
                            listener.getProductAt(position);
                        }
                    }else{
                        if (!arrayList.get(position).isUserNotify()){
                            listener.getIsNotifyClickAt(position);
                        }
                    }

                }
            });
            tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding keeps both views on one routing path. While the button is
                    // disabled it receives no click, so nothing is forwarded.
                    llAddToCart.performClick();
                }
            });
            img_heart_lense_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ToggleButton flips its checked state before the click listener runs, so
                    // isChecked here is the new state the user chose.
                    listener.getWishListClickAt(position, img_heart_lense_inner.isChecked());
                }
            });
            frameMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap anywhere on the card frame opens the product, whatever its stock.
                    listener.getProductAt(position);
                }
            });

        }
    }

    public void setProductListener(OnSelectProduct listener) {
        this.listener = listener;
    }

    //interface of activity and fragment to access click events
    public interface OnSelectProduct {
        /**
         * The argument is the adapter position of the tapped card. This is also the route for
         * in-stock products that have attributes.
         */
        void getProductAt(Integer arrayList);

        void getAddToCartClickAt(final int position);

        void getWishListClickAt(final int position, final boolean isChecked);

        void getIsNotifyClickAt(final int position);


    }
}
