/*
 * Inflates a watch view stub and reports whether the screen is round or square, as a long toast
 * and an error-level log entry, each time window insets reach the stub. onCreate registers itself
 * as the insets listener, hands the inflation callback to an InsetsRequestListener and requests
 * insets at once.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

public class DummyActivity extends Activity implements View.OnApplyWindowInsetsListener {

    String displayCheckKey="displayCheck";
    String roundKey="isWatchDisplayRound";
    String prefsName="SwipifyPreferences";

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {

        if(insets.isRound()){
            Toast.makeText(this,"Dummy Round",Toast.LENGTH_LONG).show();
            Log.e("Swipify","Dummy Round");
        }else{
            Toast.makeText(this,"Dummy Square",Toast.LENGTH_LONG).show();
            Log.e("Swipify","Dummy Square");
        }
        // Insets are returned unchanged, so reporting the shape has no effect on layout.
        return insets;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dummy_watch_view_stub);
        WatchViewStub stub = (WatchViewStub) findViewById(R.id.stub00);
        stub.setOnApplyWindowInsetsListener(this);
        stub.setOnLayoutInflatedListener(new InsetsRequestListener(this));
        stub.requestApplyInsets();
    }
}
