/*
 * Shows the first page of a product listing's detail. It reads the listing id from the hosting
 * GoodsDetailActivity, then starts three requests: the listing itself, its newest review, and a
 * view record. Their handlers fill the views bound in InitUI. The listing handler also keeps the
 * loaded ProduceModel and seller ids in fields, builds the spec popup, and passes "orgName;orgId"
 * to the activity callback, so the shop, chat and spec clicks do nothing until it has run. Opening
 * the spec popup dims the window and its dismiss listener restores it, while shop and chat clicks
 * first send users without a stored userId to the login screen.
 */
package com.cyberix.newframing.frgs;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.GoodsAssessListActivity;
import com.cyberix.newframing.actys.GoodsDetailActivity;
import com.cyberix.newframing.actys.ShopActivity;
import com.cyberix.newframing.model.ProduceDiscussModel;
import com.cyberix.newframing.model.ProduceModel;
import com.cyberix.newframing.task.Task_LoadProduceSell;
import com.cyberix.newframing.task.Task_ProduceDiscuss;
import com.cyberix.newframing.task.Task_ViewSell;
import com.cyberix.newframing.window.SpecPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-第一个页面
 */
public class GoodsDetailFragment1 extends FrameBaseFragment implements
		View.OnClickListener {
	/**
	 * Hosting activity, cast in onActivityCreated; it supplies the listing id kept in sellId.
	 */
	private GoodsDetailActivity activity;
	private String sellId;
	private ImageView ivProduce, ivFirstImage;// 产品图片
	private TextView tvTitle, tvPrice, tvMarketprice;
	private TextView tvAreaName, tvOrgName;// 公司名称,地址
	private TextView tvName, tvContent, tvLevel;// 顾客名称,顾客评论,评价等级
	private TextView tvSubTitle, tvViewCount, tvSellCount, tvCollectCount;// 副标题,浏览量,销量,收藏数
	private LinearLayout linAll, linShop, linChat, linAccess;
	/**
	 * Built only when the listing response arrives and null before that, which is why the spec
	 * click checks it first.
	 */
	public SpecPopWindow specPopWindow;
	private RelativeLayout rlSpec;
	/**
	 * Image URLs of the listing; index 0 feeds both image views and the full-screen viewer.
	 */
	private String[] img;
	private GlideImageLoader glide;
	/**
	 * orgId, userId and userName are copied from the loaded listing; userId stays null until then,
	 * and the chat click relies on that.
	 */
	public String orgId;
	public String userId;// 卖家ID
	public String userName;// 卖家昵称
	/**
	 * Whole listing as parsed from the response; null until the load handler runs.
	 */
	private ProduceModel produceModel;

	/**
	 * Must be called before the listing load finishes, since postParam dereferences cb.
	 */
	public void setCallBack(GoodsDetailActivity.MyCallBack cb) {
		this.cb = cb;
	}

	GoodsDetailActivity.MyCallBack cb;

	/**
	 * Sends the seller organization as one string joined by a semicolon, e.g. orgName "Green Farm"
	 * and orgId "42" give "Green Farm;42", the format GoodsDetailFragment2.showParam splits. Does
	 * nothing while no listing is loaded.
	 */
	public void postParam() {
		if (produceModel != null) {
			cb.callBack(produceModel.orgName + ";" + produceModel.orgId);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getNbBar().hide();
		// The layout must be set before InitUI looks up views, and sellId must be read before the
		// requests that carry it are built.
		this.setLayout(R.layout.goodsdetail_fragment1);
		activity = (GoodsDetailActivity) getActivity();
		sellId = activity.getSellId();
		InitUI();// 初始化
		GetLoadProduceSell();// 读取销售农产品
		GetProduceDiscuss();// 读取最新的一个评论
		viewSell();
	}

	/** 浏览农产品 */
	private void viewSell() {
		// Reports this listing as viewed; the response only goes through CheckReturn and no view
		// changes.
		Task_ViewSell task = new Task_ViewSell();
		task.sellId = sellId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object object) {
				CommnAction.CheckReturn(object, getActivity());
			}
		};
		task.start();
	}

	/** 读取最新的一个评论 */
	private void GetProduceDiscuss() {
		Task_ProduceDiscuss task = new Task_ProduceDiscuss();
		// Page size 1 on page 1 asks for just the first review, which is shown as the newest one.
		task.pagesize = "1";
		task.pageno = "1";
		task.productsellId = sellId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				boolean check = CommnAction.CheckReturn(object, getActivity());
				if (check) {
					String json = CommnAction.getInfo(object);
					Gson gson = new Gson();
					List<ProduceDiscussModel> produceDiscussModels = gson.fromJson(json,
							new TypeToken<ArrayList<ProduceDiscussModel>>() {
							}.getType());
					// An empty list hides the review block; otherwise only element 0 is shown.
					if (produceDiscussModels.size() > 0) {
						linAccess.setVisibility(View.VISIBLE);
						ProduceDiscussModel model = produceDiscussModels.get(0);
						String disLevel = model.disLevel;
						String disContent = model.disContent;
						tvName.setText(model.userName);
						if (TextUtils.isEmpty(disContent)) {
							tvContent.setText("没有填写评论");
						} else {
							tvContent.setText(model.disContent);
						}

						// Levels 1, 2 and 3 map to good, neutral and bad; any other value leaves
						// tvLevel with its previous text.
						if ("1".equals(disLevel)) {
							tvLevel.setText("好评");
						} else if ("2".equals(disLevel)) {
							tvLevel.setText("中评");
						} else if ("3".equals(disLevel)) {
							tvLevel.setText("差评");
						}
					} else {
						linAccess.setVisibility(View.GONE);
					}
				}
			}
		};
		task.start();
	}

	// 初始化
	private void InitUI() {
		ivProduce = (ImageView) findViewById(R.id.ivProduce);
		// Only ivProduce opens the full-screen viewer; ivFirstImage gets no listener.
		ivProduce.setOnClickListener(this);
		ivFirstImage = (ImageView) findViewById(R.id.ivFirstImage);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvMarketprice = (TextView) findViewById(R.id.tvMarketprice);
		// Adds strike-through to the paint's existing flags.
		tvMarketprice.getPaint().setFlags(
				tvMarketprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tvAreaName = (TextView) findViewById(R.id.tvAreaName);
		tvOrgName = (TextView) findViewById(R.id.tvOrgName);
		rlSpec = (RelativeLayout) findViewById(R.id.rlSpec);
		rlSpec.setOnClickListener(this);
		linAccess = (LinearLayout) findViewById(R.id.linAccess);
		linAll = (LinearLayout) findViewById(R.id.linAll);
		linAll.setOnClickListener(this);
		linShop = (LinearLayout) findViewById(R.id.linShop);
		linShop.setOnClickListener(this);
		linChat = (LinearLayout) findViewById(R.id.linChat);
		linChat.setOnClickListener(this);
		tvName = (TextView) findViewById(R.id.tvName);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
		tvViewCount = (TextView) findViewById(R.id.tvViewCount);
		tvSellCount = (TextView) findViewById(R.id.tvSellCount);
		tvCollectCount = (TextView) findViewById(R.id.tvCollectCount);
		glide = new GlideImageLoader();
	}

	/** 读取农产品发布 */
	private void GetLoadProduceSell() {
		Task_LoadProduceSell task = new Task_LoadProduceSell();
		task.sellId = sellId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				boolean check = CommnAction.CheckReturn(object, getActivity());
				if (check) {
					String json = CommnAction.getInfo2(object);
					Gson gson = new Gson();
					produceModel = gson.fromJson(json, ProduceModel.class);
					img = produceModel.imgPaths;
					// With images, the first URL shows in both views; with none, ivProduce is
					// hidden so its click cannot fire with an empty array, and ivFirstImage gets
					// the placeholder drawable.
					if (img.length > 0) {
						ivProduce.setVisibility(View.VISIBLE);
						glide.displayImage(getActivity(), img[0], ivProduce);
						glide.displayImage(getActivity(), img[0],
								ivFirstImage);
					} else {
						ivProduce.setVisibility(View.GONE);
						glide.displayImage(getActivity(),
								Integer.valueOf(R.drawable.farm_noimage), ivFirstImage);
					}

					tvTitle.setText(produceModel.title);
					String highPrice = produceModel.highPrice;
					String lowPrice = produceModel.lowPrice;
					String highMarketprice = produceModel.highMarketprice;
					String lowMarketprice = produceModel.lowMarketprice;
					// An empty high price shows a single value, otherwise a range, e.g. low "5"
					// and high "8" give "￥5-8"; the market price below follows the same rule.
					if (TextUtils.isEmpty(highPrice)) {
						tvPrice.setText("￥" + lowPrice);
					} else {
						tvPrice.setText("￥" + lowPrice + "-" + highPrice);
					}

					if (TextUtils.isEmpty(highMarketprice)) {
						tvMarketprice.setText("￥" + lowMarketprice);
					} else {
						tvMarketprice.setText("￥" + lowMarketprice + "-"
								+ highMarketprice);
					}

					tvAreaName.setText(produceModel.siteName + " | "
							+ produceModel.areaName);

					tvOrgName.setText(produceModel.orgName);

					// Kept in fields for the chat click, which needs userId and userName after
					// this handler returns.
					orgId = produceModel.orgId;
					userId = produceModel.userId;
					userName = produceModel.userName;

					String subtitle = produceModel.subtitle;
					if (TextUtils.isEmpty(subtitle)) {
						tvSubTitle.setVisibility(View.GONE);
					} else {
						tvSubTitle.setText(subtitle);
						tvSubTitle.setVisibility(View.VISIBLE);
					}
					tvViewCount.setText(produceModel.viewCount);
					tvSellCount.setText(produceModel.sellCount);
					tvCollectCount.setText(produceModel.collectCount);

					// Any exception from the callback, such as cb never having been set, is caught
					// and ignored so the popup below is still built.
					try {
						postParam();// 传参
					} catch (Exception e) {
					}

					// The popup is created only here, once the listing is known, and its dismiss
					// listener undoes the dimming from the spec click.
					specPopWindow = new SpecPopWindow(getActivity(), sellId,
							produceModel);
					specPopWindow.getPopupWindow().setOnDismissListener(
							new poponDismissListener());
				}
			}
		};
		task.start();
	}

	@Override
	public void onClick(View v) {
		// Viewing images, the spec popup and the review list work without login; every branch
		// after the empty-userId check needs a stored user.
		if (v == ivProduce) {
			FarmMainAppAction.showFullImage(getActivity(), img, 0);
		} else if (v == rlSpec) {
			if (specPopWindow == null) {
				return;
			}
			// Shows the popup below the tapped row, asks it to load the specs, then dims the
			// window to 70% opacity.
			specPopWindow.showAsDropDown(v);
			specPopWindow.getSpec();
			backgroundAlpha(0.7f);
		} else if (v == linAll) {
			Intent intent = new Intent(getActivity(),
					GoodsAssessListActivity.class);
			intent.putExtra("productsellId", sellId);
			startActivity(intent);
		} else if ("".equals(FrmDBService.getConfigValue("userId"))) {
			startActivity(new Intent(getActivity(), FarmLoginActivity.class));
		} else if (v == linShop) {
			if (produceModel == null) {
				return;
			}
			Intent intent = new Intent(getActivity(), ShopActivity.class);
			intent.putExtra("orgId", produceModel.orgId);
			startActivity(intent);
		} else if (v == linChat) {
			if (userId == null) {
				return;
			}
			// Compares the seller id with the chat SDK's current user so a seller cannot open a
			// chat with themselves.
			String username = EMClient.getInstance().getCurrentUser();
			if (userId.equals(username)) {
				ToastUtil.toastShort(getActivity(), "不能和自己聊天");
				return;
			}
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("userName", userName);
			intent.putExtra("headImg", "");
			startActivity(intent);
		}
	}

	/**
	 * 此方法用于改变背景的透明度，从而达到“变暗”的效果
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window, so values below 1 dim everything behind
		// the popup and 1 restores it.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * 添加popwindow的关闭事件（此处是用于背景显示的改变）
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		/**
		 * Runs on each dismissal of the spec popup and brings the window back to full opacity
		 * after the popup's own dissmiss.
		 */
		@Override
		public void onDismiss() {
			// 执行dismiss方法
			specPopWindow.dissmiss();
			// 此处将透明度恢复
			backgroundAlpha(1f);
		}
	}
}
