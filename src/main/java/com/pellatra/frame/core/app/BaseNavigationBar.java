package com.pellatra.frame.core.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.res.ResManager;

/**
 * The navigation bar above every screen (layout frm_base_navigationbar): back icon on the left,
 * title in the middle, and on the right an icon (hidden until a screen shows it) and a text
 * (empty until a screen sets it). The owning BaseActivity routes the taps.
 */
public class BaseNavigationBar {

	public View nbRoot;
	public ImageView nbBack;
	public TextView nbTitle;
	public ImageView nbRight;
	public TextView nbRightText;

	public BaseNavigationBar(View barView) {
		nbRoot = barView;
		nbBack = (ImageView) barView.findViewById(ResManager.getIdInt("nbBack"));
		nbTitle = (TextView) barView.findViewById(ResManager.getIdInt("nbTitle"));
		nbRight = (ImageView) barView.findViewById(ResManager.getIdInt("nbRight"));
		nbRightText = (TextView) barView.findViewById(ResManager.getIdInt("nbRightText"));
	}

	public void setNBTitle(String title) {
		nbTitle.setText(title);
	}

	/**
	 * resId is a drawable or colour resource.
	 */
	public void setNBBackground(int resId) {
		nbRoot.setBackgroundResource(resId);
	}

	/**
	 * GONE, so the content moves up into the bar's place.
	 */
	public void hide() {
		nbRoot.setVisibility(View.GONE);
	}

	public void show() {
		nbRoot.setVisibility(View.VISIBLE);
	}
}
