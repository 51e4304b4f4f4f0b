package com.quaralio.djjoan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Activities.SplashActivity;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Manager.MusicPreferance;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Test helper: starts the API stand-in, tells the host each catalogue stream's length (as a device
 * would learn it), starts the app from its launcher on a device with its own ANDROID_ID (so each
 * test is a new user to the stand-in), and runs the main looper until the app's
 * background requests have answered.
 */
public final class ApiStandIn {

    private static ActivityController<HomeActivity> homeController;
    /**
     * Counts launches, so each gets its own ANDROID_ID: "device-1", "device-2" and so on.
     */
    private static int devices;

    private ApiStandIn() {
    }

    public static void start() {
        try {
            ApiServer.start();
            // A relative path, read from the directory the tests run in.
            try (Reader reader = new FileReader("stubs/data/catalogue.json")) {
                JsonObject catalogue = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement song : catalogue.getAsJsonArray("songs")) {
                    JsonObject object = song.getAsJsonObject();
                    // The length comes from song_time, e.g. "00:03:20" gives 200000 ms; the shadow
                    // player needs media info for each data source it plays.
                    long length = Utils.getInstance().strToMilli(object.get("song_time").getAsString());
                    // 200 is the shadow player's preparation delay in ms.
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(object.get("song_url").getAsString()),
                            new ShadowMediaPlayer.MediaInfo((int) length, 200));
                }
                for (JsonElement radio : catalogue.getAsJsonArray("radio")) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getAsJsonObject().get("link").getAsString()),
                            new ShadowMediaPlayer.MediaInfo(3600000, 200));
                }
            }
        } catch (Exception e) {
            // Any failure while starting fails the test at once.
            throw new AssertionError(e);
        }
    }

    /**
     * The launcher activity, its splash passed, and the home screen it opens with the slider
     * loaded, on a device where the user has granted the app's phone permission.
     */
    public static HomeActivity startHome() {
        HomeActivity home = launchHome();
        ViewPager slider = home.findViewById(R.id.customViewPager);
        waitFor(() -> slider.getAdapter() != null);
        return home;
    }

    /**
     * The launcher activity, its splash passed, and the home screen it opens.
     */
    public static HomeActivity launchHome() {
        start();
        // The permission and the device id are set before the splash runs, so the app sees them
        // from its first request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + ++devices);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2000 ms of looper time lets the splash pass and ask for the home screen.
        runFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return homeController.get();
    }

    /**
     * The home screen as the system rebuilds it, after a configuration change or a restore.
     */
    public static HomeActivity recreateHome() {
        homeController.recreate();
        return homeController.get();
    }

    /**
     * From now until the test's home screen is stopped, each request through WebInterface fails as
     * it does with no route to the server.
     */
    public static void offline() {
        // Every later getInstance() returns this failing client until stopHome clears the field.
        ReflectionHelpers.setStaticField(WebInterface.class, "instance", new WebInterface() {
            @Override
            public String doGet(String url) throws IOException {
                throw new IOException("No route to host");
            }

            @Override
            public String doPostRequest(String url, String json) throws IOException {
                throw new IOException("No route to host");
            }
        });
    }

    public static void runFor(long millis) {
        // Moves the main looper's clock without real time passing; threads and timers that count
        // real time see nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper while millis of real time pass, as threads such as timers count it.
     */
    public static void realTime(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition only becomes true once the time has passed, so the looper keeps running
        // for the whole wait.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void waitFor(BooleanSupplier condition) {
        // 15000 ms of real time before the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping gives the background request threads time to answer between looper
                // runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A finger's tap in the middle of view, given to its window at the view's place on screen.
     */
    public static void tap(View view) {
        // Idling first lets pending layout finish, so the view's place and size are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // The centre of the view in window coordinates, because the events go to the root view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down, so it counts as a tap and not a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list once the app has filled it with count rows and laid them out.
     */
    public static RecyclerView rows(Activity activity, int id, int count) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        // Lets the rows be laid out once the adapter has them.
        runFor(100);
        return activity.findViewById(id);
    }

    /**
     * A tap on the row at position, once the list has scrolled to it.
     */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runFor(100);
        // The holder exists only after the scroll and the 100 ms of layout.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        runFor(500);
    }

    public static Fragment shown(AppCompatActivity activity) {
        runFor(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The latest dialog shown that holds a view with this id (a loader may show after it).
     */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched newest first, so a loader shown after the dialog does not hide it.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog with " + id);
    }

    /**
     * Ends what a test's home screen left playing or showing: the player, the dialogs and the
     * screen itself, which stops listening to the player; requests reach the server again.
     */
    public static void stopHome(HomeActivity home) {
        // Cleared first, so the next getInstance() builds a client that reaches the server again,
        // undoing offline().
        ReflectionHelpers.setStaticField(WebInterface.class, "instance", null);
        MediaController.getInstance().cleanupPlayer(RuntimeEnvironment.getApplication(), false, true);
        MusicPreferance.playingSongDetail = null;
        Progress.stop();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // A test may already have destroyed the screen, by exiting or by stopHome.
        if (!homeController.get().isDestroyed()) {
            homeController.pause().stop().destroy();
        }
    }
}
