/*
 * Shows the radial_launcher layout as page 0 of the launcher pager, returned unattached so the
 * fragment system can add it.
 */
package com.beltadex.swipify.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RadialLauncherFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.radial_launcher, container, false);
    }

}
