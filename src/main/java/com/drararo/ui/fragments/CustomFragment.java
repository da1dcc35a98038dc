/*
 * One page showing a single entry of a followed-items list. The factory and the second constructor
 * store the list and the follow type in static fields, and put the position and scale into the
 * arguments bundle. onCreateView reads the entry at that position, loads its photo, scales the
 * root view and wires two handlers. The unfollow button calls apiFollow with "remove", and a
 * successful response is reported through setUnFollow. Because the fields are static, every
 * instance reads whichever list was supplied last.
 */
package com.drararo.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.callbacks.OnFollowListener;
import com.drararo.model.followapiresponse.MangeFollowApiResponse;
import com.drararo.model.followapiresponse.PayloadFollowListApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.CustomLinearLayout;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFragment extends BaseFragment {
    private ImageView imageView;
    private TextView tv_follow_name_recycler;
    /**
     * Shared by all instances of this class. Each page indexes into it using its own "position"
     * argument.
     */
    private static List<PayloadFollowListApiResponse> list;
    private OnFollowListener listener1;
    private static String typeOfFollow;

    /**
     * Fragment.instantiate creates the page through the no-argument constructor and attaches the
     * bundle. No listener is set here; callers attach one with setListener1.
     */
    public static Fragment newInstance(Activity context, int pos, float scale, List<PayloadFollowListApiResponse> dataFoList,String typeofFollow, OnFollowListener listener) {
        typeOfFollow = typeofFollow;
        Log.d("List",""+dataFoList.size());
        list = dataFoList;
        Bundle b = new Bundle();
        b.putInt("position", pos);
        b.putFloat("scale", scale);
        return Fragment.instantiate(context, CustomFragment.class.getName(), b);
    }

    /**
     * The framework needs this no-argument constructor to re-create the fragment. Its state then
     * comes from the arguments bundle and the static fields.
     */
    public CustomFragment() {
    }

    /**
     * Unlike newInstance, this constructor also stores the activity in the context field.
     */
    public CustomFragment(Activity context,int pos, float scale, List<PayloadFollowListApiResponse> dataFoList,String typeofFollow) {
        Bundle b = new Bundle();
        list = dataFoList;
        this.context = context;
        b.putInt("position", pos);
        b.putFloat("scale", scale);
        setArguments(b);
        typeOfFollow = typeofFollow;
    }

    public void setListener1(OnFollowListener listener1) {
        this.listener1 = listener1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When there is no container to attach to, no view is created.
        if (container == null) {
            return null;
        }

        final LinearLayout l = (LinearLayout) inflater.inflate(R.layout.item, container, false);

        // The position must be a valid index into the static list at the time the view is built.
        final int position = this.getArguments().getInt("position");

        imageView = l.findViewById(R.id.productImg);
        tv_follow_name_recycler = l.findViewById(R.id.tv_follow_name_recycler);
        TextView tv_follow = l.findViewById(R.id.textview_follow_access);

        // The button always shows the unfollow label, and its click always sends the "remove"
        // action.
        tv_follow.setText(labelPref.getValue("LBL_UNFOLLOW"));

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiFollow(position,list.get(position).getTypeId(),prefManager.getLangSelected(),
                        "remove",typeOfFollow);
            }
        });
        Glide.with(getContext()).load(list.get(position).getPhoto()).apply(new RequestOptions()
                .placeholder(R.drawable.progress_animation)).into(imageView);

        if(list.get(position).getTitle()!=null){
            tv_follow_name_recycler.setText(list.get(position).getTitle());
        }
        CustomLinearLayout root = l.findViewById(R.id.item_root);
        root.setScaleBoth(this.getArguments().getFloat("scale"));

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the page passes the position and the whole shared list to the listener,
                // if one has been set.
                if (listener1 != null) {
                    listener1.setOnItemClick(position,list);
                }

            }
        });
        return l;
    }

    /**
     * Sends a follow-management request with the stored customer id, the item's type id, the
     * follow type, the language, the action and the currency. It tells the listener which position
     * was removed only when the body code is "200".
     */
    private void apiFollow(int pos, String typeId, String langCode, String action_addremove, String typeofFollow) {

        startProgressDialog(activity);

        WebApiClient.getInstance(getContext());
        mangeFollowApiResponses = WebApiClient.getUserApi().
                followManageApi(Utility.getStringSharedPreferences(activity, "customer_id"),
                        typeId,typeofFollow, langCode, action_addremove,prefManager.getCurrencyId());

        mangeFollowApiResponses.enqueue(new Callback<MangeFollowApiResponse>() {
            @Override
            public void onResponse(Call<MangeFollowApiResponse> call, Response<MangeFollowApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode().toString().equalsIgnoreCase("200")) {
                            // The position is passed back so the owner can drop that entry.
                            if(listener1 != null)
                                listener1.setUnFollow(pos);
                        }
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity,response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", ""+labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<MangeFollowApiResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
                // Unlike the HTTP error path, a transport failure always shows the generic error
                // dialog after logging.
                CustomDialogs.Dialog(activity, "Server Error", ""+labelPref.getValue("MSG_OK"), 1);
            }
        });
    }


    /**
     * Set only by the second constructor.
     */
    private Activity context;
    private Call<MangeFollowApiResponse> mangeFollowApiResponses;


}
