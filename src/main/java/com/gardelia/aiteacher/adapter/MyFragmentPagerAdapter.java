/*
 * Pages through a list of fragments that can be replaced, resuming only the visible one.
 * updateData swaps the list and notifies the pager. getItemPosition then returns POSITION_NONE for
 * any fragment no longer in the list. destroyItem removes such fragments through the
 * FragmentManager, and instantiateItem adds the list's fragment when the base class hands back a
 * different instance. saveState returns null, so no pager state is saved.
 */
package com.gardelia.aiteacher.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void updateData(List<Fragment> fragments) {
        if (fragments != null) {
            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // Returning the current index lets a kept fragment move to a new slot; anything else is
        // dropped and rebuilt.
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment fragmentItem = mFragments.get(position);
        // The base class may return a fragment it found by tag from an earlier list; if that is
        // not the instance now at this position, the list's fragment is added instead.
        if (fragment == fragmentItem) {
            return fragment;
        }
        // commitNow runs the add at once, so the fragment is attached before it is returned to the
        // pager.
        mFragmentManager.beginTransaction().add(container.getId(), fragmentItem).commitNowAllowingStateLoss();
        return fragmentItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments still in the list go to the base class, which detaches them and keeps them for
        // reuse; fragments dropped from the list are removed outright.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be set and have at least as many entries as there are pages, or this throws.
        return titles[position];
    }
}
