/*
 * Binds LoadModel service posts to a ListView, inflating each row layout once and then reusing it
 * through a ViewHolder kept in the view's tag. Each bind fills the text fields, loads the first
 * image or a placeholder, picks a badge icon from orgType, and hides the operation area on the
 * current user's own posts. Listeners set on every bind open a chat with the poster, or the
 * organisation detail screen for two of the org types.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.actys.NewFWDetailActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.model.LoadModel;

import java.util.List;

public class SHServiceAdapter extends BaseAdapter {

    public List<LoadModel> mdata;
    public Context context;
    /**
     * One loader per adapter, shared by every row for the main image and the badge icon.
     */
    private GlideImageLoader glide;

    public SHServiceAdapter(Context context, List<LoadModel> mdata) {
        this.context = context;
        this.mdata = mdata;
        glide = new GlideImageLoader();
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
        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null convertView means a new row: inflate it and cache its views in a holder on the
        // tag; reused rows take the holder back and skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_shservice_adapter, null);
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            holder.ivImg = (ImageView)convertView.findViewById(R.id.ivImg);
            holder.ivOrgType = (RoundedImageView)convertView.findViewById(R.id.ivOrgType);
            holder.linConnect = (LinearLayout)convertView.findViewById(R.id.linConnect);
            holder.linOperation = (LinearLayout)convertView.findViewById(R.id.linOperation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LoadModel loadModel = mdata.get(position);
        final String[] img = loadModel.img;
        final String orgType = loadModel.orgType;
        holder.tvTypeName.setText(loadModel.typeName);
        holder.tvOrgName.setText(loadModel.orgName);
        holder.tvTime.setText(loadModel.createtime);
        holder.tvTitle.setText(loadModel.title);
        // Every row gets the gray background, whatever the post's state; tvState's text is not set
        // here.
        holder.tvState.setBackgroundResource(R.drawable.textview_gray_background);

        // Shows the first image path when there is one, otherwise the no-image drawable.
        if(img.length > 0) {
            glide.displayImage(context, img[0], holder.ivImg);
        }else {
            glide.displayImage(context, R.drawable.farm_noimage, holder.ivImg);
        }

        // "0", "1" and "2" select the organisation, government and farm icons; other values load
        // no icon. The string comparison is written constant-first, so a null orgType takes no
        // branch without throwing.
        if("0".equals(orgType)) {
            glide.displayImage(context, R.drawable.icon_org, holder.ivOrgType);
        }else if("1".equals(orgType)){
            glide.displayImage(context, R.drawable.icon_gov, holder.ivOrgType);
        }else if("2".equals(orgType)){
            glide.displayImage(context, R.drawable.icon_farm, holder.ivOrgType);
        }
        // The owner is compared with the userId read from the app's config store, and the
        // operation area is hidden on the user's own posts.
        String userId = FrmDBService.getConfigValue("userId");
        if (loadModel.userId.equals(userId)) {
            holder.linOperation.setVisibility(View.GONE);
        }else {
            holder.linOperation.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind so they capture this row's loadModel; a reused view
        // drops the listener of its earlier row.
        holder.linConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转聊天界面
                String ownName = EMClient.getInstance().getCurrentUser();
                // This check uses the chat client's logged-in user name, a different source from
                // the config userId used above.
                if(loadModel.userId.equals(ownName)){
                    ToastUtil.toastShort(context, "不能和自己聊天");
                }else {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", loadModel.userId);
                    intent.putExtra("userName", loadModel.userName);
                    intent.putExtra("headImg", "");
                    context.startActivity(intent);
                }
            }
        });

        holder.ivOrgType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only organisation ("0") and farm ("2") badges open a detail screen; a government
                // badge ("1") does nothing when tapped.
                if("0".equals(orgType)){
                    Intent intent = new Intent(context, NewFWDetailActivity.class);
                    intent.putExtra("orgId", loadModel.orgId);
                    context.startActivity(intent);
                }else if("2".equals(orgType)){
                    Intent intent = new Intent(context, NewNCDetailActivity.class);
                    intent.putExtra("orgId", loadModel.orgId);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView tvTypeName, tvOrgName, tvTime, tvTitle, tvState;
        public ImageView ivImg;
        public RoundedImageView ivOrgType;
        public LinearLayout linConnect, linOperation;
    }


}
