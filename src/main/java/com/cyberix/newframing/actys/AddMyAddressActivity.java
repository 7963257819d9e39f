/*
 * Collects a consignee name, phone number and address, checks them, and sends them to the server
 * as a new delivery address. onCreate shows the layout and listens on the save button. onClick
 * trims the three inputs into fields, and only when all checks pass does saveAddress copy those
 * fields into a Task_SaveAddress and start it. The task's callback closes the screen once
 * CommnAction.CheckReturn accepts the reply.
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
import com.cyberix.newframing.task.Task_SaveAddress;

/**
 * 描述:新增收货地址
 */

public class AddMyAddressActivity extends FrameBaseActivity implements View.OnClickListener {
    EditText etName;
    EditText etPhone;
    EditText etAddress;
    TextView tvSave;

    /**
     * Set by onClick from the trimmed inputs right before saveAddress reads them.
     */
    private String name;
    private String phone;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_address_activity);
        getNbBar().setNBTitle("新增收货地址");
        // tvSave is used right after setLayout, so the view fields must already be bound at this
        // point.
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order name, address, phone, so only the first failing one shows a
        // message. A non-empty phone must also pass IDCheckHelp.isMobileNO before anything is
        // sent.
        if (v == tvSave){
            name = etName.getText().toString().trim();
            phone = etPhone.getText().toString().trim();
            address = etAddress.getText().toString().trim();

            if (TextUtils.isEmpty(name)){
                ToastUtil.toastShort(this,"请输入收货人姓名!");
                return;
            }

            if (TextUtils.isEmpty(address)){
                ToastUtil.toastShort(this,"请输入详细地址!");
                return;
            }

            if (TextUtils.isEmpty(phone)){
                ToastUtil.toastShort(this,"请输入手机号码!");
            }else {
                if (IDCheckHelp.isMobileNO(phone)){
                    saveAddress();
                }else {
                    ToastUtil.toastShort(this,"手机号码错误!");
                }
            }
        }
    }

    private void saveAddress(){
        Task_SaveAddress task_saveAddress = new Task_SaveAddress();
        task_saveAddress.consignee = name;
        task_saveAddress.phone = phone;
        task_saveAddress.address = address;

        task_saveAddress.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // If CheckReturn returns false the activity stays open with its inputs intact, so
                // the user can press save again.
                if(CommnAction.CheckReturn(object, getActivity())){
                    ToastUtil.toastShort(getActivity(), "添加成功");
                    finish();
                }
            }
        };

        task_saveAddress.start();

    }
}
