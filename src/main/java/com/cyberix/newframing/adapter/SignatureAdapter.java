/*
 * Lists a user's signature images. Each row's buttons report back to the host through a Handler,
 * with the row position in msg.obj. The flag set at construction picks the row controls: "web"
 * shows a single choose button, anything else shows the save and clear operations. A default
 * signature (isDeault "1") shows a default marker in place of the save button. Clearing is refused
 * with a toast when the signature's use count is above zero.
 */
package com.cyberix.newframing.adapter;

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

import com.pellatra.frame.core.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.SignModel;

import java.util.List;

public class SignatureAdapter extends BaseAdapter {
    public Context context;
    private List<SignModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Gets what=0 for save, what=1 for clear and what=2 for choose, each with obj set to the boxed
     * row position.
     */
    private Handler handle;
    /**
     * Only the exact value "web" switches to choose mode; null or any other value shows the
     * operations.
     */
    private String flag;

    public SignatureAdapter(Context context, List<SignModel> data, Handler handle, String flag) {
        super();
        this.context = context;
        this.mdata = data;
        this.flag = flag;
        this.handle = handle;
        imageLoader = ImageLoader.getInstance();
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
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = inflater.inflate(R.layout.signature_adapter, null);
            holder.linOperation = (LinearLayout) contentView.findViewById(R.id.linOperation);
            holder.choose = (TextView) contentView.findViewById(R.id.choose);
            holder.ivSign = (ImageView) contentView.findViewById(R.id.ivSign);
            holder.ivDefault = (ImageView) contentView.findViewById(R.id.ivDefault);
            holder.save = (TextView) contentView.findViewById(R.id.save);
            holder.clear = (TextView) contentView.findViewById(R.id.clear);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        SignModel model = mdata.get(position);
        final String isDeault = model.isDeault;
        // Parsed on every bind; signNum must be a decimal integer string, or parseInt throws
        // NumberFormatException and the row cannot be drawn.
        final int signNum = Integer.parseInt(model.signNum);
        if ("web".equals(flag)) {
            holder.linOperation.setVisibility(View.GONE);
            holder.choose.setVisibility(View.VISIBLE);
        } else {
            holder.linOperation.setVisibility(View.VISIBLE);
            holder.choose.setVisibility(View.GONE);
        }
        // Save is hidden on the default row, so save can only be sent for a non-default signature.
        if ("1".equals(isDeault)) {
            holder.ivDefault.setVisibility(View.VISIBLE);
            holder.save.setVisibility(View.GONE);
        } else {
            holder.ivDefault.setVisibility(View.GONE);
            holder.save.setVisibility(View.VISIBLE);
        }
        // Loads the signature image from signUrl, using options built by ServicePublishAction.
        imageLoader.displayImage(model.signUrl, holder.ivSign, options);
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handle.obtainMessage();
                msg.what = 0;
                // msg.obj holds an Integer, so the handler must unbox the position and look up
                // mdata itself.
                msg.obj = position;
                handle.sendMessage(msg);
            }
        });
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A used signature, e.g. signNum 3, only shows the toast and sends no message;
                // only signNum 0 or less reaches the handler as what=1.
                if (signNum > 0) {
                    ToastUtil.toastShort(context, "已使用的签名不能删除");
                } else {
                    Message msg = handle.obtainMessage();
                    msg.what = 1;
                    msg.obj = position;
                    handle.sendMessage(msg);
                }
            }
        });
        // choose is visible only in "web" mode, so what=2 is sent only there.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handle.obtainMessage();
                msg.what = 2;
                msg.obj = position;
                handle.sendMessage(msg);
            }
        });
        return contentView;
    }

    public class ViewHolder {
        public LinearLayout linOperation;
        public TextView choose;
        public ImageView ivSign;
        public ImageView ivDefault;
        public TextView save;
        public TextView clear;
    }
}
