/*
 * Shows a fixed list of delivery or payment modes, selected by the flag extra, and returns the
 * tapped label. onCreate fills data from one of three builders. It then shows that list through a
 * plain ArrayAdapter using the platform's simple one-line row. onItemClick puts the chosen string
 * under selectMode, sets RESULT_OK and finishes the screen.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付或配送方式
 * 
 */
public class ChooseModeActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {

	ListView listview;

	List<String> data = new ArrayList<String>();

	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		flag = getIntent().getStringExtra("flag");

		data.clear();
		// Only "shiping" gives the two delivery modes. "farmproducepay" gives two payment modes.
		// Any other value, including a missing flag, gives the three-entry payment list.
		if ("shiping".equals(flag)) {
			getNbBar().setNBTitle("选择配送方式");
			getShipData();
		} else {
			getNbBar().setNBTitle("选择支付方式");
			if ("farmproducepay".equals(flag)) {
				getFarmPayData();
			} else {
				getPayData();
			}
		}
		// ArrayAdapter wraps data as it stands, so data has to be filled before this line for the
		// rows to appear.
		listview.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, data));
		listview.setOnItemClickListener(this);
	}

	private void getShipData() {
		data.add("送货上门");
		data.add("上门自提");
	}

	private void getPayData() {
		data.add("线上支付");
		data.add("线下支付");
		data.add("赊账");
	}

	private void getFarmPayData() {
		data.add("线上支付");
		data.add("线下支付");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent result = new Intent();
		// The result carries the label text itself, not an index, so the caller receives exactly
		// one of the strings added above.
		result.putExtra("selectMode", data.get(position));
		setResult(Activity.RESULT_OK, result);
		finish();
	}

}
