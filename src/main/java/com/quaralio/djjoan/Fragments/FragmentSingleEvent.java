/*
 * Shows one event's details (title, date, address, images, HTML description) and, where Google
 * Play services is available, a map with a marker at the geocoded event address. On Android M and
 * later, init first goes through the runtime location permission flow, and a LocationTracker
 * starts only once both location permissions are held. The address is turned into coordinates by
 * getlatlongfromaddress. That method stores its result in p1, which both onMapReady and the
 * directions button read. The tracker started in loadLocation runs until onDestroyView stops it.
 */
package com.quaralio.djjoan.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonGetEvents2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A map-hosting fragment whose event data, context and shared header view are passed in through
 * the constructor rather than through arguments.
 */
public class FragmentSingleEvent extends Fragment implements OnMapReadyCallback {

    FragmentManager fm;
    private Context context;
    /**
     * Event record supplying every displayed value; init and onMapReady dereference it, so it must
     * be non-null.
     */
    private GsonGetEvents2 bean;
    private View rootView;
    private RelativeLayout rl_fragments_header;
    private TextView tv_title_single_event, tv_date_and_time, tv_events_heading_dj1, tv_events_address_dj2;
    private ImageView iv_event_img, iv_events_img_dj;
    private WebView tv_description_single_event;
    private DisplayImageOptions options;
    private Button btn_get_direction;
    private GoogleMap mMap;
    /**
     * Address text from the event; it is both displayed and fed to the Geocoder.
     */
    String loc_address;
    /**
     * Written by the tracker's onLocationFound callback with the device position; starts at 0.0
     * until a fix arrives.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Last geocoded event position, shared between onMapReady and the directions button; stays
     * null until a lookup succeeds.
     */
    LatLng p1 = null;
    private LocationTracker tracker;
    /**
     * Request code that ties requestPermissions to its onRequestPermissionsResult branch.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Tracker config: GPS, network and passive providers, an update at most every 1 * 60 * 1000 =
     * 60000 ms (one minute), and only after 100 metres of movement.
     */
    private TrackerSettings settings =
            new TrackerSettings()
                    .setUseGPS(true)
                    .setUseNetwork(true)
                    .setUsePassive(true)
                    .setTimeBetweenUpdates(1 * 60 * 1000)
                    .setMetersBetweenUpdates(100);

    public FragmentSingleEvent(Context context, RelativeLayout rl_fragments_header, GsonGetEvents2 bean) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.bean = bean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come first, because init looks up every view through rootView.
        rootView = inflater.inflate(R.layout.fragment_single_event, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        // Universal Image Loader options: player_icon is shown while loading, for an empty URI and
        // on failure, with memory and disk caching and RGB_565 bitmaps, which use 2 bytes per
        // pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.player_icon)
                .showImageForEmptyUri(R.drawable.player_icon)
                .showImageOnFail(R.drawable.player_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        init();
        listner();
        return rootView;
    }

    /**
     * Runs the permission/location setup, fills the views from bean and attaches the map fragment.
     */
    private void init() {
        // Before M, location permissions are granted at install time, so tracking can start
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckPermission();
        } else {
            loadLocation();
        }

        String s_date = bean.getS_date();
        String time = bean.getTime();
        String title = bean.getTitle();
        String desription = bean.getDescription();
        String image = bean.getImage();
        loc_address = bean.getAddress();

        btn_get_direction = rootView.findViewById(R.id.btn_get_direction);
        tv_title_single_event = rootView.findViewById(R.id.tv_title_single_event);
        tv_description_single_event = rootView.findViewById(R.id.tv_description_single_event);
        iv_event_img = rootView.findViewById(R.id.iv_event_img);

        tv_events_heading_dj1 = rootView.findViewById(R.id.tv_events_heading_dj1);
        tv_events_heading_dj1.setText(title);

        tv_events_address_dj2 = rootView.findViewById(R.id.tv_events_address_dj2);
        tv_events_address_dj2.setText(loc_address);

        tv_date_and_time = rootView.findViewById(R.id.tv_date_and_time);
        tv_date_and_time.setText(s_date);

        iv_events_img_dj = rootView.findViewById(R.id.iv_events_img_dj);
        Utils.getInstance().loadGlide(context, iv_events_img_dj, image);
        Utils.getInstance().loadGlide(context, iv_event_img, image);

        tv_title_single_event.setText(title);
        tv_description_single_event.getSettings().setJavaScriptEnabled(false);
        tv_description_single_event.setBackgroundColor(context.getResources().getColor(R.color.color_alpha));
        // Prepends a style rule that forces white body text over the transparent background; a
        // null description becomes an empty page with only the style.
        String descriptionHtml = "<style>body{color:white !important;}</style>" + (desription == null ? "" : desription);
        // A null base URL and inline HTML, so the description is rendered from the string and not
        // fetched.
        tv_description_single_event.loadDataWithBaseURL(null, descriptionHtml, "text/html", "utf-8", null);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        tv_description_single_event.setWebViewClient(new WebViewClient());

        // The map, which onMapReady fills, only where Google Play services can draw it.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            SupportMapFragment map = SupportMapFragment.newInstance();
            // The child fragment manager scopes the map to this fragment and puts it into the
            // R.id.map container; getMapAsync then calls onMapReady once the map exists.
            getChildFragmentManager().beginTransaction().replace(R.id.map, map).commit();
            map.getMapAsync(this);
        }
    }

    /**
     * Collects the location permissions still missing. If any of them sits on the no-rationale
     * path of addPermission, it shows an OK/Cancel dialog first, and the request is made only on
     * OK. Otherwise it requests at once. If both permissions are already granted, it starts
     * tracking.
     */
    private void CheckPermission() {
        List<String> permissionsNeeded = new ArrayList<>();

        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("Fine Location");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("Coarse Location");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        });
                return;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        } else {
            loadLocation();
        }
    }

    /**
     * Cancel has no listener, so dismissing leaves the permissions unrequested and tracking never
     * starts.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();

    }

    /**
     * Appends the permission to the list whenever it is not granted. Returns false only when it is
     * not granted and shouldShowRequestPermissionRationale is false; in every other case it
     * returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // Both permissions are seeded as granted, so a permission missing from the result
                // arrays counts as granted; entries that do appear overwrite the seeds.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Only when both end up granted does tracking start; otherwise a short toast
                    // is the only feedback.
                    loadLocation();
                } else {
                    android.widget.Toast.makeText(context, "Some Permission is Denied", android.widget.Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Checks both permissions again, because this is reachable from init, CheckPermission and the
     * permission callback. Then it creates a tracker and starts it.
     */
    private void loadLocation() {

        int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {

            // Create a new LocationTracker, which listens until the view is destroyed
            tracker = new LocationTracker(context, settings) {

                @Override
                public void onLocationFound(Location location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    Utils.getInstance().d("lat" + location.getLatitude() + " long" + location.getLongitude());

                }

                @Override
                public void onTimeout() {

                }
            };

            tracker.startListening();
        } else {
            Utils.getInstance().d("Not");
        }


    }

    /**
     * Synchronously geocodes loc_address to at most one result and stores it in p1. A null result
     * list returns null without touching p1. An empty list makes get(0) throw, and that exception,
     * like a geocoder failure, is caught, so p1 keeps whatever it held before and is returned.
     */
    private LatLng getlatlongfromaddress() {
        Geocoder coder = new Geocoder(context);
        List<Address> address;


        try {
            //get latlng from the address name
            address = coder.getFromLocationName(loc_address, 1);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);

            p1 = new LatLng(location.getLatitude(), location.getLongitude());//create latlng
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return p1;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("map ready", "");
        mMap = googleMap;
        LatLng latlong = getlatlongfromaddress();
        if (latlong != null) {
            Log.d("LatLong is:", latlong + "");
            mMap.addMarker(new MarkerOptions().position(latlong).title(bean.getTitle()));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latlong));
            // The camera is moved first and then zoomed, so the zoom animates around the marker.
            mMap.animateCamera(CameraUpdateFactory.zoomTo(10f));
        }
    }

    @Override
    public void onDestroyView() {
        // The tracker is null when permissions were never granted, so the guard avoids stopping a
        // tracker that was never created.
        if (tracker != null) {
            tracker.stopListening();
        }
        super.onDestroyView();
    }

    private void listner() {
        btn_get_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called only for its side effect of refreshing p1; the return value is not read.
                getlatlongfromaddress();

                // LOCATION_PROVIDERS_ALLOWED is a comma-separated list of enabled providers, so
                // contains("gps") tests whether GPS is switched on.
                String provide = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                // No geocoded destination, or GPS off, sends the user to the system location
                // settings instead of navigating.
                if (p1 == null || (!provide.contains("gps"))) {
                    Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                } else {
                    Log.d("mytag", "lat from add--" + p1.latitude + " long from add --" + p1.longitude);
                    float lonB = Float.parseFloat(String.valueOf(p1.longitude));
                    Log.d("", "lat(" + p1.longitude + ")");
                    float latB = Float.parseFloat(String.valueOf(p1.latitude));
                    Log.d("", "lat(" + p1.latitude + ")");
                    Utils.getInstance().d("lat:" + latB + " long:" + lonB);

                    String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f", p1.latitude, p1.longitude, latB, lonB);
                    Intent h = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // An explicit class name targets the Google Maps app activity; startActivity
                    // needs that app to be installed to resolve this intent.
                    h.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(h);
                }
            }
        });

    }
}
