/*
 * Keeps a transparent EdgeTouchView strip along a screen edge as an overlay window, and opens
 * QuickSettings or RetrievedInstalledApps through launchActivity. onCreate builds the window
 * parameters and preferences. Each onStartCommand removes any earlier strip, builds a new one with
 * the stored width, adds it, and then positions it with applyEdgeGravity.
 */
package com.beltadex.swipify.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class SwipeEdges extends Service {

  static PowerManager.WakeLock wakeLock;

  public void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(20);
  }

  WindowManager windowManager;
  WindowManager.LayoutParams edgeParams;
  EdgeTouchView edgeView;
  int edgeWidth = 0;

  /**
   * Does nothing while QuickSettings.visible or MusicPlayer.playing is set. Otherwise it starts
   * one activity, QuickSettings when quickSettings is true, with a slide-in-from-left enter
   * animation and no exit animation. NEW_TASK is required when starting from a Service, and
   * REORDER_TO_FRONT brings a running instance forward rather than stacking a new one.
   */
  final void launchActivity(final boolean quickSettings) {

    if (QuickSettings.visible || MusicPlayer.playing) {
      return;
    }
    int enterAnim = android.R.anim.slide_in_left;
    int exitAnim = 0;

    ActivityOptionsCompat options =
        ActivityOptionsCompat.makeCustomAnimation(this, enterAnim, exitAnim);

    Bundle bundle = options.toBundle();

    Intent[] full = new Intent[1];

    Intent intent = null;
    if(quickSettings)
    intent = new Intent(this, QuickSettings.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    else
      intent = new Intent(this, RetrievedInstalledApps.class)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
              Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

    full[0] = intent;

    ActivityCompat.startActivities(this, full, bundle);
  }

  public String screenAwakeKey = "ScreenAwake";

  boolean started;

  String prefsName = "SwipifyPreferences";
  public String edgeWidthKey = "swipeEdgeWidth",
      edgePositionKey = "SwipeEdgePosition";
  private String roundKey = "isWatchDisplayRound";
  boolean watchRound;

  /**
   * Needs prefs from onCreate and edgeView attached, so onStartCommand calls it after addView. Any
   * position other than Full, Top or Bottom keeps the left gravity and full height that
   * onStartCommand set.
   */
  private void applyEdgeGravity() {

    String gravity = prefs.getString(edgePositionKey, "Full");

    if (gravity.equals("Full")) {
      edgeParams.gravity = Gravity.TOP | Gravity.LEFT;
      edgeParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (gravity.equals("Top")) {
      edgeParams.gravity = Gravity.TOP | Gravity.LEFT;

      edgeParams.height = 95;

    } else if (gravity.equals("Bottom")) {

      edgeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

      edgeParams.height = 95;

    }
    windowManager.updateViewLayout(edgeView, edgeParams);
  }

  SharedPreferences prefs;

  final String zeroWidthKey = "setWidthZero";

  private void createWindowParams() {

    // This constructor leaves width and height at MATCH_PARENT until onStartCommand sets the
    // width. NOT_TOUCH_MODAL passes touches outside the strip to the windows below, and
    // WATCH_OUTSIDE_TOUCH still reports them to the strip as outside events.
    edgeParams = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        PixelFormat.TRANSLUCENT);

    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void onInit() {
  }

  @Override
  public void onCreate() {
    super.onCreate();

    createWindowParams();

    onInit();

    prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  @Override
  public void onDestroy() {

    super.onDestroy();

    windowManager.removeView(edgeView);
    // The preference is cleared only when a held lock is released. A null or unheld lock changes
    // nothing.
    try {
      if (wakeLock.isHeld()) {

        wakeLock.release();
        getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(screenAwakeKey, false)
            .commit();
      }
    }
    catch (Exception e) {

    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    try {
      // Read before removeView, so the exception thrown when no strip is attached yet, as on the
      // first start, does not skip it. The width defaults to 25 px.
      edgeWidth = prefs.getInt(edgeWidthKey, 25);

      windowManager.removeView(edgeView);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    edgeView = new EdgeTouchView(this, this);
    edgeView.setBackgroundColor(Color.TRANSPARENT);

    edgeParams.gravity = Gravity.LEFT;
    edgeParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    edgeParams.width = edgeWidth;

    watchRound = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(roundKey, false);

    if (watchRound) {
      // On a round display the strip is shifted 30 px down.
      edgeView.setTranslationY(30);
    }

    edgeParams.setTitle("Left edge");

    windowManager.addView(edgeView, edgeParams);

    applyEdgeGravity();

    return START_STICKY;
  }
}
