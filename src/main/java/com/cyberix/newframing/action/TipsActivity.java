/*
 * Full-screen screen with the navigation bar hidden: it loads one fixed remote image into tipImg
 * through Glide and closes when the tibback view is tapped.
 */
package com.cyberix.newframing.action;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.GlideImageLoader;

public class TipsActivity extends FrameBaseActivity {

    /**
     * Package-private so TipsActivity$$ViewBinder can assign it.
     */
    ImageView tipImg;
    private GlideImageLoader glide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.farm_tips_activity);
        glide = new GlideImageLoader();
        // tipImg is read right after setLayout, so it must already hold the bound view at this
        // point.
        glide.displayImage(getActivity(),"https://img.farm-app.example/noauth.jpg",tipImg);
        findViewById(R.id.tibback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
