/*
 * Shows one contract fetched by landId and lets the user open the edit screen or delete the
 * contract. onCreate picks the layout and hides the button bar when the stored config value "type"
 * is "1", then InitUI reads landId from the intent and wires the buttons and the image grid. Each
 * onResume runs Task_ViewLand; its callback parses the reply with Gson into model, and init fills
 * the text views and the data list behind the grid. Delete goes through a confirm dialog before
 * Task_DelLand runs, and tapping an image opens a full view of imagePaths at that position.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.adapter.GridViewImageAdapter;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.model.ViewLandModel;
import com.cyberix.newframing.task.Task_DelLand;
import com.cyberix.newframing.task.Task_ViewLand;

import java.util.ArrayList;
import java.util.List;

public class ContractDetailActivity extends FrameBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private GridViewImageAdapter adapter;
	private List<OrgImageModel> data = new ArrayList<>();
	@BindView(R.id.tvContractNo)
	TextView tvContractNo;
	@BindView(R.id.tvArea)
	TextView tvArea;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.tvType)
	TextView tvType;
	@BindView(R.id.tvKind)
	TextView tvKind;
	@BindView(R.id.linKind)
	LinearLayout linKind;
	@BindView(R.id.tvContractor)
	TextView tvContractor;
	@BindView(R.id.tvOperator)
	TextView tvOperator;
	@BindView(R.id.tvContractPrice)
	TextView tvContractPrice;
	@BindView(R.id.tvContractArea)
	TextView tvContractArea;
	@BindView(R.id.tvRealArea)
	TextView tvRealArea;
	@BindView(R.id.tvStartTime)
	TextView tvStartTime;
	@BindView(R.id.tvEndTime)
	TextView tvEndTime;
	@BindView(R.id.tvRemark)
	TextView tvRemark;
	@BindView(R.id.btnEdit)
	Button btnEdit;
	@BindView(R.id.btnDel)
	Button btnDel;
	@BindView(R.id.tvPicNum)
	TextView tvPicNum;
	@BindView(R.id.gvImage)
	GridView gvImage;
	@BindView(R.id.linButton)
	LinearLayout linButton;
	private String landId;
	private ViewLandModel model;
	/**
	 * Holds the paths in the same order as data, so a grid position also indexes this array in
	 * onItemClick; it stays null until the first successful load, while the grid is still empty.
	 */
	private String[] imagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.contract_detail_activity);
		getNbBar().setNBTitle("合同详情");
		// The edit and delete buttons both sit inside linButton, so a config type of "1" removes
		// both from the screen at once.
		if ("1".equals(FrmDBService.getConfigValue("type"))) {
			linButton.setVisibility(View.GONE);
		} else {
			linButton.setVisibility(View.VISIBLE);
		}
		InitUI();
	}

	private void InitUI() {
		// landId is read once here and is reused by both the view task and the delete task.
		landId = getIntent().getStringExtra("landId");
		btnEdit.setOnClickListener(this);
		btnDel.setOnClickListener(this);
		adapter = new GridViewImageAdapter(this, data);
		gvImage.setAdapter(adapter);
		gvImage.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume, not only in onCreate, shows changes made in
		// EditContractActivity when the user comes back.
		viewLand();
	}

	/**
	 * type is indexed by producetype minus one in init, so producetype "1" gives type[0]; kind
	 * holds the two sub-kinds, which are shown only for that first type.
	 */
	private String[] type = { "种植业", "畜牧业", "渔业", "林业", "其它" };
	private String[] kind = { "粮食作物", "经济作物" };

	public void onClick(View v) {
		if (v == btnEdit) {
			Intent intent = new Intent(this, EditContractActivity.class);
			// Passes the most recently loaded model; before the first load finishes, this extra is
			// null.
			intent.putExtra("model", model);
			startActivity(intent);
		} else if (v == btnDel) {
			show();
		}
	}

	/**
	 * Runs only after the dialog's confirm. On an accepted reply it shows a toast and finishes;
	 * when this screen was opened from ContractListActivity, that list reloads in its onResume.
	 */
	private void delLand() {
		Task_DelLand task = new Task_DelLand();
		task.landId = landId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					ToastUtil.toastShort(getActivity(), "删除成功");
					finish();
				}
			}
		};
		task.start();
	}

	/**
	 * Builds a custom confirm dialog from farm_dialog: tvQd starts the delete and then closes the
	 * dialog, while tvQx only closes it. The Builder title is set to empty text.
	 */
	private void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.farm_dialog, null);
		builder.setView(view);
		// The dialog is created before the listeners are set so that both click handlers can
		// dismiss it.
		final AlertDialog dialog = builder.create();
		TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setText("确定删除该合同？");
		TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
		tvQd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				delLand();
				dialog.dismiss();
			}
		});
		TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
		tvQx.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void viewLand() {
		Task_ViewLand task = new Task_ViewLand();
		task.landId = landId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// Clearing here, inside the accepted branch, keeps repeated resumes from
					// stacking images in the grid and leaves the old images in place if a reload
					// is rejected.
					data.clear();
					model = new ViewLandModel();
					// getInfo2 extracts the payload string that Gson then maps onto the fields of
					// ViewLandModel.
					String msg = CommnAction.getInfo2(obj);
					Gson gson = new Gson();
					model = gson.fromJson(msg, ViewLandModel.class);
					init();
				}
			}
		};
		task.start();
	}

	private void init() {
		tvContractNo.setText(model.contractNo);
		tvArea.setText(model.area);
		tvAddress.setText(model.address);
		tvContractor.setText(model.contractor);
		tvOperator.setText(model.operator);
		tvContractPrice.setText(model.contractPrice);
		tvContractArea.setText(model.contractArea + " 亩");
		tvRealArea.setText(model.realArea + " 亩");
		tvStartTime.setText(model.startTime);
		tvEndTime.setText(model.endTime);
		tvRemark.setText(model.note);
		
		// producetype must parse as an int. A value of 1 shows the kind row, with kind[0] when
		// producekind is "1" and kind[1] otherwise. Any other non-zero value hides the row and
		// uses type[i - 1], so 4 gives type[3]. A value of 0 leaves both the type text and the row
		// as they were.
		int i = Integer.parseInt(model.producetype);
		if (i == 1) {
			linKind.setVisibility(View.VISIBLE);
			tvType.setText(type[0]);
			if ("1".equals(model.producekind)) {
				tvKind.setText(kind[0]);
			} else {
				tvKind.setText(kind[1]);
			}
		} else if (i != 0) {
			linKind.setVisibility(View.GONE);
			tvType.setText(type[i - 1]);
		}

		// Each path becomes one OrgImageModel; for example, three paths give the title count (3)
		// and three grid cells.
		int num = model.imgs.length;
		imagePaths = model.imgs;
		tvPicNum.setText("合同图片(" + num + ")");
		for (int m = 0; m < num; m++) {
			OrgImageModel imageModel = new OrgImageModel();
			imageModel.imgPath = imagePaths[m];
			data.add(imageModel);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * position maps directly onto imagePaths because data was built from that array in the same
	 * order.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FarmMainAppAction.showFullImage(this, imagePaths, position);
	}
}
