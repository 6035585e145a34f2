/*
 * Runs the phone-side settings screen: it finds the controls, seeds and restores values in the
 * prefsName preferences, and wires listeners that store each change and forward it to the watch
 * through WearMessageSender, directly or via runnables posted to a Handler on the current thread.
 * Two coloured overlay views in system-alert windows mark the swipe edges; saveSwipeWidth leads to
 * applySwipeWidth and then applyEdgePosition, which detaches, resizes and re-adds them.
 * onCreateView must find every view before setupPreferences runs restoreSettings, and
 * createOverlayViews must precede the first width save. onPause resends stored values and detaches
 * the overlays.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsFragment extends Fragment {

    /**
     * Flag that makes the watch shape dialog appear only once; it is set when the dialog is shown,
     * not when it is dismissed.
     */
    private String keyWatchDialogShown = "watchShapeSelectionDialogShown";
    private String keyBackgroundColor = "backgroundColor";
    final String zeroWidthAction = "setWidthZero";

    /**
     * Width read from preferences in restoreSettings, default 33; it becomes the overlay windows'
     * layout width in pixels.
     */
    int swipeWidth = 0;
    /**
     * Both managers come from the activity's window service; the left one is used only for the
     * Swipe and Radial launcher styles.
     */
    WindowManager leftWindowManager, rightWindowManager;
    WindowManager.LayoutParams leftLayoutParams, rightLayoutParams;
    View leftOverlayView, rightOverlayView;
    SeekBar columnCountSeekBar;
    TextView widthValueLabel, columnCountLabel;
    Button backgroundColorButton, textColorButton, playersButton;
    RadioGroup edgePositionGroup, launcherStyleGroup, watchStyleGroup;
    CheckBox phoneFinderCheckBox, bounceAnimationCheckBox, multitaskerCheckBox;
    /**
     * Edge position is "Top", "Bottom" or otherwise treated as full height; the launcher style
     * starts as "Swipe" but setupPreferences replaces it with the stored value, default "Radial".
     */
    String currentEdgePosition, currentLauncherStyle = "Swipe";
    /**
     * Shape that saveWatchShape stores; restoreSettings treats "round" as round and anything else
     * as square.
     */
    String selectedWatchShape = "square";

    String prefsName = "SwipifyPreferences";
    /**
     * These keys name both the stored preferences and, in onPause and the listeners, the settings
     * sent to the watch.
     */
    public String keySwipeEdgeWidth = "swipeEdgeWidth",
            keyEdgePatch = "edgePatch",
            keyEdgePosition = "SwipeEdgePosition",
            keyLauncherStyle = "swipifyLauncherStyle";

    String keyColumnCount = "columnCount",
            keyPhoneFinder = "phoneFinderPref",
            keyQuickToggleAnim = "quickToggleAnim",
            keyTextColor = "textColor",
            keyWatchShape = "watchShape",
            keyWearMultitasker = "wearMultitasker";




    /**
     * Rebuilds the overlays and restores width, edge position and watch shape from preferences,
     * falling back to 33, "Full" and "square".
     */
    private void restoreSettings() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Must run before saveSwipeWidth, which writes into the overlay layout params and adds the
        // overlay views.
        createOverlayViews();
        swipeWidth = sharedPreferences.getInt(keySwipeEdgeWidth, 33);
        widthValueLabel.setText(String.valueOf(swipeWidth));
        currentEdgePosition = sharedPreferences.getString(keyEdgePosition, "Full");
        String watchShape = sharedPreferences.getString(keyWatchShape, "square");
        // Re-stores the width, posts it to the watch and applies it, which through
        // applyEdgePosition also re-stores the edge position and re-adds the overlays.
        saveSwipeWidth(swipeWidth);

        try {
            // A stored position other than the three known names leaves the edge radio group
            // unchecked.
            if (currentEdgePosition.equals("Top")) {
                edgePositionGroup.check(R.id.topEdgeRadioButton);
            } else if (currentEdgePosition.equals("Full")) {
                edgePositionGroup.check(R.id.fullEdgeRadioButton);
            } else if (currentEdgePosition.equals("Bottom")) {
                edgePositionGroup.check(R.id.bottomEdgeRadioButton);
            }

            if (watchShape.equals("round")) watchStyleGroup.check(R.id.roundWatch);
            else watchStyleGroup.check(R.id.squareWatch);

        } catch (Exception e) {
            // Any exception from checking the radio groups is caught here; since this is the last
            // step, returning has no further effect.
            return;
        }

    }

    /**
     * Creates fresh cyan (left) and green (right) views and layout params on each call; the views
     * are not added here, only by applyEdgePosition.
     */
    private void createOverlayViews() {
        leftOverlayView = new View(getActivity());
        rightOverlayView = new View(getActivity());
        leftOverlayView.setBackgroundColor(Color.CYAN);
        rightOverlayView.setBackgroundColor(Color.GREEN);
        // Not focusable so key input stays with the app below, not touch modal so touches outside
        // the window pass through, while outside touches are still reported; translucent pixel
        // format.
        leftLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        rightLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        leftLayoutParams.gravity = Gravity.LEFT;
        rightLayoutParams.gravity = Gravity.RIGHT;
        leftWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        rightWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Shows a watch shape picker that only its button can close, since setCancelable(false)
     * disables back and outside taps.
     */
    private void showWatchStyleDialog(){

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.watch_style_selection_dialog);
        dialog.setCancelable(false);


        Button dismissButton = (Button) dialog.findViewById(R.id.selectedWatchStyleBut);
        RadioGroup watchStyleGroupRadio = (RadioGroup) dialog.findViewById(R.id.watchStyleGroup);

        // The listener gets the dialog's own radio group, not the fragment's watchStyleGroup.
        watchStyleGroupRadio.setOnCheckedChangeListener(new RoundWatchCheckListener(this, watchStyleGroupRadio));
        dismissButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Stores selectedWatchShape and posts its send; the post runs only after this method returns
     * on this thread, so the commit below finishes before the send task starts.
     */
    final void saveWatchShape(){

        final Handler handler = new Handler();
        handler.post(new SendWatchShapeRunnable(this));
        getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(keyWatchShape, selectedWatchShape).commit();
    }

    /**
     * Seeds defaults into preferences, shows the watch dialog once, then loads the controls and
     * calls restoreSettings.
     */
    private void setupPreferences() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // A missing appIsRunFirstTime reads as true and a missing edge patch as false, so a fresh
        // install takes the second branch; once the patch flag is set neither branch runs.
        if (!sharedPreferences.getBoolean("appIsRunFirstTime", true) && !sharedPreferences.getBoolean(keyEdgePatch, false)) {

            //for users who have upgraded from previous versions of app
            editor.putInt(keySwipeEdgeWidth, 33);
            editor.putBoolean(keyEdgePatch, true);

        } else if (sharedPreferences.getBoolean("appIsRunFirstTime", true) && !sharedPreferences.getBoolean(keyEdgePatch, false)) {

            //new installation. set initial values
            editor.putBoolean("appIsRunFirstTime", false);
            editor.putInt(keySwipeEdgeWidth, 33);
            editor.putBoolean(keyEdgePatch, true);
            editor.putString(keyEdgePosition, "Full");
            editor.putString(keyLauncherStyle, "Radial");
            editor.putBoolean(keyPhoneFinder, true);
        }

        if(!sharedPreferences.getBoolean(keyWatchDialogShown, false)){
            showWatchStyleDialog();
            editor.putBoolean(keyWatchDialogShown, true);
        }

        // Commit before the reads below, since values put on the editor are not visible through
        // sharedPreferences until committed.
        editor.commit();

        // Missing checkbox preferences default to checked.
        phoneFinderCheckBox.setChecked(sharedPreferences.getBoolean(keyPhoneFinder, true));
        multitaskerCheckBox.setChecked(sharedPreferences.getBoolean(keyWearMultitasker, true));
        currentLauncherStyle = sharedPreferences.getString(keyLauncherStyle, "Radial");
        // Default 2 gives progress 0; a stored 6 gives progress 4, the maximum set in
        // onCreateView.
        int columnCount = sharedPreferences.getInt(keyColumnCount, 2);
        // seek bar progress 0..4 maps to 2..6 columns
        columnCountSeekBar.setProgress(columnCount - 2);
        columnCountLabel.setText(columnCount + "");
        // Runs last so currentLauncherStyle is loaded before applySwipeWidth decides whether the
        // left overlay is used.
        restoreSettings();
    }

    /**
     * Stores the width, posts a send of the given value rather than a preference read, then
     * resizes the overlays at once.
     */
    void saveSwipeWidth(int width) {

        SharedPreferences.Editor editor = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(keySwipeEdgeWidth, width);
        editor.commit();
        final Handler handler = new Handler();
        final SendSwipeWidthRunnable sender = new SendSwipeWidthRunnable(this, width);
        handler.post(sender);
        applySwipeWidth(width);
    }

    /**
     * Stores the style and posts its send; it leaves currentLauncherStyle and the overlays
     * unchanged.
     */
    void saveLauncherStyle(final String style) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(keyLauncherStyle, style);
        editor.commit();
        final Handler handler = new Handler();
        SendLauncherStyleRunnable sender = new SendLauncherStyleRunnable(this, style);
        handler.post(sender);
    }

    /**
     * The left overlay takes the width only for Swipe and Radial styles, the right one for every
     * style; applyEdgePosition then re-adds the overlays so the new width shows.
     */
    private void applySwipeWidth(final int width) {
        if (currentLauncherStyle.equals("Swipe") || currentLauncherStyle.equals("Radial")) {
            try {
                leftLayoutParams.width = width;
            } catch (Exception ex) {
            }
        }
        rightLayoutParams.width = width;
        Log.e("Swipify", "before right" + rightLayoutParams.width);

        applyEdgePosition(currentEdgePosition);
    }

    /**
     * Posts the position to the watch, stores it and rebuilds the overlay geometry: Top and Bottom
     * give 95 px strips in the matching corners, any other value gives full height and is stored
     * as "Full".
     */
    void applyEdgePosition(String position) {
        final Handler handler = new Handler();
        SendEdgePositionRunnable pr = new SendEdgePositionRunnable(this, position);
        handler.post(pr);

        currentEdgePosition = position;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            // Views are detached so the params set below take effect when addView runs; an
            // exception, such as for a view not yet attached, is ignored.
            rightWindowManager.removeView(rightOverlayView);
            leftWindowManager.removeView(leftOverlayView);
        } catch (Exception e) {
        }

        if (position.equals("Top")) {
            if (currentLauncherStyle.equals("Swipe") || currentLauncherStyle.equals("Radial")) {
                leftLayoutParams.height = 95;
                leftLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                leftLayoutParams.y = 0;
                // The left width is re-read from preferences, default 33, which matches the value
                // saveSwipeWidth has just committed.
                leftLayoutParams.width = sharedPreferences.getInt(keySwipeEdgeWidth, 33);
            }
            rightLayoutParams.height = 95;
            rightLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            rightLayoutParams.y = 0;
            editor.putString(keyEdgePosition, "Top");
        } else if (position.equals("Bottom")) {
            if (currentLauncherStyle.equals("Swipe") || currentLauncherStyle.equals("Radial")) {
                leftLayoutParams.height = 95;
                leftLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                leftLayoutParams.y = 0;
                leftLayoutParams.width = sharedPreferences.getInt(keySwipeEdgeWidth, 33);
            }

            rightLayoutParams.height = 95;
            rightLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            rightLayoutParams.y = 0;
            editor.putString(keyEdgePosition, "Bottom");
        } else {
            if (currentLauncherStyle.equals("Swipe") || currentLauncherStyle.equals("Radial")) {
                leftLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                leftLayoutParams.width = sharedPreferences.getInt(keySwipeEdgeWidth, 33);
            }
            rightLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            editor.putString(keyEdgePosition, "Full");
        }

        editor.commit();
        // With style "Float" and position "Bottom" only the right overlay is added, 95 px tall at
        // the bottom-right corner.
        if (currentLauncherStyle.equals("Swipe") || currentLauncherStyle.equals("Radial")) {
            leftWindowManager.addView(leftOverlayView, leftLayoutParams);
        }
        rightWindowManager.addView(rightOverlayView, rightLayoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_frag, container, false);

        widthValueLabel = (TextView) v.findViewById(R.id.curValueTv);
        columnCountSeekBar = (SeekBar) v.findViewById(R.id.seekBar);
        // Max 4 gives five steps, 2 to 6 columns, with arrow keys moving one column at a time.
        columnCountSeekBar.setMax(4);
        columnCountSeekBar.setKeyProgressIncrement(1);

        Log.e("Hello Swipify", "" + Color.argb(210, 0, 0, 0));
        columnCountLabel = (TextView) v.findViewById(R.id.columnCountIndicator);
        Button negativeButton = (Button) v.findViewById(R.id.negBut);
        Button positiveButton = (Button) v.findViewById(R.id.posBut);
        Button launcherStyleButton = (Button) v.findViewById(R.id.styleSettingButton);
        backgroundColorButton = (Button) v.findViewById(R.id.chooseBGColor);
        textColorButton = (Button) v.findViewById(R.id.chooseTextColor);
        playersButton = (Button) v.findViewById(R.id.choosePlayers);
        edgePositionGroup = (RadioGroup) v.findViewById(R.id.edgePositionRadioGroup);
        launcherStyleGroup = (RadioGroup) v.findViewById(R.id.launcherStyleGroup);
        watchStyleGroup = (RadioGroup) v.findViewById(R.id.watchStyleGroup);
        phoneFinderCheckBox = (CheckBox) v.findViewById(R.id.enablePhoneFinder);
        bounceAnimationCheckBox = (CheckBox) v.findViewById(R.id.disableBounceAnimation);
        multitaskerCheckBox = (CheckBox) v.findViewById(R.id.enableMultitasker);

        // Needs every view found above and runs before any listener is attached, so restoring
        // values does not trigger saves or sends.
        setupPreferences();
        Log.e("Swipify", "" + Color.argb(140, 0, 0, 0));

        columnCountSeekBar.setOnSeekBarChangeListener(new ColumnCountSeekListener(this));

        negativeButton.setOnClickListener(new DecreaseSizeClickListener(this));

        positiveButton.setOnClickListener(new IncreaseSizeClickListener(this));

        backgroundColorButton.setOnClickListener(new ColorPickerClickListener(this));

        textColorButton.setOnClickListener(new TextColorButtonListener(this));

        playersButton.setOnClickListener(new MusicPlayerButtonListener(this));

        edgePositionGroup.setOnCheckedChangeListener(new EdgeRadioListener(this));

        launcherStyleGroup.setOnCheckedChangeListener(new LauncherRadioListener(this));

        watchStyleGroup.setOnCheckedChangeListener(new WatchShapeRadioListener(this));

        phoneFinderCheckBox.setOnCheckedChangeListener(new PhoneFinderCheckListener(this));

        multitaskerCheckBox.setOnCheckedChangeListener(new MultitaskerCheckListener(this));

        bounceAnimationCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this));

        launcherStyleButton.setOnClickListener(new LauncherSelectClickListener(this));

        // This runs after LauncherRadioListener is attached, so checking a different button than
        // the current one fires that listener; an unknown style leaves the group as it was.
        if (currentLauncherStyle.equals("Swipe")) {
            launcherStyleGroup.check(R.id.swipeLauncher);
        } else if (currentLauncherStyle.equals("Float")) {
            launcherStyleGroup.check(R.id.floatLauncher);
        } else if (currentLauncherStyle.equals("Radial")) {
            launcherStyleGroup.check(R.id.ringLauncher);
        }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 2014 the stored background colour (default black) is sent at once, then
        // SendTextColorRunnable follows 50 ms later.
        if (resultCode == Activity.RESULT_OK && requestCode == 2014) {
            new WearMessageSender(getActivity()).sendSetting(keyBackgroundColor, String.valueOf(getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(keyBackgroundColor, Color.BLACK)));

            new Handler().postDelayed(new SendTextColorRunnable(this), 50);

        } else if (resultCode == Activity.RESULT_OK) {
            // Any other request code with RESULT_OK is treated as a launcher choice carried in the
            // SelectedLauncherStyle extra; non-OK results are ignored.
            saveLauncherStyle(data.getStringExtra("SelectedLauncherStyle"));
        }
    }

    /**
     * Resends five stored settings so the watch matches the phone, then detaches the overlays;
     * errors from sending or detaching are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        try {
            // setupPreferences writes a width whenever the edge patch flag is missing, so the
            // fallback 25 applies only when the flag is set but the width key is absent.
            new WearMessageSender(getActivity()).sendSetting(keySwipeEdgeWidth, "" + sharedPreferences.getInt(keySwipeEdgeWidth, 25));
            new WearMessageSender(getActivity()).sendSetting(keyEdgePosition, sharedPreferences.getString(keyEdgePosition, "Full"));
            new WearMessageSender(getActivity()).sendSetting(keyLauncherStyle, sharedPreferences.getString(keyLauncherStyle, "Radial"));
            new WearMessageSender(getActivity()).sendSetting(keyColumnCount, "" + sharedPreferences.getInt(keyColumnCount, 2));
            new WearMessageSender(getActivity()).sendSetting(keyWatchShape, sharedPreferences.getString(keyWatchShape, "square"));
            Toast.makeText(getActivity(), "shape "+sharedPreferences.getString(keyWatchShape, "square"), Toast.LENGTH_LONG).show();

        } catch (Exception e){}


        try {
            // Detaching keeps the system-alert overlays off screen while the fragment is paused;
            // they come back only when applyEdgePosition runs again.
            rightWindowManager.removeView(rightOverlayView);
            leftWindowManager.removeView(leftOverlayView);
        } catch (Exception e) {

        }

    }
}
