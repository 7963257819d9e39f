package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.model.LoginUserInfoModel;

public class ManagerDeptActivity extends FrameBaseActivity implements View.OnClickListener
{

	@BindView(R.id.linUser) LinearLayout linUser;
	@BindView(R.id.linDept) LinearLayout linDept;
	@BindView(R.id.linOrg) LinearLayout linOrg;
	@BindView(R.id.linLook) LinearLayout linLook;
	@BindView(R.id.linImg) LinearLayout linImg;
	@BindView(R.id.linLine) LinearLayout linLine;

	private LoginUserInfoModel orgModel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.manager_org_activity);
		orgModel = (LoginUserInfoModel) getIntent().getSerializableExtra("org");
		getNbBar().setNBTitle(orgModel.organizationName);
		if("2".equals(orgModel.type))
		{
			linImg.setVisibility(View.VISIBLE);
			linLine.setVisibility(View.VISIBLE);
		}
		else
		{
			linImg.setVisibility(View.GONE);
			linLine.setVisibility(View.GONE);
		}
		linUser.setOnClickListener(this);
		linDept.setOnClickListener(this);
		linOrg.setOnClickListener(this);
		linLook.setOnClickListener(this);
		linImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == linUser)
		{
			Intent intent = new Intent(this,ListApplyUserActivity.class);
			intent.putExtra("orgId", orgModel.organizationId);
			startActivity(intent);
		}
		else if(v == linDept)
		{
			Intent intent = new Intent(this,OrgsListActivity.class);
			intent.putExtra("org", orgModel);
			intent.putExtra("isEdit", 1);
			startActivity(intent);
		}
		else if(v == linOrg)
		{
			Intent intent = new Intent(this,ChangeOrgsActivity.class);
			intent.putExtra("org", orgModel);
			startActivity(intent);
		}
		else if(v == linLook)
		{
			Intent intent = new Intent(this,FullWebViewActivity.class);
			intent.putExtra("url", FramBaseInfo.getWebUrl()+"/echart/orguser.html?orgId="+orgModel.organizationId);
			startActivity(intent);
		}
		else if(v == linImg)
		{
			Intent intent = new Intent(this,ManagerOrgImageActivity.class);
			intent.putExtra("orgId", orgModel.organizationId);
			startActivity(intent);
		}

	}

}
