// Stand-in for com.cybefen.demo.MyItemRecyclerViewAdapter of the payment SDK's demo (not served by any
// registry): keeps which payment-method row is selected.
package com.cybefen.demo;

public class MyItemRecyclerViewAdapter {

    private int selectedPosition = -1;

    public void changeSelected(int position) {
        selectedPosition = position;
    }
}
