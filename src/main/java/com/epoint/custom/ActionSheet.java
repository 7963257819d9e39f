/*
 * Builds a bottom sheet dialog entirely in code: the titles collected by addItems become centred
 * rows inside one rounded white group with one-pixel dividers, and a separately rounded cancel row
 * sits below it. Setters must run before showMenu, because showMenu reads items and cancelTitle
 * while building the views. Each item row carries its index as a view tag, and the single onClick
 * tells the cancel row apart by identity. All sizes are given in dp and converted with the display
 * density.
 */
package com.epoint.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu that slides up from the bottom of the screen: one row per item, then a separate cancel
 * row. Tapping an item closes the sheet and reports the item's position (0 for the first added);
 * cancel only closes it.
 */
public class ActionSheet extends Dialog implements View.OnClickListener {

	public interface MenuItemClickListener {
		void onItemClick(int itemPosition);
	}

	private Context context;
	private List<String> items = new ArrayList<String>();
	private String cancelTitle = "取消";
	private MenuItemClickListener itemClickListener;
	/**
	 * Replaced on every showMenu; onClick compares against it to tell cancel from items.
	 */
	private TextView cancelView;

	public ActionSheet(Context context) {
		super(context);
		this.context = context;
		// Called in the constructor because a window feature must be requested before
		// setContentView runs in showMenu.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setCancelButtonTitle(String title) {
		this.cancelTitle = title;
	}

	public void addItems(String... titles) {
		// A null array is ignored; duplicates are kept, and items accumulate across calls, so
		// addItems("A") then addItems("B") give positions 0 and 1.
		if (titles == null) {
			return;
		}
		for (String title : titles) {
			items.add(title);
		}
	}

	public void setItemClickListener(MenuItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
	}

	/**
	 * Builds the rows from the items added so far and shows the sheet.
	 */
	public void showMenu() {
		// On a density of 2.0 this is 16 pixels, used as outer padding and as the gap above the
		// cancel row.
		int pad = dp(8);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		LinearLayout group = new LinearLayout(context);
		group.setOrientation(LinearLayout.VERTICAL);
		group.setBackground(rounded(Color.WHITE));
		for (int i = 0; i < items.size(); i++) {
			// Dividers go only between rows, so n items get n-1 lines.
			if (i > 0) {
				View line = new View(context);
				line.setBackgroundColor(0xFFDDDDDD);
				group.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			TextView row = row(items.get(i), 0xFF1E88E5);
			// The boxed index is read back and unboxed in onClick.
			row.setTag(i);
			row.setOnClickListener(this);
			group.addView(row);
		}
		// With no items the empty rounded group is left out and only the cancel row shows.
		if (!items.isEmpty()) {
			root.addView(group);
		}

		cancelView = row(cancelTitle, 0xFF1E88E5);
		cancelView.setBackground(rounded(Color.WHITE));
		cancelView.setOnClickListener(this);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = pad;
		root.addView(cancelView, cancelParams);

		setContentView(root);
		Window window = getWindow();
		// A transparent window background leaves only the rounded shapes visible, with the padding
		// showing through around them.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		show();
	}

	@Override
	public void onClick(View v) {
		// The sheet closes on every tap; the listener runs only for item rows and only when one is
		// set.
		dismiss();
		if (v != cancelView && itemClickListener != null) {
			itemClickListener.onItemClick((Integer) v.getTag());
		}
	}

	private TextView row(String text, int color) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tv.setGravity(Gravity.CENTER);
		tv.setMinHeight(dp(48));
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	private GradientDrawable rounded(int color) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(dp(10));
		return d;
	}

	private int dp(int value) {
		// applyDimension returns a float and the cast truncates: 10 dp at density 1.75 gives 17.5,
		// so 17 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
