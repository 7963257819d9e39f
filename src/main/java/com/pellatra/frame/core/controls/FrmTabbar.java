package com.pellatra.frame.core.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.controls.model.FrmTabIconModel;

/**
 * Bottom tab bar over a LinearLayout whose i-th child is a frm_tabitem view (ivIcon, tvIcon,
 * tvTips) for models[i]. Tapping a tab selects it and reports its index.
 */
public class FrmTabbar implements View.OnClickListener {

	public interface FrmTabbarListener {
		public void tabbarItemClickListener(int i);
	}

	LinearLayout tabbarView;
	FrmTabIconModel[] models;
	FrmTabbarListener listener;
	ImageView[] ivIcons;
	TextView[] tvIcons;
	TextView[] tvTips;
	int selectedColor = 0xFF1E88E5;
	int normalColor = 0xFF888888;

	public FrmTabbar(LinearLayout tabbarView, FrmTabIconModel[] models) {
		this.tabbarView = tabbarView;
		this.models = models;
	}

	public void setTabbarListener(FrmTabbarListener listener) {
		this.listener = listener;
	}

	/**
	 * Title colour of the selected tab.
	 */
	public void setSelectedColor(int color) {
		this.selectedColor = color;
	}

	/**
	 * Fills each tab item with its model's title and unselected icon and listens to its taps.
	 * Call after the tab item views were added and the colours set.
	 */
	public void create() {
		int count = models.length;
		ivIcons = new ImageView[count];
		tvIcons = new TextView[count];
		tvTips = new TextView[count];
		for (int i = 0; i < count; i++) {
			View item = tabbarView.getChildAt(i);
			ivIcons[i] = (ImageView) item.findViewById(FrmControlsUtil.getId("ivIcon"));
			tvIcons[i] = (TextView) item.findViewById(FrmControlsUtil.getId("tvIcon"));
			tvTips[i] = (TextView) item.findViewById(FrmControlsUtil.getId("tvTips"));
			ivIcons[i].setImageResource(models[i].normalIcon);
			tvIcons[i].setText(models[i].title);
			tvIcons[i].setTextColor(normalColor);
			tvTips[i].setVisibility(View.GONE);
			item.setTag(i);
			item.setOnClickListener(this);
		}
	}

	/**
	 * Shows tab i as selected (its selected icon and colour) and every other tab as not.
	 */
	public void changeSelectedIcon(int index) {
		for (int i = 0; i < models.length; i++) {
			boolean selected = i == index;
			ivIcons[i].setImageResource(selected ? models[i].selectedIcon : models[i].normalIcon);
			tvIcons[i].setTextColor(selected ? selectedColor : normalColor);
		}
	}

	/**
	 * The badge on tab i. An empty value or "0" hides it.
	 */
	public void setItemTipsValue(int i, String value) {
		if (value == null || value.length() == 0 || "0".equals(value)) {
			tvTips[i].setVisibility(View.GONE);
		} else {
			tvTips[i].setText(value);
			tvTips[i].setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		changeSelectedIcon(index);
		if (listener != null) {
			listener.tabbarItemClickListener(index);
		}
	}
}
