/*
 * Feeds a pager from a list of fragments and a parallel array of titles, matched position for
 * position. titles needs at least as many entries as the list has fragments. clearAll is the one
 * way to empty the adapter.
 */
package com.zalnetra.finance.util.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages with a title each. clearAll drops the pages, from the pager and from the
 * FragmentManager, so that a new adapter on the same pager gets its own fragments and not the
 * old ones kept under the same page tags.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        // The list is kept by reference, not copied, so clearAll empties the caller's list as
        // well.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list keep their place. Any other fragment, such as every old page
        // after clearAll, gets POSITION_NONE and is destroyed by the pager on the next
        // notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    public void clearAll() {
        // A copy is taken because the list is cleared before the old fragments are removed.
        List<Fragment> old = new ArrayList<>(fragments);
        fragments.clear();
        // the pager detaches the pages it holds
        notifyDataSetChanged();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : old) {
            // Only fragments the manager still holds, attached or detached by the pager, are
            // removed; one never added is skipped.
            if (fragment.isAdded() || fragment.isDetached()) {
                transaction.remove(fragment);
            }
        }
        // The removal is committed at once so the fragments are gone before a new adapter looks
        // for its pages. It allows state loss so the call doesn't throw after the activity has
        // saved its state.
        transaction.commitNowAllowingStateLoss();
    }
}
