/*
 * Starts the app's home screen through ApiStandIn, pumps the main looper for about two seconds of
 * real time, then prints the text of every visible TextView and renders the window's decor view
 * into a PNG. The Config qualifiers fix a 411x891 dp screen at xxhdpi, and NATIVE graphics mode
 * makes drawing produce real pixels.
 */
package com.quaralio.djjoan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): starts the API stand-in, launches the launcher activity, lets the splash
 * pass, prints what the home screen shows and saves its picture to target/home.png. Not one of
 * the tests: run it with -Dtest=ShowHome.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ShowHome {

    @Test
    public void showHome() throws Exception {
        Activity home = ApiStandIn.startHome();
        ViewPager slider = home.findViewById(R.id.customViewPager);
        // Each step sleeps in real time before idling the paused main looper. Work finishing on
        // other threads can then post its results, and idle() runs them: 20 × 100 ms gives about 2
        // s.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = home.getWindow().getDecorView();
        // Assumes the ViewPager has its adapter by now; if it has none, getAdapter() is null and
        // this line throws.
        System.out.println("Screen: " + home.getClass().getSimpleName() + ", slider pages: " + slider.getAdapter().getCount());
        print(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist; otherwise FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden group is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // This also matches TextView subclasses such as buttons; views with empty text are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
