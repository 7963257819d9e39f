/*
 * Shows one rural finance or insurance product passed in by the list screen and links onward to
 * booking and to a web page with the full description. onCreate reads the serialized
 * ApplyListItemModel under "list" plus the "type" and "typeName" strings, then fills one of two
 * panels depending on type. The product's id, title and organization are kept in fields so onClick
 * can forward them when the booking view or the summary row is tapped.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.ApplyListItemModel;

/**
 * 详情页面
 */

public class InsuranceDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Package-private because InsuranceDetailActivity$$ViewBinder assigns these directly; onCreate
     * uses them right after setLayout, so they must be bound by then.
     */
    TextView tvBespoke;

    LinearLayout linInsurance;
    LinearLayout linLoan;

    //农村金融
    TextView tvTitle;
    TextView tvOrgName;
    TextView tvType;
    TextView tvUpMoney;
    TextView tvCycles;
    TextView tvRate;
    TextView tvUpLoan;
    //农村保险
    TextView tvTitle1;
    TextView tvOrgName1;
    TextView tvType1;
    TextView tvMaxMoney;
    TextView tvCycles1;
    TextView tvRate1;
    TextView tvMinPrice;
    //产品摘要
    TextView tvText6;

    LinearLayout linProduce;

    private ApplyListItemModel applyListItemModel;

    private String applyitemId;
    private String title;
    private String orgName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.insurance_detail_activity);

        applyListItemModel = (ApplyListItemModel) getIntent().getSerializableExtra("list");

        applyitemId = applyListItemModel.applyItemId;
        title = applyListItemModel.title;
        orgName = applyListItemModel.orgName;
        String type = getIntent().getStringExtra("type");
        String typeName = getIntent().getStringExtra("typeName");

        // Type "3" shows the loan panel and "4" the insurance panel, and txt1 to txt4 land in
        // different labels in each, for example txt1 is shown in tvUpMoney for loans but
        // tvMaxMoney for insurance. Any other type leaves both panels and the bar title as the
        // layout defines them.
        if ("3".equals(type)) {
            getNbBar().setNBTitle("农村金融详情");
            linLoan.setVisibility(View.VISIBLE);
            linInsurance.setVisibility(View.GONE);
            tvTitle.setText(applyListItemModel.title);
            tvOrgName.setText(applyListItemModel.orgName);
            tvType.setText(typeName);
            tvUpMoney.setText(applyListItemModel.txt1);
            tvCycles.setText(applyListItemModel.txt2);
            tvRate.setText(applyListItemModel.txt3);
            tvUpLoan.setText(applyListItemModel.txt4);
        } else if ("4".equals(type)) {
            getNbBar().setNBTitle("农村保险详情");
            linLoan.setVisibility(View.GONE);
            linInsurance.setVisibility(View.VISIBLE);
            tvTitle1.setText(applyListItemModel.title);
            tvOrgName1.setText(applyListItemModel.orgName);
            tvType1.setText(typeName);
            tvMaxMoney.setText(applyListItemModel.txt1);
            tvCycles1.setText(applyListItemModel.txt2);
            tvRate1.setText(applyListItemModel.txt3);
            tvMinPrice.setText(applyListItemModel.txt4);
        }
        // The summary is filled for every type, below a fixed heading line.
        tvText6.setText("产品摘要\n" + applyListItemModel.txt6);
        tvBespoke.setOnClickListener(this);
        linProduce.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvBespoke) {
            Intent intent = new Intent(this, BespokeActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("orgName", orgName);
            intent.putExtra("applyitemId", applyitemId);
            startActivity(intent);
        } else if (v == linProduce) {
            Intent intent = new Intent(this, InterfaceURLWebViewActivity.class);
            // The path is relative and carries only the product id; the web view receives no other
            // product data.
            intent.putExtra("url", "/apply/loadTxt.do?applyitemId=" + applyitemId);
            intent.putExtra("title", "产品详情");
            startActivity(intent);
        }
    }
}
