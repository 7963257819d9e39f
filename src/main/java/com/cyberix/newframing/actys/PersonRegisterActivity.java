/*
 * Collects a five-level region choice (province, area, city, town, village) for a personal
 * registration and hands it to phone verification. Each row opens ChooseAreaActivity with the
 * parent level's code and a request code from 1000 to 1004. onActivityResult stores the picked
 * name and code and clears every lower level. Each row and submit first check that the required
 * higher levels are set, and submit forwards the most specific code chosen.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.AreaModel;

/**
 * 个人用户注册
 * */
public class PersonRegisterActivity extends FrameBaseActivity implements
		View.OnClickListener {
	
	@BindView(R.id.linProvince)
	LinearLayout linProvince;
	@BindView(R.id.tvProvince)
	TextView tvProvince;
	@BindView(R.id.linArea)
	LinearLayout linArea;
	@BindView(R.id.tvArea)
	TextView tvArea;
	@BindView(R.id.linCity)
	LinearLayout linCity;
	@BindView(R.id.tvCity)
	TextView tvCity;
	@BindView(R.id.linTown)
	LinearLayout linTown;
	@BindView(R.id.tvTown)
	TextView tvTown;
	@BindView(R.id.linVillage)
	LinearLayout linVillage;
	@BindView(R.id.tvVillage)
	TextView tvVillage;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;

	/** 省市区code **/
	private String provincecode, areacode, citycode, towncode, villagecode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.person_register_activity);
		getNbBar().setNBTitle("个人用户注册");
		
		linProvince.setOnClickListener(this);
		linArea.setOnClickListener(this);
		linCity.setOnClickListener(this);
		linTown.setOnClickListener(this);
		linVillage.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (v == linProvince) {
			// The top level is opened without a parent code.
			Intent intent = new Intent(this, ChooseAreaActivity.class);
			startActivityForResult(intent, 1000);
		} else if (v == linArea) {
			if (TextUtils.isEmpty(provincecode)) {
				ToastUtil.toastShort(this, "请选择省份");
				return;
			}

			Intent intent = new Intent(this, ChooseAreaActivity.class);
			intent.putExtra("areacode", provincecode);
			startActivityForResult(intent, 1001);
		} else if (v == linCity) {
			if (TextUtils.isEmpty(areacode)) {
				ToastUtil.toastShort(this, "请选择地区");
				return;
			}

			Intent intent = new Intent(this, ChooseAreaActivity.class);
			intent.putExtra("areacode", areacode);
			startActivityForResult(intent, 1002);
		} else if (v == linTown) {

			// Province needs no check here: areacode can only be set after a province is picked,
			// and picking a province clears it.
			if (TextUtils.isEmpty(areacode)) {
				ToastUtil.toastShort(this, "请选择地区");
				return;
			}
			if (TextUtils.isEmpty(citycode)) {
				ToastUtil.toastShort(this, "请选择区县");
				return;
			}

			Intent intent = new Intent(this, ChooseAreaActivity.class);
			intent.putExtra("areacode", citycode);
			startActivityForResult(intent, 1003);
		} else if (v == linVillage) {

			// Every higher level must be set before a village can be chosen.
			if (TextUtils.isEmpty(provincecode)) {
				ToastUtil.toastShort(this, "请选择省份");
				return;
			}
			if (TextUtils.isEmpty(areacode)) {
				ToastUtil.toastShort(this, "请选择地区");
				return;
			}
			if (TextUtils.isEmpty(citycode)) {
				ToastUtil.toastShort(this, "请选择区县");
				return;
			}
			if (TextUtils.isEmpty(towncode)) {
				ToastUtil.toastShort(this, "请选择乡镇");
				return;
			}

			Intent intent = new Intent(this, ChooseAreaActivity.class);
			intent.putExtra("areacode", towncode);
			startActivityForResult(intent, 1004);
		}else if (v == tvSubmit) {
			// Village is not required to submit; the first four levels are.
			if (TextUtils.isEmpty(provincecode)) {
				ToastUtil.toastShort(this, "请选择省份");
				return;
			}
			if (TextUtils.isEmpty(areacode)) {
				ToastUtil.toastShort(this, "请选择地区");
				return;
			}
			if (TextUtils.isEmpty(citycode)) {
				ToastUtil.toastShort(this, "请选择区县");
				return;
			}
			if (TextUtils.isEmpty(towncode)) {
				ToastUtil.toastShort(this, "请选择乡镇");
				return;
			}
			
			Intent intent=new Intent(this,VerPhoneActivity.class);
			intent.putExtra("flag", "4");
			// Sends the most specific code: when only the town is chosen, towncode goes out as
			// areacode; otherwise villagecode does.
			if(TextUtils.isEmpty(villagecode)){
				intent.putExtra("areacode", towncode);
			}else{
				intent.putExtra("areacode", villagecode);
			}
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1000) {
			// A cancelled pick reads no data and leaves every current selection as it was.
			if (resultCode == RESULT_OK) {
				AreaModel area = (AreaModel) data
						.getSerializableExtra("area");
				tvProvince.setText(area.areaName);
				provincecode = area.areaCode;

				// Clearing all lower levels keeps the codes consistent. Picking a new province
				// after reaching the village empties area, city, town and village, and they must
				// be chosen again before submit.
				tvArea.setText("");
				areacode = "";

				tvCity.setText("");
				citycode = "";

				tvTown.setText("");
				towncode = "";

				tvVillage.setText("");
				villagecode = "";
			}
		} else if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				AreaModel area = (AreaModel) data
						.getSerializableExtra("area");
				tvArea.setText(area.areaName);
				areacode = area.areaCode;

				tvCity.setText("");
				citycode = "";

				tvTown.setText("");
				towncode = "";

				tvVillage.setText("");
				villagecode = "";
			}
		} else if (requestCode == 1002) {
			if (resultCode == RESULT_OK) {
				AreaModel area = (AreaModel) data
						.getSerializableExtra("area");
				tvCity.setText(area.areaName);
				citycode = area.areaCode;

				tvTown.setText("");
				towncode = "";

				tvVillage.setText("");
				villagecode = "";
			}
		} else if (requestCode == 1003) {
			if (resultCode == RESULT_OK) {
				AreaModel area = (AreaModel) data
						.getSerializableExtra("area");
				tvTown.setText(area.areaName);
				towncode = area.areaCode;

				tvVillage.setText("");
				villagecode = "";
			}
		} else if (requestCode == 1004) {
			// The lowest level has nothing beneath it to clear.
			if (resultCode == RESULT_OK) {
				AreaModel area = (AreaModel) data
						.getSerializableExtra("area");
				tvVillage.setText(area.areaName);
				villagecode = area.areaCode;
			}
		}
	
	}

}
