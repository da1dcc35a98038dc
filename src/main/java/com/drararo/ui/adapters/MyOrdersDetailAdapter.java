/*
 * Binds each product of one order to a row showing its image, title, price, the order's date and
 * status, a rating and feedback area, and two nested lists of the product's attributes. The date
 * and status are fixed for the whole adapter, so every row shows the same ones and only product
 * fields vary by row. Row taps, taps inside the nested attribute lists and review submissions all
 * reach the one MyOrderClickListener, which has to be set before the user taps anything.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.orderapi.OrderDetailApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersDetailAdapter extends RecyclerView.Adapter<MyOrdersDetailAdapter.MyorderViewHolder> {

    private Context context;
    private List<OrderDetailApi.Payload.Product> arrayList;
    /**
     * Used only for its round helper when formatting prices.
     */
    BaseActivity baseActivity = new BaseActivity();
    private String dateTime = "";
    private String orderStatus = "";

    /**
     * Created in onCreateViewHolder, which RecyclerView runs before binding any holder, so
     * onBindViewHolder can use it for the status labels.
     */
    LabelManager labelManager;

    public MyOrdersDetailAdapter(Context context, List<OrderDetailApi.Payload.Product> list, String dateTime, String orderStatus) {
        this.context = context;
        this.arrayList = list;
        this.dateTime = dateTime;
        this.orderStatus = orderStatus;
    }

    @Override
    public MyorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_detail_recycler_layout, parent, false);
        labelManager = new LabelManager(context);
        return new MyorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyorderViewHolder holder, final int position) {
        final MyorderViewHolder Holder = holder;
        try {
            // Shows the product's first image. If the image list is missing or empty the call
            // throws, and the catch clears any pending load and drawable so a recycled row keeps
            // no earlier picture.
            Glide.with(context).load(arrayList.get(position).getImage().get(0)).apply(new RequestOptions().placeholder(R.drawable.progress_animation)).into(Holder.imgImage);
        } catch (Exception e) {
            Glide.with(context).clear(Holder.imgImage);
            Holder.imgImage.setImageDrawable(null);
        }
        Holder.tv_productname.setText(arrayList.get(position).getProductTitle());
        Holder.tv_time.setText(dateTime);
        // The price string is parsed as a double, rounded to two places by round, and followed by
        // a space and the currency symbol; a price that is not numeric throws here.
        Holder.tv_amt.setText(baseActivity.round(Double.parseDouble(arrayList.get(position).getNewPrice()), 2)+" "+arrayList.get(position).getCurrencySymbol());
        // Each branch below replaces this text with a localized label, and the last branch catches
        // any status not listed.
        Holder.btn_inprocess.setText(orderStatus);
        // Statuses map to three progress backgrounds: new and unknown statuses use the first, the
        // preparation and delivery stages the second, and returned and cancelled the third.
        if (orderStatus.equals("new")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocessone);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_INPROGRESS"));
        } else if (orderStatus.equals("preparing")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_PREPARING"));
        } else if (orderStatus.equals("ready_for_delivery")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_READY_FOR_DELIVERY"));
        } else if (orderStatus.equals("out_for_delivery")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_OUT_FOR_DELIVERY"));
        } else if (orderStatus.equals("delivered")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_DELIVERED"));
        } else if (orderStatus.equals("returned")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstthree);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_RETURNED"));
        } else if (orderStatus.equals("cancelled")) {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstthree);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_CANCELLED"));
        } else {
            Holder.f_process.setBackgroundResource(R.drawable.ic_inprocessone);
            Holder.btn_inprocess.setText(labelManager.getValue("LBL_PROFILE_INPROGRESS"));
        }
        // Rate is compared as a string, so only exactly "0" counts as unrated. A rate of "4" fills
        // the number text, sets the bar to 4.0 stars and shows the saved feedback.
        if (!arrayList.get(position).getRate().equals("0")) {
            Holder.linear_detail.setVisibility(View.VISIBLE);
            Holder.relative_detail1.setVisibility(View.VISIBLE);
            Holder.tvRatingNumber.setText(arrayList.get(position).getRate());
            Holder.ratingbar_order.setRating(Float.parseFloat((arrayList.get(position).getRate())));
            Holder.write_feedback.setText(arrayList.get(position).getFeedback());
        } else {
            // Resetting the rating fields keeps a recycled row from showing an earlier product's
            // review.
            Holder.linear_detail.setVisibility(View.GONE);
            Holder.relative_detail1.setVisibility(View.GONE);
            Holder.ratingbar_order.setRating(0);
            Holder.tvRatingNumber.setText("");
            Holder.write_feedback.setText("");
        }
        // This check runs after the rate check and always sets the same two views, so it decides
        // their final visibility. Only a delivered order shows them.
        if (orderStatus.equals("delivered")) {
            Holder.linear_detail.setVisibility(View.VISIBLE);
            Holder.relative_detail1.setVisibility(View.VISIBLE);

        } else {

            Holder.linear_detail.setVisibility(View.GONE);
            Holder.relative_detail1.setVisibility(View.GONE);
        }


        // Echoes the bar's value into tvRatingNumber, so 3.5 stars shows "3.5". The submit button
        // sends this text.
        Holder.ratingbar_order.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Holder.tvRatingNumber.setText("" + rating);
            }
        });
        Holder.imgSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time, the whole product list, and the
                // current rating and feedback texts.
                myOrderClickListener.onItemClick(position, arrayList, Holder.tvRatingNumber.getText().toString(), Holder.write_feedback.getText().toString());
            }
        });

        // The attribute list must be non-null, because isEmpty is called on it.
        final List<OrderDetailApi.Payload.Product.Attribute> attributes = arrayList.get(position).getAttributes();

        // Attributes with no values go to list and are shown by OrderDetailAttributeAdapter;
        // attributes that have values go to list1 and are shown by OrderDetailValuesAdapter.
        List<OrderDetailApi.Payload.Product.Attribute> list = new ArrayList<>();
        List<OrderDetailApi.Payload.Product.Attribute> list1 = new ArrayList<>();

        // Both adapters are cleared first, so a recycled row does not show the previous product's
        // attributes when this product has none of that kind.
        Holder.recycler_attribute.setAdapter(null);
        Holder.recycler_subattribute.setAdapter(null);
        if (!attributes.isEmpty()) {
            for (OrderDetailApi.Payload.Product.Attribute att : attributes) {

                if (att.getAttvalues().isEmpty()) {
                    list.add(att);
                } else {
                    list1.add(att);
                }
            }


            if (!list.isEmpty()) {
                final OrderDetailAttributeAdapter adapter = new OrderDetailAttributeAdapter(context, list);
                Holder.recycler_attribute.setAdapter(adapter);


                // A tap inside a nested list is forwarded as a click on the whole row, so it ends
                // in onItemClickOrder through the row listener set below.
                adapter.setOrderClickListener(new OrderDetailAttributeAdapter.MyOrderClickListener() {
                    @Override
                    public void onItemClick(int posi) {
                        Holder.itemView.performClick();
                    }
                });

            }
            if (!list1.isEmpty()) {
                final OrderDetailValuesAdapter adapter = new OrderDetailValuesAdapter(context, list1);
                Holder.recycler_subattribute.setAdapter(adapter);
                adapter.setOrderClickListener(new OrderDetailValuesAdapter.MyOrderClickListener() {
                    @Override
                    public void onItemClick(int posi) {
                        Holder.itemView.performClick();
                    }
                });

            }

       
        }

        Holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click", "clicked");
                // Also reached through performClick from the nested attribute lists.
                myOrderClickListener.onItemClickOrder(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Replaces the list reference and redraws every row; the date and status stay as passed to the
     * constructor.
     */
    public void setData(List<OrderDetailApi.Payload.Product> products) {
        this.arrayList = products;
        notifyDataSetChanged();
    }

    static class MyorderViewHolder extends RecyclerView.ViewHolder {

        ImageView imgSubmitReview;
        private TextView tvRatingNumber;
        private RatingBar ratingbar_order;
        private TextView tv_amt;
        ImageView imgImage;
        private EditText write_feedback;
        TextView tv_productname;
        private TextView tv_time;
        private TextView btn_inprocess;
        private FrameLayout f_process;
        private LinearLayout linear_detail;
        private RelativeLayout relative_detail1;
        private RelativeLayout relative_detail;
        private RecyclerView recycler_attribute,recycler_subattribute;

        public MyorderViewHolder(View itemView) {
            super(itemView);
            imgSubmitReview = itemView.findViewById(R.id.imgSubmitReview);
            imgImage = itemView.findViewById(R.id.imgImage);
            tv_productname = itemView.findViewById(R.id.tv_productname_detail);
            ratingbar_order = itemView.findViewById(R.id.ratingbar_order);
            write_feedback = itemView.findViewById(R.id.write_feedback);
            tvRatingNumber = itemView.findViewById(R.id.tvRatingNumber);
            tv_time = itemView.findViewById(R.id.tv_time_detailed_order);
            tv_amt = itemView.findViewById(R.id.tv_amt_detailed_order);
            btn_inprocess = itemView.findViewById(R.id.btn_inprocess_detailed_order);
            f_process = itemView.findViewById(R.id.frame_process);
            linear_detail = itemView.findViewById(R.id.linear_detail);
            relative_detail1 = itemView.findViewById(R.id.relative_detail1);
            relative_detail = itemView.findViewById(R.id.relative_detail);
            recycler_attribute = itemView.findViewById(R.id.recycler_attribute);
            recycler_subattribute = itemView.findViewById(R.id.recycler_subattribute);

        }
    }

    /**
     * Receives both review submissions and row taps. It is null until setOrderClickListener is
     * called.
     */
    private MyOrderClickListener myOrderClickListener;

    public void setOrderClickListener(MyOrderClickListener listener) {
        this.myOrderClickListener = listener;
    }

    /**
     * onItemClick carries a review (position, products, rating text and feedback text);
     * onItemClickOrder carries only the tapped row's position.
     */
    public interface MyOrderClickListener {
        void onItemClick(int position, List<OrderDetailApi.Payload.Product> list, String rating, String write_feedback);

        void onItemClickOrder(int position);
    }


}
