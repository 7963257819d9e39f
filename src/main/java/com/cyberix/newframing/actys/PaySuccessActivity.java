/*
 * Confirms a payment by showing the amount from the "price" extra, and goes to MyOrdersActivity
 * when tvSubmit is tapped.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class PaySuccessActivity extends FrameBaseActivity implements View.OnClickListener{
    TextView tvMoney;
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.pay_success_activity);
        getNbBar().setNBTitle("移动收银台");
        // If the price extra is missing, it is null and appears in the text as "null".
        String money=getIntent().getStringExtra("price");
        tvMoney.setText("付款金额："+money+"元");
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view==tvSubmit){
            Intent intent=new Intent(this,MyOrdersActivity.class);
            // CLEAR_TOP finishes the activities stacked above an existing MyOrdersActivity, which
            // drops this screen from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
