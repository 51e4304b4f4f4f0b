package com.quaralio.djjoan.Manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the player or the radio plays, so that playback outlives the screens; the player
 * stops it when it is cleaned up.
 */
public class MusicPlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed for memory; the recreated
        // service gets a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so every bind gets null.
        return null;
    }
}
