/*
 * Supplies the launcher preview pages for the launcher selection pager and builds a new fragment
 * for each position it is asked for.
 */
package com.beltadex.swipify.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LauncherPagerAdapter extends FragmentPagerAdapter {
    final LauncherSelectionActivity activity;
    final int pageCount;

    public LauncherPagerAdapter(LauncherSelectionActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
        // Fixed at 3 to match the three cases in getItem, so adding a page means changing both.
        this.pageCount = 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Position 0 is radial, 1 is floating and 2 is swipe, and the pages appear in that
                // order.
                fragment = new RadialLauncherFragment();
                break;
            case 1:
                fragment = new FloatingLauncherFragment();
                break;
            case 2:
                fragment = new SwipeLauncherFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
