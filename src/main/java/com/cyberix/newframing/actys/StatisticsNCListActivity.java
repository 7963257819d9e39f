/*
 * Shows a paged, filterable list of farm organisations with a total count. onCreate wires the
 * views and builds two drop-down popups, one for areas and one for scale, then starts four
 * background tasks: the user's areas, farm kinds, farm types and the first page of the list. Every
 * filter change writes its field, resets currentPageIndex to 1 and calls GetNCTJ; this covers
 * area, scale, kind spinner, type spinner and name search. GetNCTJ copies all filter fields into a
 * task, and its reply replaces the list on page 1 or appends on later pages. Scrolling to the
 * bottom requests the next page, and tapping a row opens one of two detail screens.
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
import android.view.ViewGroup;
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
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.task.BaseRequestor.RefreshHandler;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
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
import com.cyberix.newframing.adapter.NCTJAdapter;
import com.cyberix.newframing.component.NiceSpinner;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.NCTJModel;
import com.cyberix.newframing.model.NCTJModel.OrgNCModel;
import com.cyberix.newframing.model.OrgKindModel;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_Listnclx;
import com.cyberix.newframing.task.Task_NCTJ;
import com.cyberix.newframing.task.Task_OrgKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计分析 
 */
public class StatisticsNCListActivity extends FrameBaseActivity implements OnClickListener, OnItemClickListener {
	
    LinearLayout linTitle; 
    TextView tvTitle; 
	ImageView ivTitle;  
	LinearLayout linScale;  
	TextView tvScale; 
	ImageView ivScale; 
	NiceSpinner spKind; 
	NiceSpinner spType; 
	SwipeRefreshLayout mSwipeLayout; 
	ListView listview;  
	TextView tvTotal;   
	ImageView ivNodata;
    
    /**
     * Backed by orgNCList itself, so GetNCTJ changes that list in place and then notifies this
     * adapter.
     */
    private NCTJAdapter adapter;
	// 分页相关
	private int currentPageIndex = 1;
	/**
	 * Rows per request; the scroll listener also uses it to decide whether a further page may
	 * exist.
	 */
	private int pageSize = 10;
	/**
	 * Incremented by each GetNCTJ call. A reply is handled only if its captured value still equals
	 * this, so only the newest request's reply updates the screen.
	 */
	private int requestSeq = 0;
	// 区域相关
	private String code;
	/**
	 * Read from config; "1" turns the area popup into a two-column picker with sub-areas.
	 */
	private String level;
	/**
	 * Farm kind id sent to the list task. An empty string means all kinds, and "2" also routes row
	 * taps to NewYZDetailActivity.
	 */
	private String kind;
	private PopupWindow mPopup; 
	private AreaAdapter1 adapter1;                      // 一级区域
	private AreaAdapter2 adapter2;						// 二级区域 
	private List<AreaModel> data1 = new ArrayList<>();  // 一级区域数据 
	private List<AreaModel> data2 = new ArrayList<>();  // 二级区域数据 
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Kept in the same order as dataKind minus its leading "全部" entry, so spinner position n maps
	 * to element n-1.
	 */
	private List<OrgKindModel> orgKindList = new ArrayList<OrgKindModel>(); // 农场分类
	// 农场类别相关
	private String classify = "";
	private List<String> dataKind= new ArrayList<>();  // 农场类别
	
	// 农场规模相关
	private PopupWindow mPopupScale;
	/**
	 * Bounds are kept as typed or preset strings; an empty string leaves that bound open.
	 */
	private String minscale, maxscale;
	private List<String> dataScale= new ArrayList<>();  // 农场规模
	// 农场类型相关
	 private List<String> dataType = new ArrayList<>();  // 农场类型
	 // 农场名称相关
	private String orgName;
	
	// 农场列表
	private  List<NCTJModel.OrgNCModel> orgNCList = new ArrayList<OrgNCModel>();
	// 农场类型数据
	private List<ServiceKindModel> data = new ArrayList<>();
	
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setLayout(R.layout.nctj_list_activity); 
        getNbBar().setNBTitle("新型主体数据统计");
        // initUI must run first because it creates adapter1 and reads level, both of which
        // showPopupWindow needs. initData fills dataScale before showPopupWindowScale builds its
        // adapter over it.
        initUI();
        initData();
        showPopupWindow();
        showPopupWindowScale();
        // Listeners are attached before the four requests below start. Those requests run
        // independently, and the first list request uses the area code and kind set in initUI, not
        // the area list reply.
        initEvent();
		//1.获取当前用户的地区权限
    	GetArea(); 
		//2.获取农场分类
		GetOrgKind();
		//3.获取农场类型
		getNclx();
		//4.获取农场列表
		GetNCTJ();
    } 
    
    private void initUI() {
    	// The right nav button shows a search icon; onNBRight turns a tap on it into the name
    	// search dialog.
    	getNbBar().nbRight.setImageResource(R.drawable.searchgray);
    	getNbBar().nbRight.setVisibility(View.VISIBLE);
    	imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
		// 农场列表
		adapter = new NCTJAdapter(this, orgNCList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		// 区域标题
		linTitle.setOnClickListener(this);
		// 农场规模标题
		linScale.setOnClickListener(this);
		// 一级省市
		adapter1 = new AreaAdapter1(this, data1);
		// 区域
		if(getIntent().hasExtra("areaCode")){
			// An areaCode extra takes precedence over the stored config value.
			code = getIntent().getStringExtra("areaCode");
		}else{
			code = FrmDBService.getConfigValue("areaCode");
		} 
		// 类型
		if (getIntent().hasExtra("kind")) {
			kind = getIntent().getStringExtra("kind");
    		String kindName = getIntent().getStringExtra("kindName");
			// The spinner shows the kind name from the intent, although its items are loaded later
			// by GetOrgKind.
			spKind.setText(kindName);
		}
		level = FrmDBService.getConfigValue("level");
		// 农场分类监听
		spKind.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentPageIndex = 1;
			    // Position 0 is the "全部" entry prepended in GetOrgKind, so position 3, for
			    // example, reads orgKindList.get(2).
			    if (position == 0) {
			    	kind = "";
			    } else {
					kind  = orgKindList.get(position - 1).kindId;
			    }
			    GetNCTJ();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		}); 
		// 农场类型监听
		spType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentPageIndex = 1;
			    // Position 0 clears the type filter; position n reads data.get(n-1), matching the
			    // "全部" first item added by initType.
			    if (position == 0) {
			    	classify = "";
			    } else {
			    	classify  = data.get(position - 1).id;
			    }
			    GetNCTJ();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		}); 
    }
    
    // 获取农场类型
 	private void getNclx() {
 		Task_Listnclx task = new Task_Listnclx();
 		task.refreshHandler = new RefreshHandler() {
 			@Override
 			public void refresh(Object data) {
 				if (CommnAction.CheckReturn(data, getActivity())) {
 					// Both lists are cleared before refilling, so a repeated reply does not
 					// duplicate spinner items.
 					StatisticsNCListActivity.this.data.clear();
 					StatisticsNCListActivity.this.dataType.clear();
 					String result = CommnAction.getInfo(data);
 					Gson gson = new Gson();
					List<ServiceKindModel> list = gson.fromJson(result,
							new TypeToken<ArrayList<ServiceKindModel>>() {
							}.getType());
					StatisticsNCListActivity.this.data.addAll(list);
					initType();
                }
 			}
 		};
 		task.start();
 	}
 	
 	/**
 	 * Scale preset labels; their positions must match the bounds chosen in showPopupWindowScale's
 	 * item listener.
 	 */
 	private void initData() {
		dataScale.add("全部");
		dataScale.add("100以下");
		dataScale.add("100-200");
		dataScale.add("200-300");
		dataScale.add("300以上");
 	}
 	
    private void initType() {
    	dataType.add("全部");
		// One label per type follows "全部", so dataType ends with data.size() + 1 entries.
		int size = data.size();
		for (int i = 0; i < size; i++) {
			dataType.add(data.get(i).name);
		}
		spType.attachDataSource(dataType);
    }
	
	private void showPopupWindow() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
		ListView listview1   = (ListView)popupView.findViewById(R.id.group); 
		ListView listview2   = (ListView)popupView.findViewById(R.id.child);
		listview1.setAdapter(adapter1); 
		// With level "1" the second column holds sub-areas of the clicked first-column area.
		// Otherwise that column is hidden and adapter2 stays null.
		if ("1".equals(level)) {
			listview2.setVisibility(View.VISIBLE);
			adapter2 = new AreaAdapter2(StatisticsNCListActivity.this, data2);
			listview2.setAdapter(adapter2);
		} else {
			listview2.setVisibility(View.GONE);
		}
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter1.changeSelected(position);
				AreaModel data = data1.get(position);
				if ("1".equals(level)) {
					// Position 0 selects that area itself and clears the sub-area column. Any
					// other position only loads its sub-areas into data2, and the actual choice is
					// then made in the second column.
					if (position == 0) {
						tvTitle.setText(data.areaName);
						code = data.areaCode;
						currentPageIndex = 1;
						data2.clear();
						GetNCTJ();
						dismissDropDown(1);
					} else {
						GetArea(data.areaCode);
					}
				} else {
					tvTitle.setText(data.areaName);
					code = data.areaCode;
					currentPageIndex = 1;
					GetNCTJ();
					dismissDropDown(1);
				}
			}
		});
		
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AreaModel data = data2.get(position);
				tvTitle.setText(data.areaName);
				code = data.areaCode;
				currentPageIndex = 1;
				GetNCTJ();
				dismissDropDown(1);
			}
		});
		
		
		// setOutsideTouchable together with a background drawable lets a tap outside close the
		// popup.
		mPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		mPopup.setFocusable(true);  
		mPopup.setOutsideTouchable(true);  
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {  
            @Override  
            public void onDismiss() {  
            	// Any dismissal, including a tap outside, goes through dismissDropDown so ivTitle
            	// returns to the down arrow.
            	dismissDropDown(1);
            }  
        });  
		ColorDrawable dw = new ColorDrawable(0);  
		mPopup.setBackgroundDrawable(dw);  
	}
	
	private void showPopupWindowScale() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_scale, null);
		final EditText etMinScale = (EditText)popupView.findViewById(R.id.etMinScale);
		final EditText etMaxScale = (EditText)popupView.findViewById(R.id.etMaxScale);
		TextView tvSubmit = (TextView)popupView.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String scaleMin = etMinScale.getText().toString();
				String scaleMax = etMaxScale.getText().toString();
				// Empty fields mean open bounds, but at least one must be filled. When both are
				// filled, min above max is rejected, so entering 300 and 100 shows a toast and
				// sends nothing.
				if (TextUtils.isEmpty(scaleMin) && TextUtils.isEmpty(scaleMax)) {
					ToastUtil.toastShort(getActivity(), "请输入农场规模");
					return;
				} else if (!TextUtils.isEmpty(scaleMin) && !TextUtils.isEmpty(scaleMax) && Double.parseDouble(scaleMin) > Double.parseDouble(scaleMax)) {
					ToastUtil.toastShort(getActivity(), "最小规模不能大于最大规模");
					return;
				}
				currentPageIndex = 1;
				minscale = scaleMin;
				maxscale = scaleMax;
				// The label joins the raw strings, so a min of "150" with an empty max shows
				// "150-".
				tvScale.setText(minscale+"-"+maxscale);
				GetNCTJ();
				dismissDropDown(2);
			}
		});
		MyListView listView = (MyListView)popupView.findViewById(R.id.listview);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dataScale);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentPageIndex = 1;
				// Preset positions map to bounds: 1 gives "" to "100", 2 gives "100" to "200", and
				// 4 gives "300" to "". Position 0 clears both bounds.
				if (position == 0) {
					minscale = "";
					maxscale = "";
				} else if (position == 1) {
					minscale = "";
					maxscale = "100";
				} else if (position == 2) {
					minscale = "100";
					maxscale = "200";
				} else if (position == 3) {
					minscale = "200";
					maxscale = "300";
				} else if (position == 4) {
					minscale = "300";
					maxscale = "";
				}
				tvScale.setText(dataScale.get(position));
				GetNCTJ();
				dismissDropDown(2);
			}
		});
		mPopupScale = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupScale.setFocusable(true);  
		mPopupScale.setOutsideTouchable(true);  
		mPopupScale.setOnDismissListener(new PopupWindow.OnDismissListener() {  
            @Override  
            public void onDismiss() {  
            	dismissDropDown(2);
            }  
        });  
		ColorDrawable dw = new ColorDrawable(0);  
		mPopupScale.setBackgroundDrawable(dw);  
	}
	
  	private void initEvent() {
    	// 设置下拉刷新的按钮的颜色
  		mSwipeLayout.setColorSchemeColors(Color.BLUE);
    	// Pull-to-refresh reloads from page 1 with the current filters.
    	mSwipeLayout.setOnRefreshListener(new OnRefreshListener(){
    		@Override
    		public void onRefresh() {
    			currentPageIndex = 1;
    			GetNCTJ() ;
    		}
    	});
		//listview滚动监听
		listview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 是当屏幕停止滚动时为0；滚动时为1；惯性滚动时为2
				if (scrollState == SCROLL_STATE_IDLE) {
					// Scrolling has stopped. A new page is requested only when the
					// last row is visible.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// Another page is requested only if every page so far came back full. With
						// pageSize 10 on page 2, 20 rows request page 3, while 17 rows mean the
						// last page was short and nothing is sent.
						if (view.getCount() >= pageSize * currentPageIndex) {
							currentPageIndex++;
							GetNCTJ();
						}
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {}
		});  
    }
	
	/**
	 * Toggles the popup that belongs to the tapped header and swaps its arrow image; closing goes
	 * through dismissDropDown.
	 */
	public void onClick(View v) {
		if (v == linTitle) {
			if (!mPopup.isShowing()) {
				imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivTitle, options);
				mPopup.showAsDropDown(v);
			} else {
				dismissDropDown(1);
			}
		} else if (v == linScale) {
			if (!mPopupScale.isShowing()) {
				imageLoader.displayImage("drawable://" + R.drawable.arrow_up, ivScale, options);
				mPopupScale.showAsDropDown(v);
			} else {
				dismissDropDown(2);
			}
		}
 	}
    
    /**
     * type 1 closes the area popup and type 2 the scale popup; other values do nothing.
     */
    public void dismissDropDown(int type) {
    	if (type == 1) {
    		mPopup.dismiss();
    		imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivTitle, options);
    	} else if (type == 2) {
    		 mPopupScale.dismiss();
        	 imageLoader.displayImage("drawable://" + R.drawable.arrow_down, ivScale, options);
    	}
    }

	// item点击事件
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 农场列表
		if (view.getParent() == listview) {
			// position indexes orgNCList directly because the adapter is backed by that same list.
			NCTJModel.OrgNCModel orgNCModel = orgNCList.get(position);
			// Rows are routed by the kind filter or kindName. A kind filter of "2" or a kindName
			// of "畜牧业" opens NewYZDetailActivity with id and name; every other row opens
			// NewNCDetailActivity with the id only.
			if ("2".equals(kind) || "畜牧业".equals(orgNCModel.kindName)) {
				Intent intent = new Intent(this, NewYZDetailActivity.class);
				intent.putExtra("orgId", orgNCModel.orgId);
				intent.putExtra("orgName", orgNCModel.orgName);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, NewNCDetailActivity.class);
				intent.putExtra("orgId", orgNCModel.orgId);
				startActivity(intent);
			}
		}
	}
    
   // 1. 获取区域
     private void GetArea() {
 		// Fills the first area column from the current area code. The header title takes the first
 		// returned area's name, and an empty list leaves the title unchanged.
 		Task_GetArea task = new Task_GetArea();
 		task.code = code;
 		task.refreshHandler = new RefreshHandler() {
 			@Override
 			public void refresh(Object data) {
 				if (CommnAction.CheckReturn(data, getActivity())) {
 					String result = CommnAction.getInfo(data);
 					data1.clear();
 					Gson gson = new Gson();
 					List<AreaModel> list = gson.fromJson(result,new TypeToken<ArrayList<AreaModel>>(){}.getType());
 					if (!list.isEmpty()) {
 						tvTitle.setText(list.get(0).areaName);
 					}
 					data1.addAll(list);
 					adapter1.notifyDataSetChanged();
 				}
 			}
 		};
 		task.start();
 	}
     
     // 获取下级区域
 	private void GetArea(String code) {
 		// Looks up sub-areas for the clicked area; the reply replaces data2 and refreshes
 		// adapter2, which exists only in level "1" mode where this is called.
 		Task_GetArea task = new Task_GetArea();
 		task.code = code;
 		task.refreshHandler = new RefreshHandler() {
 			@Override
 			public void refresh(Object data) {
 				if (CommnAction.CheckReturn(data, getActivity())) {
 					String result = CommnAction.getInfo(data);
 					data2.clear();
 					Gson gson = new Gson();
 					List<AreaModel> list = gson.fromJson(result,new TypeToken<ArrayList<AreaModel>>(){}.getType());
 					data2.addAll(list);
 					adapter2.notifyDataSetChanged();
 				}
 			}
 		};
 		task.start();
 	}
 
   // 2. 获取农场分类
  	private void GetOrgKind() {
	  	Task_OrgKind task = new Task_OrgKind();
	  	task.refreshHandler = new BaseRequestor.RefreshHandler() {
		  	@Override
		  	public void refresh(Object data) {
			  	if (CommnAction.CheckReturn(data, getActivity())) {
				  	String result = CommnAction.getInfo(data);
				  	orgKindList.clear();
				  	Gson gson = new Gson();
				  	List<OrgKindModel> list = gson.fromJson(result,
						  	new TypeToken<ArrayList<OrgKindModel>>() {
						  	}.getType());
				  	orgKindList.addAll(list);
				  	// "全部" and the kind names are added only when the reply has kinds, so an empty
				  	// reply leaves spKind without items.
				  	if (list.size() > 0) {
				  		// 首先添加全部
				  		dataKind.add("全部");
					  	for (int i = 0; i < list.size(); i++) {
					  		dataKind.add(list.get(i).kindName);
					    }
					  	spKind.attachDataSource(dataKind);
				  	}
			    }
		  	}
		};
       task.start();
    }
 	
 
   // 4.获取农场列表
 	private void GetNCTJ() {
		// This showLoading is matched by hideLoading in the reply handler of the newest request.
		showLoading();
 		Task_NCTJ task = new Task_NCTJ();
 		// Filter fields are copied into the task when it is built, so changes made while it runs
 		// take effect only with the next call.
 		task.areaCode = code;
 		task.kind = kind;
 		task.minscale = minscale;
 		task.maxscale = maxscale;
 		task.pageno = currentPageIndex + "";
 		task.pagesize = pageSize + "";
 		task.classify = classify;
 		task.orgName = orgName;
 		// seq captures this request's number. A later GetNCTJ call raises requestSeq, and the
 		// earlier reply then returns early.
 		final int seq = ++requestSeq;
 		task.refreshHandler = new RefreshHandler() {
 			@Override
 			public void refresh(Object data) {
				// Replies to requests that a newer one has replaced are ignored.
				if (seq != requestSeq) {
					return;
				}
				mSwipeLayout.setRefreshing(false);
				hideLoading();
 				if (CommnAction.CheckReturn(data, getActivity())) {
 					String result = CommnAction.getInfo2(data);
 					// Page 1 replaces the list and later pages append; for example, page 3 adds
 					// its rows after the 20 already shown.
 					if (currentPageIndex == 1) {
 						orgNCList.clear();
 					}
 					Gson gson = new Gson();
 					NCTJModel model = gson.fromJson(result,new TypeToken<NCTJModel>() {}.getType());
 					orgNCList.addAll(model.data);
 					// The total sentence is updated only on page 1. With a type filter it names
 					// the spinner's current text instead of the generic entity phrase.
 					if (currentPageIndex == 1) {
 						if (TextUtils.isEmpty(classify)) {
 							tvTotal.setText("为您找到" + model.total + "家符合条件的新型农业经营主体");
 						} else {
 							tvTotal.setText("为您找到" + model.total + "家符合条件的" + spType.getText());
 						}
 					}
 					// An empty result hides the swipe layout and shows the no-data image instead.
 					if (orgNCList.size()>0) {
 						mSwipeLayout.setVisibility(View.VISIBLE);
	 					ivNodata.setVisibility(View.GONE);
	 					adapter.notifyDataSetChanged();
 					} else {
 						ivNodata.setVisibility(View.VISIBLE);
 						mSwipeLayout.setVisibility(View.GONE);
 					}
 				} else if (currentPageIndex > 1) {
 					// A failed next page goes back to the last loaded page number.
 					currentPageIndex--;
 				}
 			}
 		};
 		task.start();
 	}
 	
 	// 搜索农场名称
 	private void showdialog() {
		// Name search dialog, prefilled with the current orgName. Confirming trims the input,
		// stores it even when empty and reloads page 1; cancel leaves the filter as it was.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
  		builder.setTitle("");
  		LayoutInflater inflater = LayoutInflater.from(getActivity());
  		View view = inflater.inflate(R.layout.edit_dialog, null);
  		builder.setView(view);
  		final AlertDialog alertDialog = builder.create();
  		TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
  		tvTitle.setText("农场名称");
		final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
		etRemark.setText(orgName); 
		etRemark.setHint("请输入农场名称");
  		TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
  		tvQd.setOnClickListener(new OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				String noteStr = etRemark.getText().toString().trim();
  				orgName = noteStr;
  				currentPageIndex = 1;
  				GetNCTJ();
  				hideSoftKeyboard();
  				alertDialog.dismiss();
  			}
		});
  		TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
  		tvQx.setOnClickListener(new OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				hideSoftKeyboard();
  				alertDialog.dismiss();
  			}
  		});
  		alertDialog.show();	
 	}
 	
 	/**
 	 * The right nav button, set to a search icon in initUI, opens the name search dialog after the
 	 * base handling.
 	 */
 	@Override
 	public void onNBRight() {
 		super.onNBRight();
 		showdialog();
 	}
}
