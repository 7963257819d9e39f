/*
 * Displays contract records, one ContractListModel per row, as labelled text: contract number, a
 * certification state label, contractor, operator, area, term and address. Each row layout is
 * inflated once and then recycled through a ViewHolder in the view tag, so later calls to getView
 * only rebind text.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ContractListModel;

import java.util.List;

public class ContractListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Kept by reference and read directly by getCount and getView, so a null list fails on first
     * use.
     */
    private List<ContractListModel> mdata;

    public ContractListAdapter(Context mContext, List<ContractListModel> mdata) {
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contract_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvContractNo = (TextView) convertView.findViewById(R.id.tvContractNo);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            viewHolder.tvContractor = (TextView) convertView.findViewById(R.id.tvContractor);
            viewHolder.tvOperator = (TextView) convertView.findViewById(R.id.tvOperator);
            viewHolder.tvScale = (TextView) convertView.findViewById(R.id.tvScale);
            viewHolder.tvContractTime = (TextView) convertView.findViewById(R.id.tvContractTime);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ContractListModel model = mdata.get(position);

        viewHolder.tvContractNo.setText("合同编码: " + model.contractNo);

        String state = model.state;
        // State "1" shows the pending-certification label and "2" the passed label. Every other
        // value, including null or an unknown code, shows the not-passed label, so any new state
        // code would display as a failure.
        if ("1".equals(state)) {
            viewHolder.tvState.setText("待认证");
        } else if ("2".equals(state)) {
            viewHolder.tvState.setText("认证通过");
        } else {
            viewHolder.tvState.setText("认证不通过");
        }

        viewHolder.tvContractor.setText(model.contractor);
        viewHolder.tvOperator.setText(model.operator);
        // The area is followed by the mu unit, so a contractArea of "15" reads "15 亩".
        viewHolder.tvScale.setText(model.contractArea + " 亩");
        // Start and end times are joined as given with four dashes and no formatting; by Java
        // string concatenation a null side prints as the text null.
        viewHolder.tvContractTime.setText(model.startTime + "----" + model.endTime);
        viewHolder.tvAddress.setText(model.address);

        return convertView;
    }

    public class ViewHolder {
        public TextView tvContractNo;
        public TextView tvState;
        public TextView tvContractor;
        public TextView tvOperator;
        public TextView tvScale;
        public TextView tvContractTime;
        public TextView tvAddress;
    }

}
