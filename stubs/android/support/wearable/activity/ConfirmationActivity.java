// Stand-in for the Android Wear support library (not served): shows the given message, then
// finishes.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    public static final String EXTRA_ANIMATION_TYPE = "animation_type";
    public static final String EXTRA_MESSAGE = "message";
    public static final int SUCCESS_ANIMATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView messageView = new TextView(this);
        // Ignores the animation type extra and shows only the message, as plain text.
        messageView.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(messageView);
        new Handler().postDelayed(this::finish, 1000);
    }
}
