/*
 * Runs MainActivity once under Robolectric, walks page 0 of its pager into a text outline of the
 * visible controls, and renders the whole window into a PNG. The main looper is drained after
 * setup and before anything is read, so tasks posted during setup have run. Both the outline and
 * the image then read the same laid-out view tree.
 */
package com.beltadex.swipify.phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: launches MainActivity with Robolectric as the Android host, prints the action
 * bar title and the controls of the first page, and saves a screenshot to target/start-screenshot.png.
 * Run through `mvn -B test-compile exec:exec`, not by Surefire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the tasks queued on the main thread during setup, so the printed views and the
        // drawn window include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Action bar title: " + activity.getActionBar().getTitle());
        System.out.println("First page, Settings:");
        // Only the first child of the pager is printed. The indent stays two spaces at every depth
        // because print passes the same indent on to children.
        print(activity.pager.getChildAt(0), "  ");

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero, so this depends on the idle above.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screenshot = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    /**
     * Prints one line per visible, laid-out control in depth-first order. CompoundButton is tested
     * before TextView because it is a TextView subclass, so a check box prints as [x] or [ ]
     * rather than as quoted text.
     */
    private static void print(View view, String indent) {
        // A hidden or zero-width view is skipped together with its whole subtree, so children of a
        // gone layout never print.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return;
        }
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println(indent + "[" + (button.isChecked() ? "x" : " ") + "] " + button.getText());
        } else if (view instanceof TextView) {
            // A clickable TextView, such as a Button, gets the "button" tag.
            String kind = view.isClickable() ? "button " : "";
            System.out.println(indent + kind + "\"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            System.out.println(indent + "seek bar " + seekBar.getProgress() + "/" + seekBar.getMax());
        }
        // This check stands apart from the chain above, so a group prints its own line, if any,
        // and then its children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
