/*
 * Shows one farm organization: its profile text, promotional images, latest harvest figures, a
 * six-entry menu of related screens, and three tabs, two of which load web pages. onCreate reads
 * orgId and isEdit from the intent, builds the two page URLs, wires the views in initUI and
 * requests the images once. onResume requests the farm profile and harvest data again each time
 * the screen comes back. Each request starts a task whose refreshHandler checks the reply, parses
 * its JSON with Gson and writes the values into the bound views. A second tab bar, tapbar2, is
 * moved on every scroll and every layout pass so that it sits over tapbar1 until scrolling passes
 * it and then stays at the top of the visible area.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyberix.framing.component.comm.TopbarScrollView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.adapter.GridViewImageAdapter;
import com.cyberix.newframing.model.HarvestModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadFarm;
import com.cyberix.newframing.task.Task_LoadHarvest;
import com.cyberix.newframing.task.Task_NewLoadOrgImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的农场信息
 */

public class NewNCDetailActivity extends FrameBaseActivity implements TopbarScrollView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {


    /**
     * These fields are package-visible so the binder in this package can assign them; they are
     * null until binding runs and again after unbind.
     */
    @BindView(R.id.scrollView)
    TopbarScrollView myScrollView;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.tapbar1)
    LinearLayout tapbar1;
    @BindView(R.id.tapbar2)
    LinearLayout tapbar2;
    @BindView(R.id.zzgk_layout)
    LinearLayout zzgk_layout;
    @BindView(R.id.zzxq_layout)
    LinearLayout zzxq_layout;
    @BindView(R.id.zzdt_layout)
    LinearLayout zzdt_layout;
    /**
     * Holds the MenuAdapter entries; it shares onItemClick with gvImage and is told apart by the
     * clicked view's parent.
     */
    @BindView(R.id.gridView)
    MyGridView gridView;


    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.tvScale)
    TextView tvScale;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMainPerson)
    TextView tvMainPerson;
    //农场简介
    @BindView(R.id.tvSj)
    TextView tvSj;
    @BindView(R.id.tvQx)
    TextView tvQx;
    @BindView(R.id.tvXz)
    TextView tvXz;
    @BindView(R.id.tvCz)
    TextView tvCz;


    @BindView(R.id.tvKindName)
    TextView tvKindName;
    @BindView(R.id.tvClassify)
    TextView tvClassify;


    /**
     * Shows the image count, which is written only after a successful image reply.
     */
    @BindView(R.id.tvPicNum)
    TextView tvPicNum;//图片数量
    @BindView(R.id.gvImage)
    GridView gvImage;


    //收成数据
    @BindView(R.id.tvStage)
    TextView tvStage;//阶段，需要判断
    @BindView(R.id.tvKind)
    TextView tvKind;//品种
    @BindView(R.id.tvZzScale)
    TextView tvZzScale;//种植面积
    @BindView(R.id.tvFwMoney)
    TextView tvFwMoney;//服务费支出
    @BindView(R.id.tvNzMoney)
    TextView tvNzMoney;//农资费支出
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;//总支出
    @BindView(R.id.tvYield)
    TextView tvYield;//产量
    @BindView(R.id.tvSell)
    TextView tvSell;//销售
    @BindView(R.id.tvIncome)
    TextView tvIncome;//总收入
    @BindView(R.id.tvProfit)
    TextView tvProfit;//利润


    @BindView(R.id.linMore)
    LinearLayout linMore;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;

    //数据--------------------------------------------------------------------
    private GridViewImageAdapter adapter;
    /**
     * Built from data in the same order, so a grid position indexes the same image here; it is
     * assigned only when a reply holds at least one image.
     */
    private String[] imagePaths;
    /**
     * The same list object is handed to GridViewImageAdapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<OrgImageModel> data = new ArrayList<OrgImageModel>();
    private MenuAdapter menuAdapter;
    /**
     * titles and images are parallel by position, and onItemClick acts on positions 0 to 5 in this
     * order, so reordering either array changes what each entry opens.
     */
    private String[] titles = new String[]{"联系人", "承包合同", "求助详情", "供求详情", "有效证照", "产品详情"};
    private int[] images = new int[]{R.drawable.farmdetail0, R.drawable.farmdetail1, R.drawable.farmdetail2, R.drawable.farmdetail3, R.drawable.farmdetail4, R.drawable.farmdetail5};
    /**
     * Read from the intent; it is used in both page URLs, every load task and every screen opened
     * from here.
     */
    private String orgId;
    /**
     * Defaults to 2 when the intent has no such extra, and is only passed on to the contacts
     * screen.
     */
    private int isEdit;

    /**
     * Set when the farm reply arrives; it stays null if the contacts entry is tapped before then.
     */
    private String orgName;//机构名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI dereferences the bound view fields, so the layout is set before it runs.
        setLayout(R.layout.new_nctj_detail_activity);
        getNbBar().setNBTitle("农场详情");
        orgId = getIntent().getStringExtra("orgId");
        isEdit = getIntent().getIntExtra("isEdit", 2);
        // Both URLs are built once, with orgId appended as is; for orgId A1 this gives the web
        // base plus /org/farmdetail.html?orgid=A1.
        zzxqUrl =FramBaseInfo.getWebUrl() + "/org/farmdetail.html?orgid=" + orgId;
        zzdtUrl =FramBaseInfo.getWebUrl() + "/org/dynamic.html?orgid=" + orgId;
        initUI();
        // Images are requested once per creation, while farm and harvest data reload in onResume.
        loadOgrImg();
    }

    /**
     * Fetches this organization's harvest records and shows only the first one; an empty list
     * hides the details block.
     */
    private void loadHarvest() {
        Task_LoadHarvest task = new Task_LoadHarvest();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // A reply that fails CheckReturn leaves every harvest view unchanged.
                if (CommnAction.CheckReturn(obj, getActivity()))
                {
                    String info = CommnAction.getInfo(obj);
                    Gson g = new Gson();
                    // The anonymous TypeToken subclass keeps the ArrayList<HarvestModel> generic
                    // type, which Gson needs to build model objects instead of maps.
                    List<HarvestModel> modelList = g.fromJson(info, new TypeToken<ArrayList<HarvestModel>>() {
                    }.getType());
                    if (modelList.size()>0){
                        HarvestModel model = modelList.get(0);
                        linMore.setVisibility(View.VISIBLE);
                        tvNoInfo.setVisibility(View.GONE);
                        // Type 1 and type 2 choose the two named season labels; any other value,
                        // including 0, shows the fallback label.
                        if (model.getType()==1){
                            tvStage.setText("夏收夏种");
                        }else if (model.getType()==2){
                            tvStage.setText("秋收秋种");
                        }else {
                            tvStage.setText("其他");
                        }

                        tvKind.setText(model.getName());//品种
                        tvZzScale.setText(model.getArea());//种植亩数
                        tvFwMoney.setText(model.getSOut());//服务支出
                        tvNzMoney.setText(model.getPOut());//农资支出
                        tvAllMoney.setText(model.getAOut());//总支出
                        tvYield.setText(model.getPCount());//产量
                        tvSell.setText(model.getSCount());//销售
                        tvIncome.setText(model.getSMoney());//总收入
                        tvProfit.setText(model.getProfit());//总利润

                    }else {
                        // With no records the details block is hidden, and the add prompt
                        // (tvNoInfo, which opens AddProductionActivity) appears only when orgId
                        // equals the organizationId stored in config, that is, on the user's own
                        // farm.
                        linMore.setVisibility(View.GONE);
                        if (orgId.equals(FrmDBService.getConfigValue("organizationId"))) {
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvNoInfo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        // The views are written only when the task delivers its reply to refreshHandler, not by
        // this call.
        task.start();
    }


    /**
     * Both WebViews are looked up by the same webview ID, so each lookup is scoped to its own tab
     * layout.
     */
    private WebView wv_zzxq, wv_zzdt;
    private ImageView ivZzgk, ivZzxq, ivZzdt;
    private TextView tvZzgk, tvZzxq, tvZzdt;
    private String zzxqUrl, zzdtUrl;

    /**
     * Sets listeners, adapters and web settings; zzxq_layout and zzdt_layout are hidden here, so
     * the zzgk tab is the one showing at first.
     */
    private void initUI() {
        linMore.setOnClickListener(this);
        tvNoInfo.setOnClickListener(this);
        zzxq_layout.setVisibility(View.GONE);
        zzdt_layout.setVisibility(View.GONE);
        // The adapter reads the shared data list, so later changes reach it through
        // notifyDataSetChanged.
        adapter = new GridViewImageAdapter(this, data);
        gvImage.setAdapter(adapter);
        gvImage.setOnItemClickListener(this);


        menuAdapter = new MenuAdapter();
        gridView.setAdapter(menuAdapter);
        // The menu grid and gvImage share this activity as item-click listener.
        gridView.setOnItemClickListener(this);

        // The tab labels and markers are taken from tapbar2, the bar that moves on scroll, so
        // clicks and highlighting act on that bar.
        tvZzgk = (TextView) tapbar2.findViewById(R.id.tvZzgk);
        tvZzxq = (TextView) tapbar2.findViewById(R.id.tvZzxq);
        tvZzdt = (TextView) tapbar2.findViewById(R.id.tvZzdt);

        ivZzgk = (ImageView) tapbar2.findViewById(R.id.ivZzgk);
        ivZzxq = (ImageView) tapbar2.findViewById(R.id.ivZzxq);
        ivZzdt = (ImageView) tapbar2.findViewById(R.id.ivZzdt);

        wv_zzxq = (WebView) zzxq_layout.findViewById(R.id.webview);
        wv_zzdt = (WebView) zzdt_layout.findViewById(R.id.webview);

        WebSettings zzxqSettings = wv_zzxq.getSettings();
        // JavaScript is on and caching is off, so each tab selection fetches the page again.
        zzxqSettings.setJavaScriptEnabled(true);
        zzxqSettings.setTextSize(WebSettings.TextSize.NORMAL);
        zzxqSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // showLoading and hideLoading are paired through page start and finish.
        wv_zzxq.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                hideLoading();

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Cancelling stops loading the page when its certificate fails the check, instead of
            // going on.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // The second WebView gets the same settings and callbacks as the first.
        WebSettings zzdtSettings = wv_zzdt.getSettings();
        zzdtSettings.setJavaScriptEnabled(true);
        zzdtSettings.setTextSize(WebSettings.TextSize.NORMAL);
        zzdtSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_zzdt.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                hideLoading();

            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        // All three tab labels go to onClick, where any view other than linMore and tvNoInfo is
        // handled as a tab.
        tvZzgk.setOnClickListener(this);
        tvZzxq.setOnClickListener(this);
        tvZzdt.setOnClickListener(this);


        // ViewTreeObserver测量view的宽高
        myScrollView.setOnScrollListener(this);

        // A layout pass puts tapbar2 back at its laid-out position, so onScroll is run again after
        // every pass; the listener is never removed.
        ViewTreeObserver vto = parentLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    public void onGlobalLayout() {
                        onScroll(myScrollView.getScrollY());
                    }

                });
    }

    @Override
    protected void onResume() {
        // Farm and harvest data are requested again on every resume, so changes made on screens
        // opened from here appear on return.
        super.onResume();
//        加载农场详情
        loadFarm();
//        加载收成数据
        loadHarvest();
    }

    /**
     * Places tapbar2 at the larger of the scroll offset and tapbar1's top; with tapbar1 at 400,
     * scrollY 100 puts it at 400 over tapbar1, and scrollY 650 puts it at 650, the top of the
     * visible area.
     */
    @Override
    public void onScroll(int scrollY) {
        scrollY = Math.max(scrollY, tapbar1.getTop());

        tapbar2.layout(0, scrollY, tapbar2.getWidth(),
                scrollY + tapbar2.getHeight());
    }

    /**
     * Handles both grids, told apart by the clicked view's parent. Entries 3 and 5 open for any
     * user; entries 0, 1, 2 and 4 need the user's own organization or a config type of "1", and
     * otherwise show a no-permission toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getParent() == gvImage) {
            // position indexes imagePaths, which has the same order as the image grid's data.
            FarmMainAppAction.showFullImage(this, imagePaths, position);
        } else if (view.getParent() == gridView) {
            // Both config values are read on each menu click; "1".equals(type) gives false when
            // type is null.
            String ownOrgId = FrmDBService.getConfigValue("organizationId");
            String type = FrmDBService.getConfigValue("type");
            if (position == 3) {
                //供求
                Intent intent = new Intent(this, SupplyOrBuyInfoActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            } else if (position == 5) {
                //产品详情
                Intent intent = new Intent(this, OrgPageFarmProduceActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            } else if (orgId.equals(ownOrgId) || "1".equals(type)) {
                if (position == 0) {
                    // 跳转联系人页面
                    LoginUserInfoModel info = new LoginUserInfoModel();
                    // orgName comes from the farm reply and is null if that reply has not arrived
                    // yet.
                    info.organizationName = orgName;
                    info.organizationId = orgId;
                    Intent intent = new Intent(this, OrgsListActivity.class);
                    intent.putExtra("org", info);
                    intent.putExtra("isEdit", isEdit);
                    startActivity(intent);
                } else if (position == 1) {
                    // 承包合同
                    Intent intent = new Intent(this, ContractListActivity.class);
                    intent.putExtra("orgId", orgId);
                    startActivity(intent);
                } else if (position == 2) {
                    //求助详情
                    Intent intent = new Intent(this, OrgPublicListActivity.class);
                    intent.putExtra("orgId", orgId);
                    startActivity(intent);
                } else if (position == 4) {
                    //有效证照
                    Intent intent = new Intent(this, LicenceActivity.class);
                    intent.putExtra("orgId", orgId);
                    startActivity(intent);
                }
            } else {
                ToastUtil.toastShort(this, "暂无权限");
            }
        }
    }

    /**
     * linMore opens the production list and tvNoInfo opens the add-production screen; any other
     * click is a tab switch.
     */
    @Override
    public void onClick(View v) {
        if (v == linMore) {
            Intent intent = new Intent(this, ProductionListActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
        } else if (v == tvNoInfo) {
            Intent intent = new Intent(this, AddProductionActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
        } else {

            // Every tab is first reset to unselected (marker hidden, layout hidden, 15 size, grey
            // text), so exactly one tab is highlighted after a click.
            ivZzgk.setVisibility(View.GONE);
            ivZzxq.setVisibility(View.GONE);
            ivZzdt.setVisibility(View.GONE);
            zzgk_layout.setVisibility(View.GONE);
            zzxq_layout.setVisibility(View.GONE);
            zzdt_layout.setVisibility(View.GONE);
            tvZzgk.setTextSize(15);
            tvZzgk.setTextColor(Color.parseColor("#808080"));
            tvZzxq.setTextSize(15);
            tvZzxq.setTextColor(Color.parseColor("#808080"));
            tvZzdt.setTextSize(15);
            tvZzdt.setTextColor(Color.parseColor("#808080"));
            // The clicked tab gets its marker, its layout, a 16 size and blue text.
            if (v == tvZzgk) {
                ivZzgk.setVisibility(View.VISIBLE);
                zzgk_layout.setVisibility(View.VISIBLE);

                tvZzgk.setTextSize(16);
                tvZzgk.setTextColor(Color.parseColor("#1E9BFF"));
            } else if (v == tvZzxq) {
                ivZzxq.setVisibility(View.VISIBLE);
                zzxq_layout.setVisibility(View.VISIBLE);
                tvZzxq.setTextSize(16);
                tvZzxq.setTextColor(Color.parseColor("#1E9BFF"));
                // The page is loaded again on every selection of this tab, not just the first.
                wv_zzxq.loadUrl(zzxqUrl);

            } else if (v == tvZzdt) {
                ivZzdt.setVisibility(View.VISIBLE);
                zzdt_layout.setVisibility(View.VISIBLE);

                tvZzdt.setTextSize(16);
                tvZzdt.setTextColor(Color.parseColor("#1E9BFF"));
                wv_zzdt.loadUrl(zzdtUrl);
            }


        }

    }


    /**
     * 加载图片
     */
    private void loadOgrImg() {
        // Fetches the promotional images, refills the shared list in place and refreshes the grid
        // and the image count.
        Task_NewLoadOrgImg task = new Task_NewLoadOrgImg();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The old entries are cleared first, so a reply with an empty list empties the
                    // grid.
                    data.clear();
                    String info = CommnAction.getInfo(obj);
                    Gson g = new Gson();
                    List<OrgImageModel> modelList = g.fromJson(info, new TypeToken<ArrayList<OrgImageModel>>() {
                    }.getType());
                    data.addAll(modelList);
                    int size = data.size();
                    if (size>0){
                        // The path array has one entry per image in list order, for example three
                        // images give imagePaths[0..2].
                        imagePaths = new String[size];
                        for (int i=0;i<size;i++){
                            imagePaths[i] = data.get(i).imgPath;
                        }
                    }

                    // The label shows the current count; three images give 农场宣传(3) and an empty
                    // list gives 农场宣传(0).
                    tvPicNum.setText("农场宣传("+size+")");
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 加载农场的数据
     */
    private void loadFarm() {
        // Fetches the farm profile and fills the header and description views.
        Task_LoadFarm task = new Task_LoadFarm();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    // The raw reply is parsed here and its data object is read, rather than going
                    // through CommnAction.getInfo as the other loaders do.
                    JsonObject object = parser.parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    // Every key read below must be present with a non-null value, since each is
                    // read straight through get(...).getAsString().
                    orgName = object.get("orgName").getAsString();
                    String address = object.get("address").getAsString();
                    String scale = object.get("scale").getAsString();
                    String person = object.get("person").getAsString();
                    String sj = object.get("sj").getAsString();
                    String qx = object.get("qx").getAsString();
                    String xz = object.get("xz").getAsString();
                    String cz = object.get("cz").getAsString();
                    String classify = object.get("classify").getAsString();
                    String kindName = object.get("kindname").getAsString();

                    tvOrgName.setText(orgName);
                    // The scale is wrapped in a label and a unit, so a scale of 120 shows as 农场规模:
                    // 120 亩.
                    tvScale.setText("农场规模:  " + scale + " 亩");
                    tvAddress.setText("农场位置:  " + address);
                    tvMainPerson.setText("联  系  人:  " + person);
                    //农场简介
                    tvSj.setText(sj);
                    tvQx.setText(qx);
                    tvXz.setText(xz);
                    tvCz.setText(cz);

                    tvClassify.setText(classify);
                    tvKindName.setText(kindName);
                }
            }
        };
        task.start();
    }

    /**
     * Supplies the six menu entries from titles and images; the entry count comes from titles
     * alone.
     */
    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; callers use the position, which getItemId also returns.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A recycled view keeps its holder in its tag, so findViewById runs only when a new
            // view is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.farm_gridviewmenu_adapter, null);
                holder = new ViewHolder();
                holder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
                holder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
                holder.rlMenu = (RelativeLayout) convertView.findViewById(R.id.rlMenu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // images is indexed with the same position as titles, so it must be at least as long
            // as titles.
            holder.tvMenuName.setText(titles[position]);
            holder.ivMenu.setImageResource(images[position]);
            return convertView;
        }

        /**
         * Holds the lookups for one menu cell so they are not repeated each time the cell is
         * reused.
         */
        public class ViewHolder {
            public TextView tvMenuName;
            public ImageView ivMenu;
            public RelativeLayout rlMenu;

        }
    }
}
