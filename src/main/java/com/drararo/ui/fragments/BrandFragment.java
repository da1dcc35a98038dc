/*
 * Builds a category screen with three parts: an auto-scrolling banner carousel, a horizontal
 * sub-category strip, and a paged list of brands. onCreateView reads the category id and title
 * from the arguments and resets the paging counters. If a connection is available, onViewCreated
 * then sends three requests: one for the toolbar title, one for the banners and one for the first
 * sub-category page. The first brand page is requested only from the sub-category response, or
 * from its HTTP error path. Brand paging (page_no, loading) and sub-category paging (subPage_no,
 * subLoading) are advanced by two scroll listeners and reset by sub-category taps and the filter
 * button. subCategoryid and sortType carry the current filter and order into later brand pages.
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
import com.drararo.R;
import com.drararo.model.CustomerRedirectionDetail;
import com.drararo.model.SubCategoryApiResponse;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.brandsresponse.BrandsApiResponse;
import com.drararo.model.brandsresponse.PayloadBrandsResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.ColoredLenseAdapter;
import com.drararo.ui.adapters.CustomPager_ColoredLensesAdapter;
import com.drararo.ui.adapters.SubCategoryAdapter;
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

public class BrandFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView ColoredLenseRecyclerView, sub_category_list;
    NestedScrollView nestScrollview;
    private AutoScrollViewPager pager;
    private CustomPager_ColoredLensesAdapter customPager_coloredLenses;
    private ColoredLenseAdapter adapter;
    private SubCategoryAdapter subCategoryAdapter;
    /**
     * Brand rows from every loaded page, in display order. The same list object is given to
     * ColoredLenseAdapter on page 0, and later pages only change it and call notifyDataSetChanged.
     */
    List<PayloadBrandsResponse> categoryList = new ArrayList<>();
    private TabLayout tabLayout;
    private String category_id, Title;
    private ImageView filter;
    /**
     * Filter-button toggle: false means the next tap sorts ascending, true means it sorts
     * descending.
     */
    private Boolean sorting_status = false;
    /**
     * Sort order of the last brand request ("", "asc" or "desc"), stored so that scrollListener
     * requests later pages in the same order.
     */
    private String sortType = "";
    private TextView empty_recy_msg, empty_recy_pager;
    private ProgressBar progressBar, subProgressBar;

    /**
     * Cleared and refilled on each successful banner response, and read by the banner click
     * handler by position.
     */
    final List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    /**
     * A true flag lets the matching scroll listener request the next page. The listener sets it to
     * false before it sends a request, and the response sets it back to true only when the page
     * held rows, so an empty page stops further paging.
     */
    Boolean loading = true, subLoading = true;
    /**
     * Zero-based page numbers. Page 0 shows the full-screen progress dialog and replaces the list;
     * later pages show an inline ProgressBar and append.
     */
    Integer page_no = 0, subPage_no = 0;

    /**
     * Sub-categories shown in the strip. On page 0 a synthetic "All" entry with an empty id is
     * placed at index 0, so strip position 0 means "no sub-category filter".
     */
    List<SubCategoryApiResponse.Payload> arrayList = new ArrayList<>();
    /**
     * Rebuilt from arrayList titles only when sub-category page 0 arrives.
     */
    List<String> categoryListTitle = new ArrayList<>();
    /**
     * Calls are kept in fields so that onDestroyView can cancel them.
     */
    private Call<BrandsApiResponse> brandsListCall;
    private Call<CustomerRedirectionDetail> customerRedirectionDetailCall;
    private Call<BannerListResponse> bannerListCall;
    /**
     * Sub-category filter for brand requests; "" means All. Later pages and sort taps reuse it.
     */
    String subCategoryid = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            category_id = bundle.getString("id");
            Title = bundle.getString("title");
        }
        // setupToolBar ran before Title was read from the arguments, so the title is set again
        // here; with no arguments it stays null.
        toolbarTitle.setText(Title);
        // If the same instance builds its view again, its fields keep their old values, so paging
        // is reset to page 0 and both listeners are allowed to load.
        page_no = 0;
        loading = true;
        subPage_no = 0;
        subLoading = true;
        return inflater.inflate(R.layout.fragment_colored_lenses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = view.findViewById(R.id.myViewPager_colored);
        tabLayout = view.findViewById(R.id.tabLayout);
        filter = (ImageView) view.findViewById(R.id.img_filter_colored_lenses);
        progressBar = view.findViewById(R.id.prLorder);
        subProgressBar = view.findViewById(R.id.subProgressBar);
        empty_recy_msg = view.findViewById(R.id.empty_recy_msg);
        empty_recy_pager = view.findViewById(R.id.empty_recy_pager);
        nestScrollview = view.findViewById(R.id.nestScrollview);
        ColoredLenseRecyclerView = view.findViewById(R.id.recycler_access);
        sub_category_list = view.findViewById(R.id.sub_category_list);

        filter.setOnClickListener(this);

        // Offline, only a toast is shown and no request is made, so the carousel, strip and brand
        // list stay empty. Online, the brand list is not requested here but from
        // getCategoryListApi's response.
        if (AndroidUtilities.isInternetAvailable(activity)) {
            getCustRediDetApi(category_id, "category");
            getBannerListApi();
            getCategoryListApi(prefManager.getLangSelected(), category_id);
        } else {
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        ((TextView) view.findViewById(R.id.textview_brand_color_lenses)).setText(labelPref.getValue("LBL_BRANDS"));

        empty_recy_pager.setText(labelPref.getValue("MSG_NO_BANNERS_AVAILABEL"));
        empty_recy_msg.setText(labelPref.getValue("MSG_OPPS_NO_ANY_BRANDS_AVAILABLE"));
        // The listeners are attached after the requests are queued; Retrofit delivers responses on
        // the main thread after this method returns, so the views are bound by then.
        subScrollListener();
        scrollListener();

    }

    /**
     * Each group of BaseFragment's shared views is touched only when its view is non-null. When
     * called from onCreateView, Title is still unset, so the title set here is replaced later.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            home_logo_title.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(Title);
            bookmarkImage.setVisibility(View.VISIBLE);
            notification.setVisibility(View.GONE);
            cart_product.setVisibility(View.VISIBLE);
            searchview.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null)
            bottomFrameStrip.setVisibility(View.VISIBLE);
        if (tab_main != null)
            tab_main.setVisibility(View.VISIBLE);
    }

    private void getBannerListApi() {
        startProgressDialog(activity);
        // The returned instance is not kept; getUserApi() is then read statically on the next
        // line.
        WebApiClient.getInstance(getContext());
        bannerListCall = WebApiClient.getUserApi().getBannerListCategory(
                prefManager.getLangSelected(),
                "category",
                category_id
        );
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                stopProgressDialog(activity);
                // Only HTTP 200 with a body code of 200 and a non-null payload updates the
                // carousel. HTTP 200 with any other body code just stops the dialog and leaves the
                // carousel as it was.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {
                        bannerList.clear();
                        bannerList.addAll(response.body().getPayload());
                        // An empty payload hides the pager and shows the "no banners" text, but an
                        // adapter is still built below.
                        if (bannerList.size() > 0) {
                            empty_recy_pager.setVisibility(View.GONE);
                            pager.setVisibility(View.VISIBLE);
                        } else {
                            empty_recy_pager.setVisibility(View.VISIBLE);
                            pager.setVisibility(View.GONE);
                        }
                        customPager_coloredLenses = new CustomPager_ColoredLensesAdapter(activity, bannerList);
                        pager.setAdapter(customPager_coloredLenses);
                        // Dimension resources are converted to pixel offsets, so the peek effect
                        // scales with screen density.
                        float pageMargin = (float) getResources().getDimensionPixelOffset(R.dimen._2sdp);
                        float peekOffset = (float) getResources().getDimensionPixelOffset(R.dimen._22sdp);
                        pager.setPageTransformer(false, new ViewPager.PageTransformer() {

                            @Override
                            public void transformPage(@NonNull View page, float position) {
                                // Pulls neighbours toward the centre so they peek in. For example,
                                // with peekOffset 20 and pageMargin 4, nextItemVisibleOffset is
                                // 44, so a page at position 1 moves by -44 px and one at -1 moves
                                // by +44 px.
                                float nextItemVisibleOffset = (peekOffset * 2) + pageMargin;
                                float offset = -(nextItemVisibleOffset * position);

                                // Pages further left than -1 get the opposite sign, N*position,
                                // which pushes them further left. At position -2 with N = 44, the
                                // translation is -88.
                                if (position < -1) {
                                    page.setTranslationX(-offset);
                                } else if (position <= 1) {
                                    // Only the height is scaled, with a floor of 0.7. At position
                                    // 0 the factor is 1 - 0.14285715 ≈ 0.857; at position 1 it
                                    // would be about 0.143, so it is clamped to 0.7.
                                    float scaleFactor = Math.max(0.7f, 1 - Math.abs(position - 0.14285715f));
                                    page.setTranslationX(offset);
                                    page.setScaleY(scaleFactor);
                                } else {
                                    page.setTranslationX(offset);
                                }

                            }
                        });
                        // Passing true makes the tab indicators refresh when the adapter's data
                        // changes; here they serve as page dots for the carousel.
                        tabLayout.setupWithViewPager(pager, true);
                        pager.setClipChildren(false);
                        pager.startAutoScroll(3000);
                        // Keeping every banner page alive, together with clipChildren false, lets
                        // neighbouring pages stay drawn while they peek. ViewPager raises a limit
                        // below 1 to 1, so an empty list still works.
                        pager.setOffscreenPageLimit(bannerList.size());
                        customPager_coloredLenses.setHomeBrandrClickListener(new CustomPager_ColoredLensesAdapter.OnSelectBrandBanner() {
                            @Override
                            public void onSelectBannerat(int position) {
                                // Routing depends on the redirect type. "category" goes to a
                                // product list when getIsCategoryHaveProduct is "1", and otherwise
                                // to a nested BrandFragment. "brand" branches on a Boolean flag.
                                // "collection" and "product" each open one screen. Any other type
                                // does nothing.
                                if (bannerList.get(position).getRedirectType().equals("category")) {
                                    if (bannerList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                        ProductFragment mFragment = new ProductFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("category_id", bannerList.get(position).getRedirectId());
                                        bundle.putString("name", bannerList.get(position).getTitle());
                                        bundle.putBoolean("category_to_product", true);
                                        mFragment.setArguments(bundle);
                                        activity.replaceFragment(mFragment);
                                    } else {
                                        // A nested BrandFragment receives the same "id" and
                                        // "title" keys that onCreateView reads.
                                        BrandFragment mFragment = new BrandFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", "" + bannerList.get(position).getRedirectId());
                                        bundle.putString("title", "" + bannerList.get(position).getTitle());
                                        mFragment.setArguments(bundle);
                                        activity.replaceFragment(mFragment);
                                    }

                                } else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                    if (bannerList.get(position).getIsBrandHaveProduct() != true) {
                                        CollectionFragment mFragment = new CollectionFragment();
                                        Bundle bundle = new Bundle();
                                        // The category passed on is this screen's category_id, not
                                        // the banner's; the banner supplies only the brand id.
                                        bundle.putString("cat_id", category_id);
                                        bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                        bundle.putString("name", bannerList.get(position).getTitle());
                                        mFragment.setArguments(bundle);
                                        activity.replaceFragment(mFragment);
                                    } else if (bannerList.get(position).getIsBrandHaveProduct() == true) {
                                        ProductFragment mFragment = new ProductFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("category_id", category_id);
                                        bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                        bundle.putString("name", bannerList.get(position).getTitle());
                                        bundle.putBoolean("brand_to_product", true);
                                        // The banner path sets both brand flags, while the brand
                                        // grid sets only brand_to_product.
                                        bundle.putBoolean("brand_to_offer", true);
                                        mFragment.setArguments(bundle);
                                        activity.replaceFragment(mFragment);
                                    }

                                } else if (bannerList.get(position).getRedirectType().equals("collection")) {
                                    ProductFragment mFragment = new ProductFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("category_id", category_id);
                                    bundle.putString("collection_id", bannerList.get(position).getRedirectId());
                                    bundle.putString("name", bannerList.get(position).getTitle());
                                    mFragment.setArguments(bundle);
                                    activity.replaceFragment(mFragment);
                                } else if (bannerList.get(position).getRedirectType().equals("product")) {
                                    ProductDetailFragment mFragment = new ProductDetailFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("product_id", bannerList.get(position).getRedirectId());
                                    bundle.putString("name", bannerList.get(position).getTitle());
                                    mFragment.setArguments(bundle);
                                    activity.replaceFragment(mFragment);
                                }
                            }

                        });

                    }
                } else {
                    // If reading the error body throws, for example when errorBody() is null, a
                    // generic "Server Error" dialog is shown instead.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }


            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                // A network failure only stops the dialog and logs; the carousel is left
                // unchanged.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Uses getApi() instead of getUserApi(). On success the payload, whatever its type, is turned
     * into text and replaces the title taken from the arguments. Any other outcome keeps that
     * title.
     */
    public void getCustRediDetApi(String cate_ID, String type) {
        WebApiClient.getInstance(getContext());
        customerRedirectionDetailCall = WebApiClient.getApi().getCustRediDetailApi(
                prefManager.getLangSelected(),
                cate_ID, type
        );
        customerRedirectionDetailCall.enqueue(new Callback<CustomerRedirectionDetail>() {
            @Override
            public void onResponse(Call<CustomerRedirectionDetail> call, Response<CustomerRedirectionDetail> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getPayload() != null) {
                        toolbarTitle.setText("" + response.body().getPayload());
                    }
                }

            }

            @Override
            public void onFailure(Call<CustomerRedirectionDetail> call, Throwable t) {
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    private void getCategoryListApi(String languageId, String category_id) {
        Log.e("currency", "currencyid =" + prefManager.getCurrencyId());
        Log.e("currency", "contry id =" + prefManager.getCountryId());

        // Page 0 uses the blocking dialog; later pages show only the strip's own spinner, so the
        // user can keep scrolling.
        if (subPage_no == 0)
            startProgressDialog(activity);
        else
            subProgressBar.setVisibility(View.VISIBLE);
        WebApiClient.getInstance(getContext());
        // Requests 10 sub-categories per page for the current subPage_no.
        Call<SubCategoryApiResponse> call = WebApiClient.getUserApi().subCategory(languageId, category_id, 10, subPage_no);
        call.enqueue(new Callback<SubCategoryApiResponse>() {
            @Override
            public void onResponse(Call<SubCategoryApiResponse> call, Response<SubCategoryApiResponse> response) {
                stopProgressDialog(activity);
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        if (response.body().getPayload() != null) {
                            // A non-empty page keeps subLoading true for the next horizontal
                            // scroll. An empty page leaves it false, as the scroll listener set
                            // it, so the strip stops paging.
                            if (response.body().getPayload().size() > 0) {
                                if (response.body().getPayload().size() > 0) {
                                    subLoading = true;
                                } else {
                                    subLoading = false;
                                }
                                // With page 0 holding three sub-categories, arrayList ends up as
                                // "All" plus those three, four entries in all, and strip position
                                // 0 maps to "All".
                                if (subPage_no == 0) {
                                    arrayList.clear();
                                    categoryListTitle.clear();
                                    arrayList.add(new SubCategoryApiResponse.Payload("", "All"));
                                }
                                arrayList.addAll(response.body().getPayload());

                                if (arrayList.size() > 0) {
                                    if (subPage_no == 0) {
                                        for (int i = 0, size = arrayList.size(); i < size; i++) {
                                            categoryListTitle.add(arrayList.get(i).getTitle().toString());
                                        }

                                        // The first brand page is requested only once
                                        // sub-categories are known. It uses no sort and no filter,
                                        // and page_no is 0 from onCreateView.
                                        getBrandsListApi(prefManager.getLangSelected(), "", "", true);
                                        subCategoryAdapter = new SubCategoryAdapter(arrayList);
                                        subCategoryAdapter.setCategoryClickListener(new SubCategoryAdapter.OnSelectCategory() {

                                            @Override
                                            public void onSelectCategoryAt(SubCategoryApiResponse.Payload datum, int position) {
                                                // A tap restarts brand paging. Passing "" as the
                                                // sort drops any active order, while sorting_status
                                                // is not reset, so the next filter tap continues the
                                                // toggle. subCategoryid is set right after the
                                                // request is sent, which is before its response
                                                // arrives.
                                                page_no = 0;
                                                loading = true;
                                                if (position == 0) {
                                                    getBrandsListApi(prefManager.getLangSelected(), "", "", true);
                                                    subCategoryid = "";
                                                } else {
                                                    getBrandsListApi(prefManager.getLangSelected(), "", datum.getSubCategoryId(), true);
                                                    subCategoryid = datum.getSubCategoryId();
                                                }
                                            }
                                        });
                                        sub_category_list.setAdapter(subCategoryAdapter);
                                        subCategoryAdapter.notifyDataSetChanged();
                                    } else {
                                        subCategoryAdapter.notifyDataSetChanged();
                                    }

                                }
                            } else if (subPage_no == 0) {
                                getBrandsListApi(prefManager.getLangSelected(), "", "", true);
                            }

                        }

                        // The dialog was already stopped when the response arrived. A body code
                        // other than 200 reaches this line without loading any brands.
                        if (subPage_no == 0)
                            stopProgressDialog(activity);
                        else
                            subProgressBar.setVisibility(View.GONE);

                    }

                }
                else {
                    try {
                        // Even on an HTTP error, unfiltered brands are requested before the error
                        // is reported, so the brand list can still fill without a strip.
                        getBrandsListApi(prefManager.getLangSelected(), "", "", true);
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (subPage_no == 0)
                            stopProgressDialog(activity);
                        else
                            subProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }

            }

            @Override
            public void onFailure(Call<SubCategoryApiResponse> call, Throwable t) {
                // subPage_no is not stepped back here and subLoading stays false, so after a
                // failed later page the strip requests no more pages.
                if (subPage_no == 0)
                    stopProgressDialog(activity);
                else
                    subProgressBar.setVisibility(View.GONE);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * setNull true clears the list even when page_no is above 0. sortType is stored before the
     * request, so scrolling keeps the chosen order even if the request fails.
     */
    private void getBrandsListApi(String langCode, String sort_type, String sub_category_id, Boolean setNull) {
        sortType = sort_type;

        if (page_no == 0)
            startProgressDialog(activity);
        else
            progressBar.setVisibility(View.VISIBLE);
        WebApiClient.getInstance(getContext());
        // The request sends language, category, the stored customer id, an empty string, currency,
        // a page size of 10, page_no and the sub-category filter ("" for all).
        brandsListCall = WebApiClient.getUserApi().getBrandsList(langCode, category_id,
                Utility.getStringSharedPreferences(activity, "customer_id"), "",
                prefManager.getCurrencyId(), 10, page_no, sub_category_id
        );

        brandsListCall.enqueue(new Callback<BrandsApiResponse>() {
            @Override
            public void onResponse(Call<BrandsApiResponse> call, Response<BrandsApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // An empty page sets loading to false, so scrollListener stops
                            // requesting more; a non-empty page allows the next one.
                            if (response.body().getPayload().size() > 0) {
                                loading = true;
                            } else {
                                loading = false;
                            }
                            if (page_no == 0) {
                                categoryList.clear();
                            }
                            if (setNull) {
                                categoryList.clear();
                            }
                            categoryList.addAll(response.body().getPayload());

                            // The whole accumulated list is sorted, not just the new page. Titles
                            // use String.compareTo, which is case-sensitive, so under "asc" "Zeta"
                            // comes before "alpha".
                            Comparator<PayloadBrandsResponse> titleSort = (PayloadBrandsResponse o1, PayloadBrandsResponse o2) -> o1.getTitle().compareTo(o2.getTitle());
                            if (sort_type.equals("asc")) {
                                Collections.sort(categoryList, titleSort);
                            } else if (sort_type.equals("desc")) {
                                Collections.sort(categoryList, titleSort.reversed());
                            }
                            // The empty message reflects the whole list, so an empty later page
                            // keeps earlier rows visible.
                            if (categoryList.size() > 0) {
                                empty_recy_msg.setVisibility(View.GONE);
                                ColoredLenseRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                empty_recy_msg.setVisibility(View.VISIBLE);
                                ColoredLenseRecyclerView.setVisibility(View.GONE);
                            }
                            // Page 0 builds a fresh adapter and click listener; later pages rely
                            // on the adapter already holding categoryList.
                            if (page_no == 0) {
                                adapter = new ColoredLenseAdapter(getContext(), categoryList, activity);
                                adapter.setBransGridClickListener(new ColoredLenseAdapter.BrandListener() {
                                    @Override
                                    public void onItemClick(int position, List<PayloadBrandsResponse> brandsList) {
                                        // The row is read from categoryList at the clicked
                                        // position, not from the list passed to the callback. A
                                        // brand flag of "1" opens its products; any other value
                                        // opens its collections.
                                        if (categoryList.get(position).getIsBrandHaveProduct().equals("1")) {
                                            ProductFragment mFragment = new ProductFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category_id", category_id);
                                            bundle.putString("brand_id", categoryList.get(position).getBrandId());
                                            bundle.putString("name", categoryList.get(position).getTitle());
                                            bundle.putBoolean("brand_to_product", true);
                                            mFragment.setArguments(bundle);
                                            activity.replaceFragment(mFragment);
                                        } else {
                                            CollectionFragment mFragment = new CollectionFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("cat_id", category_id);
                                            bundle.putString("brand_id", categoryList.get(position).getBrandId());
                                            bundle.putString("name", categoryList.get(position).getTitle());
                                            mFragment.setArguments(bundle);
                                            activity.replaceFragment(mFragment);
                                        }
                                    }
                                });
                                ColoredLenseRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A body code other than 200 shows the empty message but keeps
                            // categoryList unchanged.
                            empty_recy_msg.setVisibility(View.VISIBLE);
                            ColoredLenseRecyclerView.setVisibility(View.GONE);
                        }

                    }
                    // This also runs for HTTP 200 with a null body, so the indicator is always
                    // hidden once a 200 reply arrives.
                    if (page_no == 0) {
                        stopProgressDialog(activity);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"), 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<BrandsApiResponse> call, Throwable t) {
                // On failure of a later page, page_no steps back and loading is set again, so
                // the next scroll asks for that page again.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    public void scrollListener() {
        // The brand list sits inside a NestedScrollView, so the end of the list is detected on the
        // scroll view rather than on the RecyclerView.
        nestScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = nestScrollview.getChildAt(nestScrollview.getChildCount() - 1);
                // diff is 0 only when the view is scrolled exactly to the bottom. For example,
                // with child bottom 2400, height 1800 and scrollY 600, diff is 2400 - 2400 = 0.
                int diff = (view.getBottom() - (nestScrollview.getHeight() + nestScrollview.getScrollY()));
                if (diff == 0) {
                    int visibleItemCount = ColoredLenseRecyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = ColoredLenseRecyclerView.getLayoutManager().getItemCount();
                    // The cast requires a LinearLayoutManager or a subclass such as
                    // GridLayoutManager; any other layout manager throws here.
                    int firstVisible = ((LinearLayoutManager) ColoredLenseRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (loading) {
                        if (visibleItemCount + firstVisible >= totalItemCount) {
                            // Setting loading to false before the request blocks repeated triggers
                            // while the page is in flight; the response or onFailure turns it back
                            // on.
                            loading = false;
                            page_no++;
                            // setNull false together with page_no above 0 makes the response
                            // append to categoryList under the stored sort and filter.
                            getBrandsListApi(prefManager.getLangSelected(), sortType, subCategoryid, false);
                        }
                    }
                }
            }
        });
    }

    public void subScrollListener() {
        sub_category_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("scale", "dx ==" + dx);
                Log.e("scale", "dy ==" + dy);
                // Only scrolling toward the end of the strip (dx > 0) can load more. For example,
                // with 5 children visible, the first at position 6 and 11 items in total, 5 + 6 >=
                // 11 fires a request.
                if (dx > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (subLoading) {
                        if (visibleItemCount + firstVisible >= totalItemCount) {
                            subLoading = false;
                            subPage_no++;
                            getCategoryListApi(prefManager.getLangSelected(), category_id);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_filter_colored_lenses) {
            // Sorting restarts at page 0, and the page 0 response clears categoryList, so rows
            // from later pages are dropped until the user scrolls again.
            page_no = 0;
            loading = true;
            // Taps alternate asc, desc, asc and so on, each time using the current sub-category
            // filter.
            if (!sorting_status) {
                // setNull is false, so the rows of page 0 are put in a new order.
                getBrandsListApi(prefManager.getLangSelected(), "asc", subCategoryid, false);
                sorting_status = true;
            } else if (sorting_status) {
                getBrandsListApi(prefManager.getLangSelected(), "desc", subCategoryid, false);
                sorting_status = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the stored calls before the view is torn down. The sub-category call exists only
        // as a local variable in getCategoryListApi, so it is not among those passed.
        cancelCalls(bannerListCall, brandsListCall, customerRedirectionDetailCall);
        super.onDestroyView();
    }
}
