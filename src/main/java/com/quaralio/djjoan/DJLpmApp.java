package com.quaralio.djjoan;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: a context and a main-thread handler for code without an activity, and the
 * libraries the screens use set up once.
 */
public class DJLpmApp extends Application {

    /**
     * Both fields are set in onCreate, before any activity or service of the app starts. Anything
     * that reads them earlier gets null.
     */
    public static Context applicationContext;
    public static Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        // The handler is bound to the main looper, so posted work runs on the UI thread whichever
        // thread posts it.
        applicationHandler = new Handler(applicationContext.getMainLooper());
        FirebaseApp.initializeApp(this);
        // ImageLoader must be initialised before its first use.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
