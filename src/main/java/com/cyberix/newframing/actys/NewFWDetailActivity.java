/*
 * Shows one organization's details and a three-item menu for the orgId passed in the intent.
 * onCreate reads the viewer's organizationId and type from the config store and wires up the grid
 * and the photo row. It then starts two separate server tasks: one fills the text fields, and the
 * other collects image paths and shows or hides the photo row. Menu item 0 and the photo row open
 * only when orgId matches the viewer's organization or type equals "1". Items 1 and 2 open for
 * anyone. imgPath is shared between the image task and the photo click.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadOrg;
import com.cyberix.newframing.task.Task_LoadOrgImg;

import java.util.ArrayList;
import java.util.List;

public class NewFWDetailActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	@BindView(R.id.gridView)
	MyGridView gridView;

	private MenuAdapter menuAdapter;
	private String orgId, orgName, organizationId, type;
	@BindView(R.id.tvOrgName)
	TextView tvOrgName;
	@BindView(R.id.tvOrgAddress)
	TextView tvOrgAddress;
	@BindView(R.id.tvMainPerson)
	TextView tvMainPerson;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	@BindView(R.id.tvSjarea)
	TextView tvSjarea;
	@BindView(R.id.tvQjarea)
	TextView tvQjarea;
	@BindView(R.id.tvXjarea)
	TextView tvXjarea;
	@BindView(R.id.tvKindName)
	TextView tvKindName;
	@BindView(R.id.tvMainProducts)
	TextView tvMainProducts;
	@BindView(R.id.tvIntroduction)
	TextView tvIntroduction;
	@BindView(R.id.tvPicNum)
	TextView tvPicNum;
	@BindView(R.id.linPic)
	RelativeLayout linPic;
	/**
	 * Filled only by the image task, and only when it returns at least one image.
	 */
	private String[] imgPath;// 储存图片地址
	// menu
	private String[] titles = new String[] { "\u8054\u7cfb\u4eba", "\u5546\u54c1\u8be6\u60c5", "\u4f9b\u6c42\u8be6\u60c5" };
	/**
	 * Matches titles by index: entry i of each array gives the label and icon of grid item i, and
	 * getCount uses titles.length.
	 */
	private int[] images = new int[] { R.drawable.farmdetail0, R.drawable.farmdetail5, R.drawable.farmdetail3 };

	/**
	 * Passed on unchanged to the organization list screen; it is 2 when the caller sent none.
	 */
	private int isEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.new_fwdetail_activity);
		getNbBar().setNBTitle("\u7ec4\u7ec7\u8be6\u60c5");
		orgId = getIntent().getStringExtra("orgId");
		isEdit = getIntent().getIntExtra("isEdit", 2);
		// The viewer's own organization id and type, compared with orgId to decide access in
		// onItemClick and onClick.
		organizationId = FrmDBService.getConfigValue("organizationId");
		type = FrmDBService.getConfigValue("type");
		initUI();

		// Both tasks start together. Only the first shows the loading dialog, and their callbacks
		// may arrive in either order.
		GetLoadOrg();

		GetLoadOrgImg();
	}

	private void initUI() {
		menuAdapter = new MenuAdapter();
		gridView.setAdapter(menuAdapter);
		gridView.setOnItemClickListener(this);
		linPic.setOnClickListener(this);
	}

	private void GetLoadOrg() {
		showLoading();
		Task_LoadOrg task = new Task_LoadOrg();
		task.orgId = orgId;

		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// Every key read below must be present, and all but mainProducts and introduction
					// must hold a non-null JSON value.
					// Otherwise the read throws before any text is set, because all reads come
					// before the setText calls.
					JsonObject object = new JsonParser().parse(obj.toString()).getAsJsonObject();
					JsonObject data = object.get("data").getAsJsonObject();

					orgName = data.get("orgName").getAsString();
					String orgAddress = data.get("orgAddress").getAsString();
					String sjarea = data.get("sjarea").getAsString();
					String qjarea = data.get("qjarea").getAsString();
					String xjarea = data.get("xjarea").getAsString();
					String phone = data.get("phone").getAsString();
					String userName = data.get("userName").getAsString();
					String mainProducts = data.get("mainProducts").isJsonNull() ? "" : data.get("mainProducts").getAsString();
					String introduction = data.get("introduction").isJsonNull() ? "" : data.get("introduction").getAsString();
					String kindName = data.get("kindName").getAsString();

					tvOrgName.setText(orgName);
					tvMainPerson.setText("\u8054  \u7cfb  \u4eba:  " + userName);
					tvOrgAddress.setText("\u7ec4\u7ec7\u5730\u5740:  " + orgAddress);
					tvPhone.setText("\u529e\u516c\u7535\u8bdd:  " + phone);
					tvSjarea.setText(sjarea);
					tvQjarea.setText(qjarea);
					tvXjarea.setText(xjarea);
					tvKindName.setText(kindName);
					tvMainProducts.setText(mainProducts);
					tvIntroduction.setText(introduction);
				}
			}
		};
		task.start();
	}

	private void GetLoadOrgImg() {
		Task_LoadOrgImg task = new Task_LoadOrgImg();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					List<OrgImageModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<OrgImageModel>>() {
					}.getType());
					// An empty list hides the photo row and leaves imgPath unchanged.
					int size = list.size();
					if (size > 0) {
						imgPath = new String[size];
						for (int i = 0; i < size; i++) {
							OrgImageModel model = list.get(i);
							imgPath[i] = model.imgPath;
						}
						tvPicNum.setText("\u7167\u7247" + size + "\u5f20");
						linPic.setVisibility(View.VISIBLE);
					} else {
						linPic.setVisibility(View.GONE);
					}
				}
			}
		};
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items 1 and 2 need no permission; only item 0 reaches the access check.
		if (position == 1) {
			Intent intent = new Intent(this, ShopActivity.class);
			intent.putExtra("orgId", orgId);
			startActivity(intent);
		} else if (position == 2) {
			Intent intent = new Intent(this, SupplyOrBuyInfoActivity.class);
			intent.putExtra("orgId", orgId);
			startActivity(intent);
		} else {

			if (orgId.equals(organizationId) || "1".equals(type)) {
				// Inside this branch position can only be 0, because the menu has three items and
				// 1 and 2 are handled above.
				if (position == 0) {
					LoginUserInfoModel model1 = new LoginUserInfoModel();
					// Only the name and id are set on the model sent to the list screen; orgName
					// stays null until GetLoadOrg's callback has run.
					model1.organizationName = orgName;
					model1.organizationId = orgId;
					Intent intent = new Intent(this, OrgsListActivity.class);
					intent.putExtra("org", model1);
					intent.putExtra("isEdit", isEdit);
					startActivity(intent);
				}
			} else {
				ToastUtil.toastShort(this, "\u6682\u65e0\u6743\u9650");
			}
		}
	}

	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are read by position from titles and images, so no item object is returned.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater from = LayoutInflater.from(getContext());
			ViewHolder viewHolder;
			// A view is inflated only when none is recycled, and its children are cached in a
			// ViewHolder tag; a reused view only gets new text and a new icon.
			if (convertView == null) {
				// 实例化 item中的TextView与ImageView
				convertView = from.inflate(R.layout.farm_gridviewmenu_adapter, null);
				viewHolder = new ViewHolder();

				// 标题textview
				viewHolder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
				// 图片ImageView
				viewHolder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
				// menu选定
				viewHolder.rlMenu = (RelativeLayout) convertView.findViewById(R.id.rlMenu);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvMenuName.setText(titles[position]);
			viewHolder.ivMenu.setImageResource(images[position]);
			return convertView;
		}

		public class ViewHolder {
			public TextView tvMenuName;
			public ImageView ivMenu;
			public RelativeLayout rlMenu;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == linPic) {
			if (orgId.equals(organizationId) || "1".equals(type)) {
				// Opens the image viewer at the first photo with the paths collected by
				// GetLoadOrgImg, which shows this row only after it has filled them.
				FarmMainAppAction.showFullImage(this, imgPath, 0);
			} else {
				ToastUtil.toastShort(this, "\u6682\u65e0\u6743\u9650");
			}
		}
	}
}
