/*
 * Plays one embedded video fetched from the backend and surrounds it with a like toggle, a share
 * sheet, a paged list of the video's comments and a live chat kept in the Firebase Realtime
 * Database under the "User" node. onCreate finds the views and wires the chat through init and
 * getMessages. When online, it then calls videoAPI, which sets the video id, link and like state,
 * starts the player and loads comment page 1, along with sliderData for the sponsor pager and
 * listener for the controls. The comment paging state (page, totalPage, video_id,
 * adapterUserComment) is static so that the static getMessageDataApi and updateChat can reach it.
 * Shared preferences carry the like status and video link between the requests and the click
 * handlers. Lifecycle methods start and stop the chat adapter, release the player, cancel the
 * slider timer and remove the database listener.
 */
package com.quaralio.djjoan.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quaralio.djjoan.Adapter.AdapterUserComment;
import com.quaralio.djjoan.Adapter.AdapterViewPager;
import com.quaralio.djjoan.CustomView.CustomViewPager;
import com.quaralio.djjoan.CustomView.RecyclerViewPositionHelper;
import com.quaralio.djjoan.DJLpmApp;
import com.quaralio.djjoan.Fragments.FragmentVideoFromFragment;
import com.quaralio.djjoan.Model.ChatModal;
import com.quaralio.djjoan.Model.ImageSliderModel;
import com.quaralio.djjoan.Model.MessageBoard;
import com.quaralio.djjoan.Model.MessageBoardData;
import com.quaralio.djjoan.Model.VideoData;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.Remote.APIUtils;
import com.quaralio.djjoan.utility.CheckNetwork;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbededVideoActivity extends AppCompatActivity {

    private LinearLayout btn_back;
    private ImageView iv_like;
    private TextView tv_like;

    /**
     * Assigned this activity in onCreate and read by static methods and async callbacks; onStart,
     * onResume and onDestroy cast it back to Activity, which holds because nothing else is
     * assigned to it.
     */
    static Context context;
    /**
     * Lock held while startImageSliderTimer cancels and replaces progressTimer.
     */
    private final Object progressTimerSync = new Object();
    /**
     * Held by each slider timer tick while it posts the page change.
     */
    private final Object sync = new Object();
    private AdapterViewPager adapterViewPager;
    private CustomViewPager customViewPager;

    /**
     * Overlay shown from onCreate and again on any playback error, and hidden as soon as
     * initializePlayer sets up a player.
     */
    private RelativeLayout rl_video_view;
    /**
     * True from onCreate until onDestroy; onCreate also clears FragmentVideoFromFragment's
     * matching flag, so at most one of the two reads true after this screen opens.
     */
    public static boolean isfromEmbededVideoActivity=false;
    /**
     * Starts as the "video_id" preference and is overwritten by each entry videoAPI parses; it is
     * static so getMessageDataApi can send it without an instance.
     */
    static String video_id;
    /**
     * One dialog slot shared by every request here: each onPreExecute replaces it, so a later
     * dismiss closes whichever dialog was opened last.
     */
    private static ProgressDialog mProgressDialog;
    private View rootView;
    ArrayList<VideoData> videoData = new ArrayList<>();
    PlayerView video_player;
    private ExoPlayer player;
    private Button btn_send, btn_comment;
    private RecyclerView rv_comments;
    private RelativeLayout rl_share;
    /**
     * Only written into the saved instance state, never read here.
     */
    private boolean playWhenReady = true;
    /**
     * Filled from the "like_status" preference on each like click just before it is handed to
     * callLikeApi.
     */
    String video_like_status;
    String u_id;
    private EditText edt_msg;
    /**
     * Replaced with a fresh list on every comment reload; the adapter is handed the list that
     * exists when videoAPI builds it.
     */
    static ArrayList<MessageBoardData> messageBoardData = new ArrayList<>();

    /**
     * Created in videoAPI's success path and null until then; the scroll listener,
     * getMessageDataApi, sendMessage and updateChat all dereference it.
     */
    static AdapterUserComment adapterUserComment;
    static RecyclerView rv_message_board;
    /**
     * Belongs to rv_comments; getMessages gives rv_message_board its own local manager.
     */
    static RecyclerView.LayoutManager layoutManager;
    /**
     * Last comment page requested; 1 after every reset, and increased by the scroll listener
     * before the next page is fetched.
     */
    private static int page = 1;
    /**
     * Server's last page number, or 0 after a reply whose status is not "1", which stops further
     * paging because page < 0 never holds.
     */
    private static int totalPage;

    /**
     * Wraps rv_comments so the scroll listener can ask for the last fully visible row.
     */
    private static RecyclerViewPositionHelper recyclerViewPositionHelper;
    /**
     * Sponsor slides; sliderData appends to it and hands the same list to the pager adapter.
     */
    private ArrayList<ImageSliderModel> imageArraylist1 = new ArrayList<>();
    /**
     * Repeating slider timer; replaced under progressTimerSync and cancelled in onDestroy.
     */
    private Timer progressTimer = null;
    private boolean isLoading = false;

    /**
     * Live chat adapter over the "User" node; started in getMessages and onResume, stopped in
     * onStop.
     */
    private FirebaseRecyclerAdapter adapter;
    /**
     * Keeps the listener object that was registered so onDestroy can unregister the same one.
     */
    private ValueEventListener scrollToNewest;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embeded_video);
        // Must be set before init and the preference reads, which all pass this context.
        context = EmbededVideoActivity.this;
        FragmentVideoFromFragment.isfromvideoFromFragment=false;
        isfromEmbededVideoActivity = true;
        Log.d("mytag", "in video isfromEmbededVideoActivity----" + isfromEmbededVideoActivity);
        // Kept for logging; the requests reread "u_id" from preferences themselves.
        u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
        Log.d("mytag", "in video activity USERID is----" + u_id);
        // Placeholder id until videoAPI replaces it with the id from the server reply.
        video_id = Prefs.getPrefInstance().getValue(context, "video_id", "");
        Log.d("mytag", "video id is in video Login activity is---" + video_id);

        // Runs before any request so the views that the async callbacks write to are already
        // found.
        init();
        // The overlay stays up until a player exists.
        rl_video_view.setVisibility(View.VISIBLE);
        // The click and scroll handlers are attached only in this branch, so when offline at start
        // the controls have no handlers.
        if (CheckNetwork.isInternetAvailable(context)) {
            videoAPI();
            sliderData();
            listener();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void init() {
        video_player = findViewById(R.id.video_player);
        iv_like = findViewById(R.id.iv_like);
        tv_like = findViewById(R.id.tv_like);
        rl_share = findViewById(R.id.rl_share);
        btn_back = findViewById(R.id.btn_back);
        btn_send = findViewById(R.id.btn_send);
        edt_msg = findViewById(R.id.edt_msg);
        rv_message_board = findViewById(R.id.rv_message_board);

        customViewPager = findViewById(R.id.customViewPager);
        rl_video_view = findViewById(R.id.rl_video_view);

        // Assigned to the static field, so the paging code and rv_comments share this one manager.
        layoutManager = new LinearLayoutManager(context);
        // The video's comments (VideoComment/comment), a page at a time, under the live chat.
        rv_comments = findViewById(R.id.rv_comments);
        rv_comments.setLayoutManager(layoutManager);
        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(rv_comments);
        btn_comment = findViewById(R.id.btn_comment);
        // Needs edt_msg, btn_send and rv_message_board from above, so it has to stay after those
        // lookups.
        getMessages();


    }

    private void listener() {
        // The next page of comments once the last one shows.
        rv_comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when scrolling down, more pages remain and the last row is fully
                // on screen: with page 1, totalPage 3 and 10 rows, last visible index 9 gives 9 +
                // 1 == 10, so page 2 is requested.
                if (dy > 0 && page < totalPage && recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1 == adapterUserComment.getItemCount()) {
                    // The static page is raised before the call, so it already names the page in
                    // flight.
                    getMessageDataApi(++page);
                }
            }
        });
        // The message box's text, posted as a comment on the video rather than to the chat.
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = edt_msg.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim above.
                if (comment.isEmpty()) {
                    Toast.makeText(context, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the trimmed text; sendMessage reloads the comment list from page 1 on
                    // success.
                    sendMessage(comment);
                }
            }
        });
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current state as last stored by videoAPI or callLikeApi; "1" means liked.
                video_like_status = Prefs.getPrefInstance().getValue(context, "like_status", "");
                Log.d("mytag", "like status is-----------" + video_like_status);
                // callLikeApi sends the opposite of this value, so each click toggles.
                callLikeApi(video_like_status);

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frees the player before leaving, since finish only releases it later in
                // onDestroy.
                releasePlayer();
                Intent in = new Intent(context, HomeActivity.class);
                startActivity(in);
                finish();
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Uses the link field set by videoAPI; the subject line is a fixed string.
                String sAux = "Embedded Video Link : " + embedded_video_link + "\n" + "\n" + "App Name :" + getResources().getString(R.string.app_name);
                String subject = "Subject Here";
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test trims, but the text written to the chat below is the
                // untrimmed original.
                if (!TextUtils.isEmpty(edt_msg.getText().toString().trim())) {
                    if (Utils.getInstance().isConnectivity(context)) {
                        // push() creates a new child with a generated key, and because those keys
                        // sort by creation time, new chat entries list after older ones.
                        DatabaseReference myRef = FirebaseDatabase
                                .getInstance()
                                .getReference()
                                .child("User").push();


                        Map<String, Object> newAdminChatMsg = new HashMap<>();
                        Calendar calForDate = Calendar.getInstance();
                        // Two formats of one instant: hh makes commentDate a 12-hour stamp such as
                        // "2024-05-01 03:05:00", and time a short form such as "3:05 PM".
                        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
                        // A fixed zone makes every device write the same clock time whatever its
                        // local zone.
                        currentDate.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                        // One reading feeds both strings so they cannot differ across a minute
                        // boundary.
                        long timeMillis = System.currentTimeMillis();
                        String time = currentDate.format(timeMillis);
                        String comment_time = simpleDateFormat.format(timeMillis);


                        // These keys must match the ones the snapshot parser in getMessages reads
                        // back.
                        newAdminChatMsg.put("comment", edt_msg.getText().toString());
                        newAdminChatMsg.put("commentByName", "User");
                        newAdminChatMsg.put("commentDate", time);
                        newAdminChatMsg.put("commentImageURL", "http://chat-admin.example/assets/admin/user.png");
                        newAdminChatMsg.put("time", comment_time);
                        newAdminChatMsg.put("type", "user");

                        // setValue is asynchronous and its result is not checked; the new row
                        // reaches the list through the adapter's own listener.
                        myRef.setValue(newAdminChatMsg);

                        // Cleared at once, without waiting for the write to complete.
                        edt_msg.getText().clear();
                    } else {
                        Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getMessages() {

        // Makes the keyboard's Send key behave like the chat send button.
        edt_msg.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Activity.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Routes to btn_send, so Send posts to the chat, not to the video comments.
                btn_send.performClick();
                return true;
            }
            return false;
        });


        DatabaseReference ref = FirebaseDatabase.getInstance()
                .getReference();


        // Every child of "User" becomes one chat row, in key order.
        DatabaseReference data = ref.child("User");
        FirebaseRecyclerOptions<ChatModal> options = new FirebaseRecyclerOptions.Builder<ChatModal>()
                .setQuery(data, snapshot -> {
                    String timeRec = "";
                    String dateRec = "";
                    String imageRec = "";
                    String nameRec = "";
                    String messageRec = "";
                    String type = "";
                    if (snapshot.hasChild("time")) {
                        if (snapshot.child("time").getValue() != null) {
                            timeRec = snapshot.child("time").getValue().toString();
                        }
                    }
                    if (snapshot.hasChild("commentDate")) {
                        if (snapshot.child("commentDate").getValue() != null) {
                            dateRec = snapshot.child("commentDate").getValue().toString();
                        }
                    }
                    if (snapshot.hasChild("commentImageURL")) {
                        if (snapshot.child("commentImageURL").getValue() != null) {
                            imageRec = snapshot.child("commentImageURL").getValue().toString();
                        }
                    }
                    if (snapshot.hasChild("commentByName")) {
                        if (snapshot.child("commentByName").getValue() != null) {
                            nameRec = snapshot.child("commentByName").getValue().toString();
                        }
                    }
                    if (snapshot.hasChild("comment")) {
                        if (snapshot.child("comment").getValue() != null) {
                            messageRec = snapshot.child("comment").getValue().toString();
                        }
                    }
                    if (snapshot.hasChild("type")) {
                        if (snapshot.child("type").getValue() != null) {
                            type = snapshot.child("type").getValue().toString();
                        }
                    }

                    return new ChatModal(timeRec, dateRec, imageRec, nameRec,
                            messageRec, type);
                }).build();

        // Inflates row_user_comment for each chat entry and binds its text and avatar.
        adapter = new FirebaseRecyclerAdapter<ChatModal, ViewHolder>(options) {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_comment, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull EmbededVideoActivity.ViewHolder holder, int position, @NonNull ChatModal model) {
                Log.d("mytag1", "name comment - " + model.getCommentByName());
                holder.tv_title.setText(model.getComment());
                holder.tv_user_name.setText(model.getCommentByName());
                holder.tv_time.setText(model.getTime());

                // Loads through the application context so the request is not tied to this
                // activity; the user_chat drawable shows while loading and on failure.
                Glide.with(DJLpmApp.applicationContext)
                        .load(model.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.25f)
                        .error(R.drawable.user_chat)
                        .placeholder(R.drawable.user_chat)
                        .into(holder.iv_image);

            }
        };


        rv_message_board.setHasFixedSize(true);
        // A local manager that shadows the static field of the same name.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_message_board.setLayoutManager(layoutManager);
        rv_message_board.setAdapter(adapter);
        // Also called again in onResume; onStop stops it.
        adapter.startListening();

        // Scroll to the newest message whenever the database changes, until this screen is destroyed
        scrollToNewest = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The one-second delay gives the adapter, which listens separately, time to apply
                // the change before the count is read for the last position.
                rv_message_board.postDelayed(() -> {
                    rv_message_board.scrollToPosition(adapter
                                    .getItemCount()
                            - 1);

                }, 1000);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read is only logged; the chat list keeps whatever it last showed.
                Log.w("mytag", "Failed to read value.", error.toException());
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initializePlayer() {
        {
            // Hides the overlay before anything is known to play; onPlayerError shows it again.
            rl_video_view.setVisibility(View.GONE);
            // A new player each call; releasePlayer frees only the one currently in the field.
            player = ExoPlayerFactory.newSimpleInstance(context);
            video_player.setPlayer(player);

            video_player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            // No on-screen controls, so the video cannot be paused or scrubbed here.
            video_player.setUseController(false);

            // Starts as soon as it has buffered, from the beginning.
            player.setPlayWhenReady(true);
            player.seekTo(0);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build();
            if (player.getAudioComponent() != null) {
                // The true flag has the player manage audio focus, pausing when another app takes
                // it.
                player.getAudioComponent().setAudioAttributes(attributes, true);
            }

            // Reads back the link videoAPI stored just before calling here.
            embedded_video_link = Prefs.getPrefInstance().getValue(context, "embedded_video_link", "");
            Log.d("mytag", "video link isssssssssssssss----------" + embedded_video_link);
            // Any exception from Uri parsing or from buildMediaSource's unsupported-type throw is
            // swallowed, leaving the player unprepared.
            try {
                // With an empty link the player exists but is never prepared, so nothing plays.
                if (!embedded_video_link.equals("")) {

                    Uri uri = Uri.parse(embedded_video_link);

                    MediaSource mediaSource = buildMediaSource(uri, null);

                    // Both true flags reset the position and any previous playlist state.
                    player.prepare(mediaSource, true, true);
                }
            } catch (Exception e) {
            }
        }

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Any error brings the overlay back over the player.
                rl_video_view.setVisibility(View.VISIBLE);
                switch (e.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        try {
                            // Wrapped in a try so a failure to show the Snackbar cannot escape the
                            // error callback.
                            Snackbar.make(rootView, "This video can't be played right now. Please try again later.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception g) {

                        }
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                        // Renderer and unexpected errors retry the same source once per error
                        // callback.
                        player.retry();
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        player.retry();
                        break;
                }

            }


        });

    }

    /**
     * Picks the ExoPlayer source type from the link; called here with no override extension.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // ExoPlayer infers from the URI path: ".mpd" gives DASH, ".m3u8" HLS, ".ism"
        // SmoothStreaming, and anything else such as ".mp4" gives TYPE_OTHER.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                // The adaptive sources wrap the HTTP factory in DefaultDataSourceFactory, which
                // also serves file, asset and content URIs.
                return new DashMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getResources().getString(R.string.app_name)))))
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getResources().getString(R.string.app_name)))))
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(
                        new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getResources().getString(R.string.app_name)))))
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                // Constant-bitrate seeking lets formats with no seek index, such as some MP3
                // streams, still seek by estimating byte offsets.
                DefaultExtractorsFactory factory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
                // The progressive source reads over HTTP only, with the app name in the user
                // agent.
                return new ExtractorMediaSource.Factory(
                        new DefaultHttpDataSourceFactory(Util.getUserAgent(context, getResources().getString(R.string.app_name))))
                        .setExtractorsFactory(factory)
                        .createMediaSource(uri);
            default:
            {
                // Reached for content types not handled above; initializePlayer catches it.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private void releasePlayer() {

        // Nulling the field makes a second call, from the back button and then onDestroy, do
        // nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the flag under "playWhenReady"; onCreate does not read it back.
        outState.putBoolean("playWhenReady", playWhenReady);
    }

    @Override
    public void onStart() {
        super.onStart();

        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 24 on, the view resumes in onStart because a multi-window activity can be
        // visible without being resumed.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (video_player != null) {
                video_player.onResume();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hideSystemUi();
        // On API 23 and below, or before any player exists, the view resumes here instead of in
        // onStart.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            if (video_player != null) {
                video_player.onResume();
            }


        }
        // Null only if getMessages never ran, as init always calls it.
        if (adapter!=null){
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        // Stops chat updates while hidden; onResume starts them again.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isfromEmbededVideoActivity = false;
        releasePlayer();
        // Stops the slider ticks, which would otherwise keep posting page changes.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Must use a reference to the root, where the listener was added, and the same listener
        // object.
        FirebaseDatabase.getInstance().getReference().removeEventListener(scrollToNewest);
        super.onDestroy();
    }

    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings({"deprecation", "InlinedApi"})
    private void hideSystemUi() {
        Configuration newConfig = context.getResources().getConfiguration();
        // Immersive full screen only in landscape; in portrait only LAYOUT_STABLE is kept, which
        // clears the other flags.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            video_player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            video_player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    // Advances the sponsor slider every 4 seconds, wrapping back to the first page
    private void startImageSliderTimer() {
        // Cancelling the old timer first ensures only one schedule advances the pager.
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {

                }
            }

            progressTimer = new Timer();
            // The first tick runs at once and then every 4000 ms, so with 3 pages the pager goes 0
            // to 1 right after loading; with 1 page, 0 + 1 equals the count and it stays on 0.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {

                        // Timer tasks run on the timer's own thread, so the view change is handed
                        // to the application handler.
                        runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                // Wraps at the end: on page 2 of 3, next is 3, equal to the count,
                                // so it returns to 0.
                                int nextPosition = customViewPager.getCurrentItem() + 1;
                                if (nextPosition == adapterViewPager.getCount()) {
                                    customViewPager.setCurrentItem(0);
                                } else {
                                    customViewPager.setCurrentItem(nextPosition);
                                }
                            }
                        });
                    }

                }
            }, 0, 4000);
        }
    }

    /**
     * The current playback and share link, set by videoAPI and reread from preferences in
     * initializePlayer.
     */
    String embedded_video_link;

    private  void videoAPI() {
        // Checked again here because videoAPI is also reached without onCreate's check.
        if (Utils.getInstance().isConnectivity(context)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Loading");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setIndeterminate(true);
                    // The back key can close the dialog but a touch outside cannot; the request
                    // keeps running either way.
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    String result = null;
                    try {
                        JSONObject object = new JSONObject();


                        // Identifies the user; the reply supplies the video, so no video id is
                        // sent.
                        object.put("id", Prefs.getPrefInstance().getValue(context, "u_id", ""));

                        result = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/EmbeddedVideo/", object.toString());
                    } catch (Exception e) {

                    }
                    // Logged with a like-video label, although the request fetches the embedded
                    // video.
                    Utils.getInstance().d("Like Video REsponse : " + result);
                    return result;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // Dismissed before parsing, so it closes on both success and failure.
                    mProgressDialog.dismiss();
                    try {
                        // A null result from a failed request makes the constructor throw, which
                        // the catch below absorbs, leaving no player and no comments.
                        JSONObject object = new JSONObject(s);
                        String status = object.getString("status");
                        String msg = object.getString("msg");


                        // Only status "1" is handled as success; any other status shows the
                        // server's msg.
                        if (status.equals("1")) {
                            JSONArray jarray = object.getJSONArray("data");

                            // Each entry repeats the whole setup, so with several entries the last
                            // one's id, link and likes are what remain.
                            for (int i = 0; i < jarray.length(); i++) {

                                JSONObject obj = jarray.optJSONObject(i);

                                // Replaces the static id that the comment and like requests send.
                                video_id = obj.getString("video_id");
                                String video_name = obj.getString("video_name");
                                embedded_video_link = obj.getString("video_link");
                                int like_count = obj.getInt("like_count");
                                int like_status = obj.getInt("like_status");
                                Log.d("mytag", "video like status is-----------" + like_status);
                                // Stored for the like click handler, which toggles from it.
                                Prefs.getPrefInstance().setValue(context, "like_status", String.valueOf(like_status));
                                Log.d("mytag", "like_count--------" + like_count);
                                Log.d("mytag", "embedded_video_link--------" + embedded_video_link);
                                // Stored so initializePlayer can read the link back.
                                Prefs.getPrefInstance().setValue(context, "embedded_video_link", embedded_video_link);


                                tv_like.setText(String.valueOf(like_count));

                                // 1 shows the red liked icon, 0 the plain one, and any other value
                                // leaves the icon as it was.
                                if (like_status == 1) {
                                    iv_like.setImageResource(R.drawable.like_red);
                                } else if (like_status == 0) {
                                    iv_like.setImageResource(R.drawable.video_like);
                                }

                                if (Utils.getInstance().isConnectivity(context)) {
                                    initializePlayer();
                                } else {
                                    Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                                }



                                // Resets paging and builds a fresh adapter on a fresh list before
                                // requesting page 1.
                                page = 1;
                                messageBoardData = new ArrayList<>();

                                adapterUserComment = new AdapterUserComment(context, messageBoardData);
                                rv_comments.setAdapter(adapterUserComment);

                                adapterUserComment.notifyDataSetChanged();

                                getMessageDataApi(page);

                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.execute();
        } else {
            Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page parameter shadows the static field, so the request uses the number passed in.
     */
    private static void getMessageDataApi(int page) {
        // Uses the application context because this method is static.
        if (CheckNetwork.isInternetAvailable(DJLpmApp.applicationContext)) {
            JSONObject object = new JSONObject();
            try {
                // Sends the static video_id, which is the preference value until videoAPI replaces
                // it.
                object.put("video_id", video_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = object.toString();
            // The page goes in the API call while the video id travels in the JSON body.
            RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json"), requestBody);

            APIUtils.getAPIService().GetMessageFromApi(page, body).enqueue(new Callback<MessageBoard>() {
                @Override
                public void onResponse(Call<MessageBoard> call, Response<MessageBoard> response) {
                    // Only HTTP successes are handled; an error status leaves the list and
                    // totalPage as they were.
                    if (response.isSuccessful()) {
                        if (response != null) {
                            String status = response.body().getStatus();
                            String msg = response.body().getMsg();

                            try {

                                // Replaced with just this page's rows; any failure reading them is
                                // ignored.
                                messageBoardData = new ArrayList<>();
                                messageBoardData.addAll(response.body().getData());
                            } catch (Exception ignored) {

                            }

                            if (status.equals("1")) {
                                // Adds this page to the adapter, which keeps earlier pages, so
                                // scrolling grows the list.
                                adapterUserComment.add(response.body().getData());

                                // Read from the reply each time, so the limit follows the server's
                                // current count.
                                totalPage = response.body().getLastPage();
                            } else {
                                // Zero stops the scroll listener from requesting more pages.
                                totalPage = 0;
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<MessageBoard> call, Throwable t) {


                }
            });
        } else {
            // Uses the static context, which must already hold this activity.
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Row views for the chat adapter, matching the ids in row_user_comment.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_user_name, tv_time;
        CircleImageView iv_image;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_image = itemView.findViewById(R.id.iv_image);

        }
    }

    /**
     * Sends the toggled like state for the current video and updates the icon, count and stored
     * status from the reply.
     */
    private void callLikeApi(final String like_status) {
        if (Utils.getInstance().isConnectivity(context)) {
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
                    String result = null;
                    try {
                        JSONObject object = new JSONObject();

                        // Both ids come from shared state: the user from preferences, the video
                        // from the static field.
                        object.put("id", Prefs.getPrefInstance().getValue(context, "u_id", ""));

                        object.put("embedded_video_id", video_id);
                        // Toggles: "1" sends "0"; anything else, including an empty stored value,
                        // sends "1".
                        if (like_status.equals("1")) {
                            object.put("video_like_status", "0");
                        } else {
                            object.put("video_like_status", "1");
                        }

                        result = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/VideoLike/videolike", object.toString());

                    } catch (Exception e) {

                    }
                    Utils.getInstance().d("Like Video REsponse : " + result);
                    return result;
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    mProgressDialog.dismiss();
                    try {
                        // A null result throws here and is caught below, so the icon and count
                        // stay unchanged.
                        JSONObject object = new JSONObject(s);
                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        if (status.equals("1")) {
                            JSONObject jsondata = object.getJSONObject("data");
                            int user_id = jsondata.getInt("user_id");
                            int embedded_video_id = jsondata.getInt("embedded_video_id");
                            String like_status = jsondata.getString("like_status");
                            // The key is spelled as the server sends it.
                            int total_like = jsondata.getInt("totle_like");
                            Log.d("mytag", "like_status------" + like_status);

                            // "0" shows the plain icon and every other value the red one.
                            if (like_status.equals("0")) {
                                iv_like.setImageResource(R.drawable.video_like);
                            } else {
                                iv_like.setImageResource(R.drawable.like_red);
                            }

                            // Storing the server's answer means the next click toggles from the
                            // real state: stored "0" sends "1", and a reply of "1" with a total of
                            // 6 shows red and "6".
                            Prefs.getPrefInstance().setValue(context, "like_status", like_status);
                            Log.d("mytag", "totle_like--------" + total_like);
                            tv_like.setText(String.valueOf(total_like));


                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.execute();
        } else {
            Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts a comment on the current video and, on success, reloads the comment list from page 1
     * so the new comment appears in the server's order.
     */
    private void sendMessage(String user_comment) {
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
                String Response = null;
                try {
                    // Reread from preferences on the background thread rather than taken from the
                    // u_id field.
                    String u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
                    JSONObject object = new JSONObject();

                    object.put("id", u_id);
                    object.put("video_id", video_id);

                    object.put("user_comment", user_comment);
                    Utils.getInstance().d("mytag put is -------" + object.toString());
                    // Returns the reply body as text, or leaves Response null when the request
                    // throws.
                    Response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/VideoComment/addcomment", object.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return Response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Utils.getInstance().d("mytag" + s);
                mProgressDialog.dismiss();
                // A null reply shows a toast and keeps the typed text for another try.
                if (s == null) {
                    Toast.makeText(context, "Response is null", Toast.LENGTH_SHORT).show();
                } else {
                    try {

                        JSONObject object = new JSONObject(s);
                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        // Read before the status test, so a reply without a data object lands in
                        // the catch without a toast.
                        JSONObject jobj = object.getJSONObject("data");
                        if (status.equals("1")) {

                            int embedded_video_id = jobj.getInt("embedded_video_id");
                            int user_id = jobj.getInt("user_id");

                            String user_comment = jobj.getString("user_comment");
                            // The box is cleared only after the server confirms the comment.
                            edt_msg.getText().clear();
                            Log.d("mytag", "page is in send message api --------------" + page);
                            // Reset before the adapter is cleared so the scroll listener cannot
                            // ask for a later page of the old list.
                            page = 1;

                            messageBoardData = new ArrayList<>();

                            adapterUserComment.clear();
                            getMessageDataApi(page);


                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Fetches the sponsor slides, fills the pager and starts the auto-advance timer.
     */
    private void sliderData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String result = null;
                try {

                    // A GET with no parameters; the slides are the same for every user and video.
                    String url = "https://backend.example/app/api/SponsorSlider/";
                    result = WebInterface.getInstance().doGet(url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "In video slider Response : " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Utils.getInstance().d("mytag" + s);
                // No dialog is opened here, so this closes the static dialog last opened by
                // another request, which must exist.
                mProgressDialog.dismiss();
                if (s == null) {
                    Toast.makeText(context, "Response null", Toast.LENGTH_LONG).show();
                    Log.d("mytag", "Slider Response is:" + s);
                } else {
                    try {

                        JSONObject object = new JSONObject(s);

                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        // Any other status skips adding slides but still builds the pager and
                        // starts the timer below.
                        if (status.equals("1")) {

                            JSONArray data = object.getJSONArray("data");

                            // Each entry needs all four fields; a missing one throws, ends the
                            // loop and skips the pager setup.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jobj = data.optJSONObject(i);
                                String sponsor_slider_id = jobj.getString("sponsor_slider_id");
                                String sponsor_slider_image = jobj.getString("sponsor_slider_image");
                                String sponsor_slider_link = jobj.getString("sponsor_slider_link");
                                String sponsor_slider_name = jobj.getString("sponsor_slider_name");

                                imageArraylist1.add(new ImageSliderModel(sponsor_slider_id, sponsor_slider_name, sponsor_slider_image
                                        , sponsor_slider_link));
                            }
                        }

                        // Built over the shared list, so slides added by an earlier call stay in
                        // front.
                        adapterViewPager = new AdapterViewPager(imageArraylist1, context);
                        customViewPager.setAdapter(adapterViewPager);

                        // Started only after the adapter is set, because each tick reads its
                        // count.
                        startImageSliderTimer();
                        System.out.println(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        // Runs only when an EditText has focus and the touch is lifting or moving; web views are
        // left alone.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Maps the raw screen point into the field's parent coordinates: a field at screen x
            // 50 with left 10, touched at raw x 400, gives 400 + 10 - 50 = 360.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];
            // Outside the field's bounds the keyboard is hidden; with a right edge of 310, x 360
            // hides it.
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
        }
        // The touch is always passed on, so hiding the keyboard never swallows a tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reloads the comments from page 1 from any thread; adapterUserComment must already exist, so
     * videoAPI must have succeeded first.
     */
    public static void updateChat() {
        runOnUIThread(() -> {

            page = 1;

            messageBoardData = new ArrayList<>();

            adapterUserComment.clear();
            getMessageDataApi(page);
        });
    }

    /**
     * Posts with no delay; the overload below does the work.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * Posts to the application's shared handler instead of this activity, so static code and the
     * timer thread can use it; a delay of 0 posts at once, while any other value is in
     * milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            DJLpmApp.applicationHandler.post(runnable);
        } else {
            DJLpmApp.applicationHandler.postDelayed(runnable, delay);
        }
    }
}
