/*
 * Shows the second page of a product listing's detail with three tabs: a web page describing the
 * listing, a block of basic parameters, and a grid of recommended listings from the same seller
 * organization. Views are bound in onActivityCreated, but nothing loads there. initView loads the
 * web page once on request, and each tap on the parameter or recommendation tab fetches its data
 * again. The seller's name and id come from showParam, which takes the "orgName;orgId" string sent
 * by the first detail page, so those two tabs need it called first.
 */
package com.cyberix.newframing.frgs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.component.comm.CustGridView;
import com.cyberix.framing.component.comm.CustScroll;
import com.cyberix.framing.component.comm.CustWebView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.actys.GoodsDetailActivity;
import com.cyberix.newframing.adapter.OwnRecommendAdapter;
import com.cyberix.newframing.model.OwnRecommendModel;
import com.cyberix.newframing.task.Task_GetParameter;
import com.cyberix.newframing.task.Task_OwnRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-图文介绍、基本参数、推荐页面
 */
public class GoodsDetailFragment2 extends FrameBaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private GoodsDetailActivity activity;
	private CustWebView webView;
	private TextView tvImage, tvProduce, tvRecommend;// 图文介绍,基本参数,农机推荐
	private ImageView ivImage, ivProduce, ivRecommend;// 图文介绍,基本参数,农机推荐
	private CustScroll scroll;
	private CustGridView gvRecommend;
	/**
	 * sellId comes from the activity; orgId and orgName stay null until showParam runs.
	 */
	private String sellId, orgId, orgName;// 发布ID,公司ID,公司名称
	private TextView tvOrgName, tvRegisterNo, tvApproveNo, tvStandardNo,
			tvProductType, tvToxicity;// 基本参数
	/**
	 * Guards initView and is never reset, so the page loads at most once per fragment instance.
	 */
	private boolean hasInited = false;
	/**
	 * Backing list shared with the adapter; it is refreshed in place so the adapter keeps the same
	 * instance.
	 */
	private List<OwnRecommendModel> data = new ArrayList<OwnRecommendModel>();
	private OwnRecommendAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getNbBar().hide();
		this.setLayout(R.layout.goodsdetail_fragment2);
		activity = (GoodsDetailActivity) getActivity();
		sellId = activity.getSellId();
		InitUI();// 初始化
	}

	private void InitUI() {
		tvImage = (TextView) findViewById(R.id.tvImage);
		tvImage.setOnClickListener(this);
		tvProduce = (TextView) findViewById(R.id.tvProduce);
		tvProduce.setOnClickListener(this);
		tvRecommend = (TextView) findViewById(R.id.tvRecommend);
		tvRecommend.setOnClickListener(this);
		ivImage = (ImageView) findViewById(R.id.ivImage);
		ivProduce = (ImageView) findViewById(R.id.ivProduce);
		ivRecommend = (ImageView) findViewById(R.id.ivRecommend);
		webView = (CustWebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setTextSize(WebSettings.TextSize.NORMAL);// 调整网页文字大小在webview中的设置
		// Shows the loading indicator from page start until page finish of the description page.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				hideLoading();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showLoading();
			}

			// 证书校验失败时终止加载
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		scroll = (CustScroll) findViewById(R.id.scroll);
		gvRecommend = (CustGridView) findViewById(R.id.gvRecommend);
		tvOrgName = (TextView) findViewById(R.id.tvOrgName);
		tvRegisterNo = (TextView) findViewById(R.id.tvRegisterNo);
		tvApproveNo = (TextView) findViewById(R.id.tvApproveNo);
		tvStandardNo = (TextView) findViewById(R.id.tvStandardNo);
		tvProductType = (TextView) findViewById(R.id.tvProductType);
		tvToxicity = (TextView) findViewById(R.id.tvToxicity);
		adapter = new OwnRecommendAdapter(
				getActivity(), data);
		gvRecommend.setAdapter(adapter);
		gvRecommend.setOnItemClickListener(this);
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		// Does nothing before onActivityCreated has bound webView, and leaves hasInited false in
		// that case so a later call can still load.
		if (webView != null) {
			if (!hasInited) {
				hasInited = true;// 防止重复调用这一方法
				// The page is the default interface address plus the description path, e.g. sellId
				// "42" gives .../buysell/sellDescribe.do?sellId=42.
				String url = FramBaseInfo.getDefaultInterfaceURL()
						+ "/buysell/sellDescribe.do?sellId=" + sellId;
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Resets all three tabs to unselected (icons hidden, size 15 gray text, content hidden)
		// before the tapped one is styled at size 16 in blue and its content shown.
		ivImage.setVisibility(View.GONE);
		ivProduce.setVisibility(View.GONE);
		ivRecommend.setVisibility(View.GONE);

		tvImage.setTextSize(15.0f);
		tvImage.setTextColor(Color.parseColor("#808080"));

		tvProduce.setTextSize(15.0f);
		tvProduce.setTextColor(Color.parseColor("#808080"));

		tvRecommend.setTextSize(15.0f);
		tvRecommend.setTextColor(Color.parseColor("#808080"));

		webView.setVisibility(View.GONE);
		scroll.setVisibility(View.GONE);
		gvRecommend.setVisibility(View.GONE);
		if (v == tvImage) {
			webView.setVisibility(View.VISIBLE);
			ivImage.setVisibility(View.VISIBLE);
			tvImage.setTextSize(16.0f);
			tvImage.setTextColor(Color.parseColor("#1E9BFF"));
		} else if (v == tvProduce) {
			scroll.setVisibility(View.VISIBLE);
			ivProduce.setVisibility(View.VISIBLE);
			tvProduce.setTextSize(16.0f);
			tvProduce.setTextColor(Color.parseColor("#1E9BFF"));
			// The parameters are requested again on every tap of this tab.
			GetParameter();
		} else if (v == tvRecommend) {
			gvRecommend.setVisibility(View.VISIBLE);
			ivRecommend.setVisibility(View.VISIBLE);
			tvRecommend.setTextSize(16.0f);
			tvRecommend.setTextColor(Color.parseColor("#1E9BFF"));
			GetOwnRecommend();// 农机推荐
		}
	}

	/** 农机推荐 */
	private void GetOwnRecommend() {
		Task_OwnRecommend task = new Task_OwnRecommend();
		// orgId is null unless showParam has run before this tab is tapped.
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				boolean check = CommnAction.CheckReturn(object, getActivity());
				if (check) {
					String json = CommnAction.getInfo(object);
					// Old items are cleared before the new ones are added, so a repeated tap
					// replaces the grid rather than appending to it.
					data.clear();
					Gson gson = new Gson();
					List<OwnRecommendModel> ownRecommendModels = gson.fromJson(
							json,
							new TypeToken<ArrayList<OwnRecommendModel>>() {
							}.getType());
					data.addAll(ownRecommendModels);
					adapter.notifyDataSetChanged();
				}
			}
		};
		task.start();
	}

	/** 基本参数 */
	private void GetParameter() {
		Task_GetParameter task = new Task_GetParameter();
		task.sellId = sellId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object object) {
				boolean check = CommnAction.CheckReturn(object, getActivity());
				if (check) {
					JsonParser jsonParser = new JsonParser();
					// Parses the raw response text instead of using CommnAction.getInfo; each
					// field is read from its "data" object with getAsString.
					JsonObject jsonObject = jsonParser.parse(object.toString())
							.getAsJsonObject();
					JsonObject dataObject = jsonObject.get("data")
							.getAsJsonObject();
					String registerNo = dataObject.get("registerNo")
							.getAsString();
					String approveNo = dataObject.get("approveNo")
							.getAsString();
					String standardNo = dataObject.get("standardNo")
							.getAsString();
					String productType = dataObject.get("productType")
							.getAsString();
					String toxicity = dataObject.get("toxicity").getAsString();

					// The organization name comes from showParam, not from this response.
					tvOrgName.setText(orgName);
					tvRegisterNo.setText(registerNo);
					tvApproveNo.setText(approveNo);
					tvStandardNo.setText(standardNo);
					tvProductType.setText(productType);
					tvToxicity.setText(toxicity);

				}
			}
		};
		task.start();
	}

	/** 读取参数传值 */
	public void showParam(String param) {
		// Expects at least one semicolon: "Green Farm;42" gives orgName "Green Farm" and orgId
		// "42"; a string without one makes split[1] throw.
		String[] split = param.split(";");
		orgName = split[0];
		orgId = split[1];
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens another detail screen for the tapped recommendation, passing that item's own
		// sellId.
		OwnRecommendModel model = data.get(position);
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		intent.putExtra("sellId", model.sellId);
		startActivity(intent);
	}
}
