/*
 * Shows a static about screen by setting the farm_about_activity layout and the navigation bar
 * title.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class FarmAboutActivity extends FrameBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_about_activity);
        getNbBar().setNBTitle("关于");
    }
}
