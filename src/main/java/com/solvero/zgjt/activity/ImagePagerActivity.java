/*
 * Shows the images listed in the "image_urls" extra in a ViewPager, one ImageView per address. All
 * views are built up front and loaded through ImageLoader. A 1-based "n/total" indicator follows
 * the selected page.
 */
package com.solvero.zgjt.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvero.zgjt.R;
import com.solvero.zgjt.adapter.ContentAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over "image_urls", opened at "image_index"; a tap on a photo closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        @SuppressWarnings("unchecked")
        final List<String> urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        final TextView indicator = (TextView) findViewById(R.id.image_indicator);
        List<View> views = new ArrayList<>();
        for (String url : urls) {
            ImageView image = new ImageView(this);
            // Each image finishes the screen on tap, so any photo closes the viewer.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageLoader.getInstance().displayImage(url, image);
            views.add(image);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ContentAdapter(views));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so page index 2 of 5 reads "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        // Selecting the page the pager is already on, index 0, does not call onPageSelected, so
        // the indicator is also set directly.
        indicator.setText((index + 1) + "/" + urls.size());
    }
}
