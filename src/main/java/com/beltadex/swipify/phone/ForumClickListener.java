/*
 * On click, opens the developer's fixed forum profile page through the about fragment's openUrl
 * method.
 */
package com.beltadex.swipify.phone;

import android.view.View;

class ForumClickListener implements View.OnClickListener {
    final AboutDevFragment parent;

    ForumClickListener(AboutDevFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.openUrl("http://forum.xda-developers.com/member.php?u=1234567");
    }
}
