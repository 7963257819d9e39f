/*
 * Shows an order confirmation screen for items passed in the intent, lets the user pick an
 * address, a shipping mode and a payment mode, then places the order. onCreate reads the "list"
 * and "totalPrice" extras, fills an expandable list with one group per UserCarModel, and requests
 * the address list, whose first entry becomes addressId. Choices come back through
 * onActivityResult under request codes 1001 to 1004. They overwrite paymentMode, shippingMode,
 * isCredit and addressId, which the submit path reads. Submitting sends either a cart purchase or
 * a single-item purchase, then opens the cashier or the order list and finishes.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ConfirmOrderAdapter;
import com.cyberix.newframing.model.AddressModel;
import com.cyberix.newframing.model.UserCarModel;
import com.cyberix.newframing.task.Task_CartPurchase;
import com.cyberix.newframing.task.Task_GetListAddress;
import com.cyberix.newframing.task.Task_OncePurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Package-private so the view binder can assign these views; nothing in this class assigns
     * them itself.
     */
    TextView tvSubmit;
    RelativeLayout rlAdd;
    RelativeLayout rlAddress;
    TextView tvUserName;
    TextView tvPhone;
    TextView tvAddress;
    ExpandableListView lvShop;

    TextView tvMoney;
    /**
     * Replaced by the intent's list in onCreate. The adapter is built over this same reference,
     * and submit reads group.get(0) to choose between cart and single purchase.
     */
    private List<UserCarModel> group = new ArrayList<UserCarModel>();
    /**
     * Maps each group's orgId to a new list holding that group's items. If two groups share an
     * orgId, the later group's items replace the earlier ones under that key.
     */
    private Map<String, List<UserCarModel.CarModel>> children = new HashMap<String, List<UserCarModel.CarModel>>();
    private ConfirmOrderAdapter adapter;
    RelativeLayout rlShipingMode;
    RelativeLayout rlPayMode;
    TextView tvShipMode;
    TextView tvPayMode;
    EditText etComment;
    /**
     * Read from the "totalPrice" extra as text, shown after a currency sign, and forwarded
     * unchanged as "price" to the cashier screen.
     */
    private String totalPrice;
    /**
     * Both modes start at "1" until a chooser returns a choice. With payment "1", a successful
     * order opens MobileCashierActivity.
     */
    private String paymentMode = "1";
    private String shippingMode = "1";
    /**
     * Stays empty unless the payment chooser returns text other than its two named modes. That
     * case sets it to "1" and paymentMode to "".
     */
    private String isCredit = "";
    private StringBuffer cart=new StringBuffer();//cartId!cartItemId-num@cartItemId-num;cartId!cartItemId-num@cartItemId-num

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("确认订单");
        setLayout(R.layout.confirm_order_activity);
        group.clear();
        group = (List<UserCarModel>) getIntent().getSerializableExtra("list");
        totalPrice=getIntent().getStringExtra("totalPrice");
        // The text is shown as received; a missing extra would show the word null after the sign.
        tvMoney.setText("￥"+totalPrice);
        rlAdd.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlShipingMode.setOnClickListener(this);
        rlPayMode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        lvShop.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes every group click, so the groups expanded in virtualData
                // cannot be collapsed by tapping.
                return true;
            }
        });
        virtualData(group);
        GetListAddress();
    }

    /**
     * For each group, copies its items into a new list keyed by orgId, then builds the adapter
     * over group and children and expands every group. Example: groups with orgIds A and B holding
     * 2 and 3 items give children {A: 2 items, B: 3 items}, then expandGroup(0) and
     * expandGroup(1).
     */
    private void virtualData(List<UserCarModel> list) {
        for (int index = 0; index < list.size(); index++) {
            List<UserCarModel.CarModel> chl = new ArrayList<UserCarModel.CarModel>();
            for (int i = 0; i < list.get(index).getItems().size(); i++) {
                chl.add(list.get(index).getItems().get(i));
            }
            children.put(list.get(index).getOrgId(), chl);
        }
        // Passes the field group, which is the same list onCreate passed in as list.
        adapter = new ConfirmOrderAdapter(group, children, ConfirmOrderActivity.this);
        lvShop.setAdapter(adapter);
        for (int j = 0; j < group.size(); j++) {
            lvShop.expandGroup(j);
        }
    }

    /**
     * Null until an address loads. Submit refuses to order while this is empty, and tapping
     * rlAddress passes it to the chooser as the current selection.
     */
    private String addressId;

    /**
     * Requests the user's address list asynchronously. On a good response it parses the info as an
     * AddressModel array, takes the first entry as the order address and swaps the add-address row
     * for the address row. Called at start, after returning from the add screen (1003), and when
     * the chooser returns result code 1.
     */
    private void GetListAddress() {
        Task_GetListAddress task = new Task_GetListAddress();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // If the check fails, nothing changes, so any earlier address and its views
                // remain.
                if (CommnAction.CheckReturn(object, ConfirmOrderActivity.this.getActivity())) {
                    String result = CommnAction.getInfo(object);
                    List<AddressModel> datas = new Gson().fromJson(result, new TypeToken<ArrayList<AddressModel>>() {
                    }.getType());
                    if (datas.size() > 0) {
                        AddressModel model = datas.get(0);
                        addressId = model.addressId;
                        rlAdd.setVisibility(View.GONE);
                        rlAddress.setVisibility(View.VISIBLE);
                        tvAddress.setText("收货地址：" + model.address);
                        tvUserName.setText("收货人：" + model.consignee);
                        tvPhone.setText(model.phone);
                    } else {
                        // An empty list clears addressId, which blocks submit, and shows the add
                        // row instead.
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
        // Request codes: 1003 add address, 1004 choose address, 1001 shipping mode, 1002 payment
        // mode. onActivityResult must test the same numbers.
        if (v == rlAdd) {
            startActivityForResult(new Intent(this, AddMyAddressActivity.class), 1003);
        } else if (v == rlAddress) {
            Intent intent = new Intent(this, ChooseAddressActivity.class);
            intent.putExtra("addressId", addressId);
            startActivityForResult(intent, 1004);
        } else if (v == rlShipingMode) {
            Intent intent = new Intent(this, ChooseModeActivity.class);
            // "flag" tells ChooseModeActivity which choices to offer. Its returned "selectMode"
            // text is mapped back to codes in onActivityResult.
            intent.putExtra("flag", "shiping");
            startActivityForResult(intent, 1001);
        } else if (v == rlPayMode) {
            Intent intent = new Intent(this, ChooseModeActivity.class);
            intent.putExtra("flag", "pay");
            startActivityForResult(intent, 1002);
        } else if (v == tvSubmit) {
            // The first group's cartId picks the flow. If it is empty, OncePurchase orders only
            // the first item of the first group; otherwise CartPurchase sends every group.
            String cartId=group.get(0).getCartId();
            if (TextUtils.isEmpty(addressId)) {
                ToastUtil.toastShort(this, "请先添加收货地址");
            } else {
                // Disabled before the request so repeated taps cannot submit twice. Each refresh
                // handler re-enables it when a response arrives.
                tvSubmit.setEnabled(false);
                if (TextUtils.isEmpty(cartId)){
                    OncePurchase();
                }else {
                    CartPurchase();
                }
            }
        }
    }

    /**
     * Rebuilds the shared cart buffer in the format noted at its declaration, then sends it with
     * the address, comment, modes and credit flag. Example: cart C1 with i1 num 2 and i2 num 1,
     * then cart C2 with i3 num 4, gives "C1!i1-2@i2-1;C2!i3-4;". A group with no items adds only
     * its cartId and "!", with no ";".
     */
    private void CartPurchase() {
        //数据组装
        cart.setLength(0);
        for (int i=0;i<group.size();i++){
            List<UserCarModel.CarModel> list=group.get(i).getItems();
            cart.append(group.get(i).getCartId()+"!");
            for (int j=0;j<list.size();j++){
                // The last item closes its cart with ";"; earlier items are followed by "@".
                if (j==list.size()-1){
                    cart.append(list.get(j).cartItemId+"-"+ list.get(j).num+";");
                }else {
                    cart.append(list.get(j).cartItemId+"-"+ list.get(j).num+"@");
                }
            }
        }
        Task_CartPurchase task=new Task_CartPurchase();
        task.cart=cart.toString();
        task.addressId = addressId;
        task.isCredit=isCredit;
        // The comment text is read when submit is tapped, so any edits made before the tap are
        // included.
        task.comments=etComment.getText().toString();
        task.paymentMode=paymentMode;
        task.shippingMode=shippingMode;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Re-enabled before the result is checked, so the user can retry after any
                // response, including a failed one.
                tvSubmit.setEnabled(true);
                if (CommnAction.CheckReturn(object,ConfirmOrderActivity.this.getActivity())){
                    String info=object.toString();
                    // The raw response is parsed again from its text, and data.gatheingId is read
                    // as a string. That id is what the cashier screen receives.
                    JsonObject jObj=new JsonParser().parse(info).getAsJsonObject();
                    String gatheingId =jObj.get("data").getAsJsonObject().get("gatheingId").getAsString();

                    ToastUtil.toastShort(getActivity(), "下单成功");
                    // Only paymentMode "1" goes to the cashier; "2" and credit ("") go straight to
                    // the order list. Both branches finish this screen so it is not left on the
                    // back stack.
                    if ("1".equals(paymentMode)) {//线上支付
                        Intent intent = new Intent(getActivity(), MobileCashierActivity.class);
                        intent.putExtra("gatheingId", gatheingId);
                        intent.putExtra("price", totalPrice);
                        startActivity(intent);
                        ConfirmOrderActivity.this.finish();
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
                        startActivity(intent);
                        ConfirmOrderActivity.this.finish();
                    }
                }
            }
        };
        task.start();
    }

    /**
     * Orders only the first item of the first group, by product id, spec id and quantity. Other
     * items or groups in the list are not sent. The response is handled the same way as in
     * CartPurchase.
     */
    private void OncePurchase() {
        UserCarModel model=group.get(0);
      UserCarModel.CarModel carmodel=model.getItems().get(0);
        Task_OncePurchase task=new Task_OncePurchase();
        task.productsellId=carmodel.produceId;
        task.specId=carmodel.specId;
        task.sumorder=carmodel.num;
        task.comments=etComment.getText().toString();
        task.addressId=addressId;
        task.paymentMode=paymentMode;
        task.shippingMode=shippingMode;
        task.isCredit=isCredit;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                tvSubmit.setEnabled(true);
                if (CommnAction.CheckReturn(object,ConfirmOrderActivity.this.getActivity())){
                    String info=object.toString();
                    JsonObject jObj=new JsonParser().parse(info).getAsJsonObject();
                    String gatheingId =jObj.get("data").getAsJsonObject().get("gatheingId").getAsString();

                    ToastUtil.toastShort(getActivity(), "下单成功");
                    if ("1".equals(paymentMode)) {//线上支付
                        Intent intent = new Intent(getActivity(), MobileCashierActivity.class);
                        intent.putExtra("gatheingId", gatheingId);
                        intent.putExtra("price", totalPrice);
                        startActivity(intent);
                        ConfirmOrderActivity.this.finish();
                    } else {
                        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
                        startActivity(intent);
                        ConfirmOrderActivity.this.finish();
                    }
                }
            }
        };
        task.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1001 and 1002, only RESULT_OK changes anything; a cancel keeps the previous mode and
        // label.
        if (requestCode==1001){
            if (resultCode==RESULT_OK){
                String selectShipMode=data.getStringExtra("selectMode");
                // Shipping is mapped by its text: exactly "送货上门" gives "1", and any other returned
                // text gives "2".
                if ("送货上门".equals(selectShipMode)){
                    shippingMode="1";
                }else {
                    shippingMode="2";
                }
                tvShipMode.setText(selectShipMode);
            }
        }else if (requestCode==1002){
            if (resultCode==RESULT_OK){
                String selectPayMode=data.getStringExtra("selectMode");
                // "线上支付" gives "1" and "线下支付" gives "2", and both clear isCredit. Any other text
                // is treated as credit, with paymentMode "" and isCredit "1".
                if ("线上支付".equals(selectPayMode)){
                    paymentMode="1";
                    isCredit="";
                }else if ("线下支付".equals(selectPayMode)){
                    paymentMode="2";
                    isCredit="";
                }else{
                    paymentMode="";
                    isCredit="1";
                }
                tvPayMode.setText(selectPayMode);
            }
        }else if (requestCode==1003){
            // Reloads the addresses whatever result code the add screen returned, so its outcome
            // is judged from the refreshed list.
            GetListAddress();
        }else if (requestCode==1004){
            if (resultCode==RESULT_OK){
                // The chosen address replaces the displayed address and addressId directly,
                // without another request.
                AddressModel addressModel= (AddressModel) data.getSerializableExtra("addressModel");
                tvAddress.setText("收货地址：" + addressModel.address);
                tvUserName.setText("收货人：" + addressModel.consignee);
                tvPhone.setText(addressModel.phone);
                addressId=addressModel.addressId;
            }else if (resultCode==1){
                GetListAddress();
            }
        }
    }
}
