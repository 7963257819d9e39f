/*
 * Shows a paged list of organizations loaded from a server, filtered by area, scale range, type
 * and name. onCreate builds the views and both drop-down popups, then starts three requests: the
 * area list, the type list and the first page. Every filter change stores its value in a field,
 * resets currentPageIndex to 1 and calls GetNCTJ, which sends all current filter fields with the
 * page number. Each GetNCTJ reply carries a sequence number, and only the reply to the latest call
 * updates the list. Scrolling to the end of a full page loads the next page.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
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
import com.cyberix.newframing.model.OrgKindModel;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.task.Task_GetArea;
import com.cyberix.newframing.task.Task_Listnclx;
import com.cyberix.newframing.task.Task_NCTJ;

import java.util.ArrayList;
import java.util.List;

public class StatisticsYZZTListActivity extends FrameBaseActivity implements OnClickListener,
        OnItemClickListener {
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
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;
    /**
     * One-based page number sent to the server. Filter changes and refresh reset it to 1, the
     * scroll listener raises it, and a failed next-page request lowers it again.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Raised by every GetNCTJ call. A reply is applied only while its captured number still equals
     * this field, so replies to older requests are dropped.
     */
    private int nctjRequestSeq = 0;
    private NCTJAdapter adapter;
    /**
     * Top-level areas under code, filled by GetArea() and shown in the popup's left list.
     */
    private List<AreaModel> data1 = new ArrayList<>();
    /**
     * Sub-areas of the chosen top-level area, filled by GetArea(String) and used only when level
     * is "1".
     */
    private List<AreaModel> data2 = new ArrayList<>();
    private List<OrgKindModel> orgKindList = new ArrayList<OrgKindModel>();
    private AreaAdapter1 adapter1;
    private AreaAdapter2 adapter2;
    private PopupWindow mPopup;
    /**
     * Type id sent as task.classify. The empty string means no type filter.
     */
    private String classify = "";
    private List<String> dataScale = new ArrayList<>();
    private List<String> dataType = new ArrayList<>();
    private List<NCTJModel.OrgNCModel> orgNCList = new ArrayList<>();
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private PopupWindow mPopupFilter;
    private PopupWindow mPopupScale;
    /**
     * Scale bounds sent unchanged to the server. They are null until a scale is chosen, and an
     * empty string leaves that side open.
     */
    private String minscale;
    private String maxscale;
    /**
     * Area code sent with each list request. It is taken from the "areaCode" intent extra when
     * present, otherwise from the stored config.
     */
    private String code;
    /**
     * When this config value is "1", the area popup shows a second list of sub-areas.
     */
    private String level;
    /**
     * Types from Task_Listnclx. Spinner position p maps to data.get(p - 1), because position 0 is
     * the extra first entry.
     */
    private List<ServiceKindModel> data = new ArrayList<>();
    /**
     * Name filter set from the search dialog. It stays null until the dialog is confirmed.
     */
    private String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.yzzt_list_activity);

        getNbBar().setNBTitle("养殖主体列表");
        // Order matters. initUI creates adapter1 and reads code and level before showPopupWindow
        // uses them, initData fills dataScale before showPopupWindowScale wraps it in an adapter,
        // and the requests run last so their handlers find the adapters, popups and spinner in
        // place.
        initUI();
        initData();
        showPopupWindow();
        showPopupWindowScale();
        initEvent();
        GetArea();
        getNclx();
        GetNCTJ();
    }

    private void initUI() {
        getNbBar().nbRight.setImageResource(R.drawable.searchgray);
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        adapter = new NCTJAdapter(StatisticsYZZTListActivity.this, orgNCList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        linTitle.setOnClickListener(this);
        linScale.setOnClickListener(this);
        adapter1 = new AreaAdapter1(this, data1);
        // GetArea() and GetNCTJ both read code, so it must be set before onCreate starts them.
        if (getIntent().hasExtra("areaCode")) {
            code = getIntent().getStringExtra("areaCode");
        } else {
            code = FrmDBService.getConfigValue("areaCode");
        }
        level = FrmDBService.getConfigValue("level");
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new type starts again from page 1, so GetNCTJ replaces the list instead of
                // appending to it.
                currentPageIndex = 1;
                if (position == 0) {
                    classify = "";
                } else {
                    // For example, position 2 selects data.get(1).id, because dataType has one
                    // extra entry ahead of the type names.
                    classify = data.get(position - 1).id;
                }
                GetNCTJ();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getNclx() {
        Task_Listnclx task = new Task_Listnclx();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object tag) {
                // When CheckReturn fails, the existing types and spinner entries are left
                // unchanged.
                if (CommnAction.CheckReturn(tag, getActivity())) {
                    // Both lists are cleared first so a repeated reply does not duplicate entries;
                    // initType then rebuilds dataType from data.
                    data.clear();
                    dataType.clear();
                    String jsonString = CommnAction.getInfo(tag);
                    List<ServiceKindModel> tempList = new Gson().fromJson(jsonString,
                            new TypeToken<ArrayList<ServiceKindModel>>() {
                            }.getType());
                    data.addAll(tempList);
                    initType();
                }
            }
        };
        task.start();
    }

    private void initData() {
        // The five labels must stay in this order, because the scale list's click handler maps
        // positions 0 to 4 to fixed bounds.
        dataScale.add("全部");
        dataScale.add("100以下");
        dataScale.add("100-200");
        dataScale.add("200-300");
        dataScale.add("300以上");
    }

    private void initType() {
        // The first entry is the no-filter choice, which is why the spinner handler subtracts one
        // from the position.
        dataType.add("全部");
        int size = data.size();
        for (int i = 0; i < size; i++) {
            dataType.add(data.get(i).name);
        }
        spType.attachDataSource(dataType);
    }

    private void showPopupWindow() {
        View promptView = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);

        ListView groupView = (ListView) promptView.findViewById(R.id.group);
        ListView childView = (ListView) promptView.findViewById(R.id.child);
        groupView.setAdapter(adapter1);
        // adapter2 is created only on this branch. GetArea(String), which notifies adapter2, is
        // reached only when level is "1".
        if ("1".equals(level)) {
            childView.setVisibility(View.VISIBLE);
            adapter2 = new AreaAdapter2(this, data2);
            childView.setAdapter(adapter2);
        } else {
            childView.setVisibility(View.GONE);
        }
        groupView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter1.changeSelected(position);
                AreaModel model = data1.get(position);
                if ("1".equals(level)) {
                    // With sub-areas enabled, position 0 applies its own area and clears the
                    // sub-areas. Any other position only loads sub-areas and keeps the popup open
                    // until a child is picked.
                    if (position == 0) {
                        tvTitle.setText(model.areaName);
                        code = model.areaCode;
                        currentPageIndex = 1;
                        data2.clear();
                        GetNCTJ();
                        dismissDropDown(1);
                    } else {
                        // The argument is the chosen area's code; the code field keeps its old
                        // value until a sub-area is clicked.
                        GetArea(model.areaCode);
                    }
                } else {
                    tvTitle.setText(model.areaName);
                    code = model.areaCode;
                    currentPageIndex = 1;
                    GetNCTJ();
                    dismissDropDown(1);
                }
            }

        });
        childView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AreaModel model = data2.get(position);
                tvTitle.setText(model.areaName);
                code = model.areaCode;
                currentPageIndex = 1;
                GetNCTJ();
                dismissDropDown(1);
            }
        });
        // A focusable popup that is touchable outside closes on taps outside it; the dismiss
        // listener then calls dismissDropDown(1) to restore the arrow icon.
        mPopup = new PopupWindow(promptView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissDropDown(1);
            }
        });
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void showPopupWindowScale() {
        View promptView = LayoutInflater.from(this).inflate(R.layout.popwindow_scale, null);
        final EditText etMinScale = (EditText) promptView.findViewById(R.id.etMinScale);
        final EditText etMaxScale = (EditText) promptView.findViewById(R.id.etMaxScale);
        TextView tvSubmit = (TextView) promptView.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String minScale = etMinScale.getText().toString();
                String maxScale = etMaxScale.getText().toString();
                // At least one bound is required. Either one may be left empty to make that side
                // open.
                if(TextUtils.isEmpty(minScale)&&TextUtils.isEmpty(maxScale)){
                    ToastUtil.toastShort(getActivity(),"请输入农场规模");
                    return;
                }
                // The order check runs only when both bounds are given, as decimal numbers.
                if(!TextUtils.isEmpty(minScale)&&!TextUtils.isEmpty(maxScale)&&Double.parseDouble(minScale)>Double.parseDouble(maxScale)){
                    ToastUtil.toastShort(getActivity(),"最小规模不能大于最大规模");
                    return;
                }
                // The typed bounds are stored only after both checks pass, so a rejected input
                // leaves the previous filter in place.
                currentPageIndex = 1;
                minscale = minScale;
                maxscale = maxScale;
                // The label joins the raw strings, so min "50" with an empty max shows "50-".
                tvScale.setText(minscale+"-"+maxscale);
                GetNCTJ();
                dismissDropDown(2);
            }
        });
        MyListView lv = (MyListView) promptView.findViewById(R.id.listview);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dataScale));
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each position sets fixed bounds; for example, position 3 sends min "200" and max
                // "300", and position 4 sends min "300" with no max.
                currentPageIndex = 1;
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
                // The label is the dataScale entry at the same position, which is why that list's
                // order must match these branches.
                tvScale.setText(dataScale.get(position));
                GetNCTJ();
                dismissDropDown(2);
            }
        });
        mPopupScale = new PopupWindow(promptView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupScale.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupScale.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupScale.setFocusable(true);
        mPopupScale.setOutsideTouchable(true);
        mPopupScale.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissDropDown(2);
            }
        });
        mPopupScale.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initEvent() {
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current filters, and the reply replaces
                // the list.
                currentPageIndex = 1;
                GetNCTJ();
            }
        });
        listview.setOnScrollListener(new OnScrollListener() {

            // Loads the next page once the list stops at its last item and the current page is full
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view
                            .getCount() - 1) {
                        // With pageSize 10 on page 2, the next page is requested only when at
                        // least 20 rows are loaded. A count of 17 means the last page was short,
                        // so nothing more is requested.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            GetNCTJ();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its own popup, showing the up arrow while it is open and the down
        // arrow after it closes.
        if (v == linTitle) {
            if (!mPopup.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up,
                        ivTitle, options);
                mPopup.showAsDropDown(v);
            } else {
                dismissDropDown(1);
            }
        } else if (v == linScale) {
            if (!mPopupScale.isShowing()) {
                imageLoader.displayImage("drawable://" + R.drawable.arrow_up,
                        ivScale, options);
                mPopupScale.showAsDropDown(v);
            } else {
                dismissDropDown(2);
            }
        }
    }

    /**
     * Type 1 closes the area popup and type 2 closes the scale popup; any other value does
     * nothing.
     */
    public void dismissDropDown(int type) {
        if (type == 1) {
            mPopup.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down,
                    ivTitle, options);
        } else if (type == 2) {
            mPopupScale.dismiss();
            imageLoader.displayImage("drawable://" + R.drawable.arrow_down,
                    ivScale, options);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes orgNCList directly. The detail screen receives the row's orgId and
        // orgName.
        if (view.getParent() == listview) {
            NCTJModel.OrgNCModel data = orgNCList.get(position);
            Intent intent = new Intent(this, NewYZDetailActivity.class);
            intent.putExtra("orgId", data.orgId);
            intent.putExtra("orgName",data.orgName);
            startActivity(intent);
        }
    }

    /**
     * Loads the areas under the current code into data1 and shows the first area's name as the
     * title; an empty reply leaves the title as it was.
     */
    private void GetArea() {
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object tag) {
                if (CommnAction.CheckReturn(tag, getActivity())) {
                    String jsonString = CommnAction.getInfo(tag);
                    data1.clear();
                    List<AreaModel> tempList = new Gson().fromJson(
                            jsonString, new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    if (!tempList.isEmpty()) {
                        tvTitle.setText(tempList.get(0).areaName);
                    }
                    data1.addAll(tempList);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * The parameter shadows the code field, so loading sub-areas does not change the area used by
     * GetNCTJ.
     */
    private void GetArea(String code) {
        Task_GetArea task = new Task_GetArea();
        task.code = code;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object tag) {
                if (CommnAction.CheckReturn(tag, getActivity())) {
                    String jsonString = CommnAction.getInfo(tag);
                    data2.clear();
                    List<AreaModel> tempList = new Gson().fromJson(
                            jsonString, new TypeToken<ArrayList<AreaModel>>() {
                            }.getType());
                    data2.addAll(tempList);
                    adapter2.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * Sends one list request built from the current filter fields and shows the loading indicator
     * until the latest reply arrives.
     */
    private void GetNCTJ() {
        showLoading();
        // The sequence number and page index are captured now, because filters or paging can
        // change before the reply arrives.
        final int requestSeq = ++nctjRequestSeq;
        final int requestPageIndex = currentPageIndex;
        Task_NCTJ task = new Task_NCTJ();
        task.areaCode = code;
        // The kind is always "2"; only the other fields vary with the filters.
        task.kind = "2";
        task.minscale = minscale;
        task.maxscale = maxscale;
        task.pageno = "" + currentPageIndex;
        task.pagesize = "" + pageSize;
        task.classify = classify;
        task.orgName = orgName;

        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object tag) {
                // For example, if a filter change issues call 6 while call 5 is pending, the reply
                // to call 5 is ignored and its rows never reach the list.
                if (requestSeq != nctjRequestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                hideLoading();
                if (CommnAction.CheckReturn(tag, getActivity())) {
                    String jsonString = CommnAction.getInfo2(tag);
                    // Page 1 replaces the list and later pages append to it, judged by the page at
                    // request time rather than the current page.
                    if (requestPageIndex == 1) {
                        orgNCList.clear();
                    }

                    NCTJModel data = new Gson().fromJson(
                            jsonString, new TypeToken<NCTJModel>() {
                            }.getType());
                    orgNCList.addAll(data.data);
                    if (requestPageIndex == 1) {
                        // The total line is set only from page 1 replies. It uses a generic
                        // wording without a type filter and the spinner's current text with one.
                        if (TextUtils.isEmpty(classify)) {
                            tvTotal.setText("为您找到" + data.total + "家符合条件的养殖场");
                        } else {
                            tvTotal.setText("为您找到" + data.total + "家符合条件的" + spType.getText());
                        }
                    }
                    // An empty result hides the swipe layout and list and shows the no-data image
                    // instead.
                    if (orgNCList.size() > 0) {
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

    /**
     * Opens the name search dialog prefilled with the current name. Confirming trims the input,
     * stores it as orgName and reloads from page 1; cancelling leaves the filter unchanged.
     */
    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.edit_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("养殖场名称");
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        etRemark.setText(orgName);
        etRemark.setHint("请输入养殖场名称");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The local variable shadows the field, so the field is assigned through the
                // qualified this.
                String orgName = etRemark.getText().toString().trim();
                StatisticsYZZTListActivity.this.orgName = orgName;
                currentPageIndex = 1;
                GetNCTJ();
                hideSoftKeyboard();
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    @Override
    public void onNBRight() {
        super.onNBRight();
        showdialog();
    }
}
