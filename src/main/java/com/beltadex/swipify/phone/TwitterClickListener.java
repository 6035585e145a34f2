/*
 * On click, opens the developer's fixed social profile page through the about fragment's openUrl.
 */
package com.beltadex.swipify.phone;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
    final AboutDevFragment parent;

    TwitterClickListener(AboutDevFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.openUrl("https://www.twitter.com/SampleDev");
    }
}
