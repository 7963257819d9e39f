/*
 * Shows one farm-produce listing, chosen by the producesellId intent extra: its image, title,
 * price, area, seller, sellable and minimum quantities, an HTML description in a WebView, and one
 * review. onCreate wires the click targets, loads the description page and requests the review;
 * onResume requests the listing again on each return, storing the parsed model and image paths
 * that onClick and the order dialog read. Every click first requires a stored userId, otherwise
 * login opens, and order or seller clicks are ignored until a listing has loaded. The order dialog
 * checks the typed quantity against the listing's limits before opening confirmation with the
 * model and count.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.FarmProduceModel;
import com.cyberix.newframing.model.ProduceDiscussModel;
import com.cyberix.newframing.task.Task_LoadFarmProduce;
import com.cyberix.newframing.task.Task_ProduceDiscuss;

import java.util.ArrayList;
import java.util.List;

public class PageFarmProduceDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * The view fields have package access, not private, because the binder in this package assigns
     * and clears them directly.
     */
    ImageView ivProduce;
    TextView tvTitle;  // 农产品名称

    TextView tvPrice;   // 价格

    TextView tvAreaName; // 区域

    TextView tvUserName; // 卖主

    WebView webView; //内容

    TextView tvCanSellNumber; //可售数量

    TextView tvStartSellNumber; //起售数量

    Button btnOrder; // 订购

    Button btnChat; // 聊天

    RelativeLayout rlUserInfo; // 用户信息

    LinearLayout linAccess;

    LinearLayout linAll; // 全部评价

    TextView tvName; // 用户名

    TextView tvLevel; // 评价

    TextView tvContent; // 评价内容


    /**
     * Read from the launching intent; it keys the listing request, the description URL, the review
     * request and the all-reviews screen.
     */
    private String producesellId;// ID
    private DisplayImageOptions options;
    /**
     * Image paths from the last loaded listing; only the first is shown inline, while the full
     * array goes to the full-screen viewer.
     */
    private String[] img;
    private String cansell;//可售数量
    private String startsell;//起售数量
    /**
     * Null until the first listing response passes CheckReturn and parses; onClick checks it
     * before ordering or opening the seller profile.
     */
    private FarmProduceModel farmProduceModel;
    private ImageLoader imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the listener setup below, which dereferences the view fields straight away.
        setLayout(R.layout.pagefarmproduce_detail_activity);
        getNbBar().setNBTitle("农产品详情");
        producesellId = getIntent().getStringExtra("producesellId");
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        rlUserInfo.setOnClickListener(this);
        ivProduce.setOnClickListener(this);
        // Hidden from the start, so its click branch only runs if something makes the button
        // visible again.
        btnChat.setVisibility(View.GONE);
        // With producesellId 42 the request ends in getFarmDescribe.do?producesellId=42; the id is
        // appended as is, with no URL encoding.
        String url = FramBaseInfo.getDefaultInterfaceURL() + "/farmproduce/getFarmDescribe.do?producesellId=" + producesellId;
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许页面中https与http混合的内容加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Page start and finish drive the activity's loading indicator, so each description load
        // shows it and then hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
        webView.loadUrl(url);
        btnOrder.setOnClickListener(this);
        linAll.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        // Reviews are fetched once per creation here, while the listing is fetched in onResume so
        // it refreshes on every return.
        GetProduceDiscuss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first display and again whenever the activity comes back to the
        // foreground, for example after an order screen.
        LoadFarmProduce();
    }

    private void LoadFarmProduce() {
        Task_LoadFarmProduce task = new Task_LoadFarmProduce();
        task.producesellId = producesellId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // On a failed check nothing here runs, so the model, image paths and texts keep
                // whatever the previous load set.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The listing is read with getInfo2 and parsed as one object, whereas the
                    // review handler uses getInfo and parses a list.
                    String retData = CommnAction.getInfo2(obj);
                    Gson gson = new Gson();
                    farmProduceModel = gson.fromJson(retData, FarmProduceModel.class);
                    img = farmProduceModel.imgPaths;
                    // With no paths the image view is hidden, so it cannot be tapped to open the
                    // viewer.
                    if (img.length > 0) {
                        ivProduce.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[0], ivProduce, options);
                    } else {
                        ivProduce.setVisibility(View.GONE);
                    }
                    // 名称
                    tvTitle.setText(farmProduceModel.title);
                    // 价格
                    tvPrice.setText("￥" + farmProduceModel.price);
                    // 区域
                    tvAreaName.setText(farmProduceModel.address);
                    // 卖主
                    tvUserName.setText(farmProduceModel.userName);
                    // 单位
                    String unit = farmProduceModel.unit;
                    // 可售数量
                    cansell = farmProduceModel.cansellNumber;
                    // 起售数量
                    startsell = farmProduceModel.startsellNumber;
                    // 可销
                    tvCanSellNumber.setText("可售数量: " + cansell + unit);

                    // 起销
                    tvStartSellNumber.setText("起售数量: " + startsell + unit);

                }
            }

        };
        task.start();
    }

    // 得到评价
    private void GetProduceDiscuss() {
        Task_ProduceDiscuss task2 = new Task_ProduceDiscuss();
        // Page size and page number are both 1, so only the first review of the first page is
        // shown here; linAll leads to the full list.
        task2.pagesize = "1";
        task2.pageno = "1";
        task2.farmsellId = producesellId;
        task2.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String retData = CommnAction.getInfo(obj);
                    Gson g = new Gson();
                    List<ProduceDiscussModel> datas = g.fromJson(retData, new TypeToken<ArrayList<ProduceDiscussModel>>() {
                    }.getType());
                    // An empty list hides the whole review block rather than leaving stale or
                    // blank review texts.
                    if (datas.size() > 0) {
                        linAccess.setVisibility(View.VISIBLE);
                        ProduceDiscussModel discussModel = datas.get(0);
                        String level = discussModel.disLevel; // 1.好，2.中，3.差
                        String content = discussModel.disContent;// 留言内容
                        // 用户名
                        tvName.setText(discussModel.userName);
                        // 留言内容
                        if (TextUtils.isEmpty(content)) {
                            tvContent.setText("没有填写评论");
                        } else {
                            tvContent.setText(discussModel.disContent);
                        }
                        // Levels other than 1, 2 or 3 leave tvLevel holding whatever text it
                        // already had.
                        if ("1".equals(level)) {
                            tvLevel.setText("好评");
                        } else if ("2".equals(level)) {
                            tvLevel.setText("中评");
                        } else if ("3".equals(level)) {
                            tvLevel.setText("差评");
                        }
                    } else {
                        linAccess.setVisibility(View.GONE);
                    }
                }
            }
        };
        task2.start();
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the clicked view is examined, so even viewing the image or all
        // reviews needs a stored userId.
        String userId = FrmDBService.getConfigValue("userId");
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, FarmLoginActivity.class));
        } else {
            // Order and seller clicks need the loaded model and are silently ignored until the
            // first listing response has parsed.
            if (farmProduceModel == null && (v == btnOrder || v == rlUserInfo)) {
                return;
            }
            if (v == btnOrder) {
                // 订购
                showdialog();
            } else if (v == rlUserInfo) {
                // 用户信息
                Intent intent = new Intent(this, FarmUserInfoActivity.class);
                intent.putExtra("userId", farmProduceModel.userId);
                startActivity(intent);
            } else if (v == ivProduce) {
                FarmMainAppAction.showFullImage(this, img, 0);
            } else if (v == linAll) {
                // 全部评论
                Intent intent = new Intent(this, GoodsAssessListActivity.class);
                intent.putExtra("farmsellId", producesellId);
                startActivity(intent);
            } else if (v == btnChat) {
                //聊天
                String currentUser = EMClient.getInstance().getCurrentUser();
                // Compares the seller's id with the chat client's signed-in user so a seller
                // cannot open a chat with themselves.
                if (farmProduceModel.userId.equals(currentUser)) {
                    ToastUtil.toastShort(this, "不能和自己聊天");
                } else {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", farmProduceModel.userId);
                    intent.putExtra("userName", farmProduceModel.userName);
                    intent.putExtra("headImg", "");
                    startActivity(intent);
                }
            }
        }
    }

    //弹出框
    private void showdialog() {
        // The dialog is built from its own layout; the inline listeners below close over
        // alertDialog and the quantity field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        View view = LayoutInflater.from(this).inflate(R.layout.farm_produce_dialog, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView kssl = (TextView) view.findViewById(R.id.tvKssl);
        // These lines show the raw quantities without the unit, unlike the page labels.
        kssl.setText("可售数量:" + farmProduceModel.cansellNumber);
        TextView qssl = (TextView) view.findViewById(R.id.tvqssl);
        qssl.setText("起售数量:" + farmProduceModel.startsellNumber);
        final EditText etRemark = (EditText) view.findViewById(R.id.etRemark);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a prompt and leaves the dialog open for
                // another try.
                String trim = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.toastShort(getActivity(), "请输入购买数量");
                } else {
                    //判断可销数量和起销数量
                    double canSell = Double.parseDouble(farmProduceModel.cansellNumber);
                    double startSell = Double.parseDouble(farmProduceModel.startsellNumber);
                    int orderSum = Integer.parseInt(trim);
                    if (orderSum > canSell) {
                        ToastUtil.toastShort(getActivity(), "购买数量不能超过可售数量");
                    } else if (orderSum < startSell) {
                        ToastUtil.toastShort(getActivity(), "购买数量不能少于起售数量");
                    } else {
                        // Only counts within both limits reach here; the count travels as a
                        // string, so 50 is passed as "50".
                        Intent intent = new Intent(getActivity(), FarmProduceConfirmOrderActivity.class);
                        intent.putExtra("farmProduceModel", farmProduceModel);
                        intent.putExtra("sumorder", orderSum + "");
                        startActivity(intent);
                        // The dialog closes only after a valid order starts confirmation; both
                        // rejection branches keep it open.
                        alertDialog.dismiss();
                    }
                }
            }
        });
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling just closes the dialog, leaving the listing and any typed quantity
                // unused.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


}
