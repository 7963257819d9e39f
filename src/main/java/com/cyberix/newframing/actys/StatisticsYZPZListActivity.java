/*
 * Shows a paged list of farms that can be filtered by area, breed type, scale range, three
 * radio-button categories and a name search. onCreate wires the listeners, builds the three
 * drop-down popups once, and then starts the area, breed-type and first-page requests. Each filter
 * action writes its value into a shared field, resets currentPageIndex to 1 and calls
 * pageOrgStock. pageOrgStock copies every filter field into a new task, and the reply is applied
 * only if it belongs to the latest request. Page 1 replaces orgYZList and later pages append to
 * it, and scrolling to the bottom fetches the next page.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor.RefreshHandler;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.adapter.AreaAdapter1;
import com.cyberix.newframing.adapter.AreaAdapter2;
import com.cyberix.newframing.adapter.YZTJAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.component.RadioGroupEx;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.StockModel;
import com.cyberix.newframing.model.YZTJModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_LoadStockType;
import com.cyberix.newframing.task.Task_PageOrgStock;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 养殖品种列表
 */
public class StatisticsYZPZListActivity extends FrameBaseActivity implements OnClickListener, OnItemClickListener{

	@BindView(R.id.linTitle)
	LinearLayout linTitle;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.ivTitle)
	ImageView ivTitle;
	@BindView(R.id.linScale)
	LinearLayout linScale;
	@BindView(R.id.tvScale)
	TextView tvScale;
	@BindView(R.id.ivScale)
	ImageView ivScale;
	@BindView(R.id.spType)
	NiceSpinner spType;
	@BindView(R.id.linMore)
	LinearLayout linMore;
	@BindView(R.id.ivMore)
	ImageView ivMore;
	@BindView(com.epoint.resource.R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.tvTotal)
	TextView tvTotal;
	@BindView(R.id.ivNodata)
	ImageView ivNodata;
	
	/**
	 * Area drop-down, built once in showPopupWindow; onClick and dismissDropDown dereference it,
	 * so it must exist before any click.
	 */
	private PopupWindow mPopup;
	private AreaAdapter1 adapter1;
	private AreaAdapter2 adapter2;
	/**
	 * data1 backs the top-level area list through adapter1, and data2 backs the child list through
	 * adapter2, which is used only when level is "1".
	 */
	private List<AreaModel> data1=new ArrayList<AreaModel>();
	private List<AreaModel> data2=new ArrayList<AreaModel>();
	/**
	 * Current area filter, first read from config "areaCode"; GetArea() also uses it as the parent
	 * code whose children fill data1.
	 */
	private String areacode;
	/**
	 * "1" turns on the two-level area picker; any other value, including null, gives a single
	 * list.
	 */
	private String level;
	private PopupWindow mPopupScale;
	/**
	 * Scale bounds as text; an empty string leaves that side open, and both stay null until the
	 * first scale choice.
	 */
	private String maxscale;
	private String minscale;
	private PopupWindow mPopupMore;

	/**
	 * Breed types from the server, in the same order as the spinner entries shifted by one,
	 * because spinner index 0 is the placeholder entry.
	 */
	private List<StockModel> kindList=new ArrayList<StockModel>();
	private List<String> dataKind = new ArrayList<String>();
	private List<String> dataScale = new ArrayList<String>();
	/**
	 * Empty string means all breed types; null until the spinner first reports a selection.
	 */
	private String stockType;

	private List<String> dataClean = new ArrayList<String>();
	private List<String> dataBiogasU = new ArrayList<String>();
	private List<String> dataSewage = new ArrayList<String>();
	/**
	 * Tags of the checked radio buttons in the "more" popup; each stays null until a button in its
	 * group is checked.
	 */
	private String clean;
	private String biogasU;
	private String sewage;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * 1-based page number of the last page requested; the scroll listener and the error path move
	 * it up and down.
	 */
	private int currentPageIndex=1;
	private int pageSize=10;
	/**
	 * Incremented for every pageOrgStock call so that stale replies can be recognised and dropped.
	 */
	private int pageRequestSerial=0;
	
	private List<YZTJModel> orgYZList=new ArrayList<YZTJModel>();
	private YZTJAdapter adapter;
	/**
	 * Farm-name search text from the search dialog; null until the dialog is first confirmed.
	 */
	private String orgName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: InitUI sets adapter1, level and areacode, which showPopupWindow and
		// GetArea read, so the popups and requests must come after it.
		super.onCreate(savedInstanceState);
		this.setLayout(R.layout.yzpz_list_activity);
		getNbBar().setNBTitle("养殖品种列表");
		InitUI();
		initEvent();
		initData();
		showPopupWindow();
		showPopupWindowScale();
		showPopupWindowMore();
		GetArea();
		loadStockType();
		pageOrgStock();
	}
	
	private void InitUI() {
		imageLoader=ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		getNbBar().nbRight.setImageResource(R.drawable.searchgray);
		getNbBar().nbRight.setVisibility(View.VISIBLE);
		tvTitle.setText(FrmDBService.getConfigValue("areaName"));
		linTitle.setOnClickListener(this);
		// Index 0 is the placeholder meaning all types, and index n maps to kindList[n-1]; for
		// example, index 2 uses kindList.get(1).stockTypeId.
		spType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int index, long id) {
				currentPageIndex=1;
				if(index==0){
					stockType="";
				}else{
					stockType=kindList.get(index-1).stockTypeId;
				}
				pageOrgStock();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		linScale.setOnClickListener(this);
		adapter1 = new AreaAdapter1(StatisticsYZPZListActivity.this, data1);
		// These config values are read here, before showPopupWindow checks level and GetArea sends
		// areacode.
		areacode=FrmDBService.getConfigValue("areaCode");
		level=FrmDBService.getConfigValue("level");
		linMore.setOnClickListener(this);
		adapter = new YZTJAdapter(StatisticsYZPZListActivity.this, orgYZList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}



	private void initEvent() {
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts at page 1, so a successful reply replaces the list
				// instead of appending.
				currentPageIndex=1;
				pageOrgStock();
			}
		});
		listview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling stops on the last row and the list holds at least
				// pageSize*currentPageIndex rows, meaning the last page came back full. Example:
				// after page 2 there are 20 rows, and 20 >= 10*2, so page 3 is requested; if page
				// 2 had brought only 7 rows, 17 < 20 and loading stops.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && (view.getLastVisiblePosition() == view.getCount() -1) && view.getCount()>=pageSize*currentPageIndex) {
					currentPageIndex++;
					pageOrgStock();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	private void initData() {
		// The positions here must match the branches of the scale list listener in
		// showPopupWindowScale, where position 2 becomes the bounds 100 to 500.
		dataScale.add("规模");
		dataScale.add("100头/只以下");
		dataScale.add("100-500头/只");
		dataScale.add("500-1000头/只");
		dataScale.add("1000-5000头/只");
		dataScale.add("5000头/只以上");
	}

	/**
	 * 区域筛选
	 */
	private void showPopupWindow() {
		final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
		ListView group=(ListView) contentView.findViewById(R.id.group);
		ListView child=(ListView) contentView.findViewById(R.id.child);
		
		group.setAdapter(adapter1);
		// With level "1" the child list is shown and gets adapter2; otherwise it is hidden and
		// adapter2 stays null.
		if("1".equals(level)){
			child.setVisibility(View.VISIBLE);
			adapter2=new AreaAdapter2(StatisticsYZPZListActivity.this, data2);
			child.setAdapter(adapter2);
		}else{
			child.setVisibility(View.GONE);
		}
		group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				adapter1.changeSelected(position);// 刷新
				AreaModel model=data1.get(position);
				// In two-level mode, position 0 is applied at once as the selected area and the
				// child list is emptied. Any other position only loads its children into data2 and
				// leaves the popup open for a child pick.
				if("1".equals(level)){
					//0 全部 1具体
					if(position==0){
						tvTitle.setText(model.areaName);
						areacode=model.areaCode;
						currentPageIndex=1;
						data2.clear();
						pageOrgStock();
						dismissDropDown(1);
					}else{
						GetArea(model.areaCode);
					}
				}else{
					tvTitle.setText(model.areaName);
					areacode=model.areaCode;
					currentPageIndex=1;
					pageOrgStock();
					dismissDropDown(1);
				}
			}
		});
		// A child pick becomes the area filter and closes the popup.
		child.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				AreaModel model=data2.get(position);
				tvTitle.setText(model.areaName);
				areacode=model.areaCode;
				currentPageIndex=1;
				pageOrgStock();
				dismissDropDown(1);
			}
		});
		mPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopup.setFocusable(true);
		mPopup.setOutsideTouchable(true);
		// Routing every dismissal through dismissDropDown restores the down arrow even when the
		// popup closes by an outside touch.
		mPopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissDropDown(1);
			}
		});
		// A non-null background lets outside touches dismiss the popup on older platform versions.
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	/**
	 * 规模筛选
	 */
	private void showPopupWindowScale() {
		final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_scale, null);
		final EditText etMinScale = (EditText) contentView.findViewById(R.id.etMinScale);
		final EditText etMaxScale = (EditText) contentView.findViewById(R.id.etMaxScale);
		TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String min=etMinScale.getText().toString();
				String max=etMaxScale.getText().toString();
				// At least one bound is required; a single empty side is kept as an open-ended
				// range.
				if(TextUtils.isEmpty(min)&&TextUtils.isEmpty(max)){
					ToastUtil.toastShort(getActivity(), "请输入规模");
					return;
				}
				try{
					// The bounds are compared as numbers only when both are given, so min "500"
					// with max "100" is rejected. Text that BigDecimal cannot parse throws
					// NumberFormatException, which is caught and gets the same prompt.
					if(!TextUtils.isEmpty(min)&&!TextUtils.isEmpty(max)&&new BigDecimal(min).compareTo(new BigDecimal(max))>0){
						ToastUtil.toastShort(getActivity(), "最小规模不能大于最大规模");
						return;
					}
				}catch(NumberFormatException e){
					ToastUtil.toastShort(getActivity(), "请输入规模");
					return;
				}
				currentPageIndex=1;
				minscale=min;
				maxscale=max;
				// The label shows the raw bounds, for example "-100" when only a maximum was
				// entered.
				tvScale.setText(minscale+"-"+maxscale);
				pageOrgStock();
				dismissDropDown(2);
			}
		});
		MyListView listView = (MyListView) contentView.findViewById(R.id.listview);
		ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1, dataScale);
		listView.setAdapter(searchAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps each preset row to bounds, with "" for an open side: position 0 clears
				// both, and position 5 sets min 5000 with no maximum.
				currentPageIndex=1;
				if(position==0){
					minscale="";
					maxscale="";
				}else if(position==1){
					minscale="";
					maxscale="100";
				}else if(position==2){
					minscale="100";
					maxscale="500";
				}else if(position==3){
					minscale="500";
					maxscale="1000";
				}else if(position==4){
					minscale="1000";
					maxscale="5000";
				}else if(position==5){
					minscale="5000";
					maxscale="";
				}
				tvScale.setText(dataScale.get(position));
				pageOrgStock();
				dismissDropDown(2);
			}
		});
		mPopupScale = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopupScale.setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_UNCHANGED);
		mPopupScale.setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_ADJUST_RESIZE);
		mPopupScale.setFocusable(true);
		mPopupScale.setOutsideTouchable(true);
		
		mPopupScale.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				dismissDropDown(2);
			}
		});
		mPopupScale.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	
	/**
	 * 更多筛选
	 */
	private void showPopupWindowMore() {
		final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_more, null);
		final RadioGroupEx radiogroup1=(RadioGroupEx) contentView.findViewById(R.id.radiogroup1);
		final RadioGroupEx radiogroup2=(RadioGroupEx) contentView.findViewById(R.id.radiogroup2);
		final RadioGroupEx radiogroup3=(RadioGroupEx) contentView.findViewById(R.id.radiogroup3);
		TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);

		// Each group listener only stores the checked button's tag, which comes from the popup
		// layout; nothing is fetched until tvSubmit is pressed.
		radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int searchtype) {
				RadioButton rb2=(RadioButton) contentView.findViewById(radiogroup1.getCheckedRadioButtonId());
				clean=rb2.getTag().toString();
			}
		});
		radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int searchtype) {
				RadioButton rb2=(RadioButton) contentView.findViewById(radiogroup2.getCheckedRadioButtonId());
				biogasU=rb2.getTag().toString();
			}
		});
		radiogroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int searchtype) {
				RadioButton rb2=(RadioButton) contentView.findViewById(radiogroup3.getCheckedRadioButtonId());
				sewage=rb2.getTag().toString();
			}
		});

		// Sends all stored filter values, including the three radio tags, as a new search from
		// page 1.
		tvSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				currentPageIndex=1;
				pageOrgStock();
				dismissDropDown(3);
			}
		});
		mPopupMore = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopupMore.setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_UNCHANGED);
		mPopupMore.setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_ADJUST_RESIZE);
		mPopupMore.setFocusable(true);
		mPopupMore.setOutsideTouchable(true);
		
		mPopupMore.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				dismissDropDown(3);
			}
		});
		mPopupMore.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/** 获取子级区域列表*/
	private void GetArea(){
		// Loads the children of the current areacode into data1, the top list of the area popup.
		Task_GetArea t = new Task_GetArea();
		t.code=areacode;
		t.refreshHandler = new RefreshHandler() {
			
			@Override
			public void refresh(Object obj) {
				// CheckReturn decides whether the reply counts as a success, and getInfo gives the
				// JSON array of areas that replaces the list.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String reJson = CommnAction.getInfo(obj);
					data1.clear();
					List<AreaModel> datas = new Gson().fromJson(reJson,
							new TypeToken<ArrayList<AreaModel>>() {
							}.getType());
					data1.addAll(datas);
					adapter1.notifyDataSetChanged();
				}
			}
		};
		t.start();
	}

	/** 获取子级区域列表*/
	private void GetArea(String code){
		// Loads the children of code into data2; it is called only from the two-level branch,
		// where adapter2 has been created.
		Task_GetArea t = new Task_GetArea();
		t.code=code;
		t.refreshHandler = new RefreshHandler() {
			
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String reJson = CommnAction.getInfo(obj);
					data2.clear();
					List<AreaModel> datas = new Gson().fromJson(reJson,
							new TypeToken<ArrayList<AreaModel>>() {
							}.getType());
					data2.addAll(datas);
					adapter2.notifyDataSetChanged();
				}
			}
		};
		t.start();
	}

	@Override
	public void onClick(View view) {
		// Each header row toggles its own popup, showing an up arrow while the popup is open.
		if(view==linTitle){
			if (!mPopup.isShowing()) {
				imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle,options);
				mPopup.showAsDropDown(view);
			} else {
				dismissDropDown(1);
			}
		}else if(view==linScale){
			if (!mPopupScale.isShowing()) {
				imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivScale,options);
				mPopupScale.showAsDropDown(view);
			} else {
				dismissDropDown(2);
			}
		}else if(view==linMore){
			if (!mPopupMore.isShowing()) {
				imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivMore,options);
				mPopupMore.showAsDropDown(view);
			} else {
				dismissDropDown(3);
			}
		}
	}
	
	/**
	 * Type 1 is the area popup, 2 the scale popup, and any other value the "more" popup.
	 */
	public void dismissDropDown(int popupType) {
	    if(popupType==1){
	    	mPopup.dismiss();
	    	imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle,options);
	    }else if(popupType==2){
	    	mPopupScale.dismiss();
	    	imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivScale,options);
	    }else{
	    	mPopupMore.dismiss();
	    	imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivMore,options);
	    }
	}

	/** 加载养殖品种类型**/
	private void loadStockType() {
		Task_LoadStockType mTask_LoadStockType = new Task_LoadStockType();
		mTask_LoadStockType.refreshHandler = new RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String reJson = CommnAction.getInfo(obj);
					kindList.clear();
					List<StockModel> es = new Gson().fromJson(reJson,
							new TypeToken<ArrayList<StockModel>>() {
							}.getType());
					kindList.addAll(es);
					// The spinner gets data only when at least one type is returned, and the
					// placeholder goes first so that spinner index n lines up with kindList[n-1].
					if(es.size()>0){
						dataKind.add("品种");
						for (int i = 0; i < es.size(); i++) {
							dataKind.add(es.get(i).name);
						}
						spType.attachDataSource(dataKind);
					}
				}
			}
		};
		mTask_LoadStockType.start();
	}

	/**养殖信息**/
	private void pageOrgStock() {
		// Every filter field is copied into the task at call time, so later field changes do not
		// affect a request already sent.
		showLoading();
		Task_PageOrgStock t = new Task_PageOrgStock();
		t.maxscale=maxscale;
		t.minscale=minscale;
		t.areaCode=areacode;
		t.search=orgName;
		t.stockType=stockType;
		t.clean=clean;
		t.sewage=sewage;
		t.biogasU=biogasU;
		t.pagesize=""+pageSize;
		t.pageno=""+currentPageIndex;
		// If request A has serial 3 and request B then has serial 4, A's reply is ignored when it
		// arrives, and the list and loading state change only on B's reply.
		final int serial=++pageRequestSerial;

		t.refreshHandler = new RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if(serial!=pageRequestSerial){
					return;
				}
				mSwipeLayout.setRefreshing(false);
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// The total count is read from the "total" field of the raw reply, apart from
					// the list payload returned by getInfo.
					String total = new JsonParser().parse(obj.toString()).getAsJsonObject()
							.get("total").getAsString();
					String reJson = CommnAction.getInfo(obj);
					// Page 1 replaces the list, and any later page is appended to it.
					if(currentPageIndex==1) {
						orgYZList.clear();
					}
					List<YZTJModel> list = new Gson().fromJson(reJson,
							new TypeToken<ArrayList<YZTJModel>>() { }.getType());
					orgYZList.addAll(list);
					tvTotal.setText("为您找到"+total+"家符合条件的养殖场");
					// An empty result hides the list and shows the no-data image in its place.
					if (orgYZList.size() > 0) {
						mSwipeLayout.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						ivNodata.setVisibility(View.VISIBLE);
						mSwipeLayout.setVisibility(View.GONE);
					}
				} else if(currentPageIndex>1){
					currentPageIndex--;
				}
			}
		};
		t.start();
	}
	
	
	
	@Override
	public void onNBRight() {
		super.onNBRight();
		showdialog();
	}

	private void showdialog() {
		final AlertDialog.Builder builder = new  AlertDialog .Builder(getActivity());
		builder.setTitle("");
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.edit_dialog, null);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		
		// This local tvTitle is the dialog's title view and hides the bound field of the same
		// name.
		TextView tvTitle=(TextView)view. findViewById(R.id.tvTitle);
		tvTitle.setText("养殖场名称");
		final EditText etRemark=(EditText) view. findViewById(R.id.etRemark);
		etRemark.setText(orgName);
		etRemark.setHint("请输入养殖场名称");
		TextView tvQd=(TextView)view. findViewById(R.id.tvQd);
		tvQd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text replaces orgName and restarts the search from page 1.
				String reason = etRemark.getText().toString().trim();
				orgName=reason;
				currentPageIndex=1;
				pageOrgStock();
				hideSoftKeyboard();
				alertDialog.dismiss();
			}
		});
		TextView tvQx=(TextView)view. findViewById(R.id.tvQx);
		tvQx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes orgYZList directly because the list has no header views; the row's
		// id and stockId are passed to the detail screen.
		YZTJModel m=orgYZList.get(position);
		Intent intent = new Intent(getActivity(),NewYZDetail2Activity.class);
		intent.putExtra("orgId", m.id);
		intent.putExtra("stockId", m.stockId);
		startActivity(intent);
	}

}
