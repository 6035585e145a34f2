/*
 * A background service that keeps a thin, invisible overlay strip along the left screen edge and a
 * full-screen overlay holding a ring of six app icons around a centre icon and label. onCreate
 * builds both window layouts and the ring views. onStartCommand calls configure, which sizes the
 * strip from preferences, adds it to the window and attaches an EdgeTouchListener.
 * loadInstalledApps fills appIcons, appLabels and installedApps, and must run before showNextPage
 * or launchSelected use them. findViewAt turns a touch point into selectedIndex, showNextPage
 * pages six entries into the slots by pageIndex, and launchSelected combines the two to start an
 * app or Quick Settings.
 */
package com.beltadex.swipify.phone;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RingLauncher extends Service {
	FrameLayout rootLayout;
	/**
	 * Children, in the order buildRing adds them: index 0 is centerIcon (id 50), index 1 is
	 * labelView (id 55), and indexes 2 to 7 are the six icon slots; findViewAt and showNextPage
	 * rely on that offset of 2.
	 */
	FrameLayout ringLayout;
	TextView titleView;
	TextView labelView;
	ImageView centerIcon;
	ImageView edgeHandle;
	/**
	 * launchSelected reads this view's width and height for the scale-up animation, so it must be
	 * non-null by then or the launch is dropped by its catch.
	 */
	View anchorView;
	WindowManager windowManager;
	/**
	 * Window layout for edgeHandle; configure and applyEdgePosition overwrite its size and gravity
	 * each time the service is started.
	 */
	WindowManager.LayoutParams handleParams;
	WindowManager.LayoutParams rootParams;

	PowerManager.WakeLock wakeLock;

	/**
	 * appLabels and appIcons have appCount + 1 entries: entry 0 is Quick Settings and entry k + 1
	 * is installedApps.get(k).
	 */
	String[] appLabels;
	Drawable[] appIcons;
	List<ApplicationInfo> installedApps;

	int screenWidth;

	boolean watchRound;
	boolean isLaunching = false;

	private int switchIconId = 0;
	/**
	 * Child index of the last hit in findViewAt, kept so that staying on the same icon does not
	 * restart its pulse.
	 */
	int touchedIndex;
	/**
	 * Slot index of the current touch (child index minus 2), so 0 to 5 for the icon slots.
	 */
	int selectedIndex;
	int edgeWidth;
	/**
	 * Number of launchable apps, not counting the Quick Settings entry.
	 */
	int appCount;
	/**
	 * Starts at -1 so the first showNextPage call shows page 0.
	 */
	int pageIndex = -1;
	final String stopWidthKey = "stopServiceBySettingWidthZero";
	private String roundKey = "isWatchDisplayRound";
	public String edgeWidthKey = "swipeEdgeWidth";
	public String edgePositionKey = "SwipeEdgePosition";
	String prefsName = "SwipifyPreferences";
	String textColorKey = "textColor";
	String bgColorKey = "backgroundColor";
	static int launchCount = 0;
	// Scale of a touched icon at the top of its pulse
	float pulseScale = 1.1f;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@SuppressLint("ServiceCast")
	public void onCreate() {

		super.onCreate();
		rootLayout = new FrameLayout(this.getApplicationContext());
		ringLayout = new FrameLayout(this.getApplicationContext());

		this.windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		this.handleParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// Full-screen overlay that never takes focus, so key input stays with the window
		// underneath.
		this.rootParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
				PixelFormat.TRANSLUCENT);

		// Hardware acceleration for the overlay windows from API 11 on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			rootParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
			this.handleParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

		}
		
		this.edgeHandle = new ImageView(this);

		// Building the app launcher ring
		buildRing();

		

		// Added before titleView so that the title draws on top of the ring, since a FrameLayout
		// draws later children over earlier ones.
		this.rootLayout.addView(this.ringLayout);

		
		// Title of the ring Launcher on the center
		this.titleView = new TextView(this);
		this.titleView.setTextColor(Color.WHITE);

		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.titleView.setTypeface(null, Typeface.BOLD);

		this.titleView.setLayoutParams(new FrameLayout.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		this.rootLayout.addView(this.titleView);
		
	}


/**
 * Find the view underneath the certain touched x and y
 * @param view the view to search in
 * @param x the touched x coordinate
 * @param y the touched y coordinate
 * @return the view found under that point
 */
final View findViewAt(final View view, final int x, final int y) {
	View foundView = null;
	// Handler() binds to the calling thread's Looper, so this must be called on a thread that has
	// one, such as the main thread.
	Handler mainHandler = new Handler();
	if (view instanceof ViewGroup) {
		final ViewGroup containerView = (ViewGroup) view;

		final int childrenCount = containerView.getChildCount();

		int perPage = 6; // Icons in a page

		// First entry of the current page, passed to PageIconRunnable; for example pageIndex 1
		// gives 6, and -6 before any page was shown.
		int startPosition = (pageIndex * perPage);

		for (int i = 0; i < childrenCount; i++) {

			final View child = containerView.getChildAt(i);

			// Skip the children with ids 51 and 55
			if (child.getId() == 51 || child.getId() == 55) {
				continue;
			} else {
				// Recurses into each child; a leaf is a hit only if its global visible rectangle
				// contains the point.
				foundView = findViewAt(child, x, y);

				if (foundView != null) {
					if (i != touchedIndex) {
						final View highlight = foundView;
						// Animate the newly touched icon
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								animateRing(highlight);
							}
						});
					}

					mainHandler.post(new PageIconRunnable(this, i - 2, startPosition));

					touchedIndex = i;
					
					// Slot 2 gives 0 and slot 7 gives 5; the centre icon at index 0 gives -2, and
					// the label is skipped above, so it never yields -1.
					selectedIndex = i - 2;
					break;
				}

			}

		}
		// -1 means nothing is selected and -2 the centre. launchSelected launches neither.
		if (foundView == null) {
			selectedIndex = -1;
		}
	} else {
		Rect bounds = new Rect();
		// x and y must be in the same global coordinates as this rectangle, not coordinates local
		// to the view.
		view.getGlobalVisibleRect(bounds);
		if (bounds.contains(x, y)) {
			foundView = view;
		} else {
			// A missed leaf sets -1 here, but the parent loop overwrites it with i - 2 as soon as
			// a later child hits.
			selectedIndex = -1;
		}
	}

	return foundView;
}

/**
 * Schedules 14 runnables on the same view, one right away and then one every 15 ms up to 195 ms,
 * each through its own Handler on the calling thread.
 */
private void animateRing(final View highlight) {
	new Handler().post(new AnimStartRunnable(this, highlight));
	new Handler().postDelayed(new AnimFrame15Runnable(this, highlight), 15);
	new Handler().postDelayed(new AnimFrame30Runnable(this, highlight), 30);
	new Handler().postDelayed(new AnimFrame45Runnable(this, highlight), 45);
	new Handler().postDelayed(new AnimFrame60Runnable(this, highlight), 60);
	new Handler().postDelayed(new AnimFrame75Runnable(this, highlight), 75);
	new Handler().postDelayed(new AnimFrame90Runnable(this, highlight), 90);
	new Handler().postDelayed(new AnimFrame105Runnable(this, highlight), 105);
	new Handler().postDelayed(new AnimFrame120Runnable(this, highlight), 120);
	new Handler().postDelayed(new AnimFrame135Runnable(this, highlight), 135);
	new Handler().postDelayed(new AnimFrame150Runnable(this, highlight), 150);
	new Handler().postDelayed(new AnimFrame165Runnable(this, highlight), 165);
	new Handler().postDelayed(new AnimFrame180Runnable(this, highlight), 180);
	new Handler().postDelayed(new AnimFrame195Runnable(this, highlight), 195);
}


/**
 * Apply the gravity and height of the edge handle from the saved edge position.
 */
	final void applyEdgePosition() {

		// An unset preference counts as "Full", so the strip runs the whole screen height.
		String position = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getString(edgePositionKey, "Full");

		// Any other saved value leaves gravity and height as configure set them; "Top" and
		// "Bottom" give a 95-pixel-tall strip.
		if (position.equals("Full")) {
			this.handleParams.gravity = Gravity.TOP | Gravity.LEFT;
			this.handleParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else if (position.equals("Top")) {
			this.handleParams.gravity = Gravity.TOP | Gravity.LEFT;
			this.handleParams.height = 95;
		} else if (position.equals("Bottom")) {
			this.handleParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			this.handleParams.height = 95;
		}
		// updateViewLayout only works on a view already added to the window, which is why
		// configure calls showEdgeHandle first.
		this.windowManager.updateViewLayout(this.edgeHandle,
				this.handleParams);
	}
	
	/**
	 * Load the installed apps
	 * @return the installed apps that have a launcher entry
	 */
	final List<ApplicationInfo> loadInstalledApps() {
		PackageManager manager = getPackageManager();
		installedApps = manager
				.getInstalledApplications(PackageManager.GET_META_DATA);
		List<ApplicationInfo> launchableApps = new ArrayList<ApplicationInfo>();
		for (int j = 0; j < installedApps.size(); j++) {
			Intent launchIntent = manager
					.getLaunchIntentForPackage(installedApps
							.get(j).packageName);
			// Keeps only packages whose launch intent has the MAIN action and the LAUNCHER
			// category.
			if ((launchIntent != null)
					&& (launchIntent.getCategories().contains(
							"android.intent.category.LAUNCHER"))
					&& (launchIntent.getAction().contains("android.intent.action.MAIN"))) {
				launchableApps.add(installedApps.get(j));
			}
		}
		this.installedApps = launchableApps;

		// One extra slot for Quick Settings at index 0; for example 10 launchable apps give arrays
		// of 11 and appCount 10.
		this.appIcons = new Drawable[this.installedApps.size() + 1];
		this.appLabels = new String[this.installedApps.size() + 1];
		this.appLabels[0] = "Quick Settings";
		this.appIcons[0] = getResources().getDrawable(
				R.drawable.ic_action_settings);

		for (int k = 0; k < this.installedApps.size(); k++) {
			this.appLabels[(k + 1)] = this.installedApps
					.get(k).loadLabel(manager).toString();
			this.appIcons[(k + 1)] = this.installedApps
					.get(k).loadIcon(manager);
		}

		appCount = this.installedApps.size();
		return this.installedApps;
	}
	
	/**
	 * Acquire a lock keeping the screen on
	 */
	final void acquireWakeLock() {
		// Any failure here is swallowed, so wakeLock may stay null and the screen is then not held
		// on.
		PowerManager p = (PowerManager) getSystemService(POWER_SERVICE);
		try {
			this.wakeLock = p.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ScreenON");
			if (!this.wakeLock.isHeld()) {
				this.wakeLock.acquire();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Release the lock
	 */
	final void releaseWakeLock() {
		try {
			// If acquireWakeLock never ran, wakeLock is null and the exception is swallowed, so
			// nothing happens.
			if (this.wakeLock.isHeld()) {
				this.wakeLock.release();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Vibrate briefly
	 */
	public void vibrate() {
		Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		vibe.vibrate(20);
	}


	/**
	 * Configure the edge handle according to the user preferences
	 */
	public void configure(Intent intent) {
		 // Strip width in pixels, 25 when never saved.
		 edgeWidth = getSharedPreferences(prefsName,
					Context.MODE_PRIVATE).getInt(edgeWidthKey, 25);
		 
		 int screenHeight = getResources().getDisplayMetrics().heightPixels;

		 // Chained assignment sets the same top-left gravity on both windows.
		 this.rootParams.gravity = this.handleParams.gravity = Gravity.LEFT
					| Gravity.TOP;
			this.handleParams.x = 0;
			this.handleParams.y = 0;
			// Full screen height to start with; applyEdgePosition below may shrink it to 95
			// pixels.
			this.handleParams.height = screenHeight;
			this.handleParams.width = edgeWidth;
			this.edgeHandle.setImageResource(R.drawable.nothing_visible);
			// The view must be attached before applyEdgePosition calls updateViewLayout on it.
			showEdgeHandle();
			applyEdgePosition();
			try{
			edgeHandle.setOnTouchListener(new EdgeTouchListener(this));
			}catch(Exception ex)
			{
				
			}
	}



	/**
	 * Show the next page icons
	 * @param reset not used
	 */
	public void showNextPage(boolean reset) {
		int icons = 0;

		// Start again from the first page after the last one. With Quick Settings there are
		// appCount + 1 entries, so the next page would start past them.
		if ((pageIndex + 1) * 6 > this.appCount) {
			pageIndex = -1;
		}

		pageIndex++;

		// Example with appCount 10 and pageIndex 1: 12 > 10, so endPosition is 10 and entries 6 to
		// 10 fill slots 2 to 6, then entry 11 throws.
		int endPosition = (pageIndex * 6) + 6 > this.appCount ? this.appCount	: (pageIndex * 6) + 6;

		int pos = pageIndex * 6;

		// pos and currentPos move on only after an icon is set, so a thrown exception leaves them
		// in place for the rest of the loop.
		int currentPos = 2; // First 2 children are the center icon and the label
		for (int i = (pageIndex * 6); i < endPosition + 2; i++) {
			try {
				// appIcons[pos] throws once pos passes the last entry, and the catch leaves the
				// remaining slots unset.
				Drawable icon = this.appIcons[pos];
				// Guards against writing an app icon into the centre icon or the label.
				if ((this.ringLayout.getChildAt(currentPos).getId() != 50) && (ringLayout.getChildAt(currentPos).getId() != 55)) {
					icons++;
					((ImageView) this.ringLayout
							.getChildAt(currentPos)).setImageDrawable(icon);

					pos++;

					currentPos++;
				}
			} catch (Exception e) {
				 Log.e("SWIPIFY", e.toString());
			}
		}

		// Clears the slots a partial page left behind; in the example above 5 icons were set, so
		// slot 7 is cleared. With 0 icons nothing is cleared.
		if (icons % 6 != 0) {
			for (int r = icons + 2; r < 8; r++) {
				try {
					((ImageView) this.ringLayout.getChildAt(r))
							.setImageResource(R.drawable.nothing_visible);
				} catch (Exception e) {
				}
			}
		}

	}
	/**
	 * Add the edge handle to the window
	 */
	public void showEdgeHandle() {
		try {
			this.windowManager.addView(this.edgeHandle, handleParams);
		} catch (Exception ex) {
			Log.e("Swipify", ex.toString());
		}
	}

	/**
	 * Function used to build the app launcher ring
	 */
	public void buildRing() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		screenWidth = metrics.widthPixels;
		FrameLayout.LayoutParams params; // Used for adding children to
											// ringLayout
		FrameLayout.LayoutParams labelParams;
		
		int density = metrics.densityDpi;

		// densityDpi over 160, for example 2.0 on a 320 dpi screen.
		float scale = density / (float) DisplayMetrics.DENSITY_DEFAULT;

		// Sizes are divided by scale and then used as pixels; at scale 2 an icon is 37 pixels and
		// a 720-pixel-wide screen gives a portrait radius of 180 - 9.375 = 170.6.
		float viewWidth = (float) (50 * 1.5);
		viewWidth /= scale;
		
	
		float imageWidth = screenWidth / 2;
		imageWidth /= scale; // Getting exact dps

		float ringRadius = imageWidth - (viewWidth / 4); // Ring radius in portrait
		float landscapeRadius = (imageWidth / 2) - (viewWidth); // Ring radius in landscape

		int iconTopMargin = (int) (20 / scale);

		int orientation = this.getResources().getConfiguration().orientation;
		Configuration config = this.getResources().getConfiguration();
		// Both values come from the same configuration, so an undefined orientation sets the
		// radius to 0 and stacks all the icons at the centre.
		if (orientation != Configuration.ORIENTATION_PORTRAIT) {
			if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ringRadius = landscapeRadius;
			} else {
				ringRadius = 0;
			}
		}

		centerIcon = new ImageView(this);
		labelView = new TextView(this);

		params = new FrameLayout.LayoutParams((int) viewWidth, (int) viewWidth);
		
		labelParams = new FrameLayout.LayoutParams((int) viewWidth, (int) viewWidth);
		
		
		
		 centerIcon.setLayoutParams(params);
		centerIcon.setId(50);
		
		this.watchRound = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getBoolean(roundKey, false);
		
		
		// On a round display the radius is fixed at 100 and the label sits 40/scale below the
		// centred icon.
		if (this.watchRound) {// Round display
			labelParams.gravity = Gravity.CENTER;

			params.gravity = Gravity.CENTER;

			labelParams.leftMargin = 0;
			labelParams.topMargin = (int) (40 / scale); // TextView coordintes
			labelParams.width = 70;

			params.height = (int) (60 / scale);
			params.leftMargin = 0;
			params.bottomMargin = 15;
            
			ringRadius = 100;
			iconTopMargin = 0;

		} else {
			labelParams.gravity = Gravity.LEFT;
			labelParams.leftMargin = centerIcon.getLayoutParams().width
					+ (int) (15 / scale);
			labelParams.topMargin = 0;
			labelParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.LEFT;
			params.topMargin = 0;
			params.leftMargin = (int) (10 / scale);
		}
		
		this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.labelView.setTypeface(null, Typeface.BOLD);
		
		this.labelView.setLayoutParams(labelParams);
		labelView.setId(55);
		this.labelView.setGravity(Gravity.CENTER);
		
		// Added first so that they keep indexes 0 and 1 and the icon slots start at 2.
		ringLayout.addView(centerIcon);
		ringLayout.addView(labelView);
		
		
		for (int i = 0; i < 6; i++) {
			ImageView iconView = new ImageView(this);
			FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
					(int) viewWidth, (int) viewWidth);
			layoutParam.gravity = Gravity.CENTER;
			if (this.watchRound ) {
				layoutParam.topMargin = iconTopMargin;
			}
			iconView.setLayoutParams(layoutParam);

			// Slot 0 sits at -90 degrees, straight up since screen y grows downward, and each next
			// slot is 60 degrees further clockwise.
			float degree = i * 360.0f / 6 - 90.0f;
			float radians = (float) (degree * Math.PI / 180);
			float x = (float) Math.cos(radians) * ringRadius;
			float y = (float) Math.sin(radians) * ringRadius;

			// The NineOldAndroids ViewHelper sets translation and rotation on API levels that lack
			// these View setters; rotating by degree + 90 turns each icon's top outward from the
			// centre.
			ViewHelper.setTranslationX(iconView, x);
			ViewHelper.setTranslationY(iconView, y);
			ViewHelper.setRotation(iconView, degree + 90);

			ringLayout.addView(iconView);
		}
	}
	
	/**
	 *	Perform the launch operation
	 */
	public void launchSelected() {
		PackageManager pm = getPackageManager();
		try{
			// Entry = slot + pageIndex * 6, so entry 0, slot 0 on page 0, is Quick Settings.
			int startPosition = pageIndex * 6;
			
		
		if (selectedIndex + startPosition == 0) {
			Intent i = new Intent(this, QuickSettings.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else {
			if ((installedApps != null) && (appCount > 0)
					&& (selectedIndex >= 0)
					&& (selectedIndex + startPosition <= appCount)) {
				String pack = installedApps
						.get(((selectedIndex + startPosition) - 1))
						.packageName;

				Intent launchIntent = pm.getLaunchIntentForPackage(pack);

				((SingletonObjects) this.getApplication()).recordLaunch(pack);

				// Starts the app with a scale-up animation from anchorView's bounds;
				// ActivityOptions needs API 16.
				startActivity(
						launchIntent,
						ActivityOptions
								.makeScaleUpAnimation(anchorView, 0, 0,
										anchorView.getWidth(),
										anchorView.getHeight()).toBundle());
			}
			selectedIndex = -1;
		}
	} catch (Exception ex) {
		Log.e("Swipify", "app launcher error " + ex.toString());
	}
}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Posted runnables run only after this method returns, so they run after configure below.
		new Handler().post(new ClearRingRunnable(this));
		new Handler().post(new ShowHandleRunnable(this));
	
			try {
				// Throws if rootLayout is not attached; that case is ignored.
				this.windowManager.removeView(this.rootLayout);
			} catch (Exception ex) {

			}
		

		this.configure(intent);

		new Handler().post(new ApplyPositionRunnable(this));

		// START_STICKY lets the system restart the service with a null intent, which configure
		// does not read.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.releaseWakeLock();
		// All three removals share one try, so one that fails skips the ones after it.
		try {
			this.windowManager.removeView(this.edgeHandle);
			this.windowManager.removeView(this.rootLayout);
			this.windowManager.removeView(this.ringLayout);
		} catch (Exception e) {
		}
	}
}
