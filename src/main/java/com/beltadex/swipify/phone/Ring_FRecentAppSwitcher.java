/*
 * Runs an overlay app switcher as a started service. onCreate prepares the window parameters and
 * builds a ring of six icon slots around a centre icon and label inside rootLayout, then stacks
 * that with touchView and titleView in containerLayout. On each start, onStartCommand removes
 * containerLayout from the window manager, and startSwitcher adds a narrow strip (switcherView)
 * whose size and place come from shared preferences. The ring pages through the application's
 * launch-intent list six entries at a time. findViewAt, showNextPage and launchSelectedApp share
 * pageIndex and selectedIndex: findViewAt turns a touch point into a slot, and launchSelectedApp
 * starts that entry and moves its package to the front of the recent list.
 */
package com.beltadex.swipify.phone;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.io.RandomAccessFile;
import java.util.List;

public class Ring_FRecentAppSwitcher extends Service {

  public void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(20);
  }

  WindowManager windowManager;

  WindowManager.LayoutParams panelParams;
  WindowManager.LayoutParams fullParams;

  TextView titleView;
  ImageView switcherView;

  ImageView appIcon;
  TextView labelView;

  /**
   * The rootLayout children are appIcon (id 50) at index 0, labelView (id 55) at index 1, and the
   * six ring slots at indices 2 to 7, in the order layoutIcons adds them. findViewAt and
   * showNextPage depend on this order.
   */
  FrameLayout rootLayout, containerLayout;
  TouchView touchView;
  List<Intent> apps;
  String prefsName = "SwipifyPreferences";
  public String edgePositionKey = "SwipeEdgePosition";
  public String edgeWidthKey = "swipeEdgeWidth";
  final String stopServiceKey = "stopServiceBySettingWidthZero";
  String backgroundColorKey = "backgroundColor";
  String textColorKey = "textColor";
  private String firstTimeKey = "switcherFirstTime";
  private String watchRoundKey = "isWatchDisplayRound";
  private boolean watchRound;
  int iconTopMargin;
  /**
   * Starts at -1, so the first showNextPage moves to page 0 on a non-empty list. Page p covers
   * entries 6p to 6p+5.
   */
  int pageIndex = -1;
  int edgeWidth, screenWidth;
  int iconRadius = 20;
  float scaleFactor = 1.1f;

  View anchorView;
  PowerManager.WakeLock wakeLock;

  boolean running = false;

  private int state = 0;

  /**
   * Hit-tests depth first. For a group, it tries each child except ids 51 and 55 in order, and the
   * first one that holds (x, y) wins. A leaf is hit when its global visible rect contains the
   * point. On a hit at child index i, selectedIndex becomes i - 2, so ring slots 2 to 7 become 0
   * to 5 and the centre icon at index 0 becomes -2. A miss sets selectedIndex to -1.
   */
  final View findViewAt(View parent, int x, int y) {

    Handler handler = new Handler();
    PackageManager packageManager = getPackageManager();

    if (parent instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) parent;

      final int count = vg.getChildCount();
      // Start of the current page, handed to ShowTouchedAppRunnable together with the slot number.
      int index = pageIndex * 6;

      for (int i = 0; i < count; i++) {
        View child = vg.getChildAt(i);
        if (child.getId() == 51 || child.getId() == 55) {
          continue;
        }
        View foundView = findViewAt(child, x, y);

        if (foundView != null) {

          // The highlight is posted only when the hit child differs from the one last highlighted,
          // so moving within one icon does not post it again. highlightIndex starts at 0.
          if (i != highlightIndex) {
            new Handler().post(new IconHighlighter(this, foundView));
          }

          handler.post(new ShowTouchedAppRunnable(this, i - 2, index, packageManager));

          highlightIndex = i;
          selectedIndex = i - 2;
          return foundView;
        }

      }

      selectedIndex = -1;
      return null;
    } else {
      Rect frame = new Rect();
      parent.getGlobalVisibleRect(frame);

      if (!frame.contains(x, y)) {
        selectedIndex = -1;
        return null;
      }

      return parent;
    }
  }

  static int appCount = 0;

  int highlightIndex, selectedIndex;

  /**
   * Posts fourteen frames, 15 ms apart from 0 to 195 ms, each on a new Handler bound to the
   * calling thread's looper. That thread must therefore have a Looper.
   */
  void animateView(View v) {

    new Handler().post(new PulseFrame0(this, v));
    new Handler().postDelayed(new PulseFrame1(this, v), 15);
    new Handler().postDelayed(new PulseFrame2(this, v), 30);
    new Handler().postDelayed(new PulseFrame3(this, v), 45);
    new Handler().postDelayed(new PulseFrame4(this, v), 60);
    new Handler().postDelayed(new PulseFrame5(this, v), 75);
    new Handler().postDelayed(new PulseFrame6(this, v), 90);
    new Handler().postDelayed(new PulseFrame7(this, v), 105);
    new Handler().postDelayed(new PulseFrame8(this, v), 120);
    new Handler().postDelayed(new PulseFrame9(this, v), 135);
    new Handler().postDelayed(new PulseFrame10(this, v), 150);
    new Handler().postDelayed(new PulseFrame11(this, v), 165);
    new Handler().postDelayed(new PulseFrame12(this, v), 180);
    new Handler().postDelayed(new PulseFrame13(this, v), 195);
   }

  /**
   * Returns only the first line of /proc/meminfo, or null if opening or reading the file throws.
   */
  public static String readMemInfo() {
    String result = null;
    RandomAccessFile file;
    try {
      file = new RandomAccessFile("/proc/meminfo", "r");
      result = file.readLine();
      file.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns the application's own list, not a copy, and stores its size in the static appCount,
   * which every instance shares. rebuildLaunchIntents clears and refills this same list.
   */
  final List<Intent> loadRecentApps() {

    List<Intent> intents = ((SingletonObjects) getApplication()).getLaunchIntents();

    appCount = intents.size();
    return intents;
  }

  /**
   * The position defaults to Full. Full gives a full-height strip at top-left; Top and Bottom give
   * a 95 px strip at that edge; any other value keeps the gravity and height already set.
   * updateViewLayout needs switcherView attached, which is why startSwitcher calls addSwitcherView
   * first.
   */
  final void applyGravity() {

    String gravity = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(edgePositionKey, "Full");

    if (gravity.equals("Full")) {
      panelParams.gravity = Gravity.TOP | Gravity.LEFT;
      panelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (gravity.equals("Top")) {

      panelParams.gravity = Gravity.TOP | Gravity.LEFT;
      panelParams.height = 95;

    } else if (gravity.equals("Bottom")) {

      panelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
      panelParams.height = 95;

    }

    windowManager.updateViewLayout(switcherView, panelParams);

  }

  /**
   * Keeps the screen on and bright. Each call stores a new lock in the field, and any exception is
   * swallowed.
   */
  final void acquireWakeLock() {
    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
    try {
      wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ScreenON");
      if (!wakeLock.isHeld()) {
        wakeLock.acquire();
      }
    }
    catch (Exception e) {

    }
  }

  /**
   * If acquireWakeLock never ran, wakeLock is null and the resulting exception is swallowed, so
   * nothing happens.
   */
  final void releaseWakeLock() {
    try {
      if (wakeLock.isHeld()) {
        wakeLock.release();
      }
    }
    catch (Exception e) {

    }
  }

  /**
   * The edge width defaults to 25 px. The strip starts at top-left with x set to the screen width,
   * and applyGravity then sets its final gravity and height. The intent is not read, so the null
   * intent of a sticky restart changes nothing here.
   */
  public void startSwitcher(Intent intent) {

    SharedPreferences pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    edgeWidth = pref.getInt(edgeWidthKey, 25);

    fullParams.gravity = panelParams.gravity = Gravity.TOP | Gravity.LEFT;
    panelParams.x = screenWidth;
    panelParams.y = 0;
    panelParams.width = edgeWidth;

    switcherView.setImageResource(R.drawable.nothing_visible);
    addSwitcherView();
    applyGravity();

    try {
      switcherView.setOnTouchListener(new SwitcherTouchListener(this));
    }
    catch (Exception e) {

    }
  }

  /**
   * Moves to the next page of six and loads its icons into ring slots 2 to 7. Wraps to page 0 once
   * the next page would start at or past the list end: with 20 apps, pages go 0, 1, 2, 3 (apps 18
   * and 19), then 0. The argument is not read.
   */
  public void showNextPage(boolean reset) {
    PackageManager packageManager = getPackageManager();
    int fullAppCount = apps.size();

    if ((pageIndex + 1) * 6 >= fullAppCount) {
      pageIndex = -1;
    }
    pageIndex += 1;
    int startIndex = pageIndex * 6;
    int endingIndex = startIndex + 6;

    endingIndex = endingIndex > fullAppCount ? fullAppCount : endingIndex;

    int childIndex = 2;
    int index = pageIndex * 6;
    int count = 0;
    // The counter only bounds the tries; startIndex and childIndex advance with each entry given a
    // slot. A failed try (past the list end, missing child) is logged and skipped; an entry whose
    // app is gone (null intent, unknown package) keeps its slot, blank, and is logged.
    for (; index < endingIndex + 2; index++) {

      try {
        Intent intent = apps.get(startIndex);
        // Children with ids 50 (appIcon) and 55 (labelView) are passed over. Given the child order
        // from layoutIcons, childIndex starting at 2 lands on the ring slots.
        if (rootLayout.getChildAt(childIndex).getId() != 50 && rootLayout.getChildAt(childIndex).getId() != 55) {
          count++;

          ImageView slot = (ImageView) rootLayout.getChildAt(childIndex);
          childIndex++;
          startIndex++;
          slot.setImageResource(R.drawable.nothing_visible);
          slot.setImageDrawable(packageManager.getApplicationIcon(
              intent.getComponent().getPackageName()));
        }
      }
      catch (Exception e) {
        Log.e("SWIPIFY", e.toString());
      }
    }
    // When a page fills fewer than six slots, the remaining slots up to child 7 are blanked. For
    // example, page 3 of 20 apps fills children 2 and 3 and blanks 4 to 7. A count of 0 is a
    // multiple of 6, so a page that fills nothing blanks nothing.
    if (count % 6 != 0) {
      for (int i = count + 2; i < 8; i++) {
        try {
          ((ImageView) rootLayout.getChildAt(i)).setImageResource(R.drawable.nothing_visible);
        }
        catch (Exception e) {

        }
      }
    }
  }

  public void addSwitcherView() {
    try {
      windowManager.addView(switcherView, panelParams);
    }
    catch (Exception e) {
      Log.e("Swipify", e.toString());
    }
  }

  /**
   * Adds the centre appIcon and labelView first, then the six ring slots, all to rootLayout. It
   * also refreshes screenWidth and sets watchRound and iconTopMargin, which onCreate reads
   * afterwards for the title. Sizes are pixel values divided by density (densityDpi / 160), so
   * they shrink as density grows: at density 2 an icon is 37 px.
   */
  public void layoutIcons() {

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;

    int densityDpi = metrics.densityDpi;
    float density = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;

    float iconSize = 75 / density;

    // With a 720 px wide screen at density 2: radius 180, orbitRadius 170.6, landscapeRadius 52.5.
    float radius = (screenWidth / 2) / density;

    float orbitRadius = radius - iconSize / 4;

    float landscapeRadius = radius / 2 - iconSize;

    int rot = getResources().getConfiguration().orientation;

    // Landscape uses the smaller radius; any other non-portrait orientation collapses the ring
    if (rot != Configuration.ORIENTATION_PORTRAIT) {
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        orbitRadius = landscapeRadius;
      } else {
        orbitRadius = 0;
      }
    }

    appIcon = new ImageView(this);
    labelView = new TextView(this);

    FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
    appIcon.setLayoutParams(imgParams);
    appIcon.setId(50);

    FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);

    watchRound = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(watchRoundKey, false);

    if (watchRound) {

      iconTopMargin = (int) (65 / density);

      labelParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      imgParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

      labelParams.leftMargin = 0;
      labelParams.topMargin = (int) (60 / density);

      imgParams.height = (int) (60 / density);
      imgParams.leftMargin = 0;

      // On a round display the radius is fixed at 87, overriding the choice made by orientation.
      orbitRadius = 87;

    } else {
      labelParams.gravity = Gravity.LEFT;
      // Places the label to the right of the icon, offset by the icon width plus 15 / density: 37
      // + 7 = 44 px at density 2.
      labelParams.leftMargin = appIcon.getLayoutParams().width + (int) (15 / density);
      labelParams.topMargin = 0;
      labelParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

      imgParams.gravity = Gravity.LEFT;

      imgParams.topMargin = 0;
      imgParams.leftMargin = (int) (10 / density);
    }

    labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    labelView.setTypeface(null, Typeface.BOLD);
    labelView.setLayoutParams(labelParams);
    labelView.setId(55);

    rootLayout.addView(appIcon);
    rootLayout.addView(labelView);

    // Ring of 6 icon views around the center
    for (int i = 0; i < 6; ++i) {
      ImageView img = new ImageView(this);

      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) iconSize, (int) iconSize);
      lp.gravity = Gravity.CENTER;

      if (watchRound) {
        lp.topMargin = iconTopMargin;
      }
      img.setLayoutParams(lp);

      // Slot i sits at i * 60 - 90 degrees, so slot 0 is straight up and later slots go clockwise
      // on screen, since y grows downward. A rotation of angle + 90 turns slot 0 by 0 degrees and
      // slot 3 (at 90 degrees, below the centre) by 180.
      float angle = (i * 360f / 6) - 90f;
      float radians = (float) (angle * Math.PI / 180);

      ViewHelper.setTranslationX(img, (float) Math.cos(radians) * orbitRadius);
      ViewHelper.setTranslationY(img, (float) Math.sin(radians) * orbitRadius);
      ViewHelper.setRotation(img, angle + 90f);

      rootLayout.addView(img);
    }
  }

  public void postRefresh() {
    new Handler().post(new RefreshRunnable(this));
  }

  /**
   * Launches list entry page start plus selectedIndex, e.g. page 1 slot 3 is entry 9. Does nothing
   * with no selection, over the centre (-2) or past the list end, and clears the selection unless
   * an exception is thrown; exceptions are swallowed.
   */
  public void launchSelectedApp() {
    try {
      int count = apps.size();
      int i = pageIndex * 6;

      if (apps != null && count > 0 && selectedIndex >= 0 && selectedIndex + i < count) {

        Intent intent = apps.get(i + selectedIndex);

        // A Service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. setFlags also replaces any flags the shared intent already
        // carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch animation scales up from anchorView's full bounds.
        startActivity(
            intent,
            ActivityOptions.makeScaleUpAnimation(anchorView,
                0, 0,
                anchorView.getWidth(), anchorView.getHeight()).toBundle());

        ((SingletonObjects) this.getApplication()).recordLaunch(intent.getPackage());
      }

      selectedIndex = -1;

    }
    catch (Exception e) {
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @SuppressLint("ServiceCast")
  @Override
  public void onCreate() {
    super.onCreate();

    containerLayout = new FrameLayout(getApplicationContext());
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    int densityDpi = metrics.densityDpi;
    rootLayout = new FrameLayout(getApplicationContext());

    windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

    // Window parameters for the strip. It is not focusable, so key input stays with the app below
    // it; TYPE_SYSTEM_ALERT requires the overlay permission.
    panelParams = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    // Covers the whole screen, including the status bar area, and hides the status bar while the
    // window is shown.
    fullParams = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
            WindowManager.LayoutParams.FLAG_FULLSCREEN |
            WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
        PixelFormat.TRANSLUCENT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      fullParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
      panelParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    }

    switcherView = new ImageView(this);

    layoutIcons();

    containerLayout.addView(rootLayout);
    touchView = new TouchView(this, getApplicationContext());
    containerLayout.addView(touchView);

    titleView = new TextView(this);
    // The title size is 17 / density sp, cast to int, which gives 8 sp at density 2.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (17 / (densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT)));
    titleView.setTypeface(null, Typeface.BOLD);

    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER;

    if (watchRound) {
      lp.topMargin = iconTopMargin;
    }

    titleView.setLayoutParams(lp);
    containerLayout.addView(titleView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseWakeLock();
    // A removal that throws skips the removals after it; rootLayout is no window of its own.
    try {
      windowManager.removeView(switcherView);
      windowManager.removeView(containerLayout);
      windowManager.removeView(rootLayout);
    }
    catch (Exception e) {

    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    // Both posted runnables run on the main looper after this method returns, StartupRunnable
    // before PostStartRunnable. Both therefore see the strip that startSwitcher has already added.
    new Handler().post(new StartupRunnable(this));

    try {
      // Fails when containerLayout is not attached, and that failure is ignored.
      windowManager.removeView(containerLayout);
    }
    catch (Exception e) {

    }

    startSwitcher(intent);

    new Handler().post(new PostStartRunnable(this));

    // START_STICKY asks the system to recreate the service after it is killed.
    return START_STICKY;
  }
}
