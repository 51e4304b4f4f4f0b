package com.quaralio.djjoan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Activities.SplashActivity;
import com.quaralio.djjoan.utility.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Test helper: starts the API stand-in, tells the host each catalogue stream's length (as a device
 * would learn it), starts the app from its launcher on a device with an ANDROID_ID, and runs the main looper until the app's
 * background requests have answered.
 */
public final class ApiStandIn {

    private ApiStandIn() {
    }

    public static void start() {
        try {
            ApiServer.start();
            try (Reader reader = new FileReader("stubs/data/catalogue.json")) {
                JsonObject catalogue = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement song : catalogue.getAsJsonArray("songs")) {
                    JsonObject object = song.getAsJsonObject();
                    long length = Utils.getInstance().strToMilli(object.get("song_time").getAsString());
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(object.get("song_url").getAsString()),
                            new ShadowMediaPlayer.MediaInfo((int) length, 200));
                }
                for (JsonElement radio : catalogue.getAsJsonArray("radio")) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getAsJsonObject().get("link").getAsString()),
                            new ShadowMediaPlayer.MediaInfo(3600000, 200));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The launcher activity, its splash passed, and the home screen it opens with the slider
     * loaded.
     */
    public static HomeActivity startHome() {
        start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-under-test");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager slider = home.findViewById(R.id.customViewPager);
        waitFor(() -> slider.getAdapter() != null);
        return home;
    }

    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
