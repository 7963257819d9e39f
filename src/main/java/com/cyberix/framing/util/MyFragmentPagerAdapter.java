/*
 * Serves android.app.Fragment pages to a ViewPager. instantiateItem or destroyItem opens a single
 * FragmentTransaction lazily; it gathers the add, attach and detach calls for one update pass, and
 * finishUpdate commits and clears it. A tag built from the container id and the item id lets a
 * detached fragment be found and reattached instead of being recreated by getItem. setPrimaryItem
 * moves the menu visibility and the user-visible hint to the current page.
 */
package com.cyberix.framing.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用 android.app.Fragment 做页面的 ViewPager 适配器。页面离开时只 detach 不销毁，再次回来时按
 * "android:switcher:容器ID:位置" 标签找回原来的 Fragment。当前页面的 Fragment 设为用户可见，其他设为不可见。
 */
public abstract class MyFragmentPagerAdapter extends PagerAdapter
{
	private final FragmentManager mFragmentManager;
	private FragmentTransaction mCurTransaction = null;
	private Fragment mCurrentPrimaryItem = null;

	public MyFragmentPagerAdapter(FragmentManager fm)
	{
		mFragmentManager = fm;
	}

	/**
	 * 指定位置的页面
	 */
	public abstract Fragment getItem(int position);

	@Override
	public void startUpdate(ViewGroup container)
	{
		// The fragment tags include the container id, so a container without an id can't be used.
		if (container.getId() == View.NO_ID)
		{
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		if (mCurTransaction == null)
		{
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		final long itemId = getItemId(position);
		String name = makeFragmentName(container.getId(), itemId);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		// getItem is called only when no fragment carries this tag yet.
		if (fragment != null)
		{
			mCurTransaction.attach(fragment);
		} else
		{
			fragment = getItem(position);
			mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
		}
		// Pages that were just added or reattached start hidden unless they are already the
		// primary page.
		if (fragment != mCurrentPrimaryItem)
		{
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (mCurTransaction == null)
		{
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment in the manager, so the tag lookup finds it again later.
		mCurTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		Fragment fragment = (Fragment) object;
		if (fragment != mCurrentPrimaryItem)
		{
			if (mCurrentPrimaryItem != null)
			{
				mCurrentPrimaryItem.setMenuVisibility(false);
				mCurrentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null)
			{
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		if (mCurTransaction != null)
		{
			// The commit runs at once, so the next pass's findFragmentByTag sees these changes;
			// allowing state loss stops a commit after the state has been saved from throwing.
			mCurTransaction.commitNowAllowingStateLoss();
			mCurTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	/**
	 * 页面的唯一 ID，默认为位置
	 */
	public long getItemId(int position)
	{
		// Override this when pages can move; otherwise a tag follows the position, not the page.
		return position;
	}

	private static String makeFragmentName(int viewId, long id)
	{
		return "android:switcher:" + viewId + ":" + id;
	}
}
