/*
 * Shows application entries in one of two row layouts chosen by the type field. Type "4" fills the
 * loan section with organisation name, title, booking count, cover and rate values and an extra
 * text; every other type fills the simple section with only title and booking count. changeType
 * only stores the new value, so rows already on screen change layout only after the list is
 * rebound, for example through notifyDataSetChanged.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ApplyListItemModel;

import java.util.List;

/**
 * 功能：管理员商业计划书列表适配器
 */
public class ManagerReportListAdapter extends BaseAdapter {

    public Context context;
    public List<ApplyListItemModel> mdata;
    /**
     * Defaults to "1", so the simple layout is used until changeType("4") is called.
     */
    public String type = "1";//1商业计划书，2农事操作进度申请，3农事操作指导申请，4农贷服务申请

    public ManagerReportListAdapter(Context context, List<ApplyListItemModel> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    /**
     * Stores the type only; it does not refresh the list.
     */
    public void changeType(String type) {
        this.type = type;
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
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.manager_reportlist_adapter, null);
            holder = new ViewHolder();
            holder.linApply = (LinearLayout) convertView.findViewById(R.id.linApply);
            holder.linLoan = (LinearLayout) convertView.findViewById(R.id.linLoan);
            holder.tvApplyTitle = (TextView) convertView.findViewById(R.id.tvApplyTitle);
            holder.tvApplyCount = (TextView) convertView.findViewById(R.id.tvApplyCount);
            holder.tvApplyCount1 = (TextView) convertView.findViewById(R.id.tvApplyCount1);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvText1 = (TextView) convertView.findViewById(R.id.tvText1);
            holder.tvText2 = (TextView) convertView.findViewById(R.id.tvText2);
            holder.tvText4 = (TextView) convertView.findViewById(R.id.tvText4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
        }
        ApplyListItemModel model = mdata.get(position);
        // Both sections get their visibility set on every bind, since a recycled row may still
        // show the other layout.
        if ("4".equals(type)) {
            holder.linApply.setVisibility(View.GONE);
            holder.linLoan.setVisibility(View.VISIBLE);
            holder.tvOrgName.setText(model.orgName);
            holder.tvTitle.setText(model.title);
            // The count is joined straight to the suffix, so a count of 5 shows as "5人预约".
            holder.tvApplyCount1.setText(model.countBespoke + "人预约");
            holder.tvText1.setText("保额:" + model.txt1);
            // The rate label takes txt3, and txt4 below is shown with no label.
            holder.tvText2.setText("费率:" + model.txt3);
            holder.tvText4.setText(model.txt4);
        } else {
            holder.linApply.setVisibility(View.VISIBLE);
            holder.linLoan.setVisibility(View.GONE);
            holder.tvApplyTitle.setText(model.title);
            holder.tvApplyCount.setText(model.countBespoke + "人预约");
        }
        return convertView;
    }

    /**
     * Holds the views of both sections so one inflated row can serve either layout.
     */
    public class ViewHolder {
        public LinearLayout linApply, linLoan;
        public TextView tvApplyTitle, tvApplyCount, tvApplyCount1, tvOrgName, tvTitle;
        public TextView tvText1, tvText2, tvText4;
    }

}
