/*
 * Shows a drop-down popup list of icon-and-title rows under an anchor view and dims the activity
 * window, plus an optional extra view, while the popup is open. The popup, its list and its
 * adapter are built on the first show() and reused after that. Every dismissal, whether from a row
 * click, an outside touch or dismiss(), goes through GridDismissListener, which restores full
 * alpha and rotates the anchor back. A row click closes the popup and passes the row index to the
 * IconClickListener.
 */
package com.pellatra.frame.core.controls;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellatra.frame.core.res.ResManager;

public class EpointSideMenu implements AdapterView.OnItemClickListener {
	Activity context;
	View anchor;
	String[] titles;
	int[] imgs;
	IconClickListener listener;
	ListView lvIcon;
	PopupWindow pop;
	/**
	 * An optional view that fades together with the window in backgroundAlpha; when it is null,
	 * only the window alpha changes.
	 */
	View alaphView;
	/**
	 * Zero means no tint, and getView skips setColorFilter; any other value tints every row icon.
	 */
	private int iconFilterColor;
	public void setIconFilterColor(int color){
		this.iconFilterColor=color;
	}
	public void setAlaphView(View alaphView) {
		this.alaphView = alaphView;
	}

	/**
	 * Set to true by the constructor; when false, setAnimation returns without touching the
	 * anchor.
	 */
	public boolean isAnimation;

	public EpointSideMenu(Activity context, View anchor, String[] titles, int[] imgs, IconClickListener listener) {
		this.context = context;
		this.anchor = anchor;
		this.titles = titles;
		this.imgs = imgs;
		this.listener = listener;
		isAnimation = true;
		// A mismatch is only logged and construction still completes; rows are counted from titles
		// and read imgs at the same position.
		if (imgs.length != titles.length) {
			Log.e("EpointSideMenu", "titles number can not match images count");
		}
	}

	/**
	 * Reads the popup, which exists only after the first show().
	 */
	public boolean isShowing() {
		return pop.isShowing();
	}

	public void show() {

		// Built once; later calls reuse the same popup and adapter, so rows read titles and imgs
		// when they are drawn.
		if (pop == null) {
			View root = LayoutInflater.from(context).inflate(ResManager.getLayoutInt("frm_list_pop"), null);
			lvIcon = (ListView) root.findViewById(ResManager.getIdInt("listIcon"));
			lvIcon.setAdapter(new IconAdapter());
			lvIcon.setOnItemClickListener(this);
			pop = new PopupWindow(root, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
			pop.setTouchable(true);
			pop.setOutsideTouchable(true);
			// A background drawable together with outside-touchable lets a touch outside the popup
			// dismiss it.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOnDismissListener(new GridDismissListener());
		}
		// Prevents a second show() from dimming and showing again while the popup is already open.
		if (!pop.isShowing()) {
			backgroundAlpha(0.7f);
			pop.showAsDropDown(anchor);
		}
	}

	public void dismiss() {
		if (pop == null) {
			return;
		}
		if (pop.isShowing()) {
			pop.dismiss();
		}
	}

	/**
	 * Opening rotates the anchor from 0 to -90 degrees first; closing gets its reverse rotation
	 * from the dismiss listener.
	 */
	public void showOrDismiss() {
		if (pop != null && isShowing()) {
			dismiss();
		}
		else {
			setAnimation(0f, -90f);
			show();
		}
	}

	/** 设置背景的alpha值 0.0-1.0 */
	public void backgroundAlpha(float alpha) {
		// The attributes are changed and then written back with setAttributes, because the new
		// alpha takes effect only once they are written back.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = alpha;
		context.getWindow().setAttributes(lp);
		if (alaphView == null) {
			return;
		}
		alaphView.setAlpha(alpha);
	}

	class GridDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// Undoes the open state: rotates the anchor from -90 back to 0 and restores alpha 1.0.
			setAnimation(-90f, 0f);
			backgroundAlpha(1.0f);
		}
	}

	private void setAnimation(float start, float end) {
		if (!isAnimation) {
			return;
		}
		// 设置动画效果
		RotateAnimation animation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// Rotates about the anchor's centre over 200 ms; fillAfter keeps the final angle, so the
		// anchor stays at -90 while the menu is open.
		animation.setDuration(200);
		animation.setFillAfter(true);
		anchor.startAnimation(animation);
	}

	/**
	 * Row i shows imgs[i] and titles[i]; the row count is titles.length.
	 */
	class IconAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			View view;
			// Inflates a row only when there is no recycled view and caches its icon and text
			// views in the tag, so reused rows skip findViewById.
			if (convertView == null) {
				vh = new ViewHolder();
				view = LayoutInflater.from(context).inflate(ResManager.getLayoutInt("frm_list_pop_adapter"), null);
				vh.ivIcon = (ImageView) view.findViewById(ResManager.getIdInt("ivIcon"));
				vh.tvIcon = (TextView) view.findViewById(ResManager.getIdInt("tvIcon"));
				view.setTag(vh);
			} else {
				view = convertView;
				vh = (ViewHolder) view.getTag();
			}
			vh.ivIcon.setImageResource(imgs[position]);
			if(iconFilterColor!=0){
				vh.ivIcon.setColorFilter(iconFilterColor);
			}
			vh.tvIcon.setText(titles[position]);
			return view;
		}
	}

	public class ViewHolder {
		public ImageView ivIcon;
		public TextView tvIcon;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (listener != null) {
			dismiss();
			listener.iconClick(index);
		}
	}
}
