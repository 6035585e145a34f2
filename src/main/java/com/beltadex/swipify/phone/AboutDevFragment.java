/*
 * Shows an about screen and gives each of its three views its own click listener object, each
 * built with this fragment. openUrl opens an address by starting a browsable VIEW intent.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AboutDevFragment extends Fragment {



    /**
     * Package-private so that code in the same package can open a link through this fragment.
     * startActivity throws ActivityNotFoundException if no installed app can handle the address.
     * It also needs the fragment to be attached to an activity.
     */
    void openUrl(String url) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself.
        View rootview = inflater.inflate(R.layout.about_dev, container, false);

        View xdaClick = rootview.findViewById(R.id.xda);
        xdaClick.setOnClickListener(new ForumClickListener(this));

        View fbClick = rootview.findViewById(R.id.fb);
        fbClick.setOnClickListener(new FacebookClickListener(this));

        View twitterClick = rootview.findViewById(R.id.twitter);
        twitterClick.setOnClickListener(new TwitterClickListener(this));

        return  rootview;
    }
}
