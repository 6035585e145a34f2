/*
 * Shows the second_image layout. The view is returned unattached so the fragment manager can place
 * it.
 */
package com.beltadex.swipify.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SecondImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.second_image, container, false);
    }

}
