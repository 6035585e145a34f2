package com.animation.view;

import android.view.View;

/**
 * Static helpers that move and turn a view, used to place the ring icons around their center.
 */
public final class ViewTransforms {

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }
}
