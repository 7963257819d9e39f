/*
 * Shows the picture addresses passed in the intent as a full-screen pager with one PhotoView page
 * per address, loaded through the shared ImageLoader. onCreate reads the addresses and the start
 * page, lets a saved position win after recreation, and wires the adapter and page listener before
 * moving the pager. The adapter and the indicator both read the urls array, which is non-null once
 * onCreate has run.
 */
package com.cyberix.photoview.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.frame.action.FrmAction;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.photo.component.PhotoView;
import com.cyberix.photo.component.ViewPagerFixed;

/**
 * 图片全屏浏览。Extras: "image_urls" (String[] of picture addresses) and "image_index" (the page
 * to open on, default 0). Pages can be zoomed; a tap closes the screen. The indicator reads
 * "current/total".
 */
public class ImagePagerActivity extends FrameBaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Bundle key under which onSaveInstanceState stores the current page, so a rotated or
     * recreated screen reopens on the same picture.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    private ViewPagerFixed pager;
    private TextView indicator;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.image_pager_activity);
        getNbBar().hide();
        pager = (ViewPagerFixed) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);

        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty array, so getCount and showIndicator need no null
        // checks.
        if (urls == null) {
            urls = new String[0];
        }
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (savedInstanceState != null) {
            // The intent index stays as the default when the saved bundle lacks the key.
            pagerPosition = savedInstanceState.getInt(STATE_POSITION, pagerPosition);
        }

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range index is ignored and the pager stays on page 0; index 5 with 3 addresses
        // opens on the first page showing "1/3".
        if (pagerPosition >= 0 && pagerPosition < urls.length) {
            pager.setCurrentItem(pagerPosition);
        }
        // Set explicitly because the page listener is not called when the page does not change, as
        // for index 0.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // With no addresses the indicator stays empty instead of reading "1/0".
        if (urls.length == 0) {
            indicator.setText("");
        } else {
            // Positions count from 0, so position 2 of 5 shows "3/5".
            indicator.setText((position + 1) + "/" + urls.length);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = FrmAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made for every page the pager asks for and removed again in
            // destroyItem.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundColor(0xff000000);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLoader.displayImage(urls[position], photoView, options);
            // The page view itself is the key object, which isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
