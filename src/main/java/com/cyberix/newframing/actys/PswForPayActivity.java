/*
 * Sets a personal or enterprise payment password. Submit checks the first field's length and that
 * both entries match, then sends the MD5 hash through Task_SetPayPsw. On success it either jumps
 * to ManagerMoneyActivity or closes, depending on the "title" extra.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.task.Task_SetPayPsw;

public class PswForPayActivity extends FrameBaseActivity implements
		View.OnClickListener {

	EditText etNewPsw;
	EditText etNewPsw2;
	Button btnSubmit;
	LinearLayout linTitle;
	/**
	 * A flag of "1" selects the personal title, and any other value selects the enterprise one.
	 * The flag is sent as the task type and forwarded to ManagerMoneyActivity.
	 */
	private String flag;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.pswforpay_activity);

		flag = getIntent().getStringExtra("flag");
		title = getIntent().getStringExtra("title");

		// A title of "psw" hides the title row and, after success, leads to ManagerMoneyActivity
		// instead of finish.
		if ("psw".equals(title)) {
			linTitle.setVisibility(View.GONE);
		} else {
			linTitle.setVisibility(View.VISIBLE);
		}
		if ("1".equals(flag)) {
			getNbBar().setNBTitle("个人支付密码设置");
		} else {
			getNbBar().setNBTitle("企业支付密码设置");
		}

		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btnSubmit) {
			String strNew = etNewPsw.getText().toString();
			String strNew2 = etNewPsw2.getText().toString();
			// Only the first field goes through the length check; the second is covered by the
			// equality test below. A failed check also empties the first field.
			if (!checkPswLength(etNewPsw, 6) ) {
				ToastUtil.toastShort(this, "请输入6位新密码");
				etNewPsw.setText("");
				return;
			}
			if (strNew.equals(strNew2)) {
				setpaypwd(strNew);
			} else {
				ToastUtil.toastShort(this, "两次密码输入不一致");
			}

		}
	}

	private void setpaypwd(String pwd) {
		Task_SetPayPsw task = new Task_SetPayPsw();
		task.type = flag;
		// Only the MD5 hash of the entered text is sent, never the plain password.
		task.pwd = MD5.getMd5(pwd);
		task.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object pager) {
				if (CommnAction.CheckReturn(pager, getActivity())) {
					if ("psw".equals(title)) {
						Intent intent = new Intent(getActivity(),
								ManagerMoneyActivity.class);
						intent.putExtra("flag", flag);
						// CLEAR_TOP closes the activities above ManagerMoneyActivity when it is
						// already in the task.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						finish();
					}
				}
			}
		};
		task.start();
	}

}
