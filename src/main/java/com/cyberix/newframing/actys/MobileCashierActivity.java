/*
 * Runs a checkout screen for one order: it shows the amount from the starting Intent, lets the
 * user pick a payment option and pays from the wallet balance or through the PayTask SDK. onCreate
 * starts background requests whose callbacks fill gatheingId, YU_E_PAY_FLAG and hxPsw, and later
 * clicks read those fields. The balance path chains GetPayPwd, a password dialog, confirmPaypwd
 * and PocketPay, and each step starts from the previous step's callback. The SDK path signs an
 * order string, runs the SDK on a worker thread and posts the result to mHandler. Both success
 * paths open PaySuccessActivity with the price and finish this screen.
 */
package com.cyberix.newframing.actys;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.InputPswEditText;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.task.Task_ConfirmPaypwd;
import com.cyberix.newframing.task.Task_GetGathering;
import com.cyberix.newframing.task.Task_GetPayPwd;
import com.cyberix.newframing.task.Task_GetProductMoney;
import com.cyberix.newframing.task.Task_GetSalt;
import com.cyberix.newframing.task.Task_PocketPay;
import com.cyberix.zhifubao.PayResult;
import com.cyberix.zhifubao.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MobileCashierActivity extends FrameBaseActivity implements View.OnClickListener{
    /**
     * These four are filled from string resources in onCreate and read by pay, getOrderInfo and
     * sign. Because they are static, every instance of this activity shares them and overwrites
     * them.
     */
    public static String PARTNER = "";
    public static String SELLER = "";
    public static String RSA_PRIVATE = "";
    public static String RSA_PUBLIC = "";
    /**
     * Message.what value that ties the SDK result posted from the worker thread to its case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;// 应付金额
    @BindView(R.id.linQianbao)
    LinearLayout linQianbao;// 钱包余额支付
    @BindView(R.id.ivQianbao)
    ImageView ivQianbao;// 选中
    @BindView(R.id.linZhifubao)
    LinearLayout linZhifubao;// 支付宝支付
    @BindView(R.id.ivZhifubao)
    ImageView ivZhifubao;// 支付宝选中状态
    @BindView(R.id.linWeixin)
    LinearLayout linWeixin;//微信支付
    @BindView(R.id.ivWeixin)
    ImageView ivWeixin;// 微信选中状态
    @BindView(R.id.tvPay)
    TextView tvPay;// 确认支付
    private String orderId;// 订单ID
    private String price;// 价格
    @BindView(R.id.tvProductMoney)
    TextView tvProductMoney;// 钱包余额
    private String gatheingId;
    private String flag;// 选择支付方式
    /**
     * Starts true, so until the balance reply arrives the wallet option counts as having enough
     * money.
     */
    private boolean YU_E_PAY_FLAG = true;// 余额是否足够的标志
    /**
     * Holds the trimmed dialog input, which confirmPaypwd hashes together with hxPsw.
     */
    private String strPsw;
    /**
     * Salt, set only by getsalt's callback when the reply is accepted, and null before that.
     */
    private String hxPsw;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the raw string that pay's worker thread placed in
                    // msg.obj.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Opens the success screen with the same price extra that PocketPay uses,
                        // then finishes so the cashier is removed from the back stack.
                        Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
                        intent.putExtra("price",price);
                        startActivity(intent);
                        finish();
                        Toast.makeText(MobileCashierActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending confirmation only shows a toast; the screen stays open and
                            // no follow-up query is started.
                            Toast.makeText(MobileCashierActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(MobileCashierActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.mobile_cashier_activity);
        getNbBar().setNBTitle("移动收银台");
        // gatheingId can come straight from the Intent. When an orderId is present, an accepted
        // GetGathering reply overwrites it.
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        gatheingId = getIntent().getStringExtra("gatheingId");
        if (!TextUtils.isEmpty(orderId)) {
            GetGathering();// 读取交易ID
        }
        tvPrice.setText("￥" + price);
        // 支付宝参数
        PARTNER = getString(R.string.PARTNER);
        SELLER = getString(R.string.SELLER);
        RSA_PRIVATE = getString(R.string.RSA_PRIVATE);
        RSA_PUBLIC = getString(R.string.RSA_PUBLIC);
        linQianbao.setOnClickListener(this);
        linZhifubao.setOnClickListener(this);
        linWeixin.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // The balance and salt requests start unconditionally and run independently. No click
        // waits for them, so the fields they set may still hold their initial values when the user
        // taps pay.
        GetProductMoney();
        getsalt();
    }

    /**
     * 交易ID
     */
    private void GetGathering() {
        Task_GetGathering task = new Task_GetGathering();
        task.orderId = orderId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The accepted reply is read as data.gatheingId. A rejected reply leaves
                // gatheingId unchanged, so the zhifubao option keeps refusing to pay while that
                // field is empty.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser parser = new JsonParser();
                    JsonObject result = parser.parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    gatheingId = result.get("gatheingId").getAsString();
                }
            }
        };
        task.start();
    }

    /**
     * 余额
     */
    private void GetProductMoney() {
        showLoading();
        Task_GetProductMoney task = new Task_GetProductMoney();
        task.userId = FrmDBService.getConfigValue("userId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The loading indicator is cleared first, whatever the reply, so a rejected
                // request does not leave it showing.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser parser = new JsonParser();
                    JsonObject result = parser.parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    String money = result.get("money").getAsString();
                    // Balance and price are compared as doubles. For example, money "12.50"
                    // against price "12.5" gives 12.5 >= 12.5, so the wallet counts as sufficient.
                    // Money "12.49" sets the flag false and adds the insufficient-balance text
                    // before the amount.
                    Double aDouble = Double.parseDouble(money);
                    Double aDouble1 = Double.parseDouble(price);
                    if (aDouble >= aDouble1){
                        YU_E_PAY_FLAG = true;
                        tvProductMoney.setText("￥" + money);
                    } else {
                        YU_E_PAY_FLAG = false;
                        tvProductMoney.setText("余额不足  ￥" + money);
                    }

                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields. Choosing an option only records
        // flag and shows that option's check image, hiding the other two.
        if (view == linQianbao) {
            flag="qianbao";
            ivQianbao.setVisibility(View.VISIBLE);
            ivZhifubao.setVisibility(View.GONE);
            ivWeixin.setVisibility(View.GONE);
        }else if (view == linZhifubao) {
            flag="zhifubao";
            ivQianbao.setVisibility(View.GONE);
            ivZhifubao.setVisibility(View.VISIBLE);
            ivWeixin.setVisibility(View.GONE);
        }else if (view == linWeixin) {
            flag="weixin";
            ivQianbao.setVisibility(View.GONE);
            ivZhifubao.setVisibility(View.GONE);
            ivWeixin.setVisibility(View.VISIBLE);
        }else if (view == tvPay) {
            // tvPay acts on the last recorded option. If no option has been chosen yet, it shows a
            // prompt instead of paying.
            if(TextUtils.isEmpty(flag)){
                ToastUtil.toastShort(this,"请选择支付方式");
            }else if("qianbao".equals(flag)){
                // Blocks the wallet path only after a balance reply has set the flag false.
                if(!YU_E_PAY_FLAG){
                    ToastUtil.toastShort(this,"余额不足，请充值");
                }else{
                    GetPayPwd();// 判断是否设置过支付密码
                }
            }else if("zhifubao".equals(flag)){
                // The order string uses gatheingId as out_trade_no, so the SDK path waits until
                // GetGathering or the Intent has supplied it.
                if(TextUtils.isEmpty(gatheingId)){
                    ToastUtil.toastShort(this,"交易信息获取中，请稍后");
                }else{
                    pay(price);// 支付宝支付
                }
            }else if("weixin".equals(flag)){
                ToastUtil.toastShort(this,"微信支付暂未支持");
            }
        }
    }

    /**
     * 判断是否有支付密码
     */
    private void GetPayPwd() {
        Task_GetPayPwd task = new Task_GetPayPwd();
        task.type = "1";
        task.userId = FrmDBService.getConfigValue("userId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Unlike the other callbacks, this one checks the reply itself. A null reply and
                // "{}" get separate toasts. A top-level status of "true" opens the password entry
                // dialog, and any other value opens the set-password prompt.
                if (obj == null) {
                    ToastUtil.toastShort(getActivity(), "网络异常");
                } else if (obj.toString().equals("{}")) {
                    ToastUtil.toastShort(getActivity(), "数据异常");
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject result = parser.parse(obj.toString()).getAsJsonObject();
                    String status = result.get("status").getAsString();
                    if ("true".equals(status)) {
                        showdialog();
                    } else {
                        showDialog();
                    }
                }

            }
        };
        task.start();
    }

    /**
     * 请输入支付密码对话框
     */
    private void showdialog() {
        // showdialog, with a lower-case d, is the password entry dialog; showDialog below is the
        // set-password prompt.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_psw_dialog, null);
        builder.setView(view);
        final android.support.v7.app.AlertDialog dlg = builder.create();

        TextView tvPayMoney = (TextView) view.findViewById(R.id.tvPayMoney);
        tvPayMoney.setText(price);

        ImageView ivQuit = (ImageView) view.findViewById(R.id.ivQuit);// 退出
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });

        final InputPswEditText etPsw = (InputPswEditText) view.findViewById(com.epoint.resource.R.id.etPsw);
        etPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-reads the whole field, and verification fires whenever the trimmed
                // text is exactly six characters. Typing a seventh character does nothing, but
                // deleting back to six triggers confirmPaypwd again.
                strPsw = etPsw.getText().toString().trim();
                // 输满6位后自动校验
                if (strPsw.length() == 6) {
                    confirmPaypwd();
                }
            }
        });
        // Only ivQuit dismisses this dialog; starting verification leaves it open.
        dlg.show();
    }


    /**
     * 接收APP端的支付、余额扣减完成后，系统通知接口服务器进行数据处理和状态，同时通知APP
     */
    private void PocketPay() {
        Task_PocketPay task = new Task_PocketPay();
        // Sends the same gatheingId and price the screen uses. This runs only after
        // confirmPaypwd's reply has been accepted.
        task.gatheingId = gatheingId;
        task.money = price;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "支付成功");
                    Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
                    intent.putExtra("price",price);
                    startActivity(intent);
                    finish();
                }
            }
        };
        task.start();
    }

    /**
     * 钱包密码确认
     */
    private void confirmPaypwd() {
        // The entered password is hashed twice: first MD5 of the text, then MD5 of that digest
        // followed by the salt in braces. For example, with salt "ab" the second input is
        // md5(password) + "{ab}".
        String s = MD5.getMd5(strPsw) + "{" + hxPsw + "}";
        String pwdStr = MD5.getMd5(s);
        Task_ConfirmPaypwd task = new Task_ConfirmPaypwd();
        // Sends the same type "1" that GetPayPwd sends.
        task.type = "1";
        task.pwd = pwdStr;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    PocketPay();
                }
            }
        };
        task.start();
    }

    /**
     * 获取传输的盐
     */
    private void getsalt() {
        Task_GetSalt task = new Task_GetSalt();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser parser = new JsonParser();
                    // The salt is read from data.msg and stored only when CheckReturn accepts the
                    // reply.
                    String salt = parser.parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject().get("msg").getAsString();
                    hxPsw = salt;
                }
            }
        };
        task.start();
    }

    /**
     * 支付宝支付业务
     * @param price
     */
    public void pay(String price) {
        // Missing configuration shows a warning whose only button finishes the activity; no
        // payment is attempted.
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE) || TextUtils.isEmpty(SELLER)) {
            new android.app.AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }
        // The order string is signed exactly as built. Only the signature is URL-encoded
        // afterwards, so the text that was signed is the text that gets sent.
        String orderInfo = getOrderInfo(price);
        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay is called synchronously on this worker thread, and its result
                // reaches the UI only through mHandler.
                PayTask alipay = new PayTask(MobileCashierActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String price) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + gatheingId + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + "农牧旺" + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + "农资" + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + FramBaseInfo.getDefaultInterfaceURL() + "/alipay/notify.do" + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // 设置未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";
        // Every value is wrapped in double quotes and joined with &. For example, price "12.5"
        // adds &total_fee="12.5", and gatheingId becomes out_trade_no.
        return orderInfo;
    }
    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    private String sign(String content) {
        // Signs with the RSA_PRIVATE value loaded in onCreate; pay has already checked that it is
        // non-empty.
        return SignUtils.sign(content, RSA_PRIVATE);
    }
    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Produces sign_type="RSA", which pay appends after the signature as the last parameter.
        return "sign_type=" + "\"" + "RSA" + "\"";
    }
    /**
     * 设置支付密码 dialog
     */
    private void showDialog() {
        // Shown when GetPayPwd's status is not "true". Confirming dismisses it and opens
        // PswForPayActivity with flag "1", and this screen stays open underneath.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog, null);
        builder.setView(view);
        final android.app.AlertDialog dlg = builder.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("是否立即设置支付密码？");
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMessage);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText("设置支付密码才可以余额付款");

        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                Intent intent = new Intent(getActivity(), PswForPayActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }
}
