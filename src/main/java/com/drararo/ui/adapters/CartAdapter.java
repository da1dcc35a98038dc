/*
 * Shows cart lines with image, title, description, price and quantity, and forwards quantity,
 * delete, row and attribute taps to an ItemClickListener. While binding, it works out each line's
 * discounted unit price and subtotal. Each row splits its attributes into two nested lists, one
 * shown by CartListAttributeAdapter and one by CartListAdapter, and their taps are passed on
 * together with the cart item. Binding also keeps a map of the cart ids seen so far and writes
 * them, joined by commas, to the "cartids" shared preference. The listener must be set through
 * setCartListClickListener before any tap, because the handlers call it without a null check.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.addtocartapiresponse.CartListApiResponse;
import com.drararo.ui.BaseActivity;
import com.drararo.utils.SelectableRoundedImageView;
import com.drararo.utils.Utility;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {


    /**
     * Used only for its round method when formatting prices.
     */
    BaseActivity baseActivity=new BaseActivity();

    private Context context;
    private List<CartListApiResponse.Payload> arrayList;
    private ItemClickListener itemClickListener;
   /**
    * Maps the text form of each bound cart id to the id itself. Its insertion order sets the order
    * of the saved id list.
    */
   LinkedHashMap<String, String> hashMapCardId = new LinkedHashMap<String, String>();
    /**
     * Scratch list that is cleared and rebuilt from the map on every bind.
     */
    List<String> ids = new ArrayList<String>();
    LabelManager labelManager;
    public CartAdapter(Context context, List<CartListApiResponse.Payload> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Each position is reported as its own id and its own view type. RecyclerView therefore reuses
     * a holder only for the same position and creates a new one for each distinct position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_recycler_layout, parent, false);
        // Created with each holder, so it exists before any bind reads the free-price label.
        labelManager = new LabelManager(context);
        return new CartViewHolder(view);
    }

    /**
     * Each field holds the nested adapter created by the most recent bind that had attributes of
     * that kind, not one adapter per row.
     */
    public CartListAttributeAdapter attributeAdapter;
    public CartListAdapter productListAdapter;
    /**
     * Shared across binds and overwritten by each one. The subtotal step below reads the value
     * computed in the same bind.
     */
    double unitPrice=0.0;
    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {

        final  CartListApiResponse.Payload cartItem=arrayList.get(position);

        // A non-empty customer discount type picks the price rule. With unit price "100" and
        // discount value "15", "amount" gives 100 - 15 = 85, "percentages" gives 100 - 100 × 15 /
        // 100 = 85, and "free" gives 0. Both strings must parse as doubles.
        if(cartItem.getCustomerDiscountType()!=null&& !cartItem.getCustomerDiscountType().isEmpty()) {
            Log.e("customer","discountType"+cartItem.getCustomerDiscountType());

            if(cartItem.getCustomerDiscountType().equals("amount")){
                unitPrice = Double.parseDouble(cartItem.getUnitPrice()) - Double.parseDouble(cartItem.getCustomerDiscountValue());
                Log.e("customer","discountType unitprice amount"+unitPrice);

            }else if(cartItem.getCustomerDiscountType().equals("percentages")){
                unitPrice = Double.parseDouble(cartItem.getUnitPrice()) - (Double.parseDouble(cartItem.getUnitPrice())*(Double.parseDouble(cartItem.getCustomerDiscountValue())/100));
                Log.e("customer","discountType unitprice percentages"+unitPrice);
            }else if(cartItem.getCustomerDiscountType().equals("free")){
                unitPrice=0.0;
                Log.e("customer","discountType unitprice free"+unitPrice);
            }


        }
        else {

            // Without a discount, a missing unit price counts as 0, and the row then shows it as
            // free.
            if (cartItem.getUnitPrice()!=null) {
                unitPrice = Double.parseDouble(cartItem.getUnitPrice());
            } else {
                unitPrice = 0.0;
            }
            Log.e("customer","discountType unitprice free =="+unitPrice);
        }


        Glide.with(context)
                .load(cartItem.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.progress_animation))
                .override((int) context.getResources().getDimension(R.dimen.margin_hundred_ten), (int) context.getResources().getDimension(R.dimen.margin_hundred_twenty))
                .into(holder.product_img);

        holder.cart_product_title.setText(cartItem.getTitle());

        holder.cart_product_description.setText(cartItem.getShortDescription());
        // Any zero result, including an amount discount equal to the price, shows the LBL_FREE
        // label instead of a number. Otherwise the price is rounded to two places and followed by
        // the currency symbol.
        if(unitPrice==0) {

            holder.cart_product_amt.setText(labelManager.getValue("LBL_FREE"));

        }
        else {
            holder.cart_product_amt.setText( baseActivity.round(unitPrice, 2) + " " + cartItem.getCurrencySymbol());

        }

        holder.tv_cart_quantity.setText(cartItem.getQty());


        // The quantity and row handlers pass the position captured at this bind. Rebinding after a
        // list change gives them the new positions.
        holder.tv_cart_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDecreseQuantity(position);
            }
        });

        holder.tv_cart_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onIncreseQuantity(position);
            }
        });

        // Rebinds every row after the listener runs, so any change it made to the list is shown
        // and the handlers capture fresh positions.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemDeleteCart(arrayList, position);
                notifyDataSetChanged();
            }
        });

        // Keying by cart id means rebinding the same row adds no duplicate. LinkedHashMap keeps
        // the order of first binding. Entries whose cart id is no longer in the list are dropped.
        hashMapCardId.put("" + arrayList.get(position).getCartId(), arrayList.get(position).getCartId());
        // Suppose rows are bound with ids 7, 9 and then 7 again: the map holds 7 then 9. Once 9 is
        // gone from the list, the next bind drops it and the preference becomes "7". Only rows
        // that have already been bound are ever added.
        List<String> currentIds = new ArrayList<String>();
        for (CartListApiResponse.Payload item : arrayList)
            currentIds.add("" + item.getCartId());
        hashMapCardId.keySet().retainAll(currentIds);


        // Rebuild the id list from the de-duplicated map
        ids.clear();
        for (Map.Entry<String, String> e : hashMapCardId.entrySet())
            ids.add(e.getValue());

        // When ids are present, the preference gets them joined by commas. With none, it gets the
        // text of an empty list, "[]".
        if (ids.size()>0){
            String cartIds= String.join(",",ids);

            Utility.setStringSharedPreference(context,"cartids",cartIds);
        }else {

            Utility.setStringSharedPreference(context,"cartids",String.valueOf(ids));
        }

        List<CartListApiResponse.Payload.Attribute> attributesList;
        final List<CartListApiResponse.Payload.Attribute> subAttributes = new ArrayList<>();
        final List<CartListApiResponse.Payload.Attribute> valueAttributes = new ArrayList<>();

        attributesList = cartItem.getAttributes();

        // Both nested lists are cleared first. A row whose item has no attributes of a kind then
        // shows none, instead of the lists from an earlier bind of this holder.
        holder.recycler_attribute.setAdapter(null);
        holder.recycler_subattribute.setAdapter(null);
        if (attributesList != null && !attributesList.isEmpty()) {
            for (CartListApiResponse.Payload.Attribute sList : attributesList) {
                // Attributes with no attribute values go to the first nested list and all others
                // go to the second. getAttvalues must not return null.
                if (sList.getAttvalues().isEmpty()) {
                    subAttributes.add(sList);
                }
                else {
                    valueAttributes.add(sList);
                }
            }


            if (!subAttributes.isEmpty()) {
                attributeAdapter = new CartListAttributeAdapter(context, subAttributes, cartItem.getCurrencySymbol(), cartItem.getQty());
                holder.recycler_attribute.setAdapter(attributeAdapter);

                attributeAdapter.setAttributeListClickListener(new CartListAttributeAdapter.ItemClickListener() {

                    @Override
                    public void onItemClick(int attrpos, int sub_pos,int attvalpos) {
                        // attrpos indexes subAttributes, the filtered list, not the item's full
                        // attribute list. sub_pos and attvalpos come from the nested adapter
                        // unchanged.
                        itemClickListener.onItemClick(attrpos, subAttributes.get(attrpos),cartItem,sub_pos,attvalpos);

                    }
                });

            }

            if (!valueAttributes.isEmpty()) {

                productListAdapter = new CartListAdapter(context, valueAttributes, cartItem.getCurrencySymbol(), cartItem.getQty());
                holder.recycler_subattribute.setAdapter(productListAdapter);

                productListAdapter.setProductListClickListener(new CartListAdapter.ItemClickListener() {

                    @Override
                    public void onItemClick(int attrpos,int attvalpos) {

                        // Unlike the other attribute callback, this one sends the row's current
                        // adapter position as sub_pos. attrpos here indexes valueAttributes.
                        itemClickListener.onItemValueClick(attrpos, valueAttributes.get(attrpos),cartItem,holder.getAdapterPosition(),attvalpos);

                    }
                });

            }
        }



        // Only a positive price writes a subtotal, unitPrice times the parsed quantity, for
        // example 85 × 2 = 170. A free line keeps whatever subtotal it already had. The quantity
        // must be an integer string.
        if (unitPrice > 0) {
            cartItem.setSubTotal(unitPrice * Integer.parseInt(cartItem.getQty()));

            Log.e("subTotal", "Subtotal = " + position + " = " + unitPrice);
            Log.e("subTotal", "Subtotal = " + position + " = " + cartItem.getSubTotal());
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onCartItemClick(arrayList,position);

            }
        });

    }

    /**
     * Removes the line and animates its removal. It then rebinds the rows from that position
     * onward so their click handlers capture the shifted positions.
     */
    public void deleteItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size());
    }




    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {

        TextView cart_product_title;
        TextView cart_product_description;
        TextView  cart_product_amt;
         ImageView tv_cart_increase;
        ImageView tv_cart_decrease;
        TextView tv_cart_quantity;
        ImageView img_delete;
       SelectableRoundedImageView product_img;
        RelativeLayout relativeLayout;
        private RecyclerView recycler_attribute,recycler_subattribute;
        public CartViewHolder(View itemView) {
            super(itemView);
            cart_product_title = (TextView) itemView.findViewById(R.id.product_name_cart_recycler);
            cart_product_description = (TextView) itemView.findViewById(R.id.product_des_cart_recycler);
            cart_product_amt = (TextView) itemView.findViewById(R.id.product_amt_cart_recycler);
            tv_cart_increase = (ImageView) itemView.findViewById(R.id.tv_increase_cart_recycler);
            tv_cart_decrease = (ImageView) itemView.findViewById(R.id.tv_decrease_cart_recycler);
            tv_cart_quantity = (TextView) itemView.findViewById(R.id.tv_quantity_cart_recycler);
            img_delete = (ImageView) itemView.findViewById(R.id.dlt_img_cart_recycler);
            product_img = (SelectableRoundedImageView) itemView.findViewById(R.id.product_img_cart_recycler);
            relativeLayout = itemView.findViewById(R.id.relative_cart_cart);
            recycler_attribute=itemView.findViewById(R.id.recycler_attribute);
            recycler_subattribute=itemView.findViewById(R.id.recycler_subattribute);

        }
    }


    /**
     * Replaces the list reference without copying and rebinds all rows. getCartList later returns
     * this same list, including the subtotals written during binding.
     */
    public void setData(List<CartListApiResponse.Payload> products) {
        arrayList = products;
        notifyDataSetChanged();
    }

    public void  setCartListClickListener(ItemClickListener listener){
        itemClickListener=listener;
    }

    /**
     * The two attribute callbacks receive the attribute and the whole cart item as well as the
     * positions.
     */
    public interface ItemClickListener {
        void itemDeleteCart(List<CartListApiResponse.Payload> arrayList, int position);

        void onIncreseQuantity(int position);

        void onDecreseQuantity(int position);

        void onItemClick(int position, CartListApiResponse.Payload.Attribute attrModel,CartListApiResponse.Payload cartItem,int sub_pos,int attrvalue_pos);

        void onItemValueClick(int position, CartListApiResponse.Payload.Attribute attrModel,CartListApiResponse.Payload cartItem,int sub_pos,int attrvalue_pos);

        void onCartItemClick(List<CartListApiResponse.Payload> arrayList, int position);
    }

    public List<CartListApiResponse.Payload> getCartList(){

        return arrayList;

    }
}
