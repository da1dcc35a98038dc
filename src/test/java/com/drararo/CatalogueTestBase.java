package com.drararo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drararo.utils.Utility;
import com.drararo.webservice.preference.LabelManager;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the catalogue tests: rows of lists and the signed-in customer. */
public abstract class CatalogueTestBase extends ShopTestBase {

    /** The item view of row i of a list, after laying it out. */
    protected View row(int listId, int i) {
        RecyclerView list = view(listId);
        list.scrollToPosition(i);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            throw new AssertionError("no row " + i + " in " + activity.getResources().getResourceEntryName(listId) + " on " + screen());
        }
        return holder.itemView;
    }

    /** The page a ViewPager shows after moving it to page i. */
    protected View page(int pagerId, int i) {
        ViewPager pager = view(pagerId);
        pager.setCurrentItem(i, false);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no page " + i + " shown on " + screen());
    }

    /** The texts of one view in every row of a list. */
    protected List<String> titles(int listId, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(listId); i++) {
            out.add(((TextView) row(listId, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    protected int count(int listId) {
        RecyclerView list = view(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The customer id the app holds (a guest's after the first open of Home). */
    protected String customerId() {
        return Utility.getStringSharedPreferences(activity, "customer_id");
    }

    protected String label(String key) {
        return new LabelManager(activity).getValue(key);
    }

    protected void back() {
        activity.onBackPressed();
        settle();
    }
}
