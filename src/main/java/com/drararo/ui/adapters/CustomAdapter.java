/*
 * Pager adapter that builds one CustomFragment per PayloadFollowListApiResponse entry and also
 * scales pages as they scroll. Each fragment receives its position and starting scale both in its
 * constructor and in an arguments Bundle. Fragments report follow actions back to this adapter,
 * which forwards them to the OnFollowListener given to setListener. refreshAdapter forces all live
 * pages to be rebuilt, while setData only swaps the list.
 */
package com.drararo.ui.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drararo.R;
import com.drararo.callbacks.OnFollowListener;
import com.drararo.model.followapiresponse.PayloadFollowListApiResponse;
import com.drararo.ui.fragments.CustomFragment;
import com.drararo.utils.CustomLinearLayout;

import java.util.List;

public class CustomAdapter extends FragmentStatePagerAdapter implements ViewPager.PageTransformer, OnFollowListener {

    /**
     * Scale runs from 1.1 for the centered page down to 0.4; DIFF_SCALE, 0.7, is the drop per page
     * of scroll offset.
     */
    public static final float BIG_SCALE = 1.1f;
    public static final float SMALL_SCALE = 0.4f;
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private boolean doNotifyDataSetChangedOnce = false;
    private FragmentManager mFragmentManager;
    private float mScale;
    private Activity mContext;
    private List<PayloadFollowListApiResponse> list;
    private OnFollowListener listener;
    private boolean refresh;
    private String type;

    public CustomAdapter(Activity context, FragmentManager fm, List<PayloadFollowListApiResponse> list,String type) {
        super(fm);
        mFragmentManager = fm;
        mContext = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Make the first pager bigger than others
        if (position == 0)
            mScale = BIG_SCALE;
        else
            mScale = SMALL_SCALE;

        // mScale is a field, so it holds the scale of whichever page was built last.
        CustomFragment f = new CustomFragment(mContext, position, mScale, list,type);
        Bundle b = new Bundle();
        // The same values go into the arguments, which the fragment manager keeps if it re-creates
        // the fragment.
        b.putInt("position", position);
        b.putFloat("scale", mScale);
        f.setArguments(b);
        // Routes the fragment's follow and click callbacks through this adapter.
        f.setListener1(this);
        return f;
    }

    @Override
    public int getCount() {
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            notifyDataSetChanged();
        }
        // A null list yields zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public void transformPage(View page, float position) {
        // Each page must contain a CustomLinearLayout with id item_root for this cast and call to
        // work.
        CustomLinearLayout myLinearLayout = (CustomLinearLayout) page.findViewById(R.id.item_root);

        // position is the page's offset from center: 0 gives 1.1, 0.5 gives 1.1 - 0.35 = 0.75, -1
        // gives 0.4, and 2 gives -0.3, which is clamped to 0 below.
        float scale = position > 0 ?
                (BIG_SCALE - DIFF_SCALE * position) : (BIG_SCALE + DIFF_SCALE * position);
        if (scale < 0)
            scale = 0;
        myLinearLayout.setScaleBoth(scale);
    }


    /**
     * Swaps the list without setting refresh, so pages already built keep their current fragments.
     */
    public void setData(List<PayloadFollowListApiResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);


    }

    /**
     * During refreshAdapter every live page gets POSITION_NONE and is recreated; otherwise pages
     * keep their default position.
     */
    @Override
    public int getItemPosition(Object object) {
        if (refresh) {
            return POSITION_NONE;
        } else
            return super.getItemPosition(object);
    }

    /**
     * notifyDataSetChanged asks getItemPosition about each live page during this call, so only
     * those checks see refresh as true.
     */
    public void refreshAdapter() {
        refresh = true;
        notifyDataSetChanged();
        refresh = false;


    }

    /**
     * Until a listener is set, setUnFollow and setOnItemClick calls from fragments are dropped.
     */
    public void setListener(OnFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUnFollow(int pos) {
        if (listener != null) {
            listener.setUnFollow(pos);
        }
    }

    @Override
    public void setOnItemClick(int pos, List<PayloadFollowListApiResponse> payloadArrayList) {
        if (listener != null) {
            listener.setOnItemClick(pos, payloadArrayList);
        }
    }
}
