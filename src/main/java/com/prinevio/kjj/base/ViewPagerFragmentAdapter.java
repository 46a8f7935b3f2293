/*
 * Serves a fixed list of fragments and titles to a ViewPager by position; a null fragment list
 * counts as no pages.
 */
package com.prinevio.kjj.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of fragments with their tab titles. The fragments stay in the manager once created; a
 * title missing for a page reads as "".
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        // A null array stays null, so every page title reads "".
        this(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it is not yet in the manager, so each
        // fragment is handed over once.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, position 2 gets "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
