/*
 * Adds an inflated stub view as a top-right overlay and lets InsetsListener react to the window
 * insets it receives. saveDisplayRound stores the displayRound flag in shared preferences once.
 * Each start stores it right away and posts SaveDisplayRunnable to run one second later.
 */
package com.beltadex.swipify.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class ViewService extends Service {

    private WindowManager windowManager;
    private View stubView;

    @Override
    public void onCreate() {
        Log.d("ViewService", "Starting service");

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        stubView = inflater.inflate(R.layout.dummy_watch_view_stub, null);

        // TYPE_PHONE with LAYOUT_IN_SCREEN and LAYOUT_IN_OVERSCAN lets the view be placed anywhere
        // on the screen. NOT_FOCUSABLE and NOT_TOUCH_MODAL leave input to the windows below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                PixelFormat.TRANSPARENT
        );

        lp.gravity = Gravity.TOP | Gravity.RIGHT;

        windowManager.addView(stubView, lp);

        stubView.setOnApplyWindowInsetsListener(new InsetsListener(this));
    }

    @Override
    public void onDestroy() {
        // Removes the overlay before super.onDestroy so the window does not outlive the service.
        windowManager.removeView(stubView);

        super.onDestroy();
    }

    private String roundKey = "isWatchDisplayRound";
    boolean displayRound;
    private String prefsName = "SwipifyPreferences";
    private String displayCheckKey = "displayCheck";

    /**
     * The first call that finds displayCheck true (its default) writes displayRound under the
     * round key and sets displayCheck to false in one commit. Later calls write nothing.
     */
    void saveDisplayRound() {

        SharedPreferences pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        boolean shouldSave = pref.getBoolean(displayCheckKey, true);

        if (shouldSave) {

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(roundKey, displayRound);
            editor.putBoolean(displayCheckKey, false);

            editor.commit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        saveDisplayRound();

        Handler handler = new Handler();

        handler.postDelayed(new SaveDisplayRunnable(this), 1000);

        // START_NOT_STICKY means the service is not recreated if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
