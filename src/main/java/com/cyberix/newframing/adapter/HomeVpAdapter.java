/*
 * Adapts a caller-supplied list of fragments to a ViewPager through FragmentPagerAdapter.
 * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold that
 * page's fragment.
 */
package com.cyberix.newframing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 频道页 ViewPager 适配器，第 i 页就是 fragments 中的第 i 个 Fragment。
 */
public class HomeVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public HomeVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept by reference; the page count follows the list's size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
