/*
 * Lists experts in a ListView, one row per ListExpertModel, showing name, expert number, job
 * title, intro and avatar. getView reuses rows through a ViewHolder stored in the view's tag and
 * rebinds text, image and click handlers on every call. The consult button opens a chat with that
 * expert unless the expert is the user signed in to EMClient. Tapping the avatar opens the user's
 * profile screen instead. Avatars load through the shared ImageLoader with options built once in
 * the constructor.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.model.ListExpertModel;

import java.util.List;

public class ZJServiceAdapter extends BaseAdapter {


    /**
     * Read directly on each call with no copy, so changes need a notifyDataSetChanged from the
     * owner.
     */
    public List<ListExpertModel> mdata;
    public Context context;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ZJServiceAdapter(Context context, List<ListExpertModel> mdata) {
        this.context = context;
        this.mdata = mdata;

        imageLoader = ImageLoader.getInstance();
        // img_camera_no_pictures is the placeholder shown while any avatar loads or when loading
        // fails.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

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
        // Ids follow positions and are not tied to the expert.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the listeners below capture this row's model. Because they are attached again
        // on every bind, a recycled row's buttons always act on the expert it shows now, not the
        // one it was first built for.
        final ListExpertModel listExpertModel = mdata.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        View view;
        // Only a new row is inflated and looked up. A recycled row reuses the holder found in its
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.farm_zjservice_list_adapter, null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            viewHolder.tvJobNumber = (TextView) view.findViewById(R.id.tvJobNumber);
            viewHolder.tvIntro = (TextView) view.findViewById(R.id.tvIntro);
            viewHolder.tvJobTitle = (TextView) view.findViewById(R.id.tvJobTitle);
            viewHolder.ivHeadImageView = (ImageView) view.findViewById(R.id.ivHeadImageView);
            viewHolder.btnZX = (Button) view.findViewById(R.id.btnZX);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvName.setText(listExpertModel.userName);
        viewHolder.tvJobNumber.setText("专家号:" + listExpertModel.jobNumber);
        viewHolder.tvJobTitle.setText(listExpertModel.jobTitle);
        viewHolder.tvIntro.setText(listExpertModel.intro);
        // Only an exact empty string selects the bundled farm_headimg avatar. Any other value,
        // null included, is handed to the loader as the image URI.
        if ("".equals(listExpertModel.headImg)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, viewHolder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(listExpertModel.headImg, viewHolder.ivHeadImageView, options);
        }

        viewHolder.btnZX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id of whoever is signed in to the chat client at click time, compared
                // against the expert's userId.
                String currentUserId = EMClient.getInstance().getCurrentUser();
                // Chatting with your own account is refused with a short toast, and no activity is
                // started.
                if (listExpertModel.userId.equals(currentUserId)) {
                    ToastUtil.toastShort(context, "不能和自己聊天");
                    return;
                }
                // ChatActivity gets the expert's id and display name. headImg is always sent as an
                // empty string, not the expert's image.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", listExpertModel.userId);
                intent.putExtra("userName", listExpertModel.userName);
                intent.putExtra("headImg", "");
                context.startActivity(intent);
            }
        });
        // The avatar opens the profile screen, and only the userId is passed along.
        viewHolder.ivHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FarmUserInfoActivity.class);
                intent.putExtra("userId", listExpertModel.userId);
                context.startActivity(intent);

            }
        });


        return view;
    }

    public class ViewHolder {
        public ImageView ivHeadImageView;
        public TextView tvName;
        public TextView tvJobNumber;
        public TextView tvJobTitle;
        public Button btnZX;
        public TextView tvIntro;
    }
}
