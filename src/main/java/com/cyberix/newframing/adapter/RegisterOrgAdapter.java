/*
 * Renders OrgModel items as single-text rows of orgName. A row is inflated only when no recycled
 * view is offered, and its TextView is kept in a ViewHolder stored in the tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.OrgModel;

import java.util.List;

/**
 * 选择组织列表，每行显示组织名称。
 */
public class RegisterOrgAdapter extends BaseAdapter {

    public Context mContext;
    public List<OrgModel> mdata;

    public RegisterOrgAdapter(Context context, List<OrgModel> mdata) {
        this.mContext = context;
        // The list is held by reference and must not be null; caller edits show after
        // notifyDataSetChanged.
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
        // The position serves as the id, so ids shift when items are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null) {
            // Inflation and the tvOrgName lookup happen only here; later binds of this view reuse
            // the holder from getTag.
            convertView = inflater.inflate(R.layout.item_register_org_adapter, null);
            holder = new ViewHolder();
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrgModel model = mdata.get(position);
        // Set on every bind, so a reused row shows this organisation, not the one drawn before.
        holder.tvOrgName.setText(model.orgName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvOrgName;
    }
}
