/*
 * Plain holder for one theme's id, its image resource names and its title color name.
 */
package com.cyberix.frame.action.theme;

public class ThemeItem {
	public String themeId;
	public String showImage;// 缩略图
	public String topbarImage;// 导航栏图片
	public String topbarFilterColor;// 导航栏标题颜色
	public String topbarBackImage;// 导航栏返回键
	public String leftMenuImage;// 左侧弹窗背景

}
