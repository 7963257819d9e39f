/*
 * Lists organization types and opens the matching registration screen for the one tapped. An int
 * "flag" extra, defaulting to 0, picks the title and decides whether tvGryh shows. It is forwarded
 * to the three organization screens, while the personal-user screen gets no extras.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class FarmRegisterActivity extends FrameBaseActivity implements View.OnClickListener {
    private int flag;

    TextView tvSnzz,tvJtnc,tvFwlm,tvGryh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_register_activity);
        // Flag 0 gives the register title and any other value gives the apply title, while only
        // flag 1 hides tvGryh. For example, flag 2 shows the apply title with tvGryh still
        // visible.
        flag=getIntent().getIntExtra("flag",0);
        if (flag==0){
            getNbBar().setNBTitle("选择注册组织");
        }else {
            getNbBar().setNBTitle("选择申请组织");
        }
        if (flag==1){
            tvGryh.setVisibility(View.GONE);
        }else {
            tvGryh.setVisibility(View.VISIBLE);
        }
        // tvGryh gets a listener even when hidden, but a GONE view cannot be tapped.
        tvSnzz.setOnClickListener(this);
        tvJtnc.setOnClickListener(this);
        tvGryh.setOnClickListener(this);
        tvFwlm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v== tvSnzz){
            Intent intent = new Intent(this, SnzzRegisterActivity.class);
            intent.putExtra("flag",flag);
            startActivity(intent);
        }else if (v== tvJtnc){
            Intent intent = new Intent(this, JtncRegisterActivity.class);
            intent.putExtra("flag",flag);
            startActivity(intent);
        }else if (v== tvFwlm){
            Intent intent = new Intent(this, FwlmRegisterActivity.class);
            intent.putExtra("flag",flag);
            startActivity(intent);
        }else if (v== tvGryh){
            startActivity(new Intent(this, PersonRegisterActivity.class));
        }
    }

}
