/*
 * Shows an onboarding banner carousel loaded from the server, with a skip control that moves on to
 * the home or language screen. onCreateView hides the host's toolbar, bottom strip and main tabs,
 * then starts the banner request with the saved language, or "EN" if none is saved. onViewCreated
 * binds the pager, tab dots, skip label and indicator image, and registers the page listeners; the
 * Retrofit callback runs later on the main thread and uses those views. A response refills the
 * shared bannerList. An empty list navigates away at once; otherwise the list feeds the adapter,
 * picks the indicator image for one to three banners and routes banner taps by redirect type.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drararo.R;
import com.drararo.model.bannerlistresponse.BannerListResponse;
import com.drararo.model.bannerlistresponse.PayloadBannerListResponse;
import com.drararo.model.brandsresponse.BrandsApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.ViewPagerAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementFragment extends BaseFragment {
    ViewPager viewPager;
    TextView skip;
    ViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    private ImageView img;
    /**
     * Shared by the page listener, the response callback and the banner click listener. It is
     * final so the anonymous classes all read the same instance, and each successful response
     * clears and refills it.
     */
    final List<PayloadBannerListResponse> bannerList = new ArrayList<>();
    /**
     * Holds the in-flight banner request created in getBannerListApi.
     */
    private Call<BannerListResponse> bannerListCall;
    private Call<BrandsApiResponse> brandsListCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolBar();
        // An empty saved language falls back to "EN", so the request always carries a language
        // code.
        if (prefManager.getLangSelected().isEmpty()) {
            getBannerListApi("EN");
        } else {
            getBannerListApi(prefManager.getLangSelected());

        }

        // The request has already been enqueued, but its callback cannot run before this
        // synchronous inflate and onViewCreated finish. So the views it touches are bound by then.
        View root = inflater.inflate(R.layout.fragment_advertisement, container, false);
        return root;
    }

    /**
     * Each host view is null-checked on its own. viewToolbar is hidden only when toolbar is
     * non-null, so the two are treated as a pair.
     */
    private void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.GONE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);
        skip = view.findViewById(R.id.textview_skip);
        viewPagerAdapter = new ViewPagerAdapter(getContext());
        tabLayout = view.findViewById(R.id.tabLayout);
        img = view.findViewById(R.id.tab_ad);
        // The server label replaces the layout's skip text only when it is non-empty. Otherwise
        // the text from the layout stays.
        if (!labelPref.getValue("BTN_ONGOING_SKIP").isEmpty()) {
            skip.setText(labelPref.getValue("BTN_ONGOING_SKIP"));
        }


        //Changing tabs according to the page

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator image is chosen by list size and page position. For example, size
                // 2 and position 1 gives s1_new. Sizes above three, or positions with no matching
                // case, leave the current image unchanged.
                if (bannerList.size() == 1) {
                    if (position == 0) {
                        img.setImageResource(R.drawable.ad_s1_1);
                    }
                } else if (bannerList.size() == 2) {
                    if (position == 0) {
                        img.setImageResource(R.drawable.s2_new);
                    }
                    if (position == 1) {
                        img.setImageResource(R.drawable.s1_new);
                    }
                } else if (bannerList.size() == 3) {
                    if (position == 0) {
                        img.setImageResource(R.drawable.ad_s1);
                    }
                    if (position == 1) {
                        img.setImageResource(R.drawable.ad_s2);
                    }
                    if (position == 2) {
                        img.setImageResource(R.drawable.ad_s3);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // pageWidth is the pager's content width without padding. transformPos is how far
                // a page sits from the current scroll, in page widths. For example, left 2000,
                // scrollX 1000, paddingLeft 0 and width 1000 give 1.0, which is still within range
                // and keeps full height.
                int pageWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                int paddingLeft = viewPager.getPaddingLeft();
                float transformPos = (float) (view.getLeft() - (viewPager.getScrollX() + paddingLeft)) / pageWidth;
                // Pages more than one page width away on either side are squashed to 80% height.
                // The current page and its direct neighbours stay at full height.
                if (transformPos < -1) {


                    view.setScaleY(0.8f);
                } else if (transformPos <= 1) {


                    view.setScaleY(1);
                } else {

                    view.setScaleY(0.8f);

                }
            }
        });
        // With autoRefresh set to true, the dots follow the pager's adapter, which is only
        // attached later in the response callback.
        tabLayout.setupWithViewPager(viewPager, true);
        // Turning off child clipping lets the scaled neighbouring pages draw outside the pager's
        // child bounds.
        viewPager.setClipChildren(false);


        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same routing rule as the empty-banner case. A true
                // first-time-launch flag goes to HomeFragment; otherwise it goes to
                // LanguageFragment.
                if (prefManager.isFirstTimeLaunch()){
                    activity.replaceFragment(new HomeFragment(), false, false, false);
                }else {
                    activity.replaceFragment(new LanguageFragment(), false, false, false);                }

            }
        });
    }


    private void getBannerListApi(String lang) {

        // The progress dialog opens before the request. Every callback path below stops it again.
        startProgressDialog(activity);
        // The returned instance is discarded. The call only runs before the static getUserApi is
        // used.
        WebApiClient.getInstance(getContext());
        bannerListCall = WebApiClient.getUserApi().getBannerList(lang, "onBoarding");
        bannerListCall.enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                stopProgressDialog(activity);
                // Banners are applied only when the HTTP status, the body's own code and a
                // non-null payload all check out. An HTTP 200 that fails the inner checks just
                // leaves the dialog dismissed and the pager empty.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                bannerList.clear();
                                bannerList.addAll(response.body().getPayload());
                                if (bannerList.size() == 0) {
                                        if (prefManager.isFirstTimeLaunch() ){
                                            activity.replaceFragment(new HomeFragment(), false, false, false);
                                        }else {
                                            activity.replaceFragment(new LanguageFragment(), false, false, false);
                                        }
                                        prefManager.setFirstTimeLaunch(true);
                                } else {
                                    viewPagerAdapter.setdata(bannerList);
                                    // These three checks set the starting indicator image. A
                                    // single banner hides the dots, and two or three banners show
                                    // them. Larger lists keep whatever image and visibility the
                                    // layout had.
                                    if (bannerList.size() == 1) {
                                        img.setImageResource(R.drawable.ad_s2_new);
                                        tabLayout.setVisibility(View.GONE);
                                    }
                                    if (bannerList.size() == 2) {
                                        img.setImageResource(R.drawable.s2_new);
                                        tabLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (bannerList.size() == 3) {
                                        img.setImageResource(R.drawable.ad_s1);
                                        tabLayout.setVisibility(View.VISIBLE);
                                    }
                                    viewPagerAdapter.setClickListener(new ViewPagerAdapter.OnSelectBanner() {
                                        @Override
                                        public void onSelect(int position) {
                                            // Taps are ignored until a country id is saved. The
                                            // redirect type must match exactly; any other type
                                            // does nothing.
                                            if (!prefManager.getCountryId().isEmpty() ) {
                                                if (bannerList.get(position).getRedirectType().equals("category")) {
                                                    // A category with the flag "1" opens the product
                                                    // list for that category. Any other flag value opens
                                                    // the brand screen with the redirect id and title.
                                                    if (bannerList.get(position).getIsCategoryHaveProduct().equals("1")) {
                                                        ProductFragment productFragment = new ProductFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("category_id", bannerList.get(position).getRedirectId());
                                                        bundle.putString("name", bannerList.get(position).getTitle());
                                                        bundle.putBoolean("category_to_product", true);
                                                        productFragment.setArguments(bundle);
                                                        activity.replaceFragment(productFragment);
                                                    } else {
                                                        BrandFragment brandFragment = new BrandFragment();
                                                        Bundle bundle = new Bundle();
                                                        // Concatenating with "" turns a null redirect id or
                                                        // title into the text "null", not a null extra.
                                                        bundle.putString("id", "" + bannerList.get(position).getRedirectId());
                                                        bundle.putString("title", "" + bannerList.get(position).getTitle());
                                                        brandFragment.setArguments(bundle);
                                                        activity.replaceFragment(brandFragment);
                                                    }
                                                } else if (bannerList.get(position).getRedirectType().equals("brand")) {
                                                    // A brand with no products opens the collection
                                                    // screen, keyed by brand_id and name.
                                                    if (!bannerList.get(position).getIsBrandHaveProduct()) {
                                                        CollectionFragment collectionFragment = new CollectionFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("cat_id", "category_id");
                                                        bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                        bundle.putString("name", bannerList.get(position).getTitle());
                                                        collectionFragment.setArguments(bundle);
                                                        activity.replaceFragment(collectionFragment);
                                                    } else {
                                                        // This is reached only when the brand has products.
                                                        // It opens the product list with both brand flags
                                                        // set.
                                                        if (bannerList.get(position).getIsBrandHaveProduct()) {
                                                            ProductFragment productFragment = new ProductFragment();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("category_id", "category_id");
                                                            bundle.putString("brand_id", bannerList.get(position).getRedirectId());
                                                            bundle.putString("name", bannerList.get(position).getTitle());
                                                            bundle.putBoolean("brand_to_product", true);
                                                            bundle.putBoolean("brand_to_offer", true);
                                                            productFragment.setArguments(bundle);
                                                            activity.replaceFragment(productFragment);
                                                        }
                                                    }
                                                } else if (bannerList.get(position).getRedirectType().equals("collection")) {
                                                    // A collection banner opens the product list,
                                                    // filtered by collection_id.
                                                    ProductFragment productFragment = new ProductFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("category_id", "category_id");
                                                    bundle.putString("collection_id", bannerList.get(position).getRedirectId());
                                                    bundle.putString("name", bannerList.get(position).getTitle());
                                                    productFragment.setArguments(bundle);
                                                    activity.replaceFragment(productFragment);
                                                } else if (bannerList.get(position).getRedirectType().equals("product")) {
                                                    // A product banner opens the detail screen for that
                                                    // product id.
                                                    ProductDetailFragment productDetailFragment = new ProductDetailFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("product_id", bannerList.get(position).getRedirectId());
                                                    bundle.putString("name", bannerList.get(position).getTitle());
                                                    productDetailFragment.setArguments(bundle);
                                                    activity.replaceFragment(productDetailFragment);
                                                }
                                            }
                                        }
                                    });
                                    viewPager.setAdapter(viewPagerAdapter);
                                    // The offscreen limit is set to the list size, so every banner
                                    // page stays created and the scale transform can apply to all
                                    // of them.
                                    viewPager.setOffscreenPageLimit(bannerList.size());
                                }
                            }
                        }
                    }
                } else {
                    try {
                        // The error body text goes to the shared error helper. A null error body
                        // throws here, which falls into the catch, and the generic "Server Error"
                        // dialog is shown with the localized OK label.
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
                // A network failure is only logged. No navigation happens, so the empty pager
                // stays on screen and skip is the way forward.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


}
