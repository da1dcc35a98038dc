/*
 * Runs a swipeable intro carousel of three pages, with an image beside the pager that switches to
 * the matching banner drawable as pages are selected. The adapter also listens to page changes.
 * The skip label lays the language screen over the whole activity.
 */
package com.drararo.ui.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drararo.R;
import com.drararo.ui.BaseActivity;
import com.drararo.ui.adapters.CarouselPagerAdapter;

/**
 * Tutorial page showing the three banners.
 */

public class TutorialPage extends BaseActivity {


    public CarouselPagerAdapter adapter;
    public static final int LOOPS = 1;
    /**
     * FIRST_PAGE and count are static and not final, so a change is shared by every instance; item
     * 1 opens the carousel on its second page.
     */
    public static int FIRST_PAGE = 1 ;
    public static int count = 3 ;
    public ViewPager pager;
    private TextView skip;
    private ImageView img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tutorial);

        pager = (ViewPager) findViewById(R.id.myviewpager_ad);
        skip = (TextView) findViewById(R.id.textview_skip);
        img = (ImageView) findViewById(R.id.tab_ad);

        final DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int margin=metrics.widthPixels /4;
        // A negative margin makes neighbouring pages overlap by 215 pixels, so the edges of the
        // side pages show beside the current one.
        pager.setPageMargin(-215);


        adapter = new CarouselPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions 0, 1 and 2 each pick their own drawable; any other position leaves the
                // image unchanged.
                if (i==0){
                    img.setImageResource(R.drawable.ad_s1);
                }
                if (i==1){
                    img.setImageResource(R.drawable.ad_s2);
                }
                if(i==2){
                    img.setImageResource(R.drawable.ad_s3);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pager.addOnPageChangeListener(adapter);

        pager.setCurrentItem(FIRST_PAGE);
        // A limit of 3 keeps up to three pages alive on each side, so none of the three pages is
        // destroyed while swiping.
        pager.setOffscreenPageLimit(3);


        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Added over android.R.id.content with no back stack entry, so the language screen
                // covers this activity's layout instead of replacing the activity.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LanguageFragment()).commit();
            }
        });


    }



}
