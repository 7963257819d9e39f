/*
 * Spaces a two-column staggered grid: 10 dp above each card, 10 dp on the outer edges, and 10 dp
 * shared between the columns.
 */
package com.cyberix.framing.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 两列瀑布流的间距：左右外边距 10dp、两列之间 10dp（一行共 30dp），每项上方 10dp
 */
public class StaggerItemDecoration extends RecyclerView.ItemDecoration
{
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Recomputed for each item from its density; at density 3, space is 30 px and half is 15
		// px.
		int space = Utils.dip2px(view.getContext(), 10);
		int half = space / 2;
		outRect.top = space;
		outRect.left = space;
		outRect.right = space;
		if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
		{
			StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view
					.getLayoutParams();
			// Full-span items keep the full space on both sides.
			if (!params.isFullSpan())
			{
				// 左列右边留一半，右列左边留一半，合起来是列间距
				if (params.getSpanIndex() % 2 == 0)
					outRect.right = half;
				else
					outRect.left = half;
			}
		}
	}
}
