/*
 * Shows one delivery address, identified by the "addressId" extra, and reloads it from the server
 * on every resume so edits made elsewhere appear on return. The loaded consignee, address and
 * phone are kept in fields and passed to MyAddressEditActivity when the right-hand title text is
 * tapped. The two text buttons send an update task that either marks the address as default or
 * deletes it, and the screen closes on success.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_LoadAddress;
import com.cyberix.newframing.task.Task_UpdateAddress;

public class MyAddressDetail extends FrameBaseActivity implements View.OnClickListener {

    // 收货人姓名
    TextView tvUserName;
    // 收货人电话
    TextView tvPhone;
    // 收货人地址
    TextView tvAddress;
    // 删除地址
    TextView tvDelete;
    // 设置默认
    TextView tvIsMain;

    private String addressId;

    private String consignee;
    private String address;
    private String phone;
    private String isMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.myaddress_detail_activity);
        addressId = getIntent().getStringExtra("addressId");
        isMain = getIntent().getStringExtra("isMain");
        // A value of "1" in the isMain extra means the address is already the default, so the
        // set-default button is hidden. Any other value, including a missing extra, shows the
        // button.
        if ("1".equals(isMain)) {
            getNbBar().setNBTitle("默认收货地址");
            tvIsMain.setVisibility(View.GONE);
        } else {
            getNbBar().setNBTitle("收货地址");
            tvIsMain.setVisibility(View.VISIBLE);
        }
        getNbBar().nbRightText.setText("修改");
        getNbBar().nbRightText.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvIsMain.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the data after returning from the edit
        // screen.
        loadAddress();
    }

    private void loadAddress() {
        Task_LoadAddress task = new Task_LoadAddress();
        task.addressId = addressId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {

                    JsonParser parser = new JsonParser();
                    // Expects a JSON object whose "data" object holds the string fields consignee,
                    // address and phone. These cached values are what the edit screen receives.
                    JsonObject jsonObj = parser.parse(obj.toString()).getAsJsonObject();
                    JsonObject data = jsonObj.get("data").getAsJsonObject();

                    consignee = data.get("consignee").getAsString();
                    address = data.get("address").getAsString();
                    phone = data.get("phone").getAsString();

                    tvUserName.setText(consignee);
                    tvAddress.setText(address);
                    tvPhone.setText(phone);
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == tvIsMain) {
            // 设为默认地址
            updateAddress("1", "");
        } else if (v == tvDelete) {
            // 删除地址
            updateAddress("", "1");
        } else if (v == getNbBar().nbRightText) {
            Intent intent = new Intent(this, MyAddressEditActivity.class);
            intent.putExtra("addressId", addressId);
            intent.putExtra("consignee", consignee);
            intent.putExtra("address", address);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }

    //ismain="1" 设为默认地址 isdel="1" 删除地址
    private void updateAddress(final String ismain, String isdel) {
        Task_UpdateAddress task = new Task_UpdateAddress();
        // ismain is final because the handler below reads it to choose the toast.
        task.addressId = addressId;
        task.isMain = ismain;
        task.isdel = isdel;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The toast depends on ismain alone, so any call without "1" for ismain
                    // reports a deletion.
                    if("1".equals(ismain))
                    { ToastUtil.toastShort(getActivity(), "设置成功");}
                    else
                    { ToastUtil.toastShort(getActivity(), "删除成功");}


                    // The screen closes after either action once the server accepts it.
                    finish();
                }
            }
        };
        task.start();
    }
}
