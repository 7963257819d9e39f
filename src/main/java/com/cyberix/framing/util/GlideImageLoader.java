/*
 * Passes whatever path object the banner supplies straight to Glide, which resolves it and loads
 * the result into the given ImageView under the given context.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 用 Glide 把图片（网址、文件路径、Uri 或 drawable 资源 ID）显示到 ImageView；也作为轮播图的图片加载器。
 */
public class GlideImageLoader extends ImageLoader
{
	@Override
	public void displayImage(Context context, Object path, ImageView imageView)
	{
		Glide.with(context).load(path).into(imageView);
	}
}
