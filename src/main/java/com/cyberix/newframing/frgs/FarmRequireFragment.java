/*
 * Drives the supply-and-demand screen: a category grid, a scrolling ticker of buy and supply
 * posts, and two child list fragments switched by tabs. onActivityCreated sets the layout and
 * hides the nav bar. InitUI wires the views and adds the first child, then two network tasks fill
 * the grid and the ticker; onVisible reruns both tasks. A collapsing app bar fades the toolbar by
 * scroll offset, and the toolbar's alpha gates the message and search buttons. Two
 * SupplyOrBuyFragment instances, of types "1" and "2", share framelayout_container, and each
 * reports loading through LoaderListener to drive the refresh spinner.
 */
package com.cyberix.newframing.frgs;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.component.comm.MyRefreshLayout;
import com.cyberix.framing.component.comm.MyScrollview;
import com.cyberix.framing.component.comm.SwitchTextView;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.actys.BuyDetailActivity;
import com.cyberix.newframing.actys.BuyInfoActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmProduceListSellActivity;
import com.cyberix.newframing.actys.GoodsDetailActivity;
import com.cyberix.newframing.actys.ListSellListActivity;
import com.cyberix.newframing.actys.ListSellMoreActivity;
import com.cyberix.newframing.actys.SearchChannelActivity;
import com.cyberix.newframing.actys.SupplyDetailActivity;
import com.cyberix.newframing.actys.SupplyInfoActivity;
import com.cyberix.newframing.adapter.ListSellListAdapter;
import com.cyberix.newframing.adapter.ListSellTypeAdapter;
import com.cyberix.newframing.model.IndexBuyModel;
import com.cyberix.newframing.model.ListSellModel;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.task.Task_GetIndexBuy;
import com.cyberix.newframing.task.Task_ListSellType;

import easechat.ECChatActivity;

import java.util.ArrayList;
import java.util.List;

public class FarmRequireFragment extends FrameBaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private MyListView myList;
	private MyGridView mygridview;
	private List<ListSellTypeModel> data = new ArrayList<>();
	private ListSellTypeAdapter adapter;
	private ImageView ivMessage;
	private SwitchTextView switchViewText;
	private List<String> mdata = new ArrayList<>();
	private List<IndexBuyModel> indexByData = new ArrayList<>();
	private List<ListSellModel> listSellData = new ArrayList<>();
	private ListSellListAdapter sellListAdapter;

	private TextView supply_info, buy_info;// 供应和求购发布
	private ImageView change_layout_img;// 布局排列替换
	private MyScrollview myScrollview;
	private Toolbar toolbar;
	private AppBarLayout require_appbar;
	private MyRefreshLayout myRefreshLayout;
	/**
	 * space is the app bar height minus the toolbar height. It stays 0 until the posted runnable
	 * in InitUI measures both after layout.
	 */
	private int space;
	private int toolbarheight;
	private int allheight;

	/**
	 * Index 0 holds the type "1" fragment added by newInstance. Index 1 holds the type "2"
	 * fragment, which stays null until buy_info is first tapped.
	 */
	private SupplyOrBuyFragment supplyOrBuyFragment[] = new SupplyOrBuyFragment[2];

	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.farm_require);
		getNbBar().hide();
		InitUI();
		GetSellType();
		GetIndexBuy();
	}

	private LinearLayout linSearch, linNZ, linNC, linGYInfo, linQGInfo,
			linRequire;

	@Override
	public void onVisible() {
		super.onVisible();
		GetSellType();
		GetIndexBuy();
	}

	private void InitUI() {
		linSearch = (LinearLayout) findViewById(R.id.requrie_search);
		linSearch.setOnClickListener(this);
		require_appbar = (AppBarLayout) findViewById(R.id.require_appbar);
		toolbar = (Toolbar) findViewById(R.id.require_tool);

		myRefreshLayout = (MyRefreshLayout) findViewById(R.id.require_refresh);
		myRefreshLayout.setAppBarLayout(require_appbar);
		myRefreshLayout
				.setFinisListener(new MyRefreshLayout.onFinishListener() {

					@Override
					public void onFinished() {
						// stop the refresh animation after a short delay
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								android.app.Activity activity = getActivity();
								// The fragment may have been detached during the sleep; with no
								// activity there is no UI thread to post to, so it returns.
								if (activity == null) {
									return;
								}
								activity.runOnUiThread(new Runnable() {
									public void run() {
										myRefreshLayout.stopAnimator();
									}
								});
							}
						}).start();

					}
				});
		ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
		// Pushes the toolbar below the status bar by setting its top margin to the status bar
		// height. This happens only when the params carry margins.
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) layoutParams).topMargin = Utils
					.getStatusHeight(getContext());
			toolbar.setLayoutParams(layoutParams);
		}
		// Posted so both heights are read after layout; before layout getHeight returns 0.
		require_appbar.post(new Runnable() {
			@Override
			public void run() {
				toolbarheight = toolbar.getHeight();
				allheight = require_appbar.getHeight();
				space = allheight - toolbarheight;
			}
		});
		require_appbar
				.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout,
							int i) {

						// The guard skips fading until space is measured, avoiding division by
						// zero. Example: app bar 300 and toolbar 100 give space 200. An offset of
						// 0 (expanded) gives alpha 0 and hides the toolbar, -100 gives 0.5, and
						// -200 gives 1.
						if (space != 0) {
							float alpha = Math.abs(i / (float) space);
							toolbar.setAlpha(alpha);
							if (alpha == 0) {
								toolbar.setVisibility(View.INVISIBLE);
							} else {
								if (toolbar.getVisibility() == View.INVISIBLE) {
									toolbar.setVisibility(View.VISIBLE);
								}

							}
						}
					}
				});
		linRequire = (LinearLayout) findViewById(R.id.linRequire);
		myScrollview = (MyScrollview) findViewById(R.id.myScrollview);
		supply_info = (TextView) findViewById(R.id.supply_info);
		buy_info = (TextView) findViewById(R.id.buy_info);
		change_layout_img = (ImageView) findViewById(R.id.change_layout_img);
		buy_info.setOnClickListener(this);
		supply_info.setOnClickListener(this);
		change_layout_img.setOnClickListener(this);

		myList = (MyListView) findViewById(R.id.myList);
		sellListAdapter = new ListSellListAdapter(getActivity(), listSellData);
		myList.setAdapter(sellListAdapter);
		myList.setOnItemClickListener(this);

		mygridview = (MyGridView) findViewById(R.id.mygridview);
		adapter = new ListSellTypeAdapter(getActivity(), data);
		mygridview.setAdapter(adapter);
		mygridview.setOnItemClickListener(this);

		linNZ = (LinearLayout) findViewById(R.id.linNZ);
		linNZ.setOnClickListener(this);

		linNC = (LinearLayout) findViewById(R.id.linNC);
		linNC.setOnClickListener(this);

		linGYInfo = (LinearLayout) findViewById(R.id.linGYInfo);
		linGYInfo.setOnClickListener(this);

		linQGInfo = (LinearLayout) findViewById(R.id.linQGInfo);
		linQGInfo.setOnClickListener(this);

		switchViewText = (SwitchTextView) findViewById(R.id.switchViewText);
		switchViewText
				.setOnClickTabListener(new SwitchTextView.OnClickTabListener() {
					@Override
					public void onClickTab(int position) {

						// The tapped position indexes indexByData, which GetIndexBuy fills in the
						// same order as the ticker strings. Without a stored userId the user is
						// sent to login. Otherwise type "1" opens the buy detail and "2" opens the
						// supply detail; any other type does nothing.
						String userId = FrmDBService.getConfigValue("userId");

						String id = indexByData.get(position).buyId;
						String type = indexByData.get(position).type;
						if (TextUtils.isEmpty(userId)) {
							Intent it = new Intent(getActivity(),
									FarmLoginActivity.class);
							startActivity(it);
						} else {
							if ("1".equals(type)) {
								// 求购
								Intent it = new Intent(getActivity(),
										BuyDetailActivity.class);
								it.putExtra("producebuyId", id);
								startActivity(it);
							} else if ("2".equals(type)) {
								// 供应
								Intent it = new Intent(getActivity(),
										SupplyDetailActivity.class);
								it.putExtra("producebuyId", id);// 供应和求购都是同一个id
								startActivity(it);
							}

						}

					}
				});
		ivMessage = (ImageView) findViewById(R.id.ivMessage);
		int gray = getResources().getColor(com.epoint.resource.R.color.gray);
		ivMessage.setColorFilter(gray);
		ivMessage.setOnClickListener(this);
		// When a District value is stored, it replaces the top-left label text.
		String name = FrmDBService.getConfigValue("District");
		if (!TextUtils.isEmpty(name)) {
			TextView main_fragment_topLeftTv = (TextView) findViewById(R.id.main_fragment_topLeftTv);
			main_fragment_topLeftTv.setText(name);
		}

		newInstance();
	}

	private void newInstance() {

		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		// The loader listener starts the refresh spinner when this child begins loading and stops
		// it when loading ends.
		SupplyOrBuyFragment fragment = SupplyOrBuyFragment.newInstance("1");
		fragment.setLoaderListener(new FarmRequireFragment.LoaderListener() {
			@Override
			public void onLoaded() {
				myRefreshLayout.stopAnimator();
			}

			@Override
			public void onLoadStart() {
				myRefreshLayout.startSpinner();
			}
		});

		supplyOrBuyFragment[0] = fragment;
		// Adds the type "1" fragment under the "supply" tag. No hide is needed because the buy
		// fragment does not exist yet.
		transaction.add(R.id.framelayout_container, fragment, "supply").commit();

	}

	private void GetSellType() {
		Task_ListSellType task = new Task_ListSellType();
		// Requests only recommended categories.
		task.isRecommend = "1";
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					// The list is cleared before refilling, so the reloads from onVisible do not
					// duplicate entries.
					data.clear();
					List<ListSellTypeModel> distData = new Gson().fromJson(
							info,
							new TypeToken<ArrayList<ListSellTypeModel>>() {
							}.getType());
					data.addAll(distData);
					// Appends a "更多" entry with an empty typeId, which onItemClick uses to
					// recognise it. Example: 5 returned types give 6 grid cells, and the sixth
					// opens ListSellMoreActivity.
					ListSellTypeModel more = new ListSellTypeModel();
					more.typeName = "更多";
					more.typeId = "";
					data.add(more);
					adapter.notifyDataSetChanged();
				}
			}
		};
		task.start();
	}

	/**
	 * 获取轮播求购数据
	 */
	private void GetIndexBuy() {
		Task_GetIndexBuy task = new Task_GetIndexBuy();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					// Both lists are cleared together so that a ticker position keeps mapping to
					// the same IndexBuyModel.
					mdata.clear();
					indexByData.clear();
					List<IndexBuyModel> distData = new Gson().fromJson(info,
							new TypeToken<ArrayList<IndexBuyModel>>() {
							}.getType());
					indexByData.addAll(distData);
					// Takes each model's msg as the ticker text, in order, so that position i in
					// mdata matches position i in indexByData.
					for (int i = 0; i < distData.size(); i++) {
						mdata.add(distData.get(i).msg);
					}
					switchViewText.addData(mdata);
					switchViewText.startScroll();
				}
			}
		};
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks are routed by the clicked view's parent: items in myList open a goods detail, and
		// anything else is treated as a grid category.
		if (view.getParent() == myList) {
			ListSellModel sellModel = listSellData.get(position);
			Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
			intent.putExtra("sellId", sellModel.sellId);
			startActivity(intent);
		} else {
			ListSellTypeModel listSellTypeModel = data.get(position);
			if (TextUtils.isEmpty(listSellTypeModel.typeId)) {
				// 更多
				Intent it = new Intent(getActivity(),
						ListSellMoreActivity.class);
				startActivity(it);
			} else {
				Intent it = new Intent(getActivity(),
						ListSellListActivity.class);
				// Passes the category's code and name to the list screen.
				it.putExtra("typeCode", listSellTypeModel.typeCode);
				it.putExtra("typeName", listSellTypeModel.typeName);
				startActivity(it);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// Read on every click but used only in the ivMessage branch.
		String userId = FrmDBService.getConfigValue("userId");
		Intent it;
		if (v == linNZ) {
			// 牛种
			it = new Intent(getActivity(), ListSellMoreActivity.class);
			startActivity(it);
		} else if (v == linNC) {
			// 牛场
			it = new Intent(getActivity(), FarmProduceListSellActivity.class);
			startActivity(it);
		} else if (v == linGYInfo) {
			// 供应信息
			it = new Intent(getActivity(), SupplyInfoActivity.class);
			startActivity(it);
		} else if (v == linQGInfo) {
			// 求购信息
			it = new Intent(getActivity(), BuyInfoActivity.class);
			startActivity(it);
		} else if (v == supply_info || v == buy_info) {
			SupplyOrBuyFragment fragment = null;
			// Highlights the supply tab and greys the buy tab. It refreshes the layout icon from
			// the supply fragment's state and hides the buy fragment, if one exists, while showing
			// supply.
			if (v == supply_info) {
				supply_info.setTextColor(getResources().getColor(
						R.color.chat_send_failure, getActivity().getTheme()));
				buy_info.setTextColor(Color.GRAY);

				fragment = supplyOrBuyFragment[1];
				change_Layout(supplyOrBuyFragment[0]);
				if (fragment != null) {
					getChildFragmentManager().beginTransaction()
							.hide(fragment).show(supplyOrBuyFragment[0])
							.commit();
				}

			} else {
				buy_info.setTextColor(getResources().getColor(
						R.color.chat_send_failure, getActivity().getTheme()));
				supply_info.setTextColor(Color.GRAY);
				fragment = supplyOrBuyFragment[1];
				// On the first buy tap, the type "2" fragment is created with the stagger icon. It
				// is added under the "buy" tag, and supply is hidden in the same transaction.
				// Later taps only refresh the icon and swap visibility.
				if (fragment == null) {
					change_layout_img.setImageResource(R.drawable.stagger);
					supplyOrBuyFragment[1] = SupplyOrBuyFragment
							.newInstance("2");
					fragment = supplyOrBuyFragment[1];
					fragment.setLoaderListener(new LoaderListener() {
						@Override
						public void onLoaded() {
							myRefreshLayout.stopAnimator();
						}

						@Override
						public void onLoadStart() {
							myRefreshLayout.startSpinner();
						}
					});
					getChildFragmentManager()
							.beginTransaction()
							.add(R.id.framelayout_container, fragment, "buy")
							.hide(supplyOrBuyFragment[0]).commit();
				} else {
					change_Layout(fragment);
					getChildFragmentManager().beginTransaction().show(fragment)
							.hide(supplyOrBuyFragment[0]).commit();

				}
			}

		} else if (v == change_layout_img) {
			SupplyOrBuyFragment fragment = null;
			// Picks whichever child is showing: the supply fragment unless it is null or hidden,
			// otherwise the buy fragment. The toggle acts only on a fragment that exists and is
			// not hidden.
			if (supplyOrBuyFragment[0] == null
					|| supplyOrBuyFragment[0].isHidden()) {
				fragment = supplyOrBuyFragment[1];
			} else {
				fragment = supplyOrBuyFragment[0];
			}
			if (fragment != null && !fragment.isHidden()) {
				fragment.onItemChange();
				change_Layout(fragment);
			}
		} else if (v == ivMessage) {
			if (TextUtils.isEmpty(userId)) {
				it = new Intent(getActivity(), FarmLoginActivity.class);
				startActivity(it);
			} else {
				// At alpha 0 the app bar is fully expanded and the toolbar is invisible, so the
				// message and search taps are ignored until the app bar partly collapses.
				if (toolbar.getAlpha() != 0) {
					it = new Intent(getActivity(), ECChatActivity.class);
					startActivity(it);
				}
			}
		} else if (v == linSearch) {
			if (toolbar.getAlpha() != 0) {
				it = new Intent(getActivity(), SearchChannelActivity.class);
				startActivity(it);
			}
		}
	}

	/**
	 * Shows the stagger icon when the fragment's getState returns true and the linear icon when it
	 * returns false. A null fragment leaves the icon unchanged.
	 */
	private void change_Layout(SupplyOrBuyFragment fragment) {
		if (fragment != null) {
			if (fragment.getState()) {
				change_layout_img.setImageResource(R.drawable.stagger);
			} else {
				change_layout_img.setImageResource(R.drawable.linear);
			}
		}

	}

	/**
	 * Implemented here to start and stop the refresh spinner, and passed to each
	 * SupplyOrBuyFragment through setLoaderListener.
	 */
	public interface LoaderListener {

		/**
		 * 开始
		 */
		void onLoadStart();

		/**
		 * 结束
		 */
		void onLoaded();
	}

}
