/*
 * Changes the login password. The old password must be non-empty, the new one must pass
 * checkPswLength(etNewPsw, 6), and the two new entries must match before a change task is sent.
 * Each failed check shows a toast and stops. When CommnAction.CheckReturn accepts the reply, the
 * new password is stored under config key "Psw" and the screen closes.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_ChangePsw;

public class ChangePswActivity extends FrameBaseActivity implements
		View.OnClickListener {
	EditText etOldPsw;
	
	EditText etNewPsw;
	
	EditText etNewPsw2;

	Button btnEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.changepsw_activity);
		getNbBar().setNBTitle("修改密码");
		btnEdit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == btnEdit) {
			String oldPsw = etOldPsw.getText().toString();
			String newPsw = etNewPsw.getText().toString();		
			String newPsw2 = etNewPsw2.getText().toString();
			if(TextUtils.isEmpty(oldPsw)){
				ToastUtil.toastShort(ChangePswActivity.this, "请输入旧密码");
				return ;
			}
			// On a failed length check only the first new-password box is cleared, and the repeat
			// box keeps its text.
			if(!checkPswLength(etNewPsw, 6)){
				ToastUtil.toastShort(ChangePswActivity.this, "请输入新密码至少6位");
				etNewPsw.setText("");
				return;
			}
			// Compared untrimmed while ChangePsw sends trimmed text, so "abc123 " typed twice
			// matches and "abc123" is sent.
			if (newPsw.equals(newPsw2)) {
				ChangePsw(oldPsw);
			} else {
				ToastUtil.toastShort(ChangePswActivity.this, "两次密码输入不一致");
			}
		}
	}

	private void ChangePsw(String oldpwd) {
		// Reread from the field, so any edit made after validation is what gets sent.
		final String psw = etNewPsw.getText().toString().trim();
		Task_ChangePsw task = new Task_ChangePsw();
		task.pwd = psw;
		task.oldpwd=oldpwd;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// Runs only after CheckReturn accepts the reply, so the stored value changes
					// only on an accepted change.
					FrmDBService.setConfigValue("Psw", psw);
					ToastUtil.toastShort(getActivity(), "修改成功");
					finish();
				}
			}
		};
		task.start();
	}	

	
}
