/*
 * Lists the organizations of a logged-in user, one LoginUserInfoModel per row, with the org name,
 * an optional department line and a manager link. Tapping the org area opens one of four detail
 * activities chosen by the model's type and xmType. The department line opens DeptListActivity,
 * and the manager link opens ManagerDeptActivity, each fed from the row's model. Views are
 * recycled through a ViewHolder in the tag, and visibility and listeners are reset on every bind.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.actys.DeptListActivity;
import com.cyberix.newframing.actys.ManagerDeptActivity;
import com.cyberix.newframing.actys.NewFWDetailActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.actys.NewYZDetailActivity;
import com.cyberix.newframing.actys.NewZFDetailActivity;
import com.cyberix.newframing.model.LoginUserInfoModel;

import java.util.List;

public class ContactOrgsAdapter extends BaseAdapter {

	public Context context;
	public List<LoginUserInfoModel> mdata;

	public ContactOrgsAdapter(Context context, List<LoginUserInfoModel> data) {
		this.context = context;
		this.mdata = data;
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.contact_org_adapter, null);
			viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
			viewHolder.tvManager = (TextView) convertView.findViewById(R.id.tvManager);
			viewHolder.tvDepName = (TextView) convertView.findViewById(R.id.tvDepName);
			viewHolder.linDep = (LinearLayout) convertView.findViewById(R.id.linDep);
			viewHolder.linOrg = (LinearLayout) convertView.findViewById(R.id.linOrg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final LoginUserInfoModel m = mdata.get(position);
		String departmentId = m.departmentId;
		String orgDuty = m.orgDuty;
		// TextUtils.isEmpty treats null and "" alike, so the department line shows only when
		// departmentId has content, and only then is its name set.
		if(TextUtils.isEmpty(departmentId)) {
			viewHolder.linDep.setVisibility(View.GONE);
		} else {
			viewHolder.linDep.setVisibility(View.VISIBLE);
			viewHolder.tvDepName.setText(m.departmentName);
		}
		// Only orgDuty "1" reveals the manager link; otherwise it is hidden, though its listener
		// is still attached below.
		if("1".equals(orgDuty)) {
			viewHolder.tvManager.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvManager.setVisibility(View.GONE);
		}
		viewHolder.tvOrgName.setText(m.organizationName);
		viewHolder.tvManager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ManagerDeptActivity.class);
				// The whole model is passed as the extra "org", which requires LoginUserInfoModel
				// to be Serializable or Parcelable.
				it.putExtra("org", m);
				context.startActivity(it);
			}
		});
		viewHolder.linOrg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String xmType = m.xmType;
				String organizationName = m.organizationName;
				String type = m.type;
				String organizationId = m.organizationId;
				// Routing by type: "0" opens NewFWDetailActivity and "1" opens
				// NewZFDetailActivity. For "2", xmType "1" opens NewYZDetailActivity and any other
				// xmType opens NewNCDetailActivity. Any other type, null included, opens nothing.
				// For example, type "2" with xmType "0" opens NewNCDetailActivity with orgId and
				// isEdit 0.
				if ("0".equals(type)) {
					Intent it = new Intent(context, NewFWDetailActivity.class);
					it.putExtra("orgId", organizationId);
					it.putExtra("isEdit", 0);
					context.startActivity(it);
				} else if ("1".equals(type)) {
					Intent it = new Intent(context, NewZFDetailActivity.class);
					it.putExtra("orgId", organizationId);
					it.putExtra("isEdit", 0);
					context.startActivity(it);
				} else if ("2".equals(type)) {
					if ("1".equals(xmType)) {
						// Unlike the other three targets, this one receives orgName and no isEdit
						// extra.
						Intent it = new Intent(context, NewYZDetailActivity.class);
						it.putExtra("orgId", organizationId);
						it.putExtra("orgName", organizationName);
						context.startActivity(it);
					} else {
						Intent it = new Intent(context, NewNCDetailActivity.class);
						it.putExtra("orgId", organizationId);
						it.putExtra("isEdit", 0);
						context.startActivity(it);
					}
				}
			}
		});
		viewHolder.linDep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, DeptListActivity.class);
				// DeptListActivity gets the string flag "dept" together with the org model from
				// this row.
				it.putExtra("flag", "dept");
				it.putExtra("org", m);
				context.startActivity(it);
			}
		});

		return convertView;
	}

	public class ViewHolder {// adapter通用表达实例
		public TextView tvOrgName;
		public TextView tvManager;
		public LinearLayout linOrg;
		public LinearLayout linDep;
		public TextView tvDepName;
	}

}
