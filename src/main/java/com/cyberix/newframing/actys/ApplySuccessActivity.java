/*
 * Shows the result of a cash withdrawal from three intent extras: the amount with a currency
 * suffix, and the bank name followed by the last four characters of the card number. Tapping the
 * back text closes the screen.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class ApplySuccessActivity extends FrameBaseActivity implements View.OnClickListener{
    TextView tvbankNo;
    TextView tvMoney;
    TextView tvBack;

    private String bankNo;
    private String bankName;
    private String cashMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.apply_success_activity);
        getNbBar().setNBTitle("提现成功");

        bankNo=getIntent().getStringExtra("bankNo");
        bankName=getIntent().getStringExtra("bankName");
        cashMoney=getIntent().getStringExtra("cashMoney");
        tvMoney.setText(cashMoney+"元");

        // bankNo must be non-null and at least four characters long; for a 16-character number,
        // substring(12) keeps positions 12 to 15.
        tvbankNo.setText(bankName+"("+bankNo.substring(bankNo.length()-4)+")");
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==tvBack){
            finish();
        }
    }
}
