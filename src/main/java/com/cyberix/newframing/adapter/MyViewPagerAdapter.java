/*
 * Pages through a fixed list of already-built views in a ViewPager, adding a view when its page is
 * instantiated and removing it when destroyed. After notifyDataSetChanged, the next
 * getItemPosition calls report pages as gone so the pager rebuilds them.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@SuppressWarnings("ALL")
public class MyViewPagerAdapter extends PagerAdapter {
    public Context context;
    List<View> mAllViews;
    ViewPager mViewPager;
    /**
     * Counts how many upcoming getItemPosition calls still answer POSITION_NONE; 0 means no
     * rebuild is pending.
     */
    private int mChildCount = 0;

    public MyViewPagerAdapter(Context context, List<View> allViews,
                              ViewPager viewPager) {
        this.context = context;
        this.mAllViews = allViews;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mAllViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { // 销毁view对象
        // The object is the view returned by instantiateItem, so it can be removed directly.
        mViewPager.removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) { // 返回一个view对象
        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(mAllViews.get(position), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mAllViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity comparison matches a page to its view.
        return view == object;
    }

    // 数据变化后让当前所有页面都重新创建
    @Override
    public void notifyDataSetChanged() {
        // Example: with 3 views, mChildCount becomes 3, so the next three getItemPosition calls
        // return POSITION_NONE and bring it to 0; later calls fall back to the default
        // POSITION_UNCHANGED.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
