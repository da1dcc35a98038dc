/*
 * Lists videos from the user API in pages of ten and plays a tapped video in a full-screen dialog.
 * Each resume sets up the toolbar and, while page_no is still 0, fetches the first page. Scrolling
 * down to the last row requests the next page. The scroll listener and the network callbacks share
 * loading and page_no. The listener clears loading and advances page_no before each request, and a
 * response sets loading again only if its page had items.
 */
package com.drararo.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.drararo.R;
import com.drararo.model.TreadingDetailListApi;
import com.drararo.model.VideoListApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.VideoListAdapter;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.webservice.WebApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllVideoFragment extends BaseFragment {
    RecyclerView rvViewAll;
    List<TreadingDetailListApi.Payload> productList = new ArrayList<>();
    String backStatus = "";
    VideoListAdapter allVideoListAdapter;
    /**
     * Passed to the adapter by reference, so items appended here appear after notifyDataSetChanged
     * without building a new adapter.
     */
    List<VideoListApiResponse.Payload> videoList=new ArrayList<>();
    private ProgressBar progressBar;
    /**
     * True while another page may be requested. Clearing it before each request keeps a burst of
     * scroll events from sending more than one.
     */
    Boolean loading = true;
    /**
     * Zero-based page index sent to the API. Page 0 also selects the full progress dialog and
     * rebuilds the list; later pages use the inline bar and append.
     */
    Integer page_no = 0;
    SimpleExoPlayer exoPlayer;
    private Dialog dialogVideo;

    public ViewAllVideoFragment() {
    }

    public ViewAllVideoFragment(String backStatus) {
        this.backStatus = backStatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_all_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting here makes a recreated view start again from the first page, because these
        // fields live on the fragment instance, not the view.
        page_no=0;
        loading=true;
        initView(view);
    }

    private void initView(View view) {
        rvViewAll = view.findViewById(R.id.rvViewAll);
        progressBar = view.findViewById(R.id.prLorder);

        // The listener is attached before any adapter exists and acts only once rows are laid out.
        scrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolBar();
    }

    private void setupToolBar() {
        if (toolbar != null) {

            //Toolbar visibility
            toolbar.setVisibility(View.VISIBLE);
            viewToolbar.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(labelPref.getValue("LBL_NEWLY_ADDED_VIDEOS"));
            //home back and op btn visibility
            home_logo_title.setVisibility(View.GONE);
            searchview.setVisibility(View.GONE);
            bookmarkImage.setVisibility(View.GONE);
            notification.setVisibility(View.GONE);
            // The cart icon stays visible on this screen, and the bottom strip and tabs are always
            // hidden.
            cart_product.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
        }

        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.GONE);
        }

        if (tab_main != null) {
            tab_main.setVisibility(View.GONE);
        }
        // The first page is fetched here, on each resume while paging is still at page 0.
        if (page_no == 0) {
            if(AndroidUtilities.isInternetAvailable(activity)) {
                getVideoListApi();
            } else {
                AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
            }
        }

    }

    private void getVideoListApi() {
        // Page 0 blocks the screen with the progress dialog, while later pages show only the small
        // bar so the list stays usable.
        if (page_no == 0) {
            startProgressDialog(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        WebApiClient.getInstance(getContext());
        // Sends the selected language, the current page_no and a page size of 10 given as a
        // string.
        WebApiClient.getUserApi().getVideoListApi(prefManager.getLangSelected(), page_no, "10").enqueue(new Callback<VideoListApiResponse>() {
            @Override
            public void onResponse(Call<VideoListApiResponse> call, Response<VideoListApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getPayload() != null) {
                                // An empty page ends paging because loading stays false and no
                                // scroll triggers another request. For example, if page 3 returns
                                // no items, the list keeps what pages 0 to 2 brought.
                                loading = response.body().getPayload().size() <= 0 ? false : true;
                                if (page_no == 0) {
                                    // Clearing only on page 0 lets a fresh first load replace the
                                    // old rows, while later pages append.
                                    videoList.clear();
                                }
                                videoList.addAll(response.body().getPayload());
                                if (videoList.size() > 0) {
                                    if (page_no == 0) {
                                        // The adapter is created only when page 0 brings at least
                                        // one item. If it is empty, none is set, and with loading
                                        // false no later page is requested either.
                                        allVideoListAdapter = new VideoListAdapter(activity, videoList);
                                        allVideoListAdapter.setVideoClickListener(new VideoListAdapter.VideoClickListener() {
                                            @Override
                                            public void onVideoItemClick(List<VideoListApiResponse.Payload> videoList, int pos) {
                                                // The adapter passes back its list and the tapped
                                                // position, and that item's URL is opened in the
                                                // player dialog.
                                                VideoDialog(videoList.get(pos).getUrl());
                                            }
                                        });
                                        rvViewAll.setAdapter(allVideoListAdapter);
                                    } else {
                                        allVideoListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    try {
                        if (page_no == 0) {
                            stopProgressDialog(activity);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                        // The raw error body goes to the shared error helper. If reading or
                        // handling it throws, a generic Server Error dialog is shown instead.
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomDialogs.Dialog(activity, "Server Error", labelPref.getValue("MSG_OK") + "", 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoListApiResponse> call, Throwable t) {
                // On a network failure the indicator is hidden and the error is only logged. For a
                // later page, page_no steps back and loading is set again, so the next scroll retries it.
                if (page_no == 0) {
                    stopProgressDialog(activity);
                } else {
                    progressBar.setVisibility(View.GONE);
                    page_no = page_no - 1;
                    loading = true;
                }
                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }


    public void scrollListener() {
        rvViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with a positive dy, can trigger paging.
                if (dy > 0) {
                    Integer visibleItemCount, totalItemCount, pastVisibleItem;
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The cast requires a LinearLayoutManager or a subclass; any other manager
                    // throws ClassCastException here.
                    pastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires once the last row is on screen. With 10 items, first visible
                        // position 6 and 4 visible rows, 6 + 4 = 10 >= 10, so page_no goes from 0
                        // to 1 and page 1 is requested.
                        if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                            loading = false;
                            page_no = page_no + 1;
                            getVideoListApi();
                        }
                    }
                }
            }

        });
    }

    public void VideoDialog(String url) {
        String videourl = url;
        // Each tap builds a new dialog and player. The player is kept in exoPlayer so the dismiss
        // listener can release it.
        dialogVideo = new Dialog(activity, R.style.full_screen_dialog);
        dialogVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVideo.setContentView(R.layout.layout_video_dialog);
        dialogVideo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PlayerView exoplayerview = dialogVideo.findViewById(R.id.ep_video_view);
        ImageView imgClose = dialogVideo.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs the dismiss listener below, so closing also stops and releases
                // the player.
                dialogVideo.dismiss();
            }
        });
        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Adaptive track selection with the default bandwidth meter picks quality from
            // measured throughput. requireContext throws if the fragment is detached, and the
            // catch below logs that while the dialog still opens without a player.
            exoPlayer = new SimpleExoPlayer.Builder(this.requireContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            Uri videoURI = Uri.parse(videourl);
            // The URL is played as one progressive HTTP file, with the extractors detecting its
            // container format; the string is the HTTP user agent.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(videoURI);
            exoplayerview.setPlayer(exoPlayer);
            exoPlayer.prepare(mediaSource);
            // Playback starts by itself once prepare has buffered enough data.
            exoPlayer.setPlayWhenReady(true);


        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());

        }
        dialogVideo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stopping on dismiss keeps the video from playing on after the dialog closes, and
                // releasing frees the player's resources.
                if (exoPlayer != null) {
                    exoPlayer.stop();
                    exoPlayer.release();
                    exoPlayer = null;
                }
            }
        });
        dialogVideo.show();
    }
}
