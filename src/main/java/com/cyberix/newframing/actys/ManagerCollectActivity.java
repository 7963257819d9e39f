package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class ManagerCollectActivity extends FrameBaseActivity implements View.OnClickListener
{

	@BindView(R.id.linZX) LinearLayout linZX;
	@BindView(R.id.linHT) LinearLayout linHT;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.manager_collect_activity);
		getNbBar().setNBTitle("我的收藏");
		initUI();
	}
	
	private void initUI()
	{
		linHT.setOnClickListener(this);
		linZX.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v == linHT)
		{
			startActivity(new Intent(this, MyCollectCircleActivity.class));
		}
		else if(v == linZX)
		{
			startActivity(new Intent(this, MyChannelActivity.class));
		}
	}

}
