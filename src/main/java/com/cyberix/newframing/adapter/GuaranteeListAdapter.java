/*
 * Shows insurance policies as list rows: getCount and getItem read the caller's list, and getView
 * fills one row per PolicyModel with its policy number, insurance type name, start time and end
 * time text. Rows are recycled through a ViewHolder stored as the view tag, so the four
 * findViewById lookups run only once per inflated row.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.PolicyModel;

import java.util.List;

/**
 * 保险列表
 *
 */
public class GuaranteeListAdapter extends BaseAdapter {
    public Context context;
    /**
     * Kept by reference, not copied, so later changes the caller makes to the list appear after
     * notifyDataSetChanged.
     */
    public List<PolicyModel> mdata;

    public GuaranteeListAdapter(Context context, List<PolicyModel> mdata) {
        this.context = context;
        this.mdata = mdata;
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
        // The row position doubles as the id, so an id follows the index and is not tied to a
        // particular policy.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached; otherwise the holder from the earlier inflate is read back from the
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.guarantee_list_adapter, null);
            viewHolder.tvPolicyNo = (TextView) convertView.findViewById(R.id.tvPolicyNo);
            viewHolder.tvInsurancetypeName = (TextView) convertView.findViewById(R.id.tvInsurancetypeName);
            viewHolder.tvStartTimeStr = (TextView) convertView.findViewById(R.id.tvStartTimeStr);
            viewHolder.tvEndTimeStr = (TextView) convertView.findViewById(R.id.tvEndTimeStr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PolicyModel detailModel = mdata.get(position);
        viewHolder.tvPolicyNo.setText(detailModel.policyNo);
        viewHolder.tvInsurancetypeName.setText(detailModel.insurancetypeName);
        viewHolder.tvStartTimeStr.setText(detailModel.startTimeStr);
        viewHolder.tvEndTimeStr.setText(detailModel.endTimeStr);

        return convertView;
    }


    public class ViewHolder {
        public TextView tvPolicyNo;
        public TextView tvInsurancetypeName;
        public TextView tvStartTimeStr;
        public TextView tvEndTimeStr;

    }
}
