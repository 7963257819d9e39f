/*
 * Shows the bank card that belongs to a person or to an organization, after first checking that a
 * payment password exists. Each resume sends Task_GetPayPwd. Only a status of "true" leads on to
 * Task_GetBinkBank; any other status opens a dialog that either goes to password setup or closes
 * the screen. The card reply then decides between showing the title-bar "添加" action (no card) and
 * showing the card row (bank name, logo, last four digits, holder). The "flag" extra from the
 * launching intent is sent with both tasks and passed on to each activity started here.
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.epoint.custom.ActionSheet;
import com.epoint.resource.R;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_GetBinkBank;
import com.cyberix.newframing.task.Task_GetPayPwd;

/**
 * @ClassName: MyCardActivity
 * @Description: 我的银行卡
 */
public class MyCardActivity extends FrameBaseActivity implements View.OnClickListener, ActionSheet.MenuItemClickListener {

    /**
     * Read from the launching intent in onCreate and may be null. Any value other than "1", null
     * included, takes the organization branch in GetPayPwd.
     */
    private String flag;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    LinearLayout linCard;
    TextView tvBankName;
    TextView tvInfo;
    ImageView ivBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(com.cyberix.framing.R.layout.mycard_activity);
        getNbBar().setNBTitle("我的银行卡");
        getNbBar().nbRightText.setText("添加");
        getNbBar().nbRightText.setOnClickListener(this);
        // Both the add action and the card row start hidden. Only the GetBinkBank reply makes one
        // of them visible.
        getNbBar().nbRightText.setVisibility(View.GONE);
        flag = getIntent().getStringExtra("flag");
        linCard.setVisibility(View.GONE);
        linCard.setOnClickListener(this);
        // The loader and its options are used only to show the bank logo. The options get the
        // no-picture drawable from com.cyberix.framing.R.
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(com.cyberix.framing.R.drawable.img_camera_no_pictures);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check in onResume rather than onCreate repeats it on return from the
        // password or card screens, so the card row reflects any change made there.
        GetPayPwd();
    }

    /**
     * @Description: 获取支付密码
     */
    private void GetPayPwd() {
        Task_GetPayPwd task = new Task_GetPayPwd();
        //判断是团队用的还是个人用的  flag = 1 个人用
        task.type = flag;
        // A personal request sends only userId and an organization request sends only
        // organizationId, both read from the local config store.
        if (("1").equals(flag)) {
            task.userId = FrmDBService.getConfigValue("userId");
        } else {
            task.orgId = FrmDBService.getConfigValue("organizationId");
        }
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // A null reply counts as a network error and "{}" as bad data. Both only show a
                // toast and leave every view unchanged.
                if (data == null) {
                    ToastUtil.toastShort(getActivity(), "网络异常");
                } else if (data.toString().equals("{}")) {
                    ToastUtil.toastShort(getActivity(), "数据异常");
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data.toString()).getAsJsonObject();
                    // The reply must contain "status", or get returns null and the call fails. It
                    // is compared as a string, so only the exact text "true" moves on to the card
                    // lookup.
                    String isSet = jsonObject.get("status").getAsString();
                    if ("true".equals(isSet)) {
                        //已设置，再判断是否绑定银行卡
                        GetBinkBank();
                    } else {
                        //弹出提示框
                        showDialog();
                    }
                }
            }
        };
        task.start();
    }

    /**
     * @Description: 获取银行卡
     */
    private void GetBinkBank() {
        Task_GetBinkBank task = new Task_GetBinkBank();
        task.type = flag;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (data == null) {
                    ToastUtil.toastShort(getActivity(), "网络异常");
                } else if (data.toString().equals("{}")) {
                    ToastUtil.toastShort(getActivity(), "数据异常");
                } else {
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(data.toString()).getAsJsonObject();
                    String status = jsonObject.get("status").getAsString();
                    // Here the test is reversed: only "false" means no card. Any other status
                    // takes the card branch, which needs a "data" object holding all four fields.
                    if ("false".equals(status)) {
                        getNbBar().nbRightText.setVisibility(View.VISIBLE);
                        linCard.setVisibility(View.GONE);
                        // When no card is bound, the server's "msg" text is shown as a toast and
                        // the add action becomes the only way forward.
                        String msg = jsonObject.get("msg").getAsString();
                        ToastUtil.toastShort(getActivity(), msg);
                    } else {
                        JsonObject jObject = jsonObject.get("data").getAsJsonObject();
                        getNbBar().nbRightText.setVisibility(View.GONE);
                        linCard.setVisibility(View.VISIBLE);
                        String bankNo = jObject.get("bankNo").getAsString();
                        String bankUser = jObject.get("bankUser").getAsString();
                        String bankName = jObject.get("bankName").getAsString();
                        String banklogo = jObject.get("banklogo").getAsString();
                        tvBankName.setText(bankName);
                        imageLoader.displayImage(banklogo, ivBank, options);
                        // For a bankNo of "0000111122223333" this gives "3333". The number needs
                        // at least four characters, or substring throws
                        // StringIndexOutOfBoundsException.
                        String lastFour = bankNo.substring(bankNo.length() - 4);
                        // This produces text such as "尾号(3333)   " followed by the card holder's
                        // name.
                        tvInfo.setText("尾号(" + lastFour + ")   " + bankUser);

                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Both the title-bar action and the card row share this listener, so the clicked view is
        // matched by identity.
        if (v == getNbBar().nbRightText) {
            Intent intent = new Intent(this, ConfirmPswForPayActivity.class);
            intent.putExtra("flag", flag);
            startActivity(intent);
        } else if (v == linCard) {
            // The sheet holds only "绑定新卡", so onItemClick has just one possible item to handle.
            ActionSheet actionSheet = new ActionSheet(getActivity());
            actionSheet.setCancelButtonTitle("取消");
            actionSheet.addItems("绑定新卡");
            actionSheet.setItemClickListener(this);
            actionSheet.setCancelableOnTouchMenuOutside(true);
            actionSheet.showMenu();
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        // itemPosition is not checked, because the single menu item always leads to the same
        // screen as the add action.
        Intent intent = new Intent(this, ConfirmPswForPayActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * @Description: 提示框
     */
    private void showDialog() {
        AlertDialog.Builder customBuilder = new AlertDialog.Builder(getActivity());
        // The title is left empty because the inflated layout shows the question and the
        // explanation itself.
        customBuilder.setTitle("");
        View view = LayoutInflater.from(getActivity()).inflate(com.cyberix.framing.R.layout.farm_dialog, null);

        customBuilder.setView(view);
        final AlertDialog alertDialog = customBuilder.create();
        final TextView tvCode = (TextView) view.findViewById(com.cyberix.framing.R.id.tvTitle);
        tvCode.setText("是否立即设置支付密码？");
        final TextView tvMsg = (TextView) view.findViewById(com.cyberix.framing.R.id.tvMessage);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText("设置支付密码才可以绑定银行卡");
        TextView tvQd = (TextView) view.findViewById(com.cyberix.framing.R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before PswForPayActivity is started. On return, onResume
                // checks the password again.
                alertDialog.dismiss();
                // 设置支付密码
                Intent intent = new Intent(getActivity(), PswForPayActivity.class);
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });

        TextView tvQx = (TextView) view.findViewById(com.cyberix.framing.R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling also finishes the activity, since no card can be shown until a
                // payment password exists.
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

}
