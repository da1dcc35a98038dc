/*
 * Shows the user's orders, each with id, creation time, total with currency, a status label and
 * icon, and an order-again button. The LabelManager built in onCreateViewHolder supplies localized
 * text for the holder's fixed labels and for each status, so it must exist before the first holder
 * is constructed. Row taps and order-again taps go to MyOrderClickListener with the bound position
 * and the whole list. setOrderClickListener must therefore be called before any tap.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drararo.R;
import com.drararo.model.orderapi.OrderDetailApi;
import com.drararo.ui.BaseActivity;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyorderViewHolder> {

    List<OrderDetailApi.Payload> arrayList = new ArrayList<>();
    Context context;
    BaseActivity baseActivity = new BaseActivity();
    LabelManager labelManager;
    protected MyOrderClickListener myOrderClickListener;


    public MyOrdersAdapter(Context context, List<OrderDetailApi.Payload>arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Both callbacks get the position and the backing list, so the host reads the order itself
     * from that list.
     */
    public interface MyOrderClickListener{
        void onItemClick(int position, List<OrderDetailApi.Payload> arrayList);
        void onOrderAgain(int position, List<OrderDetailApi.Payload> arrayList);
    }

    @Override
    public MyorderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        view = LayoutInflater.from(context).inflate(R.layout.my_order_recycler_layout, parent, false);

        // Must run before the holder is built on the next line, because the MyorderViewHolder
        // constructor reads labelManager to set its fixed labels.
        labelManager = new LabelManager(context);
        return new MyorderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyorderViewHolder holder, int position) {

        // Registered again on every bind, replacing the earlier listener, so the captured position
        // always matches the item now bound to this row.
        holder.relative_order_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderClickListener.onItemClick(position, arrayList);
            }
        });

        holder.order_id.setText(arrayList.get(position).getOrderId());
        holder.time.setText(arrayList.get(position).getOrderCreateAt());
        // getTotal must hold numeric text such as "149.5". Double.parseDouble throws
        // NumberFormatException on any other text, including an empty string, and
        // NullPointerException on null. The parsed value is rounded to 2 places before the
        // currency symbol is appended.
        holder.product_amt.setText(BaseActivity.round(Double.parseDouble(arrayList.get(position).getTotal()), 2) + " " + arrayList.get(position).getCurrencySymbol());

        //inprogress status setting
        holder.Inprocess.setText(arrayList.get(position).getOrderStatus());
        // Every branch replaces the raw status text set just above with a localized label.
        // Matching is exact and case-sensitive, with three icon stages: ic_inprocessone for "new"
        // and any unknown status, ic_inprocesstwo for preparing through delivered, and
        // ic_inprocesstthree for returned and cancelled. Example: "Delivered" with a capital D
        // matches nothing and falls through to the in-progress label and first icon.
        if(arrayList.get(position).getOrderStatus().equals("new")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocessone);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_INPROGRESS"));
        } else if(arrayList.get(position).getOrderStatus().equals("preparing")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_PREPARING"));
        } else if(arrayList.get(position).getOrderStatus().equals("ready_for_delivery")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_READY_FOR_DELIVERY"));
        } else if(arrayList.get(position).getOrderStatus().equals("out_for_delivery")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_OUT_FOR_DELIVERY"));
        } else if(arrayList.get(position).getOrderStatus().equals("delivered")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstwo);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_DELIVERED"));
        } else if(arrayList.get(position).getOrderStatus().equals("returned")) {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstthree);
            holder.Inprocess.setText(labelManager.getValue("LBL_RETURNED"));
        } else if(arrayList.get(position).getOrderStatus().equals("cancelled")){
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocesstthree);
            holder.Inprocess.setText(labelManager.getValue("LBL_CANCELLED"));
        } else {
            holder.f_process.setBackgroundResource(R.drawable.ic_inprocessone);
            holder.Inprocess.setText(labelManager.getValue("LBL_PROFILE_INPROGRESS"));
        }




        // Reports the same bound position as a row tap, but through onOrderAgain.
        holder.btn_order_agn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderClickListener.onOrderAgain(position,arrayList);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return arrayList ==null?0: arrayList.size();
    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void setData(List<OrderDetailApi.Payload>arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    public class MyorderViewHolder extends RecyclerView.ViewHolder {

        TextView order_id, time, product_amt, btn_order_agn,Inprocess,Delivered;
        FrameLayout f_process;
        RelativeLayout relative_order_recycler;

        public MyorderViewHolder(View itemView) {
            super(itemView);

            TextView product_order_myorder=itemView.findViewById(R.id.product_order_id_myorder);
            // Fixed texts are set once per inflated row rather than per bind, since they do not
            // depend on the order. They need labelManager to be set already.
            product_order_myorder.setText(labelManager.getValue("LBL_PROFILE_ORDER_ID")+" :");
            f_process=itemView.findViewById(R.id.f_process);
            relative_order_recycler=itemView.findViewById(R.id.relative_order_recycler);
            relative_order_recycler = itemView.findViewById(R.id.relative_order_recycler);
            order_id = itemView.findViewById(R.id.product_order_id_value_myorder);
            time = itemView.findViewById(R.id.time_myorder);
            product_amt = itemView.findViewById(R.id.product_amt_myorder);
            btn_order_agn = itemView.findViewById(R.id.btn_order_agn);

            Delivered = itemView.findViewById(R.id.btn_delivered_order_recycler);
            Inprocess = itemView.findViewById(R.id.btn_inprocess_order_recycler);
            btn_order_agn.setText(labelManager.getValue("LBL_PROFILE_ORDER_AGAIN"));
        }
    }

     public void setOrderClickListener(MyOrderClickListener myOrderClickListener){
        this.myOrderClickListener=myOrderClickListener;
     }


}
