package com.pellatra.frame.core.controls.model;

/**
 * One bottom tab: its title and the drawables shown when it is not selected and when it is.
 */
public class FrmTabIconModel {

	public String title;
	public int normalIcon;
	public int selectedIcon;

	public FrmTabIconModel(String title, int normalIcon, int selectedIcon) {
		this.title = title;
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
	}
}
