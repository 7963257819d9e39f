/*
 * Shows a balance page for either the current user or their organization, chosen by the "flag"
 * intent extra, with bank card and address rows and a paged list of records under three tabs.
 * onCreate builds the UI, hooks up pull-to-refresh and scroll paging, and loads the first page.
 * onResume fetches the balance and the verification state each time the page returns to the front.
 * The tab state, page index and requestSeq are shared by the click, refresh and scroll handlers
 * and the response callbacks. Each list request raises requestSeq, and a callback drops its
 * response when its captured number is no longer current.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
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
import com.cyberix.newframing.adapter.ListExtractAdapter;
import com.cyberix.newframing.model.ExtractModel;
import com.cyberix.newframing.task.Task_GetProductMoney;
import com.cyberix.newframing.task.Task_JudgeAuth;
import com.cyberix.newframing.task.Task_ListAccountLog;
import com.cyberix.newframing.task.Task_ListExtract;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ManagerMoneyActivity extends FrameBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.rlMyCard)
    RelativeLayout rlMyCard;
    @BindView(R.id.rlMyAddress)
    RelativeLayout rlMyAddress;
    @BindView(R.id.tvJy)
    TextView tvJy;
    @BindView(R.id.tvCz)
    TextView tvCz;
    @BindView(R.id.tvTx)
    TextView tvTx;
    @BindView(com.epoint.resource.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Backs the adapter directly, so the handlers change this list in place and then tell the
     * adapter.
     */
    private List<ExtractModel> data = new ArrayList<>();
    private ListExtractAdapter adapter;
    /**
     * 1-based page number sent as pageno. It is reset to 1 on refresh or tab change, raised by the
     * scroll listener and lowered again when a later page fails.
     */
    private int currentPageIndex = 1;
    private int pageSize = 10;
    /**
     * Number of the latest list request. A response is applied only while its captured number
     * still equals this, so a refresh or tab switch makes earlier in-flight responses be ignored.
     */
    private int requestSeq = 0;
    /**
     * Raw balance string from the last successful balance response, null until one arrives; the
     * tvCash click checks it before opening the withdrawal page.
     */
    private String money;
    /**
     * State 2 never sends a request. getList only empties the list and stops the spinner for it.
     */
    private int state = 1;// 1交易 2充值 3提现
    /**
     * "1" selects the personal path (userId, realName, address row). Any other value, including
     * null when the extra is absent, selects the organization path.
     */
    private String flag;
    /**
     * Verification state from Task_JudgeAuth; it stays null until the first successful response.
     */
    private String grRzState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.managermoney_activity);
        // InitUI must run before InitEvent and getList because it creates the adapter that the
        // state 2 branch and the response handlers use.
        InitUI();
        InitEvent();
        getList();
    }

    private void InitUI() {
        getNbBar().nbRightText.setText("设置");
        getNbBar().nbRightText.setOnClickListener(this);
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            getNbBar().setNBTitle("我的钱包");
            rlMyAddress.setVisibility(View.VISIBLE);
            tvName.setText(FrmDBService.getConfigValue("realName"));
        } else {
            getNbBar().setNBTitle("资金管理");
            rlMyAddress.setVisibility(View.GONE);
            tvName.setText(FrmDBService.getConfigValue("organizationName"));
        }
        rlMyCard.setOnClickListener(this);
        rlMyAddress.setOnClickListener(this);
        tvCash.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvJy.setOnClickListener(this);
        tvCz.setOnClickListener(this);
        tvTx.setOnClickListener(this);
        adapter = new ListExtractAdapter(this, data);
        listview.setAdapter(adapter);
    }

    private void InitEvent() {
        // 设置刷新时动画的颜色，可以设置4个
        mSwipeLayout.setColorSchemeColors(Color.BLUE);

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of the current tab only; the tab state is kept and the balance is
                // not fetched again here.
                currentPageIndex = 1;
                getList();
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling comes to rest, not on every onScroll call.
                if (scrollState == SCROLL_STATE_IDLE) {

                    //判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // A full set of rows so far suggests there are more. Example: with
                        // pageSize 10 on page 1, 10 rows give 10 >= 10, so page 2 is requested; 7
                        // rows give 7 < 10, so nothing is sent, and paging also stops once a short
                        // page arrives.
                        if (view.getCount() >= pageSize * currentPageIndex) {
                            currentPageIndex++;
                            getList();
                        }
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from another page fetches the verification
        // state and balance again; the list is not reloaded here.
        GetJudgeAuth();
        GetProductMoney();
    }

    /**
     * 旗下产品余额
     */
    private void GetProductMoney() {
        showLoading();
        Task_GetProductMoney task_getProductMoney = new Task_GetProductMoney();
        // userId for the personal path, orgId otherwise; the other field is left unset.
        if ("1".equals(flag)) {
            task_getProductMoney.userId = FrmDBService.getConfigValue("userId");
        } else {
            task_getProductMoney.orgId = FrmDBService.getConfigValue("organizationId");
        }
        task_getProductMoney.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if (CommnAction.CheckReturn(object, ManagerMoneyActivity.this.getActivity())) {
                    JsonObject json = new JsonParser().parse(object.toString()).getAsJsonObject();
                    JsonObject data = json.get("data").getAsJsonObject();
                    // Kept unformatted for the withdrawal check, while the label shows two
                    // decimals: "12.5" is shown as "12.50  元".
                    money = data.get("money").getAsString();
                    double Money = Double.parseDouble(money);
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String moneyformat = decimalFormat.format(Money);
                    tvMoney.setText(moneyformat + "  元");

                }
            }
        };
        task_getProductMoney.start();

    }

    /**
     * 判断是否认证
     */
    private void GetJudgeAuth() {
        Task_JudgeAuth task = new Task_JudgeAuth();
        // The flag itself is sent as the type, together with either userId or orgId.
        task.type = flag;
        if ("1".equals(flag)) {
            task.userId = FrmDBService.getConfigValue("userId");
        } else {
            task.orgId = FrmDBService.getConfigValue("organizationId");
        }
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, ManagerMoneyActivity.this.getActivity())) {
                    JsonObject json = new JsonParser().parse(object.toString()).getAsJsonObject();
                    JsonObject data = json.get("data").getAsJsonObject();
                    String grRzStateStr = data.get("state").getAsString();
                    grRzState = grRzStateStr;

                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Serves every view registered in InitUI; the final else branch is reached only by the
        // three tab labels tvJy, tvCz and tvTx.
        if (v == getNbBar().nbRightText) {
            //设置
            Intent intent = new Intent(ManagerMoneyActivity.this, ManagerMoneySettingActivity.class);
            intent.putExtra("flag", flag);
            startActivity(intent);
        } else if (v == rlMyCard) {
            //我的银行卡
            if ("3".equals(grRzState)) {
                Intent intent = new Intent(this, MyCardActivity.class);
                intent.putExtra("flag", flag);
                startActivity(intent);
            } else {
                // Any state other than "3" opens the verification dialog instead, including null
                // before the auth response has arrived.
                showDialog();
            }

        } else if (v == rlMyAddress) {
            //我的地址
            Intent intent = new Intent(this, MyAddressListActivity.class);
            startActivity(intent);
        } else if (v == tvCash) {
            //提现
            if (money != null && Double.parseDouble(money) > 0) {
                // Reached only with a positive parsed balance. The extra passed on is the
                // formatted label text with its currency suffix, not the raw money string.
                Intent intent = new Intent(this, PersonCashActivity.class);
                intent.putExtra("money", tvMoney.getText());
                intent.putExtra("flag", flag);
                startActivity(intent);
            } else {
                ToastUtil.toastShort(this, "余额不足，无法提现");
            }

        } else if (v == tvRecharge) {
            //充值
            ToastUtil.toastShort(this, "敬请期待");
        } else {
            // All three tabs are first reset to the unselected colour and background, then the
            // clicked one is highlighted, so only one tab looks selected.
            tvJy.setTextColor(Color.parseColor("#6495ed"));
            tvJy.setBackgroundResource(com.epoint.resource.R.color.transparent);
            tvCz.setTextColor(Color.parseColor("#6495ed"));
            tvCz.setBackgroundResource(com.epoint.resource.R.color.transparent);
            tvTx.setTextColor(Color.parseColor("#6495ed"));
            tvTx.setBackgroundResource(com.epoint.resource.R.color.transparent);
            // A tab change always starts again from page 1; getList then requests it, or for state
            // 2 empties the list.
            currentPageIndex = 1;
            if (v == tvJy) {
                state = 1;
                tvJy.setTextColor(Color.parseColor("#ffffff"));
                tvJy.setBackgroundResource(R.drawable.cornflowerblue_left_bg);
            } else if (v == tvCz) {
                state = 2;
                tvCz.setTextColor(Color.parseColor("#ffffff"));
                tvCz.setBackgroundResource(R.color.cornflowerblue);
            } else if (v == tvTx) {
                state = 3;
                tvTx.setTextColor(Color.parseColor("#ffffff"));
                tvTx.setBackgroundResource(R.drawable.cornflowerblue_right_bg);
            }
            getList();
        }
    }

    /**
     * Sends the request for the current tab: 1 trade log, 3 withdrawal records. State 2 only
     * clears the list, notifies the adapter and stops the refresh spinner.
     */
    private void getList() {
        if (state == 1) {
            getListAccountLog();
        } else if (state == 2) {
            requestSeq++;
            data.clear();
            adapter.notifyDataSetChanged();
            mSwipeLayout.setRefreshing(false);
        } else if (state == 3) {
            getListExtract();
        }
    }

    /**
     * 交易明细
     */
    private void getListAccountLog() {
        Task_ListAccountLog task = new Task_ListAccountLog();
        task.pagesize = "" + pageSize;
        task.pageno = "" + currentPageIndex;
        // Pre-increment, so this request's number becomes the current one before the task starts.
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // A newer request or a switch to state 2 has since raised requestSeq, so this
                // response is for an outdated tab or page. It is dropped and the spinner is left
                // to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                // Stopped for every current response, whether it succeeds or fails.
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    // The list is cleared only for the first page, so later pages are appended to
                    // what is shown.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<ExtractModel> temp = new Gson().fromJson(info, new TypeToken<ArrayList<ExtractModel>>() {
                    }.getType());
                    // Rows are parsed as ExtractModel, as in the withdrawal list, and
                    // adapter.change then receives the current tab state.
                    data.addAll(temp);
                    adapter.change(state);
                } else if (currentPageIndex > 1) {
                    // The failed page is taken back so the next scroll to the bottom asks for it
                    // again. Example: page 3 fails, the index returns to 2, and 20 rows give 20 >=
                    // 20, so page 3 is requested once more.
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    /**
     * 提现记录
     */
    private void getListExtract() {
        // Follows the same paging, sequence check and page rollback as getListAccountLog, with
        // Task_ListExtract as the request.
        Task_ListExtract task = new Task_ListExtract();
        task.pagesize = "" + pageSize;
        task.pageno = "" + currentPageIndex;
        final int seq = ++requestSeq;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    // The list is cleared only for the first page, so later pages are appended to
                    // what is shown.
                    if (currentPageIndex == 1) {
                        data.clear();
                    }
                    List<ExtractModel> temp = new Gson().fromJson(info, new TypeToken<ArrayList<ExtractModel>>() {
                    }.getType());
                    data.addAll(temp);
                    adapter.change(state);
                } else if (currentPageIndex > 1) {
                    currentPageIndex--;
                }
            }
        };
        task.start();
    }

    private void showDialog() {
        // Builds a dialog from a custom layout. Both buttons close it, and only tvQd also opens
        // AuthCenterActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        // The dialog is created before the listeners are attached so the click handlers can
        // capture it and dismiss it.
        final AlertDialog alertDialog = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("是否立即认证？");
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("认证成功才可以绑定银行卡");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AuthCenterActivity.class);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
