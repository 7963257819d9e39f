/*
 * Lists a seller's ProduceSellModel goods with image, title, price, sales count and address, plus
 * action controls whose clicks are sent as Messages to the Handler given at construction. Each
 * message carries the row position in obj and an action code in what: 0 for linRecycle, 1 or 2 for
 * tvDeal depending on dealState, and 3 for tvChange. Change sets the dealState that decides both
 * how rows are drawn and which code tvDeal sends. It does not refresh the list, so the caller
 * should call notifyDataSetChanged afterwards.
 */
package com.cyberix.newframing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ProduceSellModel;

import java.util.List;

@SuppressLint("ViewHolder")
public class ManagerGoodsAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    public List<ProduceSellModel> mdata;

    public Context context;
    private DisplayImageOptions options;
    private Handler handle;
    /**
     * Read both when a row is bound and again when tvDeal is clicked; only the value "2" is
     * treated specially.
     */
    private String dealState;

    public ManagerGoodsAdapter(Context context, List<ProduceSellModel> data, Handler handle) {
        this.context = context;
        mdata = data;
        this.handle = handle;

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * Changing the state alone alters tvDeal's click code at once, but rows already on screen keep
     * their old visibility and label until they are rebound.
     */
    public void Change(String dealState) {
        this.dealState = dealState;
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.manager_goods_adapter, null);
            holder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
            holder.tvLowPrice = (TextView) rowView.findViewById(R.id.tvLowPrice);
            holder.tvSellCount = (TextView) rowView.findViewById(R.id.tvSellCount);
            holder.tvAddress = (TextView) rowView.findViewById(R.id.tvAddress);
            holder.ivIcon = (ImageView) rowView.findViewById(com.epoint.resource.R.id.ivIcon);
            holder.tvDeal = (TextView) rowView.findViewById(R.id.tvDeal);
            holder.tvChange = (TextView) rowView.findViewById(R.id.tvChange);
            holder.linRecycle = (LinearLayout) rowView.findViewById(R.id.linRecycle);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        ProduceSellModel item = mdata.get(position);
        String[] imgPaths = item.imgPaths;
        // Only the first path is shown: an item with three paths displays imgPaths[0]. An empty
        // array falls back to the bundled farm_noimage drawable.
        if (imgPaths.length > 0) {
            imageLoader.displayImage(imgPaths[0], holder.ivIcon, options);
        } else {
            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivIcon, options);
        }

        holder.tvTitle.setText(item.title);
        holder.tvLowPrice.setText("￥" + item.price);
        holder.tvSellCount.setText("销量" + item.sellCount + "个");
        holder.tvAddress.setText(item.address);
        // State "2" shows the linRecycle control and one tvDeal label. Every other state,
        // including null before Change is first called, hides linRecycle and shows the other
        // label.
        if ("2".equals(dealState)) {
            holder.linRecycle.setVisibility(View.VISIBLE);
            holder.tvDeal.setText("商品上架");
        } else {
            holder.linRecycle.setVisibility(View.GONE);
            holder.tvDeal.setText("商品下架");
        }

        // Listeners are replaced on every bind because the row may be recycled; each new listener
        // captures this call's position, so a click reports the item currently shown.
        holder.linRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handle.obtainMessage();
                message.what = 0;
                message.obj = position;
                handle.sendMessage(message);
            }
        });

        holder.tvDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dealState is checked when the click happens, not when the row is bound, so the
                // same row sends 1 under state "2" and 2 under any other state.
                if ("2".equals(dealState)) {
                    Message message = handle.obtainMessage();
                    message.what = 1;
                    message.obj = position;
                    handle.sendMessage(message);
                } else {
                    Message message = handle.obtainMessage();
                    message.what = 2;
                    message.obj = position;
                    handle.sendMessage(message);
                }
            }
        });


        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handle.obtainMessage();
                message.what = 3;
                message.obj = position;
                handle.sendMessage(message);
            }
        });


        return rowView;
    }

    public class ViewHolder {
        public TextView tvTitle, tvLowPrice, tvSellCount, tvAddress, tvDeal, tvChange;
        public ImageView ivIcon;
        public LinearLayout linRecycle;
    }
}
