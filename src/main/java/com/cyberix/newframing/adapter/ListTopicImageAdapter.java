/*
 * Binds discussion topics to rows showing an image, a title and a count line. getView recycles
 * rows through a ViewHolder tag and hands each topic image URL to the shared Universal Image
 * Loader instance. Every load uses one set of display options built from a placeholder drawable.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

public class ListTopicImageAdapter extends BaseAdapter
{
    public Context context;

    /**
     * Fixed suffix appended after each topic's count in the count line.
     */
    String Message = "个话题正在讨论";
    public List<ListTopicModel> mdata;

    private DisplayImageOptions options;

    private ImageLoader imageLoader;

    public ListTopicImageAdapter(Context context, List<ListTopicModel> mdata)
    {
        this.context = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount()
    {
        return mdata.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // New rows are inflated and their child views cached in the tag; recycled rows read the
        // holder back instead.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listtopic_imageadapter, null);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.tvCountMessage = (TextView) convertView.findViewById(R.id.tvCountMessage);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListTopicModel model = mdata.get(position);
        // The concatenation always yields a String whatever countMessage's type, e.g. a count of 5
        // becomes "5" followed by the suffix.
        holder.tvCountMessage.setText(model.countMessage+Message);
        holder.tvTitle.setText(model.topicName);
        // A load is started on every bind, so a recycled row's old image is replaced by this
        // topic's.
        imageLoader.displayImage(model.topicImg, holder.ivImage, options);
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView ivImage;

        public TextView tvTitle, tvCountMessage;
    }
}
