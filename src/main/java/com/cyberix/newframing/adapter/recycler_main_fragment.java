/*
 * Drives a RecyclerView of content articles followed by one loading footer row. Positions below
 * the list size bind a ListContentModel, and the one extra position at the end gets an empty
 * loading view. Each article row holds three layout blocks; how many title images it has decides
 * which block is visible and which thumbnails load. A row click reads the position from the item
 * view's tag to open the article detail, and a thumbnail click opens the full-image viewer at that
 * image's index.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmChannelListDetailActivity;
import com.cyberix.newframing.model.ListContentModel;

import java.util.List;

public class recycler_main_fragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; the adapter always reports one item more than this list holds.
     */
    private List<ListContentModel> mdata;
    private Context context;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public recycler_main_fragment(List<ListContentModel> mdata, Context context) {
        this.mdata = mdata;
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * Example: with 10 items, positions 0 to 9 are content (type 1) and position 10 is the footer
     * (type 2). With an empty list, only the footer exists.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mdata.size()) return 1;
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            // Passing the parent with attach set to false gives the row proper layout params while
            // leaving attachment to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.farm_listcontent_adapter, parent, false);
            viewHolder = new VHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.farm_loading_adapter, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The footer needs no binding, so only content rows are filled.
        if (getItemViewType(position) == 1) {
            VHolder vHolder = (VHolder) holder;
            // The row's click listener is set once in the VHolder constructor and reads this tag
            // when clicked, so the tag must be refreshed on every bind.
            vHolder.itemView.setTag(position);
            ListContentModel listContentModel = mdata.get(position);

            // The array's length picks the layout. The same array is captured by the thumbnail
            // listeners for the full-image viewer.
            final String[] imgUrl = listContentModel.titleImg;

            // With no images, only the text-only block linImage2 is shown.
            if (imgUrl.length == 0) {
                vHolder.linImage1.setVisibility(View.GONE);
                vHolder.linImage2.setVisibility(View.VISIBLE);
                vHolder.linImage3.setVisibility(View.GONE);

                vHolder.tvTitle2.setText(listContentModel.title);

                vHolder.tvTime2.setText(listContentModel.publishTime);
            } else if (imgUrl.length == 1) {
                vHolder.linImage1.setVisibility(View.VISIBLE);
                vHolder.linImage2.setVisibility(View.GONE);
                vHolder.linImage3.setVisibility(View.GONE);

                vHolder.tvTitle1.setText(listContentModel.title);

                vHolder.tvTime1.setText(listContentModel.publishTime);

                imageLoader.displayImage(imgUrl[0], vHolder.ivImage1, options);
            } else {
                vHolder.linImage1.setVisibility(View.GONE);
                vHolder.linImage2.setVisibility(View.GONE);
                vHolder.linImage3.setVisibility(View.VISIBLE);

                vHolder.tvTitle3.setText(listContentModel.title);

                vHolder.tvTime3.setText(listContentModel.publishTime);
                // With three or more URLs, only indices 0 to 2 are shown; five URLs still fill
                // three slots. With exactly two, the third slot is set INVISIBLE rather than GONE,
                // so it keeps its space and the first two thumbnails stay the same size.
                if (imgUrl.length > 2) {
                    imageLoader.displayImage(imgUrl[0], vHolder.ivImage31, options);
                    imageLoader.displayImage(imgUrl[1], vHolder.ivImage32, options);
                    imageLoader.displayImage(imgUrl[2], vHolder.ivImage33, options);
                    vHolder.ivImage33.setVisibility(View.VISIBLE);
                } else {
                    imageLoader.displayImage(imgUrl[0], vHolder.ivImage31, options);
                    imageLoader.displayImage(imgUrl[1], vHolder.ivImage32, options);
                    vHolder.ivImage33.setVisibility(View.INVISIBLE);
                }
            }
            //点击显示大图
            vHolder.ivImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FarmMainAppAction.showFullImage(context,imgUrl,0);
                }
            });
            // Each thumbnail passes the whole URL array plus its own index: ivImage31, 32 and 33
            // open at 0, 1 and 2, and ivImage1 opens at 0. These listeners are rebound on every
            // bind, so they always use the current row's array.
            vHolder.ivImage31.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FarmMainAppAction.showFullImage(context,imgUrl,0);
                }
            });
            vHolder.ivImage32.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FarmMainAppAction.showFullImage(context,imgUrl,1);
                }
            });
            vHolder.ivImage33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FarmMainAppAction.showFullImage(context,imgUrl,2);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the loading footer, which always sits at position mdata.size().
        return mdata.size() + 1;
    }


    private class VHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle1, tvTitle2, tvTitle3;
        public TextView tvTime1, tvTime2, tvTime3;

        public ImageView ivImage1, ivImage31, ivImage32, ivImage33;
        public LinearLayout linImage1, linImage2, linImage3;

        /**
         * The article id is appended to this path. For example, articleId 57 produces
         * "/content/view.html?articleid=57" in the "url" extra.
         */
        String url = "/content/view.html?articleid=";

        public VHolder(View convertView) {
            super(convertView);
            // Created once per holder, so it finds its row through the position tag instead of a
            // captured model.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ListContentModel listContentModel = mdata.get((Integer) convertView.getTag());

                    Intent intent = new Intent(context, FarmChannelListDetailActivity.class);
                    intent.putExtra("url", url+listContentModel.articleId);
                    context.startActivity(intent);

                }
            });

            linImage1 = (LinearLayout) convertView.findViewById(R.id.linImage1);
            linImage2 = (LinearLayout) convertView.findViewById(R.id.linImage2);
            linImage3 = (LinearLayout) convertView.findViewById(R.id.linImage3);

            tvTitle1 = (TextView) convertView.findViewById(R.id.tvTitle1);
            tvTitle2 = (TextView) convertView.findViewById(R.id.tvTitle2);
            tvTitle3 = (TextView) convertView.findViewById(R.id.tvTitle3);
            tvTime1 = (TextView) convertView.findViewById(R.id.tvTime1);
            tvTime2 = (TextView) convertView.findViewById(R.id.tvTime2);
            tvTime3 = (TextView) convertView.findViewById(R.id.tvTime3);

            ivImage1 = (ImageView) convertView.findViewById(R.id.ivImage1);
            ivImage31 = (ImageView) convertView.findViewById(R.id.ivImage31);
            ivImage32 = (ImageView) convertView.findViewById(R.id.ivImage32);
            ivImage33 = (ImageView) convertView.findViewById(R.id.ivImage33);

        }
    }

    /**
     * The footer holder has no fields, and onBindViewHolder skips it because its type is 2.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
