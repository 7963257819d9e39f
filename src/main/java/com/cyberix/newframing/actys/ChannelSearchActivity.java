/*
 * Shows the farm_search_activity layout on creation and does nothing else: no listeners, requests
 * or state.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class ChannelSearchActivity extends FrameBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_search_activity);
	}
	
	
}
