/*
 * The app's start on the Robolectric host (and its test): launches LoadingActivity, runs the services the app
 * enqueues, follows the activity it opens to MainActivity, then prints the main screen's visible
 * texts and writes a picture of it to target/main-screen.png.
 */
package com.pritano.clickforme.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritano.clickforme.android.view.LoadingActivity;
import com.pritano.clickforme.android.view.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes root.draw below paint real pixels into the bitmap, which the written
 * PNG depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        // Clears static state a previous test in the same JVM may have left.
        AndroidHost.newProcess();
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AndroidHost.runStartedServices();
        Intent next;
        // Each screen may start the next one: the loop builds every started activity with its
        // intent and runs the services it enqueues, until a screen starts nothing, and the last
        // one built must be MainActivity.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            AndroidHost.runStartedServices();
        }
        assertTrue(screen instanceof MainActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.principal_create_new_script).getVisibility());
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Bitmap.createBitmap throws on a zero width or height, so this needs the decor view laid
        // out by setup().
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    /**
     * Walks the view tree depth first and prints each non-empty text; isShown is false when the
     * view or any ancestor is not visible, so a hidden branch is skipped whole.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
