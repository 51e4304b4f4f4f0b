/*
 * Stand-in for the fr.quentinklein.slt location tracker (not served by any registry reached
 * here): listens on LocationManager's providers chosen in TrackerSettings and reports each
 * location found. The caller checks the location permission first.
 */
package fr.quentinklein.slt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public abstract class LocationTracker implements LocationListener {

    private final LocationManager locationManager;
    private final TrackerSettings settings;

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    public abstract void onLocationFound(Location location);

    /**
     * Nothing in this stub calls onTimeout, because it sets and schedules no timeout, whereas the
     * library calls it when no location arrives within the configured time.
     */
    public abstract void onTimeout();

    @SuppressLint("MissingPermission")
    public void startListening() {
        if (settings.useGPS) listen(LocationManager.GPS_PROVIDER);
        if (settings.useNetwork) listen(LocationManager.NETWORK_PROVIDER);
        if (settings.usePassive) listen(LocationManager.PASSIVE_PROVIDER);
    }

    public void stopListening() {
        locationManager.removeUpdates(this);
    }

    @SuppressLint("MissingPermission")
    private void listen(String provider) {
        if (locationManager.isProviderEnabled(provider)) {
            locationManager.requestLocationUpdates(provider, settings.timeBetweenUpdates, settings.metersBetweenUpdates, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocationFound(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
