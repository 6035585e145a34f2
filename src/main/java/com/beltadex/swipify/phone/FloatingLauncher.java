/*
 * Keeps a draggable icon floating over other apps as a system overlay window. Each start command
 * removes the icon from an earlier start, adds a fresh one at offset -100,-100 and then sizes it
 * from the saved floatingImageSize. Touches go to an IconDragListener and clicks to an
 * OpenAppGridClickListener, both given this service, and launchInstalledApps opens the installed
 * apps grid. START_STICKY asks the system to restart the service after it is killed, which
 * rebuilds the icon.
 */
package com.beltadex.swipify.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingLauncher extends Service {

    WindowManager windowManager;
    ImageView imageView;
    WindowManager.LayoutParams layoutParams;

    float initialTouchX;
    float initialTouchY;

    float initialX;
    float initialY;

    boolean dragging=false;

    private String prefsName="SwipifyPreferences";
    final String imageSizeKey="floatingImageSize";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            windowManager.removeView(imageView);
        }catch (Exception e){
            Log.d("Swipify",e.toString());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On the first start windowManager and imageView are still null, so this removal throws
        // and the exception is ignored; on later starts it drops the old icon so repeated starts
        // do not stack icons.
        try{
            windowManager.removeView(imageView);
        }catch (Exception e){

        }
        addIcon();
        try {
            // If resizing fails the icon keeps its WRAP_CONTENT size.
            resizeIcon();
        }catch (Exception e){

        }
        return START_STICKY;
    }

    private void resizeIcon(){

        SharedPreferences sharedPreferences=this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A saved size is applied; without one the icon is 65 px.
        int imageSize=sharedPreferences.getInt(imageSizeKey, 65);
        layoutParams.width=imageSize;
        layoutParams.height=imageSize;
        // addView has already applied the params, so the new size takes effect only through
        // updateViewLayout.
        windowManager.updateViewLayout(imageView, layoutParams);
    }

    private void addIcon(){

        windowManager=(WindowManager)getSystemService(WINDOW_SERVICE);
        // TYPE_PHONE draws above ordinary app windows, and FLAG_NOT_FOCUSABLE lets key input keep
        // going to the window underneath.
        layoutParams=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.x=-100;
        layoutParams.y=-100;

        imageView=new ImageView(this);
        imageView.setBackgroundResource(R.drawable.floating_image);

        windowManager.addView(imageView, layoutParams);
        setIconListeners();
    }

    private void setIconListeners(){

        imageView.setOnTouchListener(new IconDragListener(this));
        imageView.setOnClickListener(new OpenAppGridClickListener(this));
    }

    final void launchInstalledApps() {

        Intent launcherIntent=new Intent(this, RetrievedInstalledApps.class);
        // NEW_TASK is required to start an activity from a service context; the reorder flag
        // brings an existing grid activity forward instead of stacking another.
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this,android.R.anim.fade_in, 0 /* no exit animation */);

        ActivityCompat.startActivities(this, new Intent[]{launcherIntent}, options.toBundle());
    }
}
