/*
 * On click, opens the developer's fixed profile page through the about fragment's openUrl.
 */
package com.beltadex.swipify.phone;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final AboutDevFragment parent;

    FacebookClickListener(AboutDevFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.openUrl("https://www.facebook.com/SampleDev");
    }
}
