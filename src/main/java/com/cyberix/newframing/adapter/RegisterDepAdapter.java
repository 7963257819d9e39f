package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.DepartmentModel;

import java.util.List;

/**
 * 选择部门列表，每行显示部门名称。
 */
public class RegisterDepAdapter extends BaseAdapter {

    public Context mContext;
    public List<DepartmentModel> mdata;

    public RegisterDepAdapter(Context context, List<DepartmentModel> mdata) {
        this.mContext = context;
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
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_register_dep_adapter, null);
            holder = new ViewHolder();
            holder.tvDeptName = (TextView) convertView.findViewById(R.id.tvDeptName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DepartmentModel model = mdata.get(position);
        holder.tvDeptName.setText(model.departmentName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvDeptName;
    }
}
