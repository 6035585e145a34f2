/*
 * Copies isRound() from each insets dispatch into ViewService.displayRound and returns the insets
 * unchanged, so any further inset handling sees them as they were.
 */
package com.beltadex.swipify.phone;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps the shape that the window insets report, so ViewService can store it.
 */
class InsetsListener implements View.OnApplyWindowInsetsListener {
    final ViewService service;

    InsetsListener(ViewService service) {
        this.service = service;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        service.displayRound = insets.isRound();
        return insets;
    }
}
