/*
 * Shows one brand's collection screen: a swiping banner carousel above a paged, sortable list of
 * collections. When the view is created, three requests start together: one fetches a display name
 * for the toolbar, one fetches the banners and one fetches the first page of collections.
 * Scrolling to the bottom of the scroll view asks for further pages, and the filter icon
 * re-fetches from page 0 sorted by title. The fields `page_no`, `loading` and `current_sort_type`
 * link the paging calls, and taps on banners or list rows replace this fragment with a product,
 * brand, offer or nested collection screen.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.drararo.R;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.collectionapiresponse.CollectionApiResponse;
import com.drararo.model.collectionapiresponse.PayloadCollectionApiResponse;
import com.drararo.model.followapiresponse.MangeFollowApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.CollectionListviewAdapter;
import com.drararo.ui.adapters.LenseCollectionPagerAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.AutoScrollViewPager.AutoScrollViewPager;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.Utility;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists collections for `brand_id`. With `from_offer` set, every list request carries
 * the type "offer" and row taps open the offers screen instead of the product list.
 */
public class CollectionFragment extends BaseFragment implements View.OnClickListener {
    private AutoScrollViewPager pager;
    private RecyclerView recyclerView;
    private CollectionListviewAdapter lenseCollectionAdapter;
    private LenseCollectionPagerAdapter lenseCollectionPagerAdapter;
    private TextView tv_Collection_lense_collection,empty_recy_msg,empty_recy_pager;
    private ImageView filter;
    private String title,brand_id;
    String category_id;
    /**
     * The in-flight Retrofit calls are kept in fields and replaced on each new request.
     */
    private Call<BannerListResponse> bannerListCall;
    private Call<MangeFollowApiResponse> mangeFollowApiResponses;
    private Call<CustomerRedirectionDetail> customerRedirectionDetailCall;
    private Call<CollectionApiResponse> brandsListCall;
    /**
     * False means the next filter tap sorts ascending; each tap flips it.
     */
    private Boolean sorting_status=false;
    /**
     * The list shown by the collection adapter. A page-0 response clears it, and each later page
     * is appended to it.
     */
    List<PayloadCollectionApiResponse> categoryList = new ArrayList<>();
    /**
     * Cleared and refilled on each banner response, and handed to the pager adapter. It stays the
     * same list object because it is final.
     */
    final List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Read from the "from_offer" argument. It chooses the request type and where a row tap leads.
     */
    Boolean from_offer=false;
    NestedScrollView nestScrollview;

    /**
     * True while another page may be requested. It is set false when a page request starts and
     * when a page comes back empty, and true again when a page has items.
     */
    Boolean loading=true;
    /**
     * Zero-based page index sent with each list request. At 0 the full-screen progress dialog is
     * used and the list is replaced; above 0 the inline progress bar is used and items are
     * appended.
     */
    Integer page_no=0;
    private ProgressBar progressBar;
    /**
     * The sort of the last list request ("", "asc" or "desc"), so that scroll-loaded pages keep
     * the same order.
     */
    private String current_sort_type="";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the arguments are read, so the title it sets is the field's current value;
        // the argument title set just below replaces it.
        setupToolBar();
        Bundle bundles = this.getArguments();
        if (bundles != null) {
            category_id = bundles.getString("cat_id");
            brand_id = bundles.getString("brand_id");
            title = bundles.getString("name");
            from_offer = bundles.getBoolean("from_offer");
            toolbarTitle.setText(title);
        }
        // Resets paging for each new view, so the first request after creation fetches page 0 and
        // rebuilds the adapter.
        page_no=0;
        loading=true;
        View view = inflater.inflate(R.layout.fragment_lense_collection, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.myViewPager_lense_collection);
        tabLayout =  view.findViewById(R.id.tabLayout);
        recyclerView = view.findViewById(R.id.recycler_lense_collection);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        nestScrollview = view.findViewById(R.id.nestScrollview);
        tv_Collection_lense_collection = view.findViewById(R.id.tv_Collection_lense_collection);
        progressBar=view.findViewById(R.id.prLorder);
        tv_Collection_lense_collection.setText(labelPref.getValue("LBL_COLLECTION"));


        filter = view.findViewById(R.id.img_filter_lense_collection);
        filter.setOnClickListener(this);
        // With no connection nothing is requested. The list and banner views then keep their
        // layout defaults, and only the toast and the empty-state texts are set.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            // Queries a display name for this brand; when it arrives it overwrites the toolbar
            // title taken from the arguments.
            getCustRediDetApi(brand_id,"brand");
            getBannerListApi();
            // The first list request passes an empty sort type, so items keep the order the server
            // returns.
            if (from_offer)
            {
                getCollectionListApi(prefManager.getLangSelected(),"","offer");
            }else {
                getCollectionListApi(prefManager.getLangSelected(),"","");

            }
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));

        }
        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        empty_recy_msg.setText(labelPref.getValue("MSG_OPPS_NO_ANY_COLLECTION_AVAILABLE"));
        // Attaching the listener here means paging works only after the first page request has
        // been made from this method.
        scrollListener();
    }
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.GONE);
            backbutton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }

        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The progress dialog shown here is hidden on every response or failure path of this call.
     */
    private void getBannerListApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        bannerListCall = WebApiClient.getUserApi().getBannerListBrand(prefManager.getLangSelected(),"brand",brand_id);
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(@NonNull Call<BannerListResponse> call, @NonNull Response<BannerListResponse> response) {
                stopProgressDialog(activity);
                // Both the HTTP status and the body's own code must be 200. A 200 status with
                // another body code updates nothing and shows nothing.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {

                            bannerList.clear();
                                bannerList.addAll(response.body().getPayload());

                                // An empty payload hides the carousel and shows the "no banners"
                                // text. The adapter and transformer are still set up on the empty
                                // list.
                                if (bannerList.size()>0) {
                                    empty_recy_pager.setVisibility(View.GONE);
                                    pager.setVisibility(View.VISIBLE);
                                } else {
                                    empty_recy_pager.setVisibility(View.VISIBLE);
                                    pager.setVisibility(View.GONE);
                                }
                            lenseCollectionPagerAdapter = new LenseCollectionPagerAdapter(activity, bannerList);
                                pager.setAdapter(lenseCollectionPagerAdapter);


                                // Dimension resources in pixels. They set how far each page is
                                // shifted toward its neighbours.
                                final float pageMargin = activity.getResources().getDimensionPixelOffset(R.dimen._2sdp);
                                final float pageOffset = activity.getResources().getDimensionPixelOffset(R.dimen._22sdp);

                            pager.setPageTransformer(false, new ViewPager.PageTransformer() {
                                    @Override
                                    public void transformPage(@NonNull View page, float position) {
                                        // Shift grows linearly with position. For example, with
                                        // pageOffset 44 px and pageMargin 4 px the factor is 92,
                                        // so a page at position 0.5 is shifted by -46 px and one
                                        // at -1 by 92 px.
                                        float myOffset = position * -(2 * pageOffset + pageMargin);
                                        // Pages beyond one slot on the left get the opposite sign.
                                        // For example, position -2 gives myOffset 184, so the page
                                        // moves by -184.
                                        if (position < -1) {
                                            page.setTranslationX(-myOffset);
                                        } else if (position <= 1) {
                                            // Height scale peaks near position 0 and is clamped at
                                            // 0.7. For example, position 0 gives 1 - 0.14285715 =
                                            // 0.85714285, while position 1 gives 0.14285715 and
                                            // position -1 a negative value, so both become 0.7.
                                            // Pages beyond ±1 keep their previous scale.
                                            float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.14285715f));
                                            page.setTranslationX(myOffset);
                                        page.setScaleY(scaleFactor);
                                        } else {
                                            page.setTranslationX(myOffset);
                                        }
                                    }
                                });

                            // Ties the tab strip to the pager. Passing true makes the tabs rebuild
                            // when the adapter's data changes.
                            tabLayout.setupWithViewPager(pager, true);
                            // Lets the shifted neighbouring pages draw outside the pager's bounds,
                            // so they show at the sides of the current banner.
                            pager.setClipChildren(false);
                            pager.startAutoScroll(3000);
                            // Keeps every banner page alive, so pages are not recreated while
                            // auto-scrolling through them.
                            pager.setOffscreenPageLimit(bannerList.size());


                            lenseCollectionPagerAdapter.setHomeCollectionClickListener(new LenseCollectionPagerAdapter.OnSelectCollectionBanner() {
                                    @Override
                                    public void onSelectBannerat(int pos) {
                                    // A banner's redirect type picks the target screen:
                                    // "category", "brand", "collection" or "product". Any other
                                    // type makes the tap do nothing. The banner's redirect id
                                    // becomes the target's id argument.
                                    if (bannerList.get(pos).getRedirectType().equals("category")) {
                                        // The category flag is compared as the string "1". A
                                        // category with products opens the product list; otherwise
                                        // the category opens a brand screen.
                                        if (bannerList.get(pos).getIsCategoryHaveProduct().equals("1")) {
                                                ProductFragment fragment = new ProductFragment();
                                                Bundle bundle = new Bundle();
                                            bundle.putString("category_id", bannerList.get(pos).getRedirectId());
                                            bundle.putString("name", bannerList.get(pos).getTitle());
                                                bundle.putBoolean("category_to_product", true);
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                            } else {
                                                BrandFragment fragment = new BrandFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", "" + bannerList.get(pos).getRedirectId());
                                            bundle.putString("title", "" + bannerList.get(pos).getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                                }
                                    } else if (bannerList.get(pos).getRedirectType().equals("brand")) {
                                        // The brand flag is a boolean. A brand without products
                                        // opens another collection screen for that brand, keeping
                                        // this screen's category id.
                                        if (!bannerList.get(pos).getIsBrandHaveProduct()) {
                                                CollectionFragment fragment = new CollectionFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("cat_id", category_id);
                                            bundle.putString("brand_id", bannerList.get(pos).getRedirectId());
                                            bundle.putString("name", bannerList.get(pos).getTitle());
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                        } else if (bannerList.get(pos).getIsBrandHaveProduct()) {
                                                // A brand with products opens its product list with
                                                // both the "brand_to_product" and "brand_to_offer"
                                                // flags set.
                                                ProductFragment fragment = new ProductFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("category_id", category_id);
                                            bundle.putString("brand_id", bannerList.get(pos).getRedirectId());
                                            bundle.putString("name", bannerList.get(pos).getTitle());
                                                bundle.putBoolean("brand_to_product", true);
                                                bundle.putBoolean("brand_to_offer", true);
                                                fragment.setArguments(bundle);
                                                activity.replaceFragment(fragment);
                                        }
                                    } else if (bannerList.get(pos).getRedirectType().equals("collection")) {
                                            ProductFragment fragment = new ProductFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category_id", category_id);
                                        bundle.putString("collection_id", bannerList.get(pos).getRedirectId());
                                        bundle.putString("name", bannerList.get(pos).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);

                                    } else if (bannerList.get(pos).getRedirectType().equals("product")) {
                                            ProductDetailFragment fragment = new ProductDetailFragment();
                                            Bundle bundle = new Bundle();
                                        bundle.putString("product_id", bannerList.get(pos).getRedirectId());
                                        bundle.putString("name", bannerList.get(pos).getTitle());
                                            fragment.setArguments(bundle);
                                            activity.replaceFragment(fragment);
                                        }
                                    }
                                });

                            } else {
                            // Reached only when the status and body code are 200 but the payload
                            // is null.
                            AndroidUtilities.showToast("No Data");

                            }


                    }
                } else {
                    // Error statuses hand the error body text to the shared handler. If reading it
                    // throws, a generic "Server Error" dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BannerListResponse> call, @NonNull Throwable t) {
                // A transport failure only hides the dialog and logs; the banner views keep their
                // current state.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }    public void getCustRediDetApi(String id, String type) {
        // Only changes the toolbar title, and only when both codes are 200 and the payload is
        // non-null. Any other outcome leaves the argument title in place, and a failure is only
        // logged.
        WebApiClient.getInstance(getContext());
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(prefManager.getLangSelected(), id,type);
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {
            @Override
            public void onResponse(@NonNull Call<CustomerRedirectionDetail> call, @NonNull Response<CustomerRedirectionDetail> response) {
                    if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            toolbarTitle.setText("" + response.body().getPayload());
                        }
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<CustomerRedirectionDetail> call, @NonNull Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
    private void getCollectionListApi(String lang,String sort_type,String type) {
        // Stored before the request so that the scroll listener can reuse it for the following
        // pages.
        current_sort_type = sort_type;
        // Page 0 blocks the screen with the dialog, and later pages show the small bar under the
        // list. The response paths repeat the same `page_no` check to hide whichever one was
        // shown.
        if (page_no==0) {
            startProgressDialog(activity);
        }else {
            progressBar.setVisibility(View.VISIBLE);

        }
        // Both modes request pages of 10.
        if (type.equals("offer")) {
            WebApiClient.getInstance(getContext());
            brandsListCall = WebApiClient.getUserApi().getCollectionList(lang, brand_id, Utility.getStringSharedPreferences(activity, "customer_id"),type,prefManager.getCurrencyId(),10,page_no);
        } else {
            WebApiClient.getInstance(getContext());
            brandsListCall = WebApiClient.getUserApi().getCollectionList(lang, brand_id, Utility.getStringSharedPreferences(activity, "customer_id"),type,prefManager.getCurrencyId(),10,page_no);
        }
        brandsListCall.enqueue(new Callback<CollectionApiResponse>() {
            @Override
            public void onResponse(Call<CollectionApiResponse> call, Response<CollectionApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                    // An empty page turns `loading` off, which stops the scroll
                                    // listener from asking for more pages.
                                    if (response.body().getPayload().size()>0){
                                        loading=true;
                                    }else {
                                        loading=false;

                                    }
                                    // Page 0 replaces the list. This includes the re-fetch from a
                                    // filter tap, so old items and their order are dropped.
                                    if (page_no==0){
                                        categoryList.clear();
                                    }
                                    // New items are appended before sorting, so a sort reorders
                                    // the whole accumulated list and not only the new page.
                                    categoryList.addAll(response.body().getPayload());
                                    // Orders by title using String.compareTo, which compares
                                    // character codes. So "Blue" sorts before "apple" when
                                    // ascending.
                                    Comparator<PayloadCollectionApiResponse> mapComparator = (m1, m2) -> m1.getTitle().compareTo(m2.getTitle());

                                    // An empty sort type leaves server order, with each page
                                    // appended after the previous one.
                                    if (sort_type.equals("asc"))
                                    {
                                        Collections.sort(categoryList, mapComparator);

                                    }else if (sort_type.equals("desc"))
                                    {
                                        Collections.sort(categoryList, mapComparator.reversed());
                                    }
                                    if (categoryList.size() > 0) {
                                        empty_recy_msg.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        empty_recy_msg.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    Log.e("collection_responce", "" + new Gson().toJson(response.body().getPayload()));
                                    // The adapter and its listener are built only for page 0.
                                    // Later pages only notify the existing adapter, which was
                                    // created on the same list.
                                    if (page_no==0){
                                        lenseCollectionAdapter = new CollectionListviewAdapter(getActivity(), categoryList);
                                        lenseCollectionAdapter.setBransClickListener(new CollectionListviewAdapter.CollectionListener() {
                                            @Override
                                            public void onItemClick(int position, List<PayloadCollectionApiResponse> list) {
                                                // Row taps read the tapped item from this fragment's
                                                // list by position. The offers screen gets an empty
                                                // brand id, and the product list gets the collection
                                                // id.
                                                if (from_offer) {
                                                    OffersFragment fragment = new OffersFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("category_id", category_id);
                                                    bundle.putString("brand_id", "");
                                                    bundle.putString("collection_id", categoryList.get(position).getCollectionId());
                                                    bundle.putString("name", categoryList.get(position).getTitle());
                                                    fragment.setArguments(bundle);
                                                    activity.replaceFragment(fragment);

                                                } else {
                                                    ProductFragment fragment = new ProductFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("category_id", category_id);
                                                    bundle.putString("collection_id", categoryList.get(position).getCollectionId());
                                                    bundle.putString("name", categoryList.get(position).getTitle());
                                                    fragment.setArguments(bundle);
                                                    activity.replaceFragment(fragment);

                                                }
                                            }

                                            @Override
                                            public void onFollowClick(List<PayloadCollectionApiResponse> list, String followStatus, int position) {
                                                // The tapped collection's id is sent along with the
                                                // language and the follow status reported by the
                                                // adapter.
                                                apiFollow(list.get(position).getCollectionId(), prefManager.getLangSelected(), followStatus);
                                            }
                                        });

                                        recyclerView.setAdapter(lenseCollectionAdapter);
                                    }else
                                    {
                                        lenseCollectionAdapter.notifyDataSetChanged();
                                    }

                            }
                        } else {
                            // A body code other than 200 shows the empty message, but the list
                            // contents stay as they were.
                            empty_recy_msg.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                    // Runs for every status-200 response, including one with a null body or a
                    // non-200 body code, so the indicator is always hidden.
                    if (page_no==0){
                        stopProgressDialog(activity);
                    }else {
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                } else {
                    // The error path hides the indicator in both branches. When the error body
                    // can't be read, it also shows the "Server Error" dialog.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no==0){
                            stopProgressDialog(activity);
                        }else {
                            progressBar.setVisibility(View.INVISIBLE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page_no==0){
                            stopProgressDialog(activity);
                        }else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CollectionApiResponse> call,@NonNull Throwable t) {
                // For later pages a failure steps `page_no` back and re-enables `loading`, so the
                // next scroll to the bottom asks for the same page again. A page-0 failure only
                // hides the dialog.
                if (page_no==0){
                    stopProgressDialog(activity);
                }else {
                    progressBar.setVisibility(View.INVISIBLE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }
    private void apiFollow(String collection_id, String follow, String type) {
        // Blocks the screen until the follow request ends. Each response and failure path hides
        // the dialog.
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        // The customer id comes from shared preferences, and the target kind is always
        // "collection". The list is not reloaded afterwards.
        mangeFollowApiResponses = WebApiClient.getUserApi().followManageApi(Utility.getStringSharedPreferences(activity, "customer_id"), collection_id, "collection", follow, type,prefManager.getCurrencyId());
        mangeFollowApiResponses.enqueue(new Callback<MangeFollowApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<MangeFollowApiResponse> call, @NonNull Response<MangeFollowApiResponse> response) {
                // A 200 status only hides the dialog. The body's code is compared, but the result
                // doesn't change anything.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        response.body().getCode().toString().equalsIgnoreCase("200");
                    }

                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MangeFollowApiResponse> call, @NonNull Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
                CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_filter_lense_collection: {
                // Clicks alternate between ascending and descending, starting with ascending.
                // The list is fetched again from page 0, which replaces it.
                page_no = 0;
                loading = true;
                // The sort is chosen from `sorting_status` before it is flipped. So the first tap
                // sends "asc", the second "desc", the third "asc" again.
                if (sorting_status == false) {
                    if (from_offer)
                    {
                        getCollectionListApi(prefManager.getLangSelected(),"asc","offer");

                    }else {
                        getCollectionListApi(prefManager.getLangSelected(),"asc","");

                    }

                    sorting_status = true;
                } else if (sorting_status == true) {
                    if (from_offer)
                    {
                        getCollectionListApi(prefManager.getLangSelected(),"desc","offer");

                    }else {
                        getCollectionListApi(prefManager.getLangSelected(),"desc","");

                    }
                    sorting_status = false;
                }
                break;
            }

        }
    }
    // Loads the next page once the scroll view reaches its bottom
    public void  scrollListener(){

        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Distance in pixels between the bottom of the scroll view's last child and the
                // bottom of the visible area. For example, a 3000 px child bottom with height 1200
                // and scrollY 1800 gives 0.
                int diff = (nestScrollview.getChildAt(nestScrollview.getChildCount() - 1).getBottom()-(nestScrollview.getHeight() + nestScrollview.getScrollY()));
                // Only an exact 0 counts as the bottom. Any remaining pixel distance leaves paging
                // untouched.
                if (diff == 0) {
                    Integer visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    Integer totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // Assumes the list uses a LinearLayoutManager, because the cast would fail
                    // with any other manager.
                    Integer pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // `loading` gates paging, so a second bottom-reach while a page request is
                    // pending sends nothing.
                    if (loading) {
                        // True when the last adapter item is within the laid-out range. For
                        // example, with 10 items, first visible position 3 and 7 laid-out
                        // children, 3 + 7 = 10 reaches the total.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so that repeated scroll events can't
                            // queue the same page twice. The response or a failure sets it again.
                            loading = false;
                            // Advanced before the call, so the request and its response handling
                            // both see the new page number.
                            page_no++;
                            if (from_offer)
                            {
                                getCollectionListApi(prefManager.getLangSelected(),current_sort_type,"offer");

                            }else {
                                getCollectionListApi(prefManager.getLangSelected(),current_sort_type,"");

                            }
                        }
                    }
                }

            }
        });

    }
}
