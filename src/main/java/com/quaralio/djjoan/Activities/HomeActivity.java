/*
 * Runs the home screen. It holds a song player with two control sets (the full pane and a bottom
 * bar), an image slider whose slides start songs or open videos, a radio popup, and section
 * fragments swapped into a content pane. onCreate fetches the messaging token and registers the
 * device, then starts background requests for the ad unit ids, the slider data and the radio link,
 * and wires the click and swipe listeners. Song state lives in the MediaController singleton;
 * observers added in onResume and removed in onPause pass its notifications into updateTitle and
 * updateProgress. The radio MediaPlayer and the shared loading dialog travel through BufferData
 * and static fields, and one Timer field serves both the slider and the radio loader, so starting
 * either cancels the other.
 */
package com.quaralio.djjoan.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralio.djjoan.Adapter.AdapterImageSlider;
import com.quaralio.djjoan.CustomView.ClickableViewPager;
import com.quaralio.djjoan.CustomView.OnSwipeTouchListener;
import com.quaralio.djjoan.DJLpmApp;
import com.quaralio.djjoan.Fragments.FragmentEvents;
import com.quaralio.djjoan.Fragments.FragmentFeaturedDjsSong;
import com.quaralio.djjoan.Fragments.FragmentGalleryNew;
import com.quaralio.djjoan.Fragments.FragmentInstagram;
import com.quaralio.djjoan.Fragments.FragmentMore;
import com.quaralio.djjoan.Fragments.FragmentMusicGeners;
import com.quaralio.djjoan.Fragments.FragmentMusicNueva;
import com.quaralio.djjoan.Fragments.FragmentMyFav;
import com.quaralio.djjoan.Fragments.FragmentMyPlaylistSong;
import com.quaralio.djjoan.Fragments.FragmentNuevosTalentos;
import com.quaralio.djjoan.Fragments.FragmentSingleGenre;
import com.quaralio.djjoan.Fragments.FragmentSocialMedia;
import com.quaralio.djjoan.Fragments.FragmentVideos_new_joan;
import com.quaralio.djjoan.Lib.GifImageView;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Manager.MusicPlayerService;
import com.quaralio.djjoan.Manager.MusicPreferance;
import com.quaralio.djjoan.Manager.NotificationManager;
import com.quaralio.djjoan.Model.More;
import com.quaralio.djjoan.Model.PojoCue;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.Model.PojoVideoMovies;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.phonemidea.PhoneMediaControl;
import com.quaralio.djjoan.utility.BufferData;
import com.quaralio.djjoan.utility.CheckNetwork;
import com.quaralio.djjoan.utility.LogWriter;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.SingletonBookmark;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with the player, the image slider, the radio dialog and the section fragments.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NotificationManager.NotificationCenterDelegate, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Log tag handed to LogWriter when getIntentData logs an incoming http or content URI.
     */
    private static final String TAG = "ActivityHome";
    /**
     * Public static views can be reached without an instance. Each onCreate overwrites them with
     * the newest activity's views, so they describe only the latest home screen.
     */
    public static GifImageView gifView, bottom_gifView;
    public static ImageView iv_play_pause, iv_image;
    public static ImageView iv_bottom_play_pause;
    /**
     * Becomes true in the radio player's onPrepared and false on each stop path; the on-air click
     * reads it to set the radio buttons' selected state.
     */
    public static boolean isRadioPlaying;
    public static LinearLayout adViewContainer;
    /**
     * rl_player and rl_fragments are the two panes. Every switch shows one and hides the other,
     * except during the swipe animations, where both stay visible until the animation's onStop
     * hides one.
     */
    private static RelativeLayout rl_player;
    private static RelativeLayout rl_fragments;
    /**
     * Assigned only in OpenRadioDialog, so it stays null until the radio popup has opened once;
     * afterwards it points at the button of the most recent popup.
     */
    public static ImageView iv_play_pause_radio;
    public static AudioManager audioManager;
    /**
     * Static radio player. It is handed to BufferData once prepared, and several paths null this
     * field while BufferData keeps its own reference.
     */
    public static MediaPlayer radio_player;
    /**
     * Set in pushFragment to the support fragment manager that fills the content pane.
     */
    public static FragmentManager fm;
    public static RelativeLayout rl_player_view, rl_video_view, rl_fragments_bottom_player, rl_fragments_header, rl_bottom_player;
    private static LinearLayout ll_onair;
    /**
     * Radio icon in the home layout; every code path that changes the popup's play button sets
     * this icon to the same selected state.
     */
    public static ImageView iv_radio;
    public Context context1;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 121;
    /**
     * Holds "true" once an interstitial has loaded and "false" after onStop. onResume loads a
     * fresh interstitial only when it reads "false", so the first resume after onCreate (value
     * null or "true") loads none.
     */
    String addloadd;
    /**
     * RADIO_URL holds the link from the radio request. duration holds the song_time of the last
     * audio entry getdata parsed, and the slider-tap loader check reads it.
     */
    private String Image_radio, RADIO_URL, duration;
    /**
     * time receives the hh:mm:ss position formatted in AddToBookMark; android_id is the device
     * ANDROID_ID, sent as the user id.
     */
    private String token, android_id, time;
    /**
     * mProgressDialog is recreated by each request that shows a loader, so it refers to whichever
     * was created last. universalProgressLoader is the one dialog registered with BufferData,
     * which the slider, skip buttons and radio code fetch back.
     */
    private ProgressDialog mProgressDialog, universalProgressLoader;
    private AdapterImageSlider adapter;
    /**
     * imageArraylist feeds the slider adapter.
     */
    private ArrayList<More> imageArraylist;
    /**
     * Songs that the even slides play; getAllSongs replaces this list wholesale.
     */
    private ArrayList<PojoSongForPlayer> songList;
    /**
     * Videos that the odd slides open.
     */
    private ArrayList<PojoVideoMovies> mdata;
    private String tv_radio_value;
    private TextView tv_song_name, tv_total_duration, tv_more, tv_back;
    private TextView bottom_tv_current_duration, tv_current_duration, bottom_tv_total_duration, tv_bottom_player_song_name;
    private SeekBar bottom_sb_player, sb_player;
    private Button btn_add_favorite, btn_bottom_add_favorite, btn_bookmark, btn_shuffle, btn_menu, btn_bottom_shuffle, btn_player, btn_previous, btn_next, btn_repeat, btn_bottom_repeat, btn_bottom_player_previous, btn_bottom_player_next;
    private LinearLayout ll_back_header, ll_more_header, rl_player_header;
    private ImageView iv_insta, iv_video;
    private RelativeLayout lin_mixes, lin_djs, lin_artist, lin_playlist, rl_player_controller;
    private Context context;
    private ImageView iv_more;
    /**
     * Interstitial ad, built in init and rebuilt in onResume after the app has been stopped.
     */
    private InterstitialAd mInterstitialAd;
    private AppCompatDialog dialog1;
    /**
     * Shared by the slider timer and the radio loader timer. Every start or stop goes through
     * progressTimerSync, and starting either timer cancels whatever timer the field holds.
     */
    private Timer progressTimer = null;
    private final Object progressTimerSync = new Object();
    /**
     * A timer task holds this lock only while it posts its runnable to the handler.
     */
    private final Object sync = new Object();
    private ClickableViewPager customViewPager;
    /**
     * Song the bookmark and favorite buttons act on. getAllSongs, loadAlreadyPlayng and
     * newSongLoaded set it; it is null before any of them runs.
     */
    private PojoSongForPlayer songDetail;
    /**
     * Turns true on the first pushFragment and never back. Until then the swipe-down gesture on
     * the player header does nothing, since there is no fragment pane to reveal.
     */
    private boolean isFragmentLoaded = false;

    /**
     * Stores this activity as context. The constructor makes no call through it, because the
     * activity is not yet attached to its base context.
     */
    public HomeActivity() {
        context = this;
        songDetail = null;
        progressTimer = null;
        tv_radio_value = "0";
        mdata = new ArrayList<>();
        isPlaying = 0;
    }

    /**
     * Runs the runnable through DJLpmApp's application handler with no delay. It is static, so
     * timer threads can queue view updates without holding the activity.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * A delay of zero posts at once; any other value waits that many milliseconds. Either way the
     * runnable runs on the handler's thread, not the caller's.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            DJLpmApp.applicationHandler.post(runnable);
        } else {
            DJLpmApp.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Static entry that shows the player pane and hides the content pane; it acts on the panes of
     * the most recently created activity.
     */
    public static void visiblePlayer() {
        rl_player.setVisibility(View.VISIBLE);
        rl_fragments.setVisibility(View.GONE);
    }

    /**
     * Tag returned by MediaController each time addObserver runs.
     */
    private int TAG_Observer;
    /**
     * Seek bar position on a 0 to 100 scale: an audioProgress of 0.37 gives 37.
     */
    private int progressValue = 0;
    /**
     * Set to 1 when the radio popup's button pauses a playing song.
     */
    private int isPlaying;

    /**
     * this loads activity and makes click listeners for views.
     *
     * @param savedInstanceState this is used to save the values when activity on pause.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens are built with this activity's header and their own data, which the
        // framework can't give a copy it rebuilds, so a recreated home starts from the player.
        super.onCreate(null);
        // Ads are initialised before googleAdview and init build the banner and the interstitial.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ads_key_test));

        setContentView(R.layout.activity_main);
        context1 = this;
        // The answer to this request is handled on the main thread after onCreate returns. So the
        // ad unit ids that init reads from Prefs a few lines later are those saved by an earlier
        // run, and empty on the first run.
        googleAdview();

        // Completes later on the main thread. On success it overwrites the "gcm" pref written
        // below with the fresh token and registers the device with it; a failed task leaves the
        // earlier values in place.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                token = Objects.requireNonNull(task.getResult()).getToken();

                Log.d("mytag", "Refreshed token received");

                Prefs.getPrefInstance().setValue(HomeActivity.this, "gcm", token);
                registerUser(token);
            }
        });
        // The synchronous getter can return null while no token exists yet; the listener above
        // corrects the stored value once the token arrives.
        token = FirebaseInstanceId.getInstance().getToken();
        // Subscribes to a fixed messaging topic so that topic broadcasts reach this device.
        FirebaseMessaging.getInstance().subscribeToTopic("Dj_Nova");
        Log.d("mytag", "Refreshed token received");
        // ANDROID_ID serves as the app's user id. It is stored under "user_id", sent by
        // registerUser as u_id and sent by AddToFav as the user adding the favourite.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Prefs.getPrefInstance().setValue(this, "user_id", android_id);
        Prefs.getPrefInstance().setValue(this, "gcm", token);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // init must run first because it finds the views that getIntentData (through updateTitle)
        // and listner use. listner then attaches the listeners and resets the three lists, before
        // getdata refills them.
        init();
        getIntentData();
        listner();

        // Offline, neither request runs, so the slider gets no adapter and RADIO_URL stays null
        // until the activity is created again.
        if (CheckNetwork.isInternetAvailable(context)) {
            getdata();
            getRadioUrl();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Stays an empty array if the asset can't be read, leaving the gif views with no frames.
        byte[] gifSource = new byte[0];
        try {
            InputStream inputStream = getAssets().open("bottom.gif");
            // The buffer is sized by available() and filled by a single read call.
            gifSource = new byte[inputStream.available()];
            inputStream.read(gifSource);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        gifView = findViewById(R.id.gifView);
        bottom_gifView = findViewById(R.id.bottom_gifView);

        gifView.setBytes(gifSource);
        bottom_gifView.setBytes(gifSource);
        // Both gifs start idle; updateTitle, PlayPauseEvent and newSongLoaded start them once
        // audio plays.
        gifView.stopAnimation();
        bottom_gifView.stopAnimation();
    }

    private void init() {

        // Runtime permissions exist only from Android 6.0, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckPermission();
        }
        rl_bottom_player = findViewById(R.id.rl_bottom_player);
        rl_player_view = findViewById(R.id.rl_player_view);
        iv_radio = findViewById(R.id.iv_radio);
        iv_video = findViewById(R.id.iv_video);
        rl_video_view = findViewById(R.id.rl_video_view);
        iv_insta = findViewById(R.id.iv_insta);
        lin_mixes = findViewById(R.id.lin_mixes);
        lin_djs = findViewById(R.id.lin_djs);
        lin_artist = findViewById(R.id.lin_artist);
        lin_playlist = findViewById(R.id.lin_playlist);

        // One loader shared with other code through BufferData. The back key can cancel it, and
        // later callers switch outside taps on or off as they show it.
        universalProgressLoader = new ProgressDialog(context);
        universalProgressLoader.setMessage("Loading");
        universalProgressLoader.setCanceledOnTouchOutside(false);
        universalProgressLoader.setIndeterminate(true);
        universalProgressLoader.setCancelable(true);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        String added_testing = Prefs.getPrefInstance().getValue(context, "interstitial_link", "");
        Log.d("mytag", "interstial add key isss-----------" + added_testing);
        mInterstitialAd.setAdUnitId(added_testing);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // A loaded interstitial is shown at once, and addloadd becomes "true" so onResume doesn't
        // build another.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
                addloadd = "true";
                Log.d("mytag", "Ad is loaded");
            }

            public void onAdFailedToLoad() {
                Log.d("mytag", "add load fail");
            }
        });
        // Banner ad added in code, sized SMART_BANNER, using the unit id that googleAdds saved
        // under "googleadskey".
        adViewContainer = findViewById(R.id.adViewContainer);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        String added_test = Prefs.getPrefInstance().getValue(context, "googleadskey", "");
        mAdView.setAdUnitId(added_test);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        adViewContainer.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("mytag", "Ad is loaded");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d("mytag", "Ad is closed");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d("mytag", "Ad is Failed to load");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d("mytag", "Ad is opened");
            }
        });
        customViewPager = findViewById(R.id.customViewPager);
        rl_player = findViewById(R.id.rl_player);
        rl_fragments = findViewById(R.id.rl_fragments);
        rl_fragments_header = findViewById(R.id.rl_fragments_header);
        rl_fragments_bottom_player = findViewById(R.id.rl_fragments_bottom_player);
        rl_player_header = findViewById(R.id.rl_player_header);
        rl_player_controller = findViewById(R.id.rl_player_controller);
        ll_onair = findViewById(R.id.ll_onair);
        // The home screen opens on the player pane.
        rl_player.setVisibility(View.VISIBLE);
        rl_fragments.setVisibility(View.GONE);
        sb_player = findViewById(R.id.sb_player);
        bottom_sb_player = findViewById(R.id.bottom_sb_player);
        BufferData.getInstance().setSb_progress(sb_player);
        BufferData.getInstance().setSb_progress(bottom_sb_player);
        // Registered in BufferData so the slider taps, skip buttons, updateProgress and the radio
        // code all show and dismiss this same dialog.
        BufferData.getInstance().setUniversalProgressLoader(universalProgressLoader);
        tv_current_duration = findViewById(R.id.tv_current_duration);
        bottom_tv_current_duration = findViewById(R.id.bottom_tv_current_duration);

        tv_song_name = findViewById(R.id.tv_song_name);
        // Selecting a TextView is what lets a marquee ellipsize scroll its text.
        tv_song_name.setSelected(true);
        tv_total_duration = findViewById(R.id.tv_total_duration);
        bottom_tv_total_duration = findViewById(R.id.bottom_tv_total_duration);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        btn_repeat = findViewById(R.id.btn_repeat);
        btn_add_favorite = findViewById(R.id.btn_add_favorite);
        btn_add_favorite.setSelected(false);
        btn_bottom_add_favorite = findViewById(R.id.btn_bottom_add_favorite);
        btn_bottom_repeat = findViewById(R.id.btn_bottom_repeat);
        btn_previous = findViewById(R.id.btn_previous);
        btn_next = findViewById(R.id.btn_next);
        btn_shuffle = findViewById(R.id.btn_shuffle);
        btn_bottom_shuffle = findViewById(R.id.btn_bottom_shuffle);
        tv_bottom_player_song_name = findViewById(R.id.tv_bottom_player_song_name);
        tv_bottom_player_song_name.setSelected(true);
        tv_more = findViewById(R.id.tv_more);
        tv_back = findViewById(R.id.tv_back);
        iv_bottom_play_pause = findViewById(R.id.iv_bottom_play_pause);
        btn_menu = findViewById(R.id.btn_menu);
        btn_player = findViewById(R.id.btn_player);
        ll_more_header = findViewById(R.id.ll_more_header);
        ll_back_header = findViewById(R.id.ll_back_header);
        iv_more = findViewById(R.id.iv_more);
        btn_bottom_player_previous = findViewById(R.id.btn_bottom_player_previous);
        btn_bottom_player_next = findViewById(R.id.btn_bottom_player_next);
        btn_bookmark = findViewById(R.id.btn_bookmark);
        btn_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // songDetail is null until a song is loaded, through getAllSongs,
                // loadAlreadyPlayng or newSongLoaded; until then there is nothing to bookmark.
                if (songDetail != null) {
                    AddToBookMark(songDetail);
                }
            }
        });
        // Both prefs hold "1" for on and "0" for off. A missing value reads as "" and counts as
        // off, and each pair of top and bottom buttons starts in the same state.
        String repeat = Prefs.getPrefInstance().getValue(this, "isRepear", "");
        String shuffle = Prefs.getPrefInstance().getValue(this, "isdhuffel", "");
        if (repeat.equals("1")) {
            btn_repeat.setSelected(true);
            btn_bottom_repeat.setSelected(true);
        } else {
            btn_repeat.setSelected(false);
            btn_bottom_repeat.setSelected(false);
        }

        if (shuffle.equals("1")) {
            btn_shuffle.setSelected(true);
            btn_bottom_shuffle.setSelected(true);
        } else {
            btn_shuffle.setSelected(false);
            btn_bottom_shuffle.setSelected(false);
        }
        // Opens the Instagram fragment in the content pane and hides the player.
        iv_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(new FragmentInstagram(context, rl_fragments_header, true, ""), "INSTAGRAM", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
            }
        });
        // The video icon leaves this screen for EmbededVideoActivity instead of using the content
        // pane.
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmbededVideoActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the interstitial only if one has finished loading; otherwise the call does nothing.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * this methods checks the permissions pass by way of string array
     */
    private void CheckPermission() {
        // permissionsList collects the permissions still to request; permissionsNeeded collects
        // the short names used in the explanation text. If READ_PHONE_STATE is missing and no
        // rationale is wanted, both lists get an entry and the user sees "You need to grant access
        // to phone" before the request. If a rationale is wanted, only permissionsList grows and
        // the request goes out directly. If the permission is granted, nothing happens.
        List<String> permissionsNeeded = new ArrayList<>();
        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE)) {
            permissionsNeeded.add("phone");
        }

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                // Joins any further names with commas; two entries a and b give "You need to grant
                // access to a, b".
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request runs only if the user taps OK; Cancel leaves the
                                // permission unrequested for this launch.
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        });
                return;
            }
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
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
     * Returns false only when the permission is missing and the system says no rationale should be
     * shown, and true in every other case. The permission is added to the list whenever it is
     * missing.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.getInstance().d("permision in Home code " + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // Pre-filled as granted, so empty result arrays (a request the user dismissed)
                // count as granted; only an explicit denial shows the toast.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for READ_PHONE_STATE
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                } else {
                    Toast.makeText(context, "Some Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * this method decides that when back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // On the player pane, back asks whether to exit. On the content pane the header's tag
        // decides: "Outer" returns to the player pane, "Inner" hands the key to the framework, and
        // any other tag leaves the key unhandled.
        if (rl_player.getVisibility() == View.VISIBLE) {
            // A loaded interstitial opens before the exit question.
            displayInterstitial();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                    this);
            builder.setTitle("DJ Nova");
            builder.setMessage("Are you sure want to exit?");
            builder.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Log.d("mytag", "yes clicked");
                            // Only a song that is playing is stopped and cleared here. A paused
                            // song is left for onDestroy, which cleans up the player when audio is
                            // paused.
                            if (MediaController.getInstance().getPlayingSongDetail() != null) {
                                Log.d("mytag", "yes if called");
                                if (!MediaController.getInstance().isAudioPaused()) {
                                    Log.d("mytag", "yes if audio paused");

                                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                                    MediaController.getInstance().cleanupPlayer(HomeActivity.this, true, true);
                                    MusicPreferance.playingSongDetail = null;
                                    MusicPreferance.playlist.clear();
                                }
                            }

                            // The radio is released only when it is playing; a paused radio stays
                            // in BufferData for onDestroy to release.
                            if (radio_player != null) {
                                if (radio_player.isPlaying()) {
                                    radio_player.pause();
                                    radio_player.stop();
                                    radio_player.release();
                                    radio_player = null;
                                    isRadioPlaying = false;
                                    BufferData.getInstance().setRadioPlayer(radio_player);
                                }
                            }
                            // A playing BufferData audio player is stopped only once the user
                            // chooses to exit.
                            MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();

                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    BufferData.getInstance().setAudioplayer(null);
                                    offRadio();
                                }
                            }
                            // finish runs before the dialog closes; onDestroy then removes the
                            // observers, stops the timer and releases what is left.
                            finish();
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else if (rl_fragments_header.getTag().equals("Outer")) {
            rl_player.setVisibility(View.VISIBLE);
            rl_fragments.setVisibility(View.GONE);
        } else if (rl_fragments_header.getTag().equals("Inner")) {
            // The framework pops the fragment back stack if it has entries, otherwise it finishes
            // the activity.
            super.onBackPressed();
        }

    }

    /**
     * this methods stop the media player and radio play.
     */
    @Override
    protected void onDestroy() {
        removeObserver();
        // The slider or radio timer runs on its own thread, so it would outlive this screen.
        stopProgressTimer();
        // Pairs with the exit dialog: a paused song is cleaned up here, while a playing one was
        // already cleaned up there.
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().cleanupPlayer(context, true, true);
            MusicPreferance.playingSongDetail = null;
            MusicPreferance.saveLastSong(context, null);
            MusicPreferance.playlist.clear();
            MusicPreferance.shuffledPlaylist.clear();
        }
        // The radio player comes from BufferData, which holds the prepared instance, not from the
        // static field.
        MediaPlayer mPlayer = BufferData.getInstance().getRadioPlayer();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // In this class BufferData receives a radio player only from the popup's onPrepared,
            // which runs after iv_play_pause_radio was assigned.
            iv_play_pause_radio.setSelected(false);
            iv_radio.setSelected(false);
            BufferData.getInstance().setRadioPlayer(null);
        }
        super.onDestroy();
    }

    /**
     * this methods remove the observer for media player
     */

    @Override
    protected void onPause() {
        super.onPause();
        // Notifications stop reaching this activity while it is paused; onResume adds them back
        // and reloads the current song to catch up.
        removeObserver();
    }

    /**
     * this methods add observer for media player
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the interstitial after the app has been stopped; each load shows the ad as soon
        // as it is ready.
        if (addloadd == "false") {
            mInterstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            String added = Prefs.getPrefInstance().getValue(context, "interstitial_link", "");
            Log.d("mytag", "interstial add key in onresume isss-----------" + added);
            mInterstitialAd.setAdUnitId(added);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    displayInterstitial();
                    addloadd = "true";
                }

                public void onAdFailedToLoad() {
                    Log.d("mytag", "add load fail");
                }
            });
        }
        // Observers go back first so that no later notification is missed; then the saved last
        // song is shown, since updates sent while paused were not received.
        addObserver();
        loadAlreadyPlayng();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the next onResume should load a new interstitial.
        addloadd = "false";
    }

    /**
     * this methods adds the song and its current position to the bookmark list
     */

    private void AddToBookMark(PojoSongForPlayer mDetail) {
        // mDetail must be non-null. The bookmark button passes songDetail once a song has loaded.
        String mDuration = mDetail.getS_duration();
        // Stored as a percentage of the song: an audioProgress of 0.42 gives 42, the same 0 to 100
        // scale that newSongLoaded divides by 100 before seeking.
        int mCurrentDuration = (int) (mDetail.audioProgress * 100);

        // Converts seconds to hh:mm:ss: 3725 s gives 01:02:05. The result stays in the time field
        // and is not part of the cue.
        time = String.format("%02d:%02d:%02d", mDetail.audioProgressSec / 3600, mDetail.audioProgressSec % 3600 / 60, mDetail.audioProgressSec % 60);

        // Appended with no check for an earlier bookmark of the same song, so repeated taps add
        // repeated cues.
        SingletonBookmark.getInstance().getPojoCueArrayList().add(new PojoCue(mDetail.getS_id(), mDetail.getS_name(), mDetail.getS_url(), mDetail.getS_img(), mDetail.getArtist(), mDuration, String.valueOf(mCurrentDuration)));

        Utils.getInstance().toast((Activity) context, "Song added successfully.");

    }

    /**
     * this methods refresh the image view in every 3 sec.
     */
    private void startImageSliderTimer() {
        // Cancels any running timer first, which also ends the radio loader timer, since both
        // share the field.
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }
            }
            // Without an adapter (the slider request failed) there are no slides to move through.
            if (adapter == null) {
                return;
            }
            // First tick at once, then every 3000 ms.
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Steps one slide forward and wraps: with 5 slides, item 4 moves
                                // to 0 instead of 5.
                                int nextIndex = customViewPager.getCurrentItem() + 1;
                                if (nextIndex == adapter.getCount())
                                    customViewPager.setCurrentItem(0);
                                else customViewPager.setCurrentItem(nextIndex);
                            }
                        });
                    }
                }
            }, 0, 3000);
        }
    }

    /**
     * this methods make the buttons listeners.
     */
    private void listner() {
        // The three lists start empty here and getdata fills them later; taps on slides whose
        // entries are not filled yet hit the guard in the click handler.
        songList = new ArrayList<>();
        imageArraylist = new ArrayList<>();
        mdata = new ArrayList<>();

        iv_play_pause.setOnClickListener(this);
        iv_play_pause.setSelected(false);
        btn_repeat.setOnClickListener(this);
        btn_bottom_repeat.setOnClickListener(this);
        btn_previous.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_shuffle.setOnClickListener(this);
        btn_bottom_shuffle.setOnClickListener(this);
        lin_mixes.setOnClickListener(this);
        lin_djs.setOnClickListener(this);
        lin_artist.setOnClickListener(this);
        lin_playlist.setOnClickListener(this);
        iv_bottom_play_pause.setOnClickListener(this);
        iv_bottom_play_pause.setSelected(false);
        btn_menu.setOnClickListener(this);
        btn_player.setOnClickListener(this);
        ll_more_header.setOnClickListener(this);
        ll_back_header.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        btn_bottom_player_previous.setOnClickListener(this);
        btn_bottom_player_next.setOnClickListener(this);
        rl_fragments_bottom_player.setOnClickListener(this);
        rl_player_header.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        ll_onair.setOnClickListener(this);
        btn_add_favorite.setOnClickListener(this);
        btn_bottom_add_favorite.setOnClickListener(this);
        // A downward swipe on the player header slides the content pane in from above while the
        // player leaves downward, both over 1000 ms. It works only after a fragment has been
        // pushed.
        rl_player_header.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeBottom() {
                if (isFragmentLoaded) {
                    rl_fragments.setVisibility(View.VISIBLE);
                    ViewAnimator.animate(rl_fragments)
                            .duration(1000)
                            .translationY(-2000f, 0)
                            .andAnimate(rl_player)
                            .duration(1000)
                            .translationY(0f, 2000)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    // The slider timer stops while the player pane is away; the
                                    // upward swipe restarts it.
                                    stopProgressTimer();
                                    gifView.stopAnimation();
                                    bottom_gifView.stopAnimation();
                                    // Hardware layers are used only for the length of the
                                    // animation and are dropped again in onStop.
                                    rl_fragments.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                    rl_player.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                }
                            })
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    // The gifs restart only when audio is playing, matching the
                                    // play button state.
                                    if (!MediaController.getInstance().isAudioPaused()) {
                                        gifView.startAnimation();
                                        bottom_gifView.startAnimation();
                                    }
                                    rl_fragments.setLayerType(View.LAYER_TYPE_NONE, null);
                                    rl_player.setLayerType(View.LAYER_TYPE_NONE, null);
                                    // After the player is hidden, its translation is animated back
                                    // to 0 so it is in place the next time it shows.
                                    rl_player.setVisibility(View.GONE);

                                    ViewAnimator
                                            .animate(rl_player)
                                            .duration(1000)
                                            .translationY(-2000f, 0)
                                            .start();
                                }
                            })
                            .start();
                }
            }
        });
        // An upward swipe on the bottom bar reverses the move: the player enters from below and
        // the content pane leaves upward. The pane's translation is then reset while it is hidden.
        rl_fragments_bottom_player.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {

                rl_player.setVisibility(View.VISIBLE);
                ViewAnimator.animate(rl_player)
                        .duration(1000)
                        .translationY(2000f, 0)
                        .andAnimate(rl_fragments)
                        .duration(1000)
                        .translationY(0f, -2000f)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                // Restarting the slider timer here also cancels the radio loader
                                // timer if it is running.
                                startImageSliderTimer();
                                gifView.stopAnimation();
                                bottom_gifView.stopAnimation();
                                rl_fragments.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                rl_player.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                if (!MediaController.getInstance().isAudioPaused()) {
                                    gifView.startAnimation();
                                    bottom_gifView.startAnimation();
                                }
                                rl_fragments.setLayerType(View.LAYER_TYPE_NONE, null);
                                rl_player.setLayerType(View.LAYER_TYPE_NONE, null);
                                rl_fragments.setVisibility(View.GONE);
                                ViewAnimator
                                        .animate(rl_fragments)
                                        .duration(1000)
                                        .translationY(2000f, 0)
                                        .start();
                            }
                        })
                        .start();
            }
        });
        // Seeking happens only when the finger lifts. The progress is divided by 100, the scale
        // updateProgress writes, so 75 seeks to 0.75 of the song.
        sb_player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int p = seekBar.getProgress();
                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), p / 100.0f);
            }
        });

        bottom_sb_player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int p = seekBar.getProgress();
                MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), p / 100.0f);
            }
        });

        songList = new ArrayList<>();
        imageArraylist = new ArrayList<>();
        mdata = new ArrayList<>();
        // Taps use the pager's current item, not the index passed in, so the slide showing at tap
        // time decides the action.
        customViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Utils.getInstance().d("click");
                int position = customViewPager.getCurrentItem();
                Utils.getInstance().d("Image Clicked Position : " + position);
                // Slides alternate: audio, video, audio, video, audio. A slide whose entry the
                // slider answer did not bring (or a failed answer, with no slides) does nothing.
                if (position / 2 >= (position % 2 == 0 ? songList.size() : mdata.size())) {
                    return;
                }
                // The radio is only paused, not released, so BufferData keeps the player.
                try {
                    if (radio_player != null) {
                        if (radio_player.isPlaying()) {
                            iv_play_pause_radio.setSelected(false);
                            iv_radio.setSelected(false);
                            radio_player.pause();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // slides alternate: audio, video, audio, video, audio
                switch (position) {
                    // Even slides play songList[position / 2] and odd slides open mdata[position /
                    // 2]: slide 4 plays songList[2], and slide 3 opens mdata[1].
                    case 0:
                        final PojoSongForPlayer mDetails = songList.get(0);
                        Utils.getInstance().d("position audio 1 : " + mDetails.getS_name());
                        if (mDetails != null) {
                            final ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                            // While the shared loader is already showing, a tap does nothing
                            // further. Otherwise it shows the loader (or toasts when offline) and
                            // still asks MediaController to play.
                            if (universalProgressLoader != null && !universalProgressLoader.isShowing()) {
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    universalProgressLoader.show();
                                    universalProgressLoader.setCanceledOnTouchOutside(true);
                                } else {
                                    universalProgressLoader.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                // Tapping the slide of the song already playing pauses it; in any
                                // other case the whole songList is loaded as the playlist,
                                // starting at that song.
                                if (MediaController.getInstance().isPlayingAudio(mDetails) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(mDetails);
                                } else {
                                    MediaController.getInstance().setPlaylist(songList, mDetails, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                }

                                // After two 500 ms delays, the loader closes only if both the last
                                // two characters of duration and the song's seconds past the
                                // minute exceed 1. With duration "00:04:37" and audioProgressSec
                                // 62, 37 > 1 and 2 > 1, so it closes; otherwise it stays open
                                // until updateProgress closes it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (universalProgressLoader != null && universalProgressLoader.isShowing()) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String cr = duration.substring(duration.length() - 2);
                                                    int m = mDetails.audioProgressSec % 60;
                                                    if (Integer.parseInt(cr) > 1 && m > 1) {
                                                        universalProgressLoader.dismiss();
                                                    }
                                                }
                                            }, 500);
                                        }
                                    }
                                }, 500);
                            }
                        }
                        break;
                    case 1:
                        PojoVideoMovies mdetails1 = mdata.get(0);
                        Utils.getInstance().d("position video 1 : " + mdetails1.getName());

                        // Replaces the content pane with a single-video fragment for the slide's
                        // video and switches panes.
                        pushFragment(new FragmentVideos_new_joan(context, rl_fragments_header, mdetails1.getName(), mdetails1.getData_link(), mdetails1.getBanner_image(), mdetails1.getDescription(), true, getSupportFragmentManager()), "Single Video", false);
                        rl_player.setVisibility(View.GONE);
                        rl_fragments.setVisibility(View.VISIBLE);
                        break;
                    // Same flow as slide 0, for the second song.
                    case 2:
                        final PojoSongForPlayer mDetail = songList.get(1);
                        Utils.getInstance().d("mdetails audio 2 : " + mDetail.getS_name());
                        if (mDetail != null) {
                            final ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                            if (universalProgressLoader != null && !universalProgressLoader.isShowing()) {
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    universalProgressLoader.show();
                                    universalProgressLoader.setCanceledOnTouchOutside(true);
                                } else {
                                    universalProgressLoader.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(mDetail);
                                } else {
                                    MediaController.getInstance().setPlaylist(songList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (universalProgressLoader != null && universalProgressLoader.isShowing()) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String cr = duration.substring(duration.length() - 2);
                                                    int m = mDetail.audioProgressSec % 60;
                                                    if (Integer.parseInt(cr) > 1 && m > 1) {
                                                        universalProgressLoader.dismiss();
                                                    }
                                                }
                                            }, 500);
                                        }
                                    }
                                }, 500);
                            }
                        }

                        break;
                    // Same as slide 1, for the second video.
                    case 3:
                        PojoVideoMovies mdetails2 = mdata.get(1);
                        Utils.getInstance().d("position video 2 : " + mdetails2.getName());
                        pushFragment(new FragmentVideos_new_joan(context, rl_fragments_header, mdetails2.getName(), mdetails2.getData_link(), mdetails2.getBanner_image(), mdetails2.getDescription(), true, getSupportFragmentManager()), "Single Video", false);
                        rl_player.setVisibility(View.GONE);
                        rl_fragments.setVisibility(View.VISIBLE);
                        break;
                    // Same flow as slide 0, for the third song.
                    case 4:
                        final PojoSongForPlayer mDetail2 = songList.get(2);
                        Utils.getInstance().d("mdetails audio 2 : " + mDetail2.getS_name());
                        if (mDetail2 != null) {
                            final ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                            if (universalProgressLoader != null && !universalProgressLoader.isShowing()) {
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    universalProgressLoader.show();
                                    universalProgressLoader.setCanceledOnTouchOutside(true);
                                } else {
                                    universalProgressLoader.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                if (MediaController.getInstance().isPlayingAudio(mDetail2) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(mDetail2);
                                } else {
                                    MediaController.getInstance().setPlaylist(songList, mDetail2, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (universalProgressLoader != null && universalProgressLoader.isShowing()) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String cr = duration.substring(duration.length() - 2);
                                                    int m = mDetail2.audioProgressSec % 60;
                                                    if (Integer.parseInt(cr) > 1 && m > 1) {
                                                        universalProgressLoader.dismiss();
                                                    }
                                                }
                                            }, 500);
                                        }
                                    }
                                }, 500);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * this method fetches all songs from the server and starts playing the first one.
     */
    private void getAllSongs() {
        // Replaces songList, so after this call the song slides index into the full song list
        // instead of the slider's audio entries.
        songList = new ArrayList<>();
        // A new dialog on each call, shown until one of the three callbacks dismisses it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        RestClient mRestClient = RestClient.getInstance();
        mRestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);

                        // getString throws on a missing key, which jumps to the catch: songs
                        // parsed so far stay in the list, but playback does not start.
                        String id = obj.getString("song_id");
                        String name = obj.getString("song_name");
                        String url = obj.getString("song_url");
                        String duration = obj.getString("song_time");
                        String image = obj.getString("image");
                        String artist = obj.getString("artists_name");
                        // song_time is converted by strToMilli and kept as a string of
                        // milliseconds; loadSongsDetails parses it back with Long.valueOf.
                        String dura = String.valueOf(Utils.getInstance().strToMilli(duration));

                        songList.add(new PojoSongForPlayer(name, dura, url, image, artist, id, "false"));
                    }
                    if (songList.size() > 0) {
                        PojoSongForPlayer mSongDetail = songList.get(0);
                        if (mSongDetail != null) {
                            // Same toggle as a slide tap: pause if this song is already playing,
                            // otherwise load the whole list as the playlist starting here.
                            if (MediaController.getInstance().isPlayingAudio(mSongDetail) && !MediaController.getInstance().isAudioPaused()) {
                                MediaController.getInstance().pauseAudio(mSongDetail);
                            } else {
                                MediaController.getInstance().setPlaylist(songList, mSongDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                            }
                            // songDetail is set before the views refresh, so the bookmark and
                            // favorite buttons act on this song.
                            songDetail = mSongDetail;
                            updateTitle(false);
                            loadSongsDetails(mSongDetail);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed after parsing, whether or not parsing succeeded.
                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String response) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String message) {
                Utils.getInstance().toast((Activity) context, message);
                mProgressDialog.dismiss();
            }
        });

        String url = "https://api.radio-app.example/app/api/Song/get_all_song";
        mRestClient.doGetRequest(context, url);

    }

    /**
     * this methods establish the connection of webservice and post req. Parse it in jsonobject
     *
     * @param token the Firebase messaging token that is registered on the server for notifications.
     */
    private void registerUser(String token) {
        // Posts the device id and the messaging token. On status "1" the server's own user_id is
        // stored under "u_id", separate from the "user_id" pref that holds ANDROID_ID. Failures
        // and network errors are ignored.
        RestClient mRestClient = RestClient.getInstance();

        mRestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("msg");
                    if (status.equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String id = object.getString("gcm_id");
                        String ui_id = object.getString("user_id");
                        Prefs.getPrefInstance().setValue(context, "u_id", ui_id);
                        Log.d("mytag", "u_id is------------" + ui_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "response is---------" + response);
            }

            @Override
            public void onFail(String response) {

            }

            @Override
            public void onNetworkError(String message) {
            }
        });
        String url = "https://api.radio-app.example/app/api/User/new_user";

        // On a JSONException the body is still sent, with whatever was put before it.
        JSONObject object = new JSONObject();
        try {
            object.put("u_id", android_id);
            object.put("gcm_id", token);
            object.put("device_type", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRestClient.doPostRequest(context, url, object.toString());
    }

    /**
     * this methos stop the immediate timer.
     */
    private void stopProgressTimer() {
        // Cancels whichever timer the shared field holds, slider or radio.
        synchronized (progressTimerSync) {

            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    Log.e("tmessages", e.toString());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Play/pause on the full player; offline it only toasts. With a song loaded, a playing
            // radio is paused and the song is toggled. With none loaded, any radio player is
            // released and getAllSongs fetches the list and starts its first song.
            case R.id.iv_play_pause:
                if (CheckNetwork.isInternetAvailable(context)) {
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        radio_player = BufferData.getInstance().getRadioPlayer();
                        if (radio_player != null) {
                            if (radio_player.isPlaying()) {
                                radio_player.pause();
                                // Only the static reference is dropped; BufferData still holds the
                                // paused radio player.
                                radio_player = null;
                                isRadioPlaying = false;
                                iv_play_pause_radio.setSelected(false);
                                iv_radio.setSelected(false);
                            }
                        }
                        PlayPauseEvent(view);
                    } else {
                        MediaPlayer rplayer = BufferData.getInstance().getRadioPlayer();
                        if (rplayer != null) {
                            rplayer.pause();
                            rplayer.release();
                            BufferData.getInstance().setRadioPlayer(null);
                            iv_play_pause_radio.setSelected(false);
                            iv_radio.setSelected(false);
                        }
                        getAllSongs();
                    }

                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same as the full player's button, except that here the radio is stopped before it is
            // released.
            case R.id.iv_bottom_play_pause:
                if (CheckNetwork.isInternetAvailable(context)) {
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        radio_player = BufferData.getInstance().getRadioPlayer();
                        if (radio_player != null) {
                            if (radio_player.isPlaying()) {
                                radio_player.pause();
                                radio_player = null;
                                isRadioPlaying = false;
                                iv_play_pause_radio.setSelected(false);
                                iv_radio.setSelected(false);
                            }
                        }
                        PlayPauseEvent(view);
                    } else {


                        MediaPlayer rplayer = BufferData.getInstance().getRadioPlayer();
                        if (rplayer != null) {
                            rplayer.stop();
                            rplayer.release();
                            BufferData.getInstance().setRadioPlayer(null);
                            iv_play_pause_radio.setSelected(false);
                            iv_radio.setSelected(false);
                        }
                        getAllSongs();
                    }


                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();


                }
                break;
            // OpenRadioDialog runs first because it assigns iv_play_pause_radio; the state set
            // below then overrides the unselected state the popup starts with.
            case R.id.ll_onair:
                OpenRadioDialog();
                radio_player = BufferData.getInstance().getRadioPlayer();
                if (isRadioPlaying) {
                    Log.d("mytag", "radio dialog opened");
                    iv_play_pause_radio.setSelected(true);
                    iv_radio.setSelected(true);
                } else {
                    iv_play_pause_radio.setSelected(false);
                    iv_radio.setSelected(false);
                }
                break;
            case R.id.btn_add_favorite:
                // Unselecting only changes the button. Selecting also posts the song as a
                // favourite, and a successful answer selects the button again.
                if (btn_add_favorite.isSelected()) {
                    btn_add_favorite.setSelected(!btn_add_favorite.isSelected());
                } else {
                    btn_add_favorite.setSelected(!btn_add_favorite.isSelected());
                    AddToFav(songDetail);
                }
                break;
            case R.id.btn_repeat:
                // Flips the button and stores "1" or "0" under "isRepear".
                if (btn_repeat.isSelected()) {
                    btn_repeat.setSelected(!btn_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isRepear", "0");
                } else {
                    btn_repeat.setSelected(!btn_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isRepear", "1");
                }
                // The twin button shows the same pref.
                btn_bottom_repeat.setSelected(btn_repeat.isSelected());
                break;
            case R.id.btn_bottom_player_next:
                // Skips only when a song is loaded and the loader is not already showing, so taps
                // while loading are ignored. The switch happens 1000 ms after the loader shows,
                // and then the new song's details fill the views.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                    if (universalProgressLoader != null) {
                        Utils.getInstance().d("not null");
                        if (!universalProgressLoader.isShowing()) {
                            Utils.getInstance().d("not showing");
                            universalProgressLoader.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playNextSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 1000);

                        }
                    }
                }

                break;
            case R.id.btn_next:
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                    if (universalProgressLoader != null) {
                        Utils.getInstance().d("not null");
                        if (!universalProgressLoader.isShowing()) {
                            Utils.getInstance().d("not showing");
                            universalProgressLoader.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playNextSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 1000);

                        }
                    }
                }
                break;
            case R.id.btn_bottom_repeat:
                if (btn_bottom_repeat.isSelected()) {
                    btn_bottom_repeat.setSelected(!btn_bottom_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isRepear", "0");
                } else {
                    btn_bottom_repeat.setSelected(!btn_bottom_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isRepear", "1");

                }
                // The twin button shows the same pref.
                btn_repeat.setSelected(btn_bottom_repeat.isSelected());
                break;
            // Posts the favourite on every tap, without toggling.
            case R.id.btn_bottom_add_favorite:
                AddToFav(songDetail);
                break;
            case R.id.btn_previous:
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                    if (universalProgressLoader != null) {
                        Utils.getInstance().d("not null");
                        if (!universalProgressLoader.isShowing()) {
                            Utils.getInstance().d("not showing");
                            universalProgressLoader.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playPreviousSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 1000);

                        }
                    }
                }
                break;
            case R.id.btn_bottom_player_previous:
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                    if (universalProgressLoader != null) {
                        Utils.getInstance().d("not null");
                        if (!universalProgressLoader.isShowing()) {
                            Utils.getInstance().d("not showing");
                            universalProgressLoader.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playPreviousSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 1000);

                        }
                    }
                }
                break;
            case R.id.btn_shuffle:
                if (btn_shuffle.isSelected()) {
                    btn_shuffle.setSelected(!btn_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isdhuffel", "0");
                } else {
                    btn_shuffle.setSelected(!btn_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isdhuffel", "1");
                }
                // The twin button shows the same pref.
                btn_bottom_shuffle.setSelected(btn_shuffle.isSelected());
                break;
            case R.id.btn_bottom_shuffle:
                if (btn_bottom_shuffle.isSelected()) {
                    btn_bottom_shuffle.setSelected(!btn_bottom_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isdhuffel", "0");
                } else {
                    btn_bottom_shuffle.setSelected(!btn_bottom_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(this, "isdhuffel", "1");
                }
                // The twin button shows the same pref.
                btn_shuffle.setSelected(btn_bottom_shuffle.isSelected());
                break;
            // Section buttons: lin_mixes opens the genres fragment, lin_djs the social media
            // fragment, lin_artist events and lin_playlist the gallery, each replacing the content
            // pane.
            case R.id.lin_mixes:
                pushFragment(new FragmentMusicGeners(this, rl_fragments_header, true), "categories", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_djs:
                pushFragment(new FragmentSocialMedia(this, rl_fragments_header, true), "Social", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_artist:
                pushFragment(new FragmentEvents(this, rl_fragments_header, true), "Events", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_playlist:
                pushFragment(new FragmentGalleryNew(this, rl_fragments_header, true), "Gallery", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            // tv_more shows the player pane again.
            case R.id.tv_more:
                rl_player.setVisibility(View.VISIBLE);
                rl_fragments.setVisibility(View.GONE);

                break;
            case R.id.iv_more:
                pushFragment(new FragmentMore(this, rl_fragments_header), "more", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            // These three views do nothing on click; the header and the bottom bar act through
            // their swipe listeners instead.
            case R.id.btn_menu:

                break;
            case R.id.rl_fragments_bottom_player:

                break;
            case R.id.rl_player_header:

                break;
            case R.id.btn_player:
                rl_player.setVisibility(View.VISIBLE);
                rl_fragments.setVisibility(View.GONE);
                break;
        }

    }

    private void PlayPauseEvent(View view) {
        // A paused song resumes: both play buttons and both gifs switch on, a playing radio is
        // paused, and any BufferData audio player is stopped and released.
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(true);
            iv_bottom_play_pause.setSelected(true);
            gifView.startAnimation();
            bottom_gifView.startAnimation();
            try {
                if (radio_player != null) {
                    if (radio_player.isPlaying()) {
                        iv_play_pause_radio.setSelected(false);
                        iv_radio.setSelected(false);
                        radio_player.pause();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaPlayer mplayer = BufferData.getInstance().getAudioplayer();
            if (mplayer != null) {

                mplayer.stop();
                mplayer.release();
                BufferData.getInstance().setAudioplayer(null);
            }
        } else {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(false);
            iv_bottom_play_pause.setSelected(false);
            // The gifs stop only when both are animating.
            if (gifView.isAnimating() && bottom_gifView.isAnimating()) {
                gifView.stopAnimation();
                bottom_gifView.stopAnimation();
            }
        }
    }

    public void addObserver() {
        // Registers for five events, four of which didReceivedNotification handles. Each
        // registration must be matched by removeObserver, which runs in onPause and onDestroy.
        TAG_Observer = MediaController.getInstance().generateObserverTag();
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.newaudioloaded);
    }

    public void removeObserver() {
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.newaudioloaded);
    }

    /**
     * this method shows the name, total duration and progress of the song.
     *
     * @param mSongDetail the song to show.
     */
    public void loadSongsDetails(final PojoSongForPlayer mSongDetail) {
        Log.d("mytag", "loadSongsDetails methos call");
        // mSongDetail must be non-null. Its duration field holds milliseconds as text, and a value
        // of 0 shows as 00:00:00.
        tv_song_name.setText(mSongDetail.getS_name());
        tv_song_name.setSelected(true);
        tv_bottom_player_song_name.setText(mSongDetail.getS_name());
        tv_bottom_player_song_name.setSelected(true);
        if (tv_total_duration != null) {
            long totalTime = Long.valueOf(mSongDetail.getS_duration());
            if (totalTime != 0) {
                tv_total_duration.setText(Utils.getInstance().milliToString(totalTime));
            } else {
                tv_total_duration.setText("00:00:00");
            }
        }
        updateProgress(mSongDetail);
        if (bottom_tv_total_duration != null) {
            long bottom_totalTime = Long.valueOf(mSongDetail.getS_duration());
            if (bottom_totalTime != 0) {
                bottom_tv_total_duration.setText(Utils.getInstance().milliToString(bottom_totalTime));
            } else {
                bottom_tv_total_duration.setText("00:00:00");
            }
        }
        updateProgress(mSongDetail);
    }

    private void updateProgress(final PojoSongForPlayer mSongDetail) {
        if (sb_player != null) {
            // audioProgress, a fraction of the song, is scaled to the 0 to 100 bar, and
            // audioProgressSec becomes hh:mm:ss: 0.5 gives 50, and 4000 s gives 01:06:40.
            progressValue = (int) (mSongDetail.audioProgress * 100);
            sb_player.setProgress(progressValue);

            String currentTime = String.format("%02d:%02d:%02d", mSongDetail.audioProgressSec / 3600, (mSongDetail.audioProgressSec % 3600) / 60, (mSongDetail.audioProgressSec % 60));
            tv_current_duration.setText(currentTime);
            // The shared loader closes 100 ms later once the shown seconds and the song's seconds
            // past the minute both exceed 1. At 62 s, "02" and 2 both pass; at 61 s, "01" keeps it
            // open for this update.
            final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
            if (progressDialog != null && progressDialog.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String currentsong = tv_current_duration.getText().toString();
                        String cr = currentsong.substring(currentsong.length() - 2);
                        int m = mSongDetail.audioProgressSec % 60;
                        if (Integer.parseInt(cr) > 1 && m > 1) {
                            progressDialog.dismiss();
                        }
                    }
                }, 100);
            }
        }
        if (bottom_sb_player != null) {
            progressValue = (int) (mSongDetail.audioProgress * 100);
            bottom_sb_player.setProgress(progressValue);
            String currentTime = String.format("%02d:%02d:%02d", mSongDetail.audioProgressSec / 3600, (mSongDetail.audioProgressSec % 3600) / 60, (mSongDetail.audioProgressSec % 60));
            bottom_tv_current_duration.setText(currentTime);
        }
    }

    /**
     * this methos load the already played song.
     */
    private void loadAlreadyPlayng() {
        Log.d("mytag", "loadAlreadyPlayng methos call");
        // Restores only a saved last song, and only while audio isn't paused. updateTitle first
        // shows the MediaController's current song, then the saved song's details are shown.
        boolean audioPaused = MediaController.getInstance().isAudioPaused();
        PojoSongForPlayer mSongForPlayer = MusicPreferance.getLastSong(context);
        if (mSongForPlayer != null && !audioPaused) {
            songDetail = mSongForPlayer;
            updateTitle(false);
            loadSongsDetails(mSongForPlayer);

        }
    }

    private void updateTitle(boolean shutdown) {

        // Returns early only when shutdown is true and no song is playing; in every other case the
        // playing song is used as it is.
        PojoSongForPlayer mSongDetail = MediaController.getInstance().getPlayingSongDetail();
        if (mSongDetail == null && shutdown == true) {
            return;
        }
        updateProgress(mSongDetail);

        // The play buttons and gifs follow MediaController's pause state.
        if (MediaController.getInstance().isAudioPaused()) {
            iv_play_pause.setSelected(false);
            iv_bottom_play_pause.setSelected(false);
            gifView.stopAnimation();
            bottom_gifView.stopAnimation();
        } else {
            iv_play_pause.setSelected(true);
            iv_bottom_play_pause.setSelected(true);
            gifView.startAnimation();
            bottom_gifView.startAnimation();
        }
        // This local shadows the songDetail field, which is left unchanged.
        PojoSongForPlayer songDetail = MediaController.getInstance().getPlayingSongDetail();
        loadSongsDetails(songDetail);
        if (tv_total_duration != null) {
            long totalTime = Long.valueOf(songDetail.getS_duration());
            if (totalTime != 0) {
                tv_total_duration.setText(Utils.getInstance().milliToString(totalTime));
            } else {
                tv_total_duration.setText("00:00:00");
            }
        }
        if (bottom_tv_total_duration != null) {
            long bottom_totalTime = Long.valueOf(songDetail.getS_duration());
            if (bottom_totalTime != 0) {
                bottom_tv_total_duration.setText(Utils.getInstance().milliToString(bottom_totalTime));
            } else {
                bottom_tv_total_duration.setText("00:00:00");
            }
        }

    }

    /**
     * this methos decides that from where the data is fetched by using this method.
     */
    private void getIntentData() {
        try {
            // Only a file URI with a non-empty path acts: the player is cleaned up and
            // MusicPreferance.playingSongDetail plays, and the path itself is not used. http and
            // content URIs are only logged, and a URI with no scheme throws inside the try and is
            // printed.
            Uri data = getIntent().getData();

            if (data != null) {
                if (data.getScheme().equalsIgnoreCase("file")) {
                    String path = data.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        MediaController.getInstance().cleanupPlayer(context, true, true);
                        updateTitle(false);
                        MediaController.getInstance().playAudio(MusicPreferance.playingSongDetail);
                    }
                }

                if (data.getScheme().equalsIgnoreCase("http")) {
                    LogWriter.info(TAG, data.getPath());

                }

                if (data.getScheme().equalsIgnoreCase("content")) {
                    LogWriter.info(TAG, data.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this methos loads the slider images, videos and songs of the home screen.
     */
    private void getdata() {
        MediaController.getInstance().getPlayingSongDetail();
        imageArraylist = new ArrayList<>();
        mdata = new ArrayList<>();
        songList = new ArrayList<>();
        // Background GET of the slider data, parsed on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                try {
                    String url = "https://api.radio-app.example/app/api/Pages/slider";
                    response = WebInterface.getInstance().doGet(url);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The loader closes before parsing; a null response throws inside the try and
                // leaves every list empty.
                mProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    Log.d("mytag", "slider esponse is--------------" + response);

                    String status = object.getString("status");

                    // Only status "1" is used. Images come first and the slider starts before
                    // videos and songs are parsed, so a missing or bad "video" or "audio" key
                    // leaves a running slider whose unmatched slides do nothing.
                    if (status.equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            String imgURL = jsonObject2.getString("image");
                            imageArraylist.add(new More(imgURL, ""));

                        }
                        adapter = new AdapterImageSlider(imageArraylist, context);
                        customViewPager.setAdapter(adapter);
                        customViewPager.setPagingEnabled(false);
                        startImageSliderTimer();
                        JSONArray videosdata = object.getJSONArray("video");
                        for (int i = 0; i < videosdata.length(); i++) {
                            JSONObject jsonObject2 = videosdata.getJSONObject(i);
                            String videoname = jsonObject2.getString("name");
                            String description = jsonObject2.getString("description");
                            String image = jsonObject2.getString("image");
                            String banner_image = jsonObject2.getString("banner_image");
                            String video_link = jsonObject2.getString("video_link");
                            mdata.add(new PojoVideoMovies(videoname, video_link, image, banner_image, description));
                        }
                        JSONArray audiodata = object.getJSONArray("audio");
                        for (int i = 0; i < audiodata.length(); i++) {
                            JSONObject jsonObject1 = audiodata.getJSONObject(i);


                            String id = jsonObject1.getString("song_id");
                            String name = jsonObject1.getString("song_name");
                            String url = jsonObject1.getString("song_url");
                            String image = jsonObject1.getString("image");

                            // Each entry overwrites duration, so it ends holding the last entry's
                            // song_time.
                            duration = jsonObject1.getString("song_time");

                            String dura = String.valueOf(Utils.getInstance().strToMilli(duration));
                            songList.add(new PojoSongForPlayer(name, dura, url, image, id));
                        }
                    }
                } catch (Exception e) {

                }


            }
        }.execute();
    }

    /**
     * this methos replaces the shown fragment and clears the back stack.
     */
    private void pushFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // Enables the swipe-down gesture from now on.
        isFragmentLoaded = true;
        fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        // Clears the whole back stack. The pop is queued before the commit, so it does not pop the
        // new fragment. commitAllowingStateLoss lets the replace go through even after state was
        // saved, in line with onCreate ignoring saved state.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();

    }

    /**
     * this updates the player views when the media controller posts a notification.
     */

    @Override
    public void didReceivedNotification(int id, Object... args) {

        if ((id == NotificationManager.audioDidStarted) || (id == NotificationManager.audioPlayStateChanged) || (id == NotificationManager.audioDidReset)) {
            // shutdown is true only for audioDidReset with args[1] true, a case that can arrive
            // with no song playing.
            updateTitle(id == NotificationManager.audioDidReset && (Boolean) args[1]);
        } else if (id == NotificationManager.audioProgressDidChanged) {
            // Progress updates refresh only the bars and times, using the song MediaController
            // reports.
            PojoSongForPlayer mSongDetail = MediaController.getInstance().getPlayingSongDetail();

            updateProgress(mSongDetail);
        }
    }

    @Override
    public void newSongLoaded(Object... args) {
        Log.d("mytag", "new song loaded methos call");
        // args[0] must be the loaded song; it becomes the song the bookmark and favorite buttons
        // act on.
        songDetail = (PojoSongForPlayer) args[0];
        Utils.getInstance().d("newSongLoaded");
        gifView.startAnimation();
        bottom_gifView.startAnimation();
        String bookMarkType = songDetail.getBookmark_type();
        // A bookmarked song resumes at its stored percentage: "42" seeks to 0.42. Posting with
        // zero delay runs the seek after the current message finishes.
        if (bookMarkType != null && bookMarkType.equals("true")) {
            final int seek = Integer.parseInt(songDetail.getSbookmark_duration());
            Utils.getInstance().d("true");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), seek / 100.0f);
                }
            }, 0);
        }
        // Tells whichever of six list fragments fills the content pane which song id is now
        // loaded; other fragments get nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment instanceof FragmentSingleGenre) {
            Utils.getInstance().d("url" + songDetail.getS_id());
            ((FragmentSingleGenre) fragment).onLoadSong(songDetail.getS_id());
        }
        if (fragment instanceof FragmentNuevosTalentos) {
            Utils.getInstance().d("FragmentNuevosTalentos Url : " + songDetail.getS_id());
            ((FragmentNuevosTalentos) fragment).onLoadSong(songDetail.getS_id());
        }
        if (fragment instanceof FragmentFeaturedDjsSong) {
            Utils.getInstance().d("FragmentFeaturedDjsSong Url : " + songDetail.getS_id());
            ((FragmentFeaturedDjsSong) fragment).onLoadSong(songDetail.getS_id());
        }
        if (fragment instanceof FragmentMusicNueva) {
            Utils.getInstance().d("FragmentMusicNueva Url : " + songDetail.getS_id());
            ((FragmentMusicNueva) fragment).onLoadSong(songDetail.getS_id());
        }
        if (fragment instanceof FragmentMyFav) {
            Utils.getInstance().d("FragmentMusicNueva Url : " + songDetail.getS_id());
            ((FragmentMyFav) fragment).onLoadSong(songDetail.getS_id());
        }
        if (fragment instanceof FragmentMyPlaylistSong) {
            Utils.getInstance().d("FragmentMusicNueva Url : " + songDetail.getS_id());
            ((FragmentMyPlaylistSong) fragment).onLoadSong(songDetail.getS_id());
        }

    }

    private void AddToFav(final PojoSongForPlayer songDetail) {
        // Posts the user id and song id in the background. A null answer, or one without a status,
        // throws inside onPostExecute's try and is printed. On status "1" the message is toasted
        // and the top favourite button is selected; otherwise only the message is toasted.
        AsyncTask<Void, Void, String> addToFavsAsynk = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject mObj = new JSONObject();
                try {
                    mObj.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    mObj.put("s_id", songDetail.getS_id());
                    mObj.put("s_id", songDetail.getS_id());

                    Utils.getInstance().d("mytag" + mObj.toString());
                    String url = "https://api.radio-app.example/app/api/User/add_to_favourite";
                    try {
                        response = WebInterface.getInstance().doPostRequest(url, mObj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String data) {
                super.onPostExecute(data);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + data);
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getString("status").equals("1")) {
                        Utils.getInstance().toast((Activity) context, object.getString("msg"));
                        btn_add_favorite.setSelected(true);
                    } else {
                        Utils.getInstance().toast((Activity) context, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        addToFavsAsynk.execute();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A tap outside a focused EditText clears its focus and hides the keyboard; the event is
        // still dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Required by the picker listener interface; takes no action.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only the radio reacts to focus changes. Both kinds of loss stop and release it, and a
        // full loss also closes mProgressDialog; a gain only closes mProgressDialog, and a
        // transient gain only logs. The song player is not touched.
        MediaPlayer rplayer = BufferData.getInstance().getRadioPlayer();
        Log.d("mytag", " here audio focus out");
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d("mytag", " here audio focus loss trans out");
            if (rplayer != null) {
                rplayer.stop();
                rplayer.release();
                BufferData.getInstance().setRadioPlayer(null);
                isRadioPlaying = false;
                iv_play_pause_radio.setSelected(false);
                iv_radio.setSelected(false);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Log.d("mytag", " here audio focus loss out");

            isRadioPlaying = false;
            iv_play_pause_radio.setSelected(false);
            iv_radio.setSelected(false);

            if (rplayer != null) {
                rplayer.stop();
                rplayer.release();
                BufferData.getInstance().setRadioPlayer(null);
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            Log.d("mytag", " here audio focus gain trans out");

        }
    }

    /**
     * Offline, no ad settings are fetched, and the prefs keep their earlier values.
     */
    public void googleAdview() {
        if (CheckNetwork.isInternetAvailable(context)) {
            new googleAdds().execute();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static, so other classes can switch both radio buttons off; it needs the popup to have
     * opened once.
     */
    public static void offRadio() {
        iv_play_pause_radio.setSelected(false);
        iv_radio.setSelected(false);
    }

    private void getRadioUrl() {
        new AsyncTask<Void, Void, String>() {
            // The response is kept on the task object; it stays null if the GET failed.
            String response = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    String url = "https://api.radio-app.example/app/api/Pages/radio";
                    this.response = WebInterface.getInstance().doGet(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "Radio Response : " + response);
                return this.response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                try {
                    JSONObject mainobj = new JSONObject(s);
                    JSONArray dataArray = mainobj.getJSONArray("data");
                    // With several entries, RADIO_URL ends as the last one's link; an empty array
                    // leaves it unchanged.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        RADIO_URL = obj.getString("link");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void OpenRadioDialog() {


        // A new popup each time. It reassigns the static play button and image, so the views of
        // earlier popups are no longer updated.
        dialog1 = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog1.setContentView(R.layout.radio_popup);
        dialog1.setTitle("");
        dialog1.show();

        iv_play_pause_radio = dialog1.findViewById(R.id.iv_play_pause_radio);
        iv_image = dialog1.findViewById(R.id.iv_image);
        iv_play_pause_radio.setSelected(false);
        iv_radio.setSelected(false);
        ImageView iv_back = dialog1.findViewById(R.id.iv_back);

        ImageLoader.getInstance().displayImage(Image_radio,iv_image);

        // Closing the popup restores the slider adapter and restarts its timer, which also ends
        // the radio loader timer; with no adapter the timer stays off.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                customViewPager.setAdapter(adapter);
                customViewPager.setPagingEnabled(false);
                startImageSliderTimer();
            }
        });
        iv_play_pause_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A playing song is paused directly through MediaController's static player and
                // pause flag, and its buttons and gifs are switched off.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    Log.d("mytag", "song is playing");
                    if (!MediaController.getInstance().isAudioPaused()) {
                        isPlaying = 1;
                        MediaController.audioPlayer.pause();
                        iv_play_pause.setSelected(false);
                        iv_bottom_play_pause.setSelected(false);
                        gifView.stopAnimation();
                        bottom_gifView.stopAnimation();
                        MediaController.isPaused = true;

                    }
                }
                try {
                    radio_player = BufferData.getInstance().getRadioPlayer();
                    if (radio_player != null) {
                        Log.d("mytag", "audioPlayer != null");
                        // A playing radio turns the button into a stop: the player is stopped,
                        // released and cleared from BufferData, and the click ends here.
                        if (radio_player.isPlaying()) {
                            Log.d("mytag", "play radio value" + isRadioPlaying);
                            iv_play_pause_radio.setSelected(false);
                            iv_radio.setSelected(false);
                            isRadioPlaying = false;
                            Log.d("mytag", "audioPlayer.isPlaying()");
                            radio_player.stop();
                            radio_player.release();
                            radio_player = null;
                            BufferData.getInstance().setRadioPlayer(radio_player);


                            return;
                        }
                    }
                    // Both the shared loader and mProgressDialog show while the stream prepares;
                    // onPrepared closes them.
                    final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null && progressDialog.isShowing() == false) {
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                    mProgressDialog.show();

                    Log.d("mytag", "radio_player set");
                    radio_player = new MediaPlayer();
                    radio_player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Focus is requested with this activity as the listener, so onAudioFocusChange
                    // can stop the radio.
                    audioManager.requestAudioFocus(HomeActivity.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    Intent svc = new Intent(DJLpmApp.applicationContext, MusicPlayerService.class);
                    DJLpmApp.applicationContext.startService(svc);
                    radio_player.setDataSource(RADIO_URL);
                    Log.d("mytag", "radio url set");
                    // Preparation runs asynchronously; the listeners set next handle the outcome.
                    radio_player.prepareAsync();
                    // Once ready, the radio starts, the loader timer begins and both radio buttons
                    // turn on. Any song still playing is paused, and the player is stored in
                    // BufferData, where the later stop paths find it.
                    radio_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            Log.d("mytag", "onPrepared call");
                            ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                            progressDialog.show();
                            startRadioTimer();
                            Log.d("mytag", "radio_player start");
                            radio_player.start();

                            isRadioPlaying = true;
                            iv_play_pause_radio.setSelected(true);
                            iv_radio.setSelected(true);
                            mProgressDialog.dismiss();
                            progressDialog.dismiss();

                            if (MediaController.getInstance().getPlayingSongDetail() != null) {
                                if (!MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());

                                }

                            }

                            Log.d("mytag", "radio_player sett     ");
                            BufferData.getInstance().setRadioPlayer(radio_player);


                        }
                    });
                    // The completion listener releases the player only if it still reports
                    // playing.
                    radio_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.d("mytag", "radio_player onCompletion");
                            if (radio_player != null && radio_player.isPlaying()) {
                                radio_player.release();
                                radio_player = null;

                            }
                        }
                    });
                    radio_player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("mytag", "radio_player not null and playing");
                    if (radio_player != null && radio_player.isPlaying()) {
                        radio_player.release();
                        radio_player.stop();
                        radio_player = null;

                        iv_play_pause_radio.setSelected(false);
                        iv_radio.setSelected(false);
                    }
                }
            }
        });
    }

    private void startRadioTimer() {
        // Replaces any running timer, the slider's included.
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }
            }
            progressTimer = new Timer();
            // Every 17 ms (about 59 ticks a second) it checks BufferData's audio player, not the
            // radio. Once that player's position passes 2 ms, the loader closes 100 ms later and
            // the shared timer stops. With no audio player, the timer runs until something else
            // cancels it.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();

                                if (audioplayer != null) {
                                    if (audioplayer.getCurrentPosition() > 2) {
                                        final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressDialog.dismiss();
                                                    // Cancels whatever timer the shared field holds at
                                                    // that moment.
                                                    stopRadioTimer();
                                                }
                                            }, 100);
                                        }

                                    }
                                }

                            }
                        });
                    }
                }
            }, 0, 17);
        }
    }

    private void stopRadioTimer() {
        // Works like stopProgressTimer: it cancels whichever timer the shared field holds.
        synchronized (progressTimerSync) {

            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    Log.e("tmessages", e.toString());
                }
            }
        }
    }

    /**
     * Fetches the ad unit ids with OkHttp in the background; any exception returns null.
     */
    private class googleAdds extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                String url = "https://api.radio-app.example/app/api/Googleads";

                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();


            } catch (Exception e) {
                return null;

            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("mytag", "add Response : " + s);

            if (s != null) {


                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    Log.d("mytag", "status is---" + status);
                    String msg = object.getString("msg");
                    Log.d("mytag", "message is---" + msg);
                    // With status "1", android_popup becomes the "interstitial_link" pref and
                    // android_key the "googleadskey" pref, which init and onResume read. A missing
                    // key throws, and nothing more is stored.
                    if (status.equals("1")) {
                        String key = object.getString("android_key");
                        String link = object.getString("android_popup");
                        Log.d("mytag", "my ad key is-----" + key);
                        Log.d("mytag", "my android_popup key is-----" + link);
                        Prefs.getPrefInstance().setValue(context, "interstitial_link", link);
                        Prefs.getPrefInstance().setValue(context, "googleadskey", key);

                    }
                    System.out.println(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }


    }
}
