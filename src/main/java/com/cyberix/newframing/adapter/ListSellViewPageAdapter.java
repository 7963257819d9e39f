/*
 * Pages a fixed list of prepared views in a ViewPager in an endless loop. getCount reports
 * Integer.MAX_VALUE whenever the list is non-empty. instantiateItem maps each pager position onto
 * the list with a modulo and detaches the view from its current parent before adding it to the
 * pager.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ListSellViewPageAdapter extends PagerAdapter
{
    public Context context;

    ViewPager mViewPager;

    List<View> mAllViews;

    public ListSellViewPageAdapter(Context context, List<View> views, ViewPager mViewPager)
    {
        this.context = context;
        this.mAllViews = views;
        this.mViewPager = mViewPager;
    }

    @Override
    public int getCount()
    {
        if(mAllViews.size()>0){
            return Integer.MAX_VALUE;
        }else{
        	return mAllViews.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        if (mAllViews.size() > 0)
        {
            // For example, with three views, pager position 7 becomes 7 % 3 = 1 and shows the
            // second view.
            position = position % mAllViews.size();
        }
        View view = mAllViews.get(position);
        // The same View object serves many pager positions, so it must be removed from any parent
        // first, since addView throws if the child already has one.
        ViewParent vp = view.getParent();
        if (vp != null)
        {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        ViewPager vp1 = (ViewPager) container;
        vp1.addView(mAllViews.get(position), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
