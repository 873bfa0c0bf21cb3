/*
 * Supplies a ViewPager with a fixed array of fragments, one page per array element, and optionally
 * titles for the tabs. Titles come from a caller-given array or from two built-in strings. The
 * page position indexes both arrays directly, so when titles are on, the title array must be at
 * least as long as the fragment array.
 */
package com.belsatec.master.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsatec.master.base.BaseFragments;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private BaseFragments[] mBaseFragments;
    private String[] mStrings = new String[]{"待完成", "已完成"};

    private boolean isUseTitle = false;

    public ViewPagerAdapter(BaseFragments[] fragments, FragmentManager fm) {
        super(fm);
        mBaseFragments = fragments;
    }

    public ViewPagerAdapter(BaseFragments[] fragments, FragmentManager fm, boolean isUseTitle) {
        super(fm);
        mBaseFragments = fragments;
        this.isUseTitle = isUseTitle;
    }

    public ViewPagerAdapter(BaseFragments[] fragments, FragmentManager fm, String[] strings) {
        super(fm);
        mBaseFragments = fragments;
        this.isUseTitle = true;
        mStrings = strings;
    }

    @Override
    public Fragment getItem(int position) {
        return mBaseFragments[position];
    }

    @Override
    public int getCount() {
        return mBaseFragments.length;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With titles off, the superclass default title is returned instead of indexing mStrings.
        return isUseTitle ? mStrings[position] : super.getPageTitle(position);
    }
}
