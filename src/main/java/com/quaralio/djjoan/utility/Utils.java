/*
 * Holds helpers that keep no state, reached through one instance that getInstance creates on its
 * first call. The time helpers go in opposite directions: strToMilli turns a clock string into
 * milliseconds, and milliToString formats milliseconds back as "HH:MM:SS".
 */
package com.quaralio.djjoan.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shared helpers: debug log, toasts, connectivity, song time conversion and Glide image loading.
 */
public class Utils {

    private static Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Logs at debug level under the tag "mytag".
     */
    public void d(String message) {
        Log.d("mytag", message);
    }

    public void toast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false.
        return info != null && info.isConnected();
    }

    /**
     * A song time such as "03:25" or "01:03:25" in milliseconds; a time that is not one gives 0.
     */
    public long strToMilli(String time) {
        long seconds = 0;
        try {
            // Each part multiplies the running total by 60 before it is added. "03:25" gives 3,
            // then 3*60+25 = 205 seconds, and "01:03:25" gives 1, then 63, then 3805 seconds.
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (Exception e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * Milliseconds as "HH:MM:SS", the form the player shows.
     */
    public String milliToString(long millis) {
        // Integer division drops leftover milliseconds: 205999 becomes 205 seconds, shown as
        // "00:03:25". The hours field is not capped, so 100 hours prints as "100:00:00".
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public void loadGlide(Context context, ImageView imageView, String url) {
        // DiskCacheStrategy.ALL keeps both the downloaded image and the resized one on disk, so
        // later loads of the same URL can skip the network.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Slider pages: the image fills the page.
     */
    public void loadGlideSliderImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

    public void loadGlideBannerImage(Context context, ImageView imageView, String url) {
        // Loads exactly like loadGlide, with no crop, unlike the slider loader.
        loadGlide(context, imageView, url);
    }
}
