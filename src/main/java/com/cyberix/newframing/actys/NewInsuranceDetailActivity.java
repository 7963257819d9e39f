/*
 * Shows one loan product's details and lets the user book it with an amount and a start and end
 * date. onCreate sets the layout, then InitUI fills the texts from the ApplyListItemModel passed
 * under the "list" extra and from stored config values, registers this activity as the click
 * listener and records today's date. onClick routes each tap: the info row opens a web page, the
 * two date fields open pickers seeded from that date, and the booking view checks the inputs
 * before saveBespoke sends them. When the reply is accepted, the success screen opens with the
 * same values and this activity finishes.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.ApplyListItemModel;
import com.cyberix.newframing.task.Task_SaveBespoke;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewInsuranceDetailActivity extends FrameBaseActivity
        implements View.OnClickListener {

    /**
     * These are package-visible so the view binder can assign them; InitUI dereferences them, so
     * they must be bound before it runs.
     */
    RelativeLayout rlInfo;
    TextView tvNum;
    TextView tvContent;
    TextView tvOrgName;
    TextView tvAddress;
    TextView tvUserName;
    TextView tvPhone;
    EditText etLoan;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvBespoke;

    private ApplyListItemModel applyListItemModel;
    /**
     * Set from the amount field on each booking tap; saveBespoke reads it for both the request and
     * the success screen.
     */
    private double money;
    /**
     * Filled once in InitUI; month keeps Calendar's 0-based numbering.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(com.cyberix.framing.R.layout.new_insurance_detail_activity);
        InitUI();
    }

    private void InitUI() {
        limitFirstTxt(etLoan);
        // Every later step reads this model, so the starting intent must carry it under "list".
        applyListItemModel = (ApplyListItemModel) getIntent().getSerializableExtra("list");
        getNbBar().setNBTitle(applyListItemModel.title);
        tvContent.setText(applyListItemModel.txt6);
        tvNum.setText(applyListItemModel.readnum);
        tvOrgName.setText(FrmDBService.getConfigValue("organizationName"));
        tvAddress.setText(FrmDBService.getConfigValue("areaName"));
        tvUserName.setText(FrmDBService.getConfigValue("realName"));
        tvPhone.setText(FrmDBService.getConfigValue("phone"));

        rlInfo.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvBespoke.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override public void onClick(View v) {
        if (v == rlInfo) {
            Intent intent = new Intent(this, InterfaceURLWebViewActivity.class);
            // The product id goes into the query string of a relative path that the web view
            // activity receives as "url".
            intent.putExtra("url", "/apply/loadTxt.do?applyitemId=" + applyListItemModel.applyItemId);
            intent.putExtra("title", "产品详情");
            startActivity(intent);
        } else if (v == tvStartTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // Calendar counts months from 0, so one is added: March is 2 in Calendar and is passed
            // as 3.
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override public void onSubmit(Date item) {
                    tvStartTime.setText(DateUtil.convertDate(item, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvEndTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // Opens a month after today, rolling the year over in December.
            Calendar next = Calendar.getInstance();
            // Calendar.add clamps the day to the target month's length, so from January 31 the
            // picker opens on February 28, or 29 in a leap year.
            next.set(year, month, day);
            next.add(Calendar.MONTH, 1);
            picker.setSelectedDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1,
                    next.get(Calendar.DAY_OF_MONTH));
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override public void onSubmit(Date item) {
                    tvEndTime.setText(DateUtil.convertDate(item, "yyyy-MM-dd"));
                }
            });
            picker.showAtBottom();
        } else if (v == tvBespoke) {
            //预约
            String loanStr = etLoan.getText().toString();
            String startStr = tvStartTime.getText().toString();
            String endStr = tvEndTime.getText().toString();

            // The checks run in order and the first failure shows a toast and returns, so the
            // amount is validated before either date.
            if (TextUtils.isEmpty(loanStr)) {
                ToastUtil.toastShort(this, "请输入贷款额度");
                return;
            }
            money = Double.parseDouble(loanStr);
            // Only a value exactly equal to zero is rejected here.
            if (money == 0) {
                ToastUtil.toastShort(this, "贷款额度不能为0");
                return;
            }
            if (TextUtils.isEmpty(startStr)) {
                ToastUtil.toastShort(this, "请输入开始时间");
                return;
            }
            if (TextUtils.isEmpty(endStr)) {
                ToastUtil.toastShort(this, "请输入结束时间");
                return;
            }

            // The pickers write dates as yyyy-MM-dd, so this pattern reads the shown text back
            // into dates.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startTime = null;
            Date endTime = null;
            try {
                startTime = sdf.parse(startStr);
                endTime = sdf.parse(endStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // before is strict, so an equal start and end date passes.
            if (endTime.before(startTime)) {
                ToastUtil.toastShort(this, "开始时间不能大于结束时间");
                return;
            }
            saveBespoke();
        }
    }

    private void saveBespoke() {
        Task_SaveBespoke task = new Task_SaveBespoke();
        task.applyitemId = applyListItemModel.applyItemId;
        task.endTime = tvEndTime.getText().toString();
        task.startTime = tvStartTime.getText().toString();
        // Concatenation gives Double's string form, so a typed 5000 is sent as "5000.0".
        task.loan = "" + money;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override public void refresh(Object result) {
                // The success screen opens only when CheckReturn accepts the result; otherwise the
                // form stays as filled.
                if (CommnAction.CheckReturn(result, getActivity())) {
                    Intent intent =
                            new Intent(getActivity(), NewBespokeSuccessActivity.class);
                    intent.putExtra("loan", "" + money);
                    intent.putExtra("startTime", tvStartTime.getText().toString());
                    intent.putExtra("endTime", tvEndTime.getText().toString());
                    startActivity(intent);
                    // Finishing removes the filled form from the back stack once the booking has
                    // succeeded.
                    finish();
                }
            }
        };
        // The server reply comes back through refreshHandler above, not through this call.
        task.start();
    }
}
