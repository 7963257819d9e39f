/*
 * Shows an order summary for one farm product and places the order. onCreate reads the product
 * model and the quantity string sumorder from the starting Intent, computes totalPrice and fills
 * the views. It then asks the server for the saved addresses and takes the first one as the
 * delivery address. Clicks open pickers for the address, shipping mode and payment mode; their
 * answers come back through onActivityResult and update addressId, shippingMode and paymentMode.
 * Submitting sends these values through Task_FarmPurchase, and on success moves to the cashier
 * screen for online payment or to the order list otherwise.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.AddressModel;
import com.cyberix.newframing.model.FarmProduceModel;
import com.cyberix.newframing.task.Task_FarmPurchase;
import com.cyberix.newframing.task.Task_GetListAddress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 农产品，确认订单
 *
 */
public class FarmProduceConfirmOrderActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * Assigned by the matching $$ViewBinder; GetListAddress shows only one of rlAdd (no address
     * yet) and rlAddress (address card) at a time.
     */
    RelativeLayout rlAdd;
    RelativeLayout rlAddress;
    TextView tvUserName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvMoney;
    TextView tvSubmit;

    RelativeLayout rlShipingMode;
    RelativeLayout rlPayMode;
    TextView tvShipMode;
    TextView tvPayMode;

    EditText etComment;

    //农产品参数
    TextView tvOrgName;
    ImageView ivImg;
    TextView tvProduceName;
    TextView tvPrice;
    TextView tvCount;

    private ImageLoader imageLoader;//异步加载图片工具类
    private DisplayImageOptions options;
    /**
     * The quantity as received, kept as a string; it is shown as "x" plus the value and sent
     * unchanged in the purchase request.
     */
    private String sumorder;
    private FarmProduceModel farmProduceModel;
    /**
     * Price times quantity, fixed in onCreate; the quantity cannot change on this screen, so it is
     * never recomputed.
     */
    private double totalPrice;
    /**
     * 支付方式,1：线上支付；2：线下支付;
     */
    private String paymentMode = "1";
    /**
     * 送货方式,1：送货上门；2：客户到店自取;
     */
    private String shippingMode = "1";
    /**
     * Null until an address is loaded or picked; submission is refused while it is empty.
     */
    private String addressId;// 收货地址id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("确认订单");
        setLayout(R.layout.farmproduce_confirm_order_activity);

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        sumorder = getIntent().getStringExtra("sumorder");
        farmProduceModel = (FarmProduceModel) getIntent().getSerializableExtra("farmProduceModel");
        // Multiplies in BigDecimal and converts to double only at the end; with price 12.5 and
        // sumorder "3" this gives 37.5, shown as "￥37.5".
        totalPrice = new BigDecimal(farmProduceModel.price)
                .multiply(BigDecimal.valueOf(Integer.parseInt(sumorder))).doubleValue();
        tvMoney.setText("￥" + totalPrice);
        // InitUI and GetListAddress both depend on farmProduceModel and sumorder being set above.
        InitUI();
        GetListAddress();
    }

    private void InitUI() {

        tvOrgName.setText(farmProduceModel.orgName);
        tvProduceName.setText(farmProduceModel.title);
        tvPrice.setText("￥" + farmProduceModel.price);
        tvCount.setText("x" + sumorder);


        String[] imgPaths = farmProduceModel.imgPaths;
        if (imgPaths.length > 0) {
            imageLoader.displayImage(imgPaths[0], ivImg, options);
        } else {
            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivImg, options);
        }


        // One listener serves all five clickable views, and onClick tells them apart by identity.
        rlAdd.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlShipingMode.setOnClickListener(this);
        rlPayMode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 获取地址列表
     */
    private void GetListAddress() {
        Task_GetListAddress task = new Task_GetListAddress();

        // Runs when the request returns; because of the CheckReturn gate, a failed response leaves
        // the address views and addressId as they were.
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object o) {
                if (CommnAction.CheckReturn(o, getActivity())) {
                    String data = CommnAction.getInfo(o);
                    Gson gson = new Gson();
                    List<AddressModel> addListModel = gson.fromJson(data, new TypeToken<ArrayList<AddressModel>>() {
                    }.getType());
                    // The first address in the server's list becomes the default; an empty list
                    // clears addressId and shows the add prompt, which also blocks submission.
                    if (addListModel.size() > 0) {
                        AddressModel addressModel = addListModel.get(0);
                        addressId = addressModel.addressId;
                        rlAdd.setVisibility(View.GONE);
                        rlAddress.setVisibility(View.VISIBLE);
                        tvAddress.setText("收货地址：" + addressModel.address);
                        tvUserName.setText("收货人：" + addressModel.consignee);
                        tvPhone.setText(addressModel.phone);
                    } else {
                        addressId = null;
                        rlAdd.setVisibility(View.VISIBLE);
                        rlAddress.setVisibility(View.GONE);
                    }
                }

            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Each branch starts a screen with its own request code (1003 add, 1004 choose, 1001
        // shipping, 1002 payment), and onActivityResult uses that code to route the answer.
        if (v == rlAdd) {
            Intent intent = new Intent(this, AddMyAddressActivity.class);
            startActivityForResult(intent, 1003);
        } else if (v == rlAddress) {
            Intent intent = new Intent(this, ChooseAddressActivity.class);
            intent.putExtra("addressId", addressId);
            startActivityForResult(intent, 1004);
        } else if (v == rlShipingMode) {
            Intent intent = new Intent(this, ChooseModeActivity.class);
            // ChooseModeActivity is used for both mode pickers, and the flag extra is what tells
            // the two uses apart.
            intent.putExtra("flag", "shiping");
            startActivityForResult(intent, 1001);
        } else if (v == rlPayMode) {
            Intent intent = new Intent(this, ChooseModeActivity.class);
            intent.putExtra("flag", "farmproducepay");
            startActivityForResult(intent, 1002);
        } else if (v == tvSubmit) {
            if (TextUtils.isEmpty(addressId)) {
                ToastUtil.toastShort(this, "请先添加收货地址");
                return;
            }

            // Disabling the button before the request stops a second tap from placing a duplicate
            // order while the first one is pending.
            tvSubmit.setEnabled(false);
            FarmPurchase();
        }
    }

    /**
     * 农产品进行下单请求
     */
    private void FarmPurchase() {
        Task_FarmPurchase task = new Task_FarmPurchase();
        task.producesellId = farmProduceModel.producesellId;
        task.sumorder = sumorder;
        task.comments = etComment.getText().toString();
        task.addressId = addressId;
        task.paymentMode = paymentMode;
        task.shippingMode = shippingMode;

        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object o) {
                // The button is re-enabled before the result is checked, so a rejected order
                // leaves it usable for another try.
                tvSubmit.setEnabled(true);
                if (CommnAction.CheckReturn(o, getActivity())) {
                    JsonParser jsonParser = new JsonParser();
                    // Reads data.gatheingId from the raw response text; this id is passed on to
                    // the cashier screen.
                    JsonObject res = jsonParser.parse(o.toString()).getAsJsonObject();
                    JsonObject data = res.get("data").getAsJsonObject();
                    String gatheingId = data.get("gatheingId").getAsString();
                    ToastUtil.toastShort(getActivity(), "下单成功");
                    // paymentMode "1" (online) continues to MobileCashierActivity with the id and
                    // the total as text, for example "37.5"; any other mode goes to
                    // MyOrdersActivity. Both branches finish this screen so that going back does
                    // not return to an order already placed.
                    if ("1".equals(paymentMode)) {
                        Intent intent = new Intent(getActivity(), MobileCashierActivity.class);
                        intent.putExtra("gatheingId", gatheingId);
                        intent.putExtra("price", totalPrice + "");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        };

        task.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String selectMode = data.getStringExtra("selectMode");
                // Any label other than "送货上门" maps to "2", store pickup.
                if ("送货上门".equals(selectMode)) {
                    shippingMode = "1";
                } else {
                    shippingMode = "2";
                }
                tvShipMode.setText(selectMode);
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                String selectMode = data.getStringExtra("selectMode");
                // Only the two known labels change paymentMode; any other text is still displayed,
                // but the previous code is kept.
                if ("线上支付".equals(selectMode)) {
                    paymentMode = "1";
                } else if ("线下支付".equals(selectMode)) {
                    paymentMode = "2";
                }
                tvPayMode.setText(selectMode);
            }
        } else if (requestCode == 1003) {
            // Reloads the list whatever the result code, so the default becomes the first address
            // again.
            GetListAddress();
        } else if (requestCode == 1004) {
            //-1是返回1也就是列表
            if (resultCode == RESULT_OK) {
                // The picked address replaces the shown one directly, with no server call.
                AddressModel addressModel = (AddressModel) data.getSerializableExtra("addressModel");
                tvAddress.setText("收货地址：" + addressModel.address);
                tvUserName.setText("收货人：" + addressModel.consignee);
                tvPhone.setText(addressModel.phone);
                addressId = addressModel.addressId;
            } else if (resultCode == 1) {
                // Result code 1 reloads from the server and resets the selection to the first
                // address.
                GetListAddress();
            }
        }
    }

}
