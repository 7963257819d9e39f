/*
 * Runs a step of account registration. It collects a phone number, and for flag "2" also an
 * ID-card number, and checks them locally. It then asks the server through Task_VerPhone whether
 * the phone is taken and, if not, opens PerfectionRegisterActivity. onCreate reads the
 * registration type from the "flag" extra and copies that type's extras into fields; the same flag
 * later decides which of those fields are forwarded. onClick validates the input and calls
 * verPhone, whose callback reads the server reply and either warns or moves on.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.task.Task_VerPhone;

import java.text.ParseException;

/**注册验证手机是否已被注册*/
public class VerPhoneActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etPhone;
    TextView tvSubmit;


    EditText editcard;
    LinearLayout card_wrapper;


    private String flag;//1注册普通用户，2注册备案与服务用户,3注册检测用户,4注册网络销售用户
    private String areacode;
    private String departmentId;//部门（部门注册）
    private String orgId;//（部门注册）
    private String farmName;//养殖场名称（备案注册）
    private String kindId;//主体类型（备案注册）
    private String orgName;//（检测注册）
    private String recordNo;//（检测注册）
    private String products;//（检测注册）
    private String servicekind;//主体类型（检测注册）
    /**
     * Set in onClick only for flag "2" and read later in the server callback, where it is
     * forwarded as the user name.
     */
    private String editcardText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.verphone_activity);
        getNbBar().setNBTitle("注册账号");
        // A missing or unknown flag matches none of the branches below, so no extras are read and
        // only the phone is checked and forwarded.
        flag=getIntent().getStringExtra("flag");

        if ("1".equals(flag)) {//普通注册用户注册
            orgId = getIntent().getStringExtra("orgId");
            departmentId = getIntent().getStringExtra("departmentId");
        }else if ("2".equals(flag)) {//备案与服务用户注册
            // The ID-card row is shown only for flag 2, the one case in which onClick checks it.
            card_wrapper.setVisibility(View.VISIBLE);
            farmName = getIntent().getStringExtra("farmName");
            kindId = getIntent().getStringExtra("kindId");
            areacode = getIntent().getStringExtra("areacode");
        }else if ("3".equals(flag)) {//检测服务用户注册
            areacode = getIntent().getStringExtra("areacode");
            orgName = getIntent().getStringExtra("orgName");
            recordNo = getIntent().getStringExtra("recordNo");
            products = getIntent().getStringExtra("products");
            servicekind = getIntent().getStringExtra("servicekind");
        }else if ("4".equals(flag)) {//销售户用户注册
            areacode = getIntent().getStringExtra("areacode");
        }


        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            // For flag 2 the ID card is checked first, and any failure shows a toast and returns
            // before the phone is read. For example, an empty ID field gives "请输身份证号" even when
            // the phone is valid.
            if ("2".equals(flag)) {
                editcardText = editcard.getText().toString().trim();
                if (TextUtils.isEmpty(editcardText)) {
                    ToastUtil.toastShort(this, "请输身份证号");
                    return;
                }else {
                    try {
                        String message = IDCheckHelp.IDCardValidate(editcardText);
                        // IDCardValidate returns "OK" on success and otherwise an error text,
                        // which is shown as is.
                        if (!message.equals("OK")) {
                            ToastUtil.toastShort(this,message);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtil.toastShort(this, "未知错误,请稍后再试!");
                        return;
                    }
                }
            }

            // Both checks must pass before the network call. Empty input, or a number rejected by
            // isMobileNO, only produces a toast.
            final String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShort(this, "请输入手机号码");
            } else {
                boolean ismobile = IDCheckHelp.isMobileNO(phone);
                if (ismobile) {
                    verPhone(phone);
                } else {
                    ToastUtil.toastShort(this, "手机号码错误!");
                }
            }

        }
    }

    /**
     * Shows the loading indicator and sends the phone to the server; the handler below runs with
     * the reply.
     */
    private void verPhone(final String phone) {
        showLoading();
        Task_VerPhone task = new Task_VerPhone();
        task.phone=phone;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object results) {
                // Hidden before any check, so the indicator clears whether or not the reply is
                // usable.
                hideLoading();
                // When CheckReturn returns false, this handler does nothing more.
                if (CommnAction.CheckReturn(results, getActivity())) {
                    // The reply text is parsed again as JSON and the state field of its data
                    // object is read. State "1" means the phone is already registered, and any
                    // other value continues registration.
                    JsonObject object = new JsonParser().parse(results.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    String state=object.get("state").getAsString();
                    //1是已经注册
                    if ("1".equals(state)) {
                        ToastUtil.toastShort(getActivity(),"该手机号码已经被注册");
                    }else {//没注册跳转
                        Intent intent=new Intent(getActivity(), PerfectionRegisterActivity.class);//完善注册账号
                        // flag and phone are forwarded every time. The branches add the same
                        // type-specific extras that onCreate read for that flag, so the next
                        // screen gets one consistent registration type.
                        intent.putExtra("flag",flag);
                        intent.putExtra("phone",phone);
                        if ("1".equals(flag)) {
                            intent.putExtra("departmentId", departmentId);//部门（部门注册）
                            intent.putExtra("orgId", orgId);
                        }else if ("2".equals(flag)) {
                            // The ID-card number that passed validation is forwarded under the key
                            // userName.
                            intent.putExtra("userName", editcardText);//身份证号（备案注册）
                            intent.putExtra("areacode", areacode);
                            intent.putExtra("farmName", farmName);//养殖场名称（备案注册）
                            intent.putExtra("kindId", kindId);//主体类型（备案注册）
                        }else if ("3".equals(flag)) {//检测服务用户注册
                            intent.putExtra("areacode", areacode);
                            intent.putExtra("orgName", orgName);
                            intent.putExtra("recordNo", recordNo);
                            intent.putExtra("products", products);
                            intent.putExtra("servicekind", servicekind);
                        }else if ("4".equals(flag)) {//销售户用户注册
                            intent.putExtra("areacode", areacode);
                        }
                        startActivity(intent);
                    }
                }
            }
        };
        task.start();
    }

}
