/*
 * Lists LoginUserInfoModel organizations as rows of area_list_adapter, one name per row. It
 * highlights the organization whose id matches the stored security value "organizationId". Count,
 * items and position ids come from the mdata list passed in. getView reuses rows through a tagged
 * ViewHolder and sets both the name and a color on every bind.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.newframing.model.LoginUserInfoModel;

import java.util.List;

public class OrgAdapter extends BaseAdapter {

    public Context mContext;
    public List<LoginUserInfoModel> mdata;

    public OrgAdapter(Context context, List<LoginUserInfoModel> mdata) {
        mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.area_list_adapter, null);
            holder = new ViewHolder();
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoginUserInfoModel model = mdata.get(position);
        holder.tvTypeName.setText(model.organizationName);

        // 高亮当前登录的机构
        if(FrmDBService.getSecurityValue("organizationId").equals(model.organizationId)){
            holder.tvTypeName.setTextColor(Color.parseColor("#1E9BFF"));
        }else{
            holder.tvTypeName.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    /**
     * Holds the single name view of a row.
     */
    public class ViewHolder {
        public TextView tvTypeName;
    }

}
