/*
 * Shows offer payloads as rows with title, prices, coupon label, remaining time and image, and
 * reports taps on a row. The Context comes from the constructor, while the LabelManager used for
 * price labels is created in onCreateViewHolder, before any bind uses it. onBindViewHolder fills a
 * recycled row from the payload at its position, and a tap on the row container passes that
 * payload object to the OfferListener set through setOfferClickListener.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.offerapiresponse.PayloadOfferListApiResponse;
import com.drararo.model.OfferListDetailApi.Payload.Product;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.List;

public class OfferListViewAdapter extends RecyclerView.Adapter<OfferListViewAdapter.OfferView> {

    LabelManager labelManager;
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached for
     * it.
     */
    private List<PayloadOfferListApiResponse> datasArrayList;
    BaseActivity baseActivity = new BaseActivity();
    private OfferListener offerListener;
    public boolean isViewWithList;

    public OfferListViewAdapter(Context context, List<PayloadOfferListApiResponse> datasArrayList, boolean isViewWithList) {
        this.isViewWithList = isViewWithList;
        this.context = context;
        this.datasArrayList = datasArrayList;
    }

    @Override
    public OfferView onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.offer_recycler, parent, false);
        // Replaced on every holder creation; onBindViewHolder reads the latest one for the price
        // labels.
        labelManager = new LabelManager(context);
        return new OfferView(layoutView);
    }

    @Override
    public void onBindViewHolder(OfferView holder, final int position) {
        Product product = datasArrayList.get(position).getProduct();
        // Split into days and leftover hours, e.g. 26 hours gives numdays 1 and numhours 2.
        int hoursUntilFinished = datasArrayList.get(position).getRemainingHours();
        int numdays = hoursUntilFinished / 24;
        int numhours = hoursUntilFinished % 24;

        holder.product_title.setText(product.getTitle());
        // For "buyXgetY" only the offered price is written, under LBL_OFFERDE_PRICE, and the
        // old-price view is cleared. Other discount types show the new price and a
        // struck-through old price.
        if (datasArrayList.get(position).getDiscountType().equals("buyXgetY")) {
            // Prices are rounded to two places by BaseActivity.round and the currency symbol
            // follows the amount, after the label and " : ".
            holder.tv_new_price.setText(labelManager.getValue("LBL_OFFERDE_PRICE") + " : " + BaseActivity.round(datasArrayList.get(position).getNewPrice().doubleValue(), 2) + " " + datasArrayList.get(position).getCurrencySymbol());
            holder.tv_old_price.setText("");
        } else {
            holder.tv_new_price.setText(labelManager.getValue("LBL_OFFER_NEW_PRICE") + " : " + BaseActivity.round(datasArrayList.get(position).getNewPrice().doubleValue(), 2) + " " + datasArrayList.get(position).getCurrencySymbol());
            // The strike-through flag stays on a recycled view bound later to a buyXgetY offer,
            // but that branch empties the text so nothing is drawn.
            holder.tv_old_price.setPaintFlags(holder.tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_old_price.setText(BaseActivity.round(datasArrayList.get(position).getOldPrice().doubleValue(), 2) + " " + datasArrayList.get(position).getCurrencySymbol());
        }


        // A null or empty coupon title hides the label view rather than leaving it blank.
        if (datasArrayList.get(position).getCouponTitle() != null &&
                !datasArrayList.get(position).getCouponTitle().isEmpty()) {
            holder.tv_discount_offer.setText(datasArrayList.get(position).getCouponTitle());
            holder.tv_discount_offer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_discount_offer.setVisibility(View.GONE);
        }

        // Zero parts are dropped: 5 hours shows "5h", 48 hours shows "2d", 0 hours leaves the
        // timer empty and 50 hours shows "2d 2h".
        if (numdays == 0 && numhours != 0) {
            holder.tv_timer.setText(String.format("%sh", numhours));
        } else if (numhours == 0 && numdays != 0) {
            holder.tv_timer.setText(String.format("%sd", numdays));
        } else if (numdays == 0 && numhours == 0) {
            holder.tv_timer.setText("");
        } else {
            holder.tv_timer.setText(String.format("%sd %sh", numdays, numhours));
        }

        Glide.with(context).load(product.getImage()).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(holder.product_img);

        // The listener gets the payload object itself rather than a position, so the host needs no
        // list of its own.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerListener.onOffersClick(datasArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count: a null list shows as an empty list.
        return datasArrayList == null ? 0 : datasArrayList.size();
    }

    /**
     * Holds the row views looked up once per inflated layout, so binding needs no further lookups.
     */
    public class OfferView extends RecyclerView.ViewHolder {
        TextView
                product_title,
                tv_discount_offer,
                tv_timer,
                tv_old_price,
                tv_new_price;
        ViewGroup relativeLayout;
        ImageView product_img;

        public OfferView(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.offer_relative);
            product_img = view.findViewById(R.id.offer_img);
            tv_discount_offer = view.findViewById(R.id.offer_discount);
            tv_timer = view.findViewById(R.id.offer_timer);
            product_title = view.findViewById(R.id.offer_name);
            tv_old_price = view.findViewById(R.id.offer_old_price);
            tv_new_price = view.findViewById(R.id.offer_new_price);
        }
    }

    /**
     * Needed before any row tap, since each row's click handler calls this listener.
     */
    public void setOfferClickListener(OfferListener offerListener) {
        this.offerListener = offerListener;
    }

    public interface OfferListener {
        void onOffersClick(PayloadOfferListApiResponse PayloadOfferListApiResponse);
    }
}
