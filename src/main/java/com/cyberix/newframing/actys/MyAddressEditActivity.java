/*
 * Edits one delivery address whose values arrive as intent extras from the detail screen and
 * prefill the three inputs. Saving trims and validates the inputs, then sends them with the
 * address id in an update task. The screen closes when the server accepts the change.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.task.Task_UpdateAddress;

public class MyAddressEditActivity extends FrameBaseActivity implements View.OnClickListener {

    // 收货人姓名
    EditText etUserName;
    // 收货人电话
    EditText etPhone;
    // 收货人地址
    EditText etAddress;
    // 保存
    TextView tvSave;

    private String addressId;

    private String consignee;
    private String address;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.myaddress_edit_activity);
        getNbBar().setNBTitle("修改收货地址");
        tvSave.setOnClickListener(this);
        addressId = getIntent().getStringExtra("addressId");
        consignee = getIntent().getStringExtra("consignee");
        address = getIntent().getStringExtra("address");
        phone = getIntent().getStringExtra("phone");

        // A missing extra leaves its input empty.
        etUserName.setText(consignee);
        etPhone.setText(phone);
        etAddress.setText(address);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
            // The trimmed values overwrite the fields, so input of only spaces counts as empty and
            // the request sends the trimmed text. Checks run in the order name, address, phone,
            // phone format, and stop at the first failure with a toast.
            consignee = etUserName.getText().toString().trim();
            address = etAddress.getText().toString().trim();
            phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(consignee)) {
                ToastUtil.toastShort(this, "请输入收货人姓名!");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtil.toastShort(this, "请输入详细地址!");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShort(this, "请输入手机号码!");
                return;
            }
            if (!IDCheckHelp.isMobileNO(phone)) {
                ToastUtil.toastShort(this, "手机号码错误!");
                return;
            }
            updateAddress();
        }
    }

    private void updateAddress() {
        // Only the id, consignee, phone and address are set on this task. The isMain and isdel
        // fields used by the detail screen keep whatever values the task starts with.
        Task_UpdateAddress task = new Task_UpdateAddress();
        task.addressId = addressId;
        task.consignee = consignee;
        task.phone = phone;
        task.address = address;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // After finish, the detail screen's onResume reloads the address, so the
                    // change shows there.
                    ToastUtil.toastShort(getActivity(), "修改成功");
                    finish();
                }
            }
        };
        task.start();
    }

}
