/*
 * Binds each ListBeatDownModel to a row showing the response time, an optional message, the
 * service review and level, and the organisation name, and wires the row's action, chat and avatar
 * taps. getView reuses rows through a ViewHolder stored as the view's tag, so every call must set
 * both the text and the visibility of each field. The action area appears only when flag is 1.
 * Tapping it either hands the model to the supplied Handler or opens FarmAccessActivity, depending
 * on the item's state and orgtype.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.newframing.actys.FarmAccessActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.model.ListBeatDownModel;

import java.util.List;

public class ListBeatDownAdapter extends BaseAdapter {
    public Context context;
    public List<ListBeatDownModel> mdata;
    /**
     * Receives what=0 messages whose obj is the row's ListBeatDownModel, sent when an item with
     * state "0" and a non-"0" orgtype is tapped.
     */
    public Handler handle;
    // 为 1 时显示服务评价/确认服务操作
    public int flag;

    /**
     * The list is stored by reference, so the adapter always reads whatever the caller's list
     * holds at bind time.
     */
    public ListBeatDownAdapter(Context context, List<ListBeatDownModel> mdata, Handler handle, int flag) {
        super();
        this.context = context;
        this.mdata = mdata;
        this.handle = handle;
        this.flag = flag;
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
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // On first use the layout is inflated and its views are cached in a ViewHolder on the tag.
        // A recycled view returns that holder and skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listbeatdown_adapter, null);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvFwAccess = (TextView) convertView.findViewById(R.id.tvFwAssess);
            holder.tvFw = (TextView) convertView.findViewById(R.id.tvFw);
            holder.tvFwLevel = (TextView) convertView.findViewById(R.id.tvFwLevel);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.linAccess = (LinearLayout) convertView.findViewById(R.id.linAccess);
            holder.linChat = (LinearLayout) convertView.findViewById(R.id.linChat);
            holder.linLine = (LinearLayout) convertView.findViewById(R.id.linLine);
            holder.linOperation = (LinearLayout) convertView.findViewById(R.id.linOperation);
            holder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The view may have been recycled from another row, so each field below sets both
        // visibility and text. Leaving either out would show the previous item's data.
        final ListBeatDownModel listBeatDownModel = mdata.get(position);
        holder.tvTime.setText(listBeatDownModel.time + "  响应");
        if (TextUtils.isEmpty(listBeatDownModel.content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText("响应留言: " + listBeatDownModel.content);
        }

        if (TextUtils.isEmpty(listBeatDownModel.fwassess)) {
            holder.tvFwAccess.setVisibility(View.GONE);
        } else {
            holder.tvFwAccess.setVisibility(View.VISIBLE);
            holder.tvFwAccess.setText("服务评价: " + listBeatDownModel.fwassess);
        }

        // An empty level hides the view. Level codes "1", "2" and "3" map to three fixed labels.
        if (TextUtils.isEmpty(listBeatDownModel.fwlevel)) {
            holder.tvFwLevel.setVisibility(View.GONE);
        } else {
            holder.tvFwLevel.setVisibility(View.VISIBLE);
            if ("1".equals(listBeatDownModel.fwlevel)) {
                holder.tvFwLevel.setText("满意");
            } else if ("2".equals(listBeatDownModel.fwlevel)) {
                holder.tvFwLevel.setText("较满意");
            } else if ("3".equals(listBeatDownModel.fwlevel)) {
                holder.tvFwLevel.setText("不满意");
            }
        }
        final String orgtype = listBeatDownModel.orgtype;
        final String state = listBeatDownModel.state;
        final String userId = listBeatDownModel.userId;
        // When flag is 1, state "0" shows the action area, labelled as a service review when
        // orgtype is "0" and as a service confirmation otherwise. State "3" hides the area along
        // with its divider line. Any other state shows the review label. When flag is not 1, both
        // the area and the divider are always hidden.
        if (flag == 1) {
            if ("0".equals(state)) {
                holder.linAccess.setVisibility(View.VISIBLE);
                holder.linLine.setVisibility(View.VISIBLE);
                if ("0".equals(orgtype)) {
                    holder.tvFw.setText("服务评价");
                } else {
                    holder.tvFw.setText("确认服务");
                }
            } else if ("3".equals(state)) {
                holder.linAccess.setVisibility(View.GONE);
                holder.linLine.setVisibility(View.GONE);
            } else {
                holder.linAccess.setVisibility(View.VISIBLE);
                holder.linLine.setVisibility(View.VISIBLE);
                holder.tvFw.setText("服务评价");
            }
        } else {
            holder.linLine.setVisibility(View.GONE);
            holder.linAccess.setVisibility(View.GONE);
        }

        holder.tvOrgName.setText(listBeatDownModel.orgName);
        // Hides the operation area on rows belonging to the signed-in user, compared against the
        // userId kept in FrmDBService config.
        if (userId.equals(FrmDBService.getConfigValue("userId"))) {
            holder.linOperation.setVisibility(View.GONE);
        } else {
            holder.linOperation.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind so a recycled row captures this position's model, state
        // and orgtype rather than stale ones.
        holder.linAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same condition that produced the confirmation label. State "0"
                // with a non-"0" orgtype sends the model to the handler as what=0. Every other
                // case opens FarmAccessActivity with the item's beatDownId and supplyId.
                if ("0".equals(state) && !"0".equals(orgtype)) {
                    Message message = handle.obtainMessage();
                    message.what = 0;
                    message.obj = listBeatDownModel;
                    handle.sendMessage(message);
                } else {
                    Intent intent = new Intent(context, FarmAccessActivity.class);
                    intent.putExtra("beatDownId", listBeatDownModel.beatDownId);
                    intent.putExtra("supplyId", listBeatDownModel.supplyId);
                    context.startActivity(intent);
                }
            }
        });

        holder.linChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the chat client's current user, not the config userId that
                // controls linOperation. A match only shows a toast.
                String username = EMClient.getInstance().getCurrentUser();
                if (listBeatDownModel.userId.equals(username)) {
                    ToastUtil.toastShort(context, "不能和自己聊天");
                } else {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", listBeatDownModel.userId);
                    intent.putExtra("userName", listBeatDownModel.realName);
                    intent.putExtra("headImg", "");
                    context.startActivity(intent);
                }
            }
        });
        holder.ivHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar tap opens the profile of the user who gave this response.
                Intent intent = new Intent(context, FarmUserInfoActivity.class);
                intent.putExtra("userId", listBeatDownModel.userId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * A plain cache of one row's views, created once per inflated layout and reused through the
     * view tag.
     */
    public class ViewHolder {
        public TextView tvTime, tvContent, tvOrgName, tvFwAccess, tvFwLevel, tvFw;
        public LinearLayout linAccess, linChat, linOperation, linLine;
        public RoundedImageView ivHeadImageView;
    }


}
