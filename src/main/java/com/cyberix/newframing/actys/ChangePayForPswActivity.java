/*
 * Menu screen for a payment password: personal when the "flag" extra is "1", enterprise otherwise.
 * Its two rows open the forgot-password screen or the confirm-password screen and pass the same
 * flag on. The confirm screen also receives "title" set to "psw".
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class ChangePayForPswActivity extends FrameBaseActivity implements View.OnClickListener {

	RelativeLayout rlForgetPsw;
	
	RelativeLayout rlChangePsw;
	
	private String flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.changepayforpsw_activity);
		flag = getIntent().getStringExtra("flag");
		// Any other value, including a missing extra, selects the enterprise title.
		if ("1".equals(flag)) {//个人
			getNbBar().setNBTitle("个人支付密码管理");
		}else {
			getNbBar().setNBTitle("企业支付密码管理");
		}
		
		rlForgetPsw.setOnClickListener(this);
		rlChangePsw.setOnClickListener(this);
	    
 	}

	@Override
	public void onClick(View v) {
		if(v == rlForgetPsw){
			Intent intent = new Intent(ChangePayForPswActivity.this,FindPswActivity.class);
			intent.putExtra("flag", flag);
			startActivity(intent);
		}else if (v == rlChangePsw) {
			Intent intent = new Intent(ChangePayForPswActivity.this,ConfirmPswForPayActivity.class);
			intent.putExtra("flag", flag);
			intent.putExtra("title", "psw");
			startActivity(intent);
		}
	}
}
