/*
 * Keeps the selected theme id in the framework config store under one fixed key and resolves it to
 * one of six hard-coded theme records. getThemes builds a fresh list on each call, and its first
 * entry, gray_normal, is both the seed written by initDefaultTheme and the fallback used by
 * getCurrentSelectedTheme. setDefaultViewConfig reads the current theme and applies its back icon
 * and colors to a navigation bar. Image and color fields hold resource names that ResManager turns
 * into resource ids only when they are applied.
 */
package com.cyberix.frame.action.theme;

import android.app.Activity;

import com.pellatra.frame.core.app.BaseNavigationBar;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.res.ResManager;
import com.cyberix.framing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置信息
 * 
 */
public class ThemeConfig {

	public static void initDefaultTheme() {
		// An empty stored value counts as unset; a value already stored is never overwritten here,
		// so this only seeds gray_normal on the first run.
		if (FrmDBService.getConfigValue(getThemeKey()).equals("")) {
			FrmDBService.setConfigValue(getThemeKey(), getThemes().get(0).themeId);
		}
	}

	/**
	 * The id is stored as given; getCurrentSelectedTheme falls back to the first theme for any id
	 * not found in getThemes.
	 */
	public static void setThemeConfig(String theme_id) {
		FrmDBService.setConfigValue(getThemeKey(), theme_id);
	}

	/**
	 * Returns a new list in fixed order on every call, so changes to it are not kept; index 0 is
	 * the default theme.
	 */
	public static List<ThemeItem> getThemes() {
		List<ThemeItem> themes = new ArrayList<>();
		// 灰色
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "gray_normal";
			theme.showImage = "moa_nb_blue";
			theme.topbarImage = "main_top_bg";
			theme.topbarBackImage = "fram_back";
			theme.leftMenuImage = "moa_left_menu_bg";
			theme.topbarFilterColor = "black";
			themes.add(theme);
		}
		// 黑色
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "theme_black";
			theme.showImage = "img_navbar_black_bg";
			theme.topbarImage = "img_navbar_black_bg";
			theme.topbarBackImage = "ico_back_style_2";
			theme.leftMenuImage = "moa_menu_black_bg";
			theme.topbarFilterColor = "white";
			themes.add(theme);
		}
		// 红色
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "theme_red";
			theme.showImage = "nav_bar1";
			theme.topbarImage = "nav_bar1";
			theme.topbarBackImage = "ico_back_style_2";
			theme.leftMenuImage = "theme_left_menu_1";
			theme.topbarFilterColor = "white";
			themes.add(theme);
		}
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "theme_sky";
			theme.showImage = "nav_bar2";
			theme.topbarImage = "nav_bar2";
			theme.topbarBackImage = "ico_back_style_2";
			theme.leftMenuImage = "theme_left_menu_2";
			theme.topbarFilterColor = "white";
			themes.add(theme);
		}
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "theme_water";
			theme.showImage = "nav_bar3";
			theme.topbarImage = "nav_bar3";
			theme.topbarBackImage = "ico_back_style_2";
			theme.leftMenuImage = "theme_left_menu_3";
			theme.topbarFilterColor = "white";
			themes.add(theme);
		}
		{
			ThemeItem theme = new ThemeItem();
			theme.themeId = "theme_mount";
			theme.showImage = "nav_bar4";
			theme.topbarImage = "nav_bar4";
			theme.topbarBackImage = "ico_back_style_2";
			theme.leftMenuImage = "theme_left_menu_4";
			theme.topbarFilterColor = "white";
			themes.add(theme);
		}
		return themes;
	}

	public static boolean isThemeSelected(String theme_id) {
		// Null and empty ids return false before the store is read, so an empty stored value never
		// counts as a match.
		if (theme_id == null) {
			return false;
		}
		if (theme_id.equals("")) {
			return false;
		}
		return FrmDBService.getConfigValue(getThemeKey()).equals(theme_id);
	}

	/**
	 * An unknown or empty stored id keeps the first theme. For example, a stored "theme_sky"
	 * returns the fourth entry, and a stored "abc" returns gray_normal.
	 */
	public static ThemeItem getCurrentSelectedTheme() {
		String themeid = FrmDBService.getConfigValue(getThemeKey());
		ThemeItem curr = getThemes().get(0);
		// The loop has no break, so if two entries shared an id the last one would win.
		for (ThemeItem ui : getThemes()) {
			if (ui.themeId.equals(themeid)) {
				curr = ui;
			}
		}
		return curr;
	}

	public static void setDefaultViewConfig(BaseNavigationBar nav, Activity act) {
		// The back icon comes from the theme, but the background is always white whatever theme is
		// selected.
		nav.nbBack.setImageResource(ResManager.getDrawableInt(getCurrentSelectedTheme().topbarBackImage));
		nav.setNBBackground(R.color.farm_white);
		// Title, right text and back icon are tinted with topbarFilterColor ("black" for
		// gray_normal, "white" for the rest). The right icon's tint is looked up as a color
		// resource named after the theme id itself.
		int title_color = act.getResources().getColor(ResManager.getColorInt(getCurrentSelectedTheme().topbarFilterColor));
		int back_color = act.getResources().getColor(ResManager.getColorInt(getCurrentSelectedTheme().themeId));
		nav.nbRight.setColorFilter(back_color);
		nav.nbBack.setColorFilter(title_color);
		nav.nbRightText.setTextColor(title_color);
		nav.nbTitle.setTextColor(title_color);
	}

	public static int getNetStatusIcon() {
		return ResManager.getDrawableInt("ico_wifi_round");
	}

	public static int getServerStatusIcon() {
		return ResManager.getDrawableInt("ico_server");
	}

	public static String getNetStatusInfo() {
		return "网络不给力啊";
	}

	/**
	 * Every read and write of the theme id in this class goes through this key.
	 */
	public static String getThemeKey() {
		return "FrmConfigKeys_ThemeId:";
	}
}
