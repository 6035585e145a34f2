/*
 * Feeds the main activity's view pager. getCount limits the pager to pageCount pages, and getItem
 * builds a fresh fragment for the requested position.
 */
package com.beltadex.swipify.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    /**
     * With 2 pages, position 0 is the settings fragment and position 1 is the about fragment.
     */
    final int pageCount = 2;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no matching case, such as 9 or -1, returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each call creates a new instance, and FragmentPagerAdapter calls getItem only
                // when the manager does not already hold a fragment for that position.
                fragment = new SettingsFragment();
                break;
            case 1:
                fragment = new AboutDevFragment();
                break;
            case 2:
                fragment = new SecondImageFragment();
                break;
            case 3:
                fragment = new ThirdImageFragment();
                break;
            case 4:
                fragment = new FourthImageFragment();
                break;
            case 5:
                fragment = new FifthImageFragment();
                break;
            case 6:
                fragment = new SixImageFragment();
                break;
            case 7:
                fragment = new SevenImageFragment();
                break;
            case 8:
                fragment = new AboutDevFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
