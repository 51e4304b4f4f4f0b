/*
 * Shows an embedded video with its like count, a share action, a live chat, a paged list of server
 * comments and an auto-advancing sponsor image slider, all on one screen. onCreateView finds the
 * views in init(), which also wires the Firebase chat through getMessages(). When online, it then
 * starts videoAPI(), sliderData() and listener(). videoAPI() fetches the video record, stores its
 * link and like status in Prefs, starts ExoPlayer from that stored link and loads comment page 1
 * through getMessageDataApi(). Paging state, the comment adapter and the progress dialog live in
 * static fields so the static getMessageDataApi() and updateChat() can reach them. onDestroyView
 * releases the player, the slider timer and the chat scroll listener, and shows again the
 * HomeActivity views it hid.
 */
package com.quaralio.djjoan.Fragments;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.quaralio.djjoan.Activities.EmbededVideoActivity;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterUserComment;
import com.quaralio.djjoan.Adapter.AdapterViewPager;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.CustomView.CustomViewPager;
import com.quaralio.djjoan.CustomView.RecyclerViewPositionHelper;
import com.quaralio.djjoan.DJLpmApp;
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
import java.util.Date;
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

/**
 * The host's context, header view and FragmentManager come in through the constructor rather than
 * from the fragment's own attachment. Several fields are static, so a newer instance overwrites
 * what an older one set.
 */
public class FragmentVideoFromFragment extends Fragment {

    /**
     * Static so the static getMessageDataApi() can show its offline toast. Every constructor call
     * replaces it, although it is assigned through this.
     */
    private static Context context;

    PlayerView video_player;
    /**
     * Reassigned to a fresh list on every reset and on every comment response; the comment adapter
     * is handed the list created in videoAPI.
     */
    static ArrayList<MessageBoardData> messageBoardData = new ArrayList<>();
    String u_id;
    /**
     * Static, though only getMessages() and its scroll listener use it, both from the current
     * instance.
     */
    static RecyclerView rv_message_board;
    static RecyclerView.LayoutManager layoutManager;
    String embedded_video_link;
    private FragmentManager fm;
    /**
     * One dialog slot is shared by videoAPI, callLikeApi and sendMessage. Each of their
     * onPreExecute steps replaces it, and the later onPostExecute steps dismiss whichever dialog
     * is current.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Created only when videoAPI succeeds. The scroll listener, getMessageDataApi(), sendMessage()
     * and updateChat() all dereference it, so they depend on that response having arrived.
     */
    static AdapterUserComment adapterUserComment;
    /**
     * Chooses between CustomHeader.setOuterFragment and setInnerFragment in onCreateView.
     */
    private boolean isOuter = false;
    /**
     * Guards replacing progressTimer, so an old timer is cancelled before the new one is stored.
     */
    private final Object progressTimerSync = new Object();
    private ExoPlayer player;
    private View rootView;
    /**
     * The last page number from the server. It is set to 0 when a page response has a status other
     * than "1", which makes page < totalPage false and stops further paging.
     */
    private static int totalPage;
    /**
     * The last comment page requested. It is reset to 1 before every full reload and
     * pre-incremented by the scroll listener.
     */
    private static int page = 1;
    /**
     * Seeded from Prefs in onCreateView, then overwritten by each entry of the videoAPI response.
     * The comment, like and page requests all send this value.
     */
    static String video_id;
    String video_like_status;
    private CustomViewPager customViewPager;
    private RelativeLayout rl_video_view;
    ArrayList<VideoData> videoData = new ArrayList<>();
    /**
     * Held by each timer tick while it posts the slide change.
     */
    private final Object sync = new Object();
    private FirebaseRecyclerAdapter adapter;
    /**
     * Kept so onDestroyView can remove exactly this listener from the database root it was added
     * to.
     */
    private ValueEventListener scrollToNewest;
    private boolean isLoading = false;
    private static RecyclerViewPositionHelper recyclerViewPositionHelper;
    private AdapterViewPager adapterViewPager;
    /**
     * Filled from the sponsor slider response and handed to adapterViewPager. Nothing in this
     * class clears it, so entries from a later response would be appended to the earlier ones.
     */
    private ArrayList<ImageSliderModel> imageArraylist1 = new ArrayList<>();
    /**
     * Null until sliderData succeeds; cancelled in onDestroyView and whenever a new slider timer
     * replaces it.
     */
    private Timer progressTimer = null;
    private LinearLayout btn_back;
    private RelativeLayout rl_share;
    private EditText edt_msg;
    private Button btn_send, btn_comment;
    private RecyclerView rv_comments;
    /**
     * Set true in onCreateView and back to false in onDestroyView, so it is true while this
     * fragment's view exists.
     */
    public static boolean isfromvideoFromFragment = false;
    private RelativeLayout rl_fragments_header;
    private ImageView iv_like;
    private TextView tv_like;
    /**
     * Holds on to the context, the header view, the outer/inner choice and the FragmentManager
     * that pushInnerFragment later uses for navigation.
     */
    public FragmentVideoFromFragment(Context context, RelativeLayout rl_fragments_header, boolean isOuter, FragmentManager fm){
        this.context = context;
        this.rl_fragments_header=rl_fragments_header;
        this.isOuter = isOuter;
        this.fm=fm;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is shared with the activity version of this screen, so the view ids found in
        // init() come from activity_embeded_video.
        rootView = inflater.inflate(R.layout.activity_embeded_video,container, false);
        // The header is set up for this screen's nesting level, and then the HomeActivity header
        // below is hidden.
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }

        // These three HomeActivity views are hidden for the life of this view. onDestroyView makes
        // them visible again.
        HomeActivity.rl_fragments_header.setVisibility(View.GONE);
        HomeActivity.rl_bottom_player.setVisibility(View.GONE);
        HomeActivity.adViewContainer.setVisibility(View.GONE);
        // Clears the activity-screen flag and raises this fragment's flag, so other code reading
        // them sees the fragment as the active video screen.
        EmbededVideoActivity.isfromEmbededVideoActivity=false;
        isfromvideoFromFragment=true;
        Log.d("mytag", "in video isfromEmbededVideoActivity----" + EmbededVideoActivity.isfromEmbededVideoActivity);
        u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
        Log.d("mytag", "in video activity USERID is----" + u_id);
        // A cached id, used until videoAPI's response sets video_id to the server's value.
        video_id = Prefs.getPrefInstance().getValue(context, "video_id", "");
        Log.d("mytag", "video id is in video Login activity is---" + video_id);

        // Must run before listener(), which attaches handlers to views that init() finds.
        init();
        // Shown until initializePlayer hides it, and shown again by the player's error callback.
        rl_video_view.setVisibility(View.VISIBLE);

        // When offline, no video, slider or click and scroll handlers are set up. The Firebase
        // chat from init() is still attached.
        if (CheckNetwork.isInternetAvailable(context)) {
            videoAPI();
            sliderData();
            listener();
        }else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }


    /**
     * Looks up the views. It calls getMessages() last because that method attaches an action to
     * edt_msg and triggers btn_send, both of which must already be found.
     */
    private void init() {
        video_player = rootView.findViewById(R.id.video_player);
        iv_like = rootView.findViewById(R.id.iv_like);
        tv_like = rootView.findViewById(R.id.tv_like);
        rl_share = rootView.findViewById(R.id.rl_share);
        btn_back = rootView.findViewById(R.id.btn_back);
        btn_send = rootView.findViewById(R.id.btn_send);
        edt_msg = rootView.findViewById(R.id.edt_msg);
        rv_message_board = rootView.findViewById(R.id.rv_message_board);
        customViewPager = rootView.findViewById(R.id.customViewPager);
        rl_video_view = rootView.findViewById(R.id.rl_video_view);
        // Kept in a static field but used only for rv_comments. The chat list gets its own
        // LinearLayoutManager in getMessages().
        layoutManager = new LinearLayoutManager(context);
        // The video's comments (VideoComment/comment), a page at a time, under the live chat.
        rv_comments = rootView.findViewById(R.id.rv_comments);
        rv_comments.setLayoutManager(layoutManager);
        // Lets the scroll listener ask for the last fully visible row of rv_comments.
        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(rv_comments);
        btn_comment = rootView.findViewById(R.id.btn_comment);
        getMessages();

    }


    private void listener() {
        // The next page of comments once the last one shows.
        rv_comments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The check fires only on a downward scroll, while more pages remain, and when the
                // last row is fully on screen. Example: page 1, totalPage 3, 10 rows, last visible
                // index 9 gives 9 + 1 == 10, so page becomes 2 and is requested. Rows are appended
                // by getMessageDataApi when that response arrives.
                if (dy > 0 && page < totalPage && recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1 == adapterUserComment.getItemCount()) {
                    getMessageDataApi(++page);
                }
            }
        });
        // The message box's text, posted as a comment on the video rather than to the chat.
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is both checked and sent, so whitespace-only input counts as
                // empty.
                String comment = edt_msg.getText().toString().trim();
                if (comment.isEmpty()) {
                    Toast.makeText(context, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(comment);
                }
            }
        });
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status that videoAPI or the previous callLikeApi stored, so each tap
                // sends the opposite of the last known state.
                video_like_status = Prefs.getPrefInstance().getValue(context, "like_status", "");
                Log.d("mytag", "like status is-----------" + video_like_status);

                callLikeApi(video_like_status);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this fragment with FragmentMore under the tag "more" and adds it to the
                // back stack.
                pushInnerFragment(new FragmentMore(context, rl_fragments_header), "more", true);
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // embedded_video_link holds the value set by videoAPI or by initializePlayer, so
                // before either has run it is still null.
                String shareBody = "Embedded Video Link : " + embedded_video_link + "\n\n"
                        +"App Name :" +getResources().getString(R.string.app_name);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button posts to the Firebase chat under "User". The comment button posts to
                // the server instead.
                if (!TextUtils.isEmpty(edt_msg.getText().toString().trim())) {

                    if (Utils.getInstance().isConnectivity(context)) {
                        // push() creates a new child with a generated, time-ordered key, so each
                        // message is a separate entry under "User".
                        DatabaseReference dbRefInner = FirebaseDatabase.getInstance().getReference()
                                .child("User").push();
                        Map<String, String> firebaseHashMap = new HashMap<>();

                        Calendar cal = Calendar.getInstance();
                        // Both formatters use the New York time zone. "hh" is the 12-hour clock,
                        // so commentDate itself carries no AM/PM marker.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("h:mm a");
                        sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                        sdf1.setTimeZone(TimeZone.getTimeZone("America/New_York"));

                        //get current date time with Date()
                        Date date = new Date();
                        // Drops the milliseconds. For example, 1234567 ms / 1000 = 1234, and 1234
                        // × 1000 = 1234000, which is then formatted.
                        long output = date.getTime() / 1000L;
                        long timestamp = output * 1000;
                        String commentDate = sdf.format(timestamp);
                        String time = sdf1.format(timestamp);

                        // Stores the untrimmed text, although the empty check above used the
                        // trimmed form.
                        firebaseHashMap.put("comment", edt_msg.getText().toString());
                        firebaseHashMap.put("commentByName", "User");
                        firebaseHashMap.put("commentDate", commentDate);
                        firebaseHashMap.put("commentImageURL", "http://media.example/assets/admin/user.png");
                        firebaseHashMap.put("time", time);
                        firebaseHashMap.put("type", "user");

                        // The write is started without waiting for completion, and the box is
                        // cleared at once. The new message shows up through the adapter's listener
                        // on "User".
                        dbRefInner.setValue(firebaseHashMap);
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


    /**
     * Pressing the keyboard's send action hides the keyboard and reuses btn_send's handler. It
     * also binds rv_message_board to a live FirebaseRecyclerAdapter over "User" and keeps the list
     * scrolled to the newest entry.
     */
    private void getMessages() {
        // Returns true only for IME_ACTION_SEND, so other editor actions keep their default
        // handling.
        edt_msg.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                btn_send.performClick();
                return true;
            }
            return false;
        });

        DatabaseReference mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        // Every child of "User" becomes one chat row, in the query's default key order. Keys from
        // push() follow creation time.
        Query query = mDatabaseReference.child("User");

        FirebaseRecyclerOptions<ChatModal>
                options =
                new FirebaseRecyclerOptions.Builder<ChatModal>()
                        .setQuery(query, (SnapshotParser<ChatModal>) snapshot -> {
                            // Any missing or null child becomes "", so incomplete entries still
                            // produce a ChatModal instead of failing.
                            String time = snapshot.hasChild("time") && snapshot.child("time").getValue() != null ? snapshot.child("time").getValue().toString() : "";
                            String commentDate = snapshot.hasChild("commentDate") && snapshot.child("commentDate").getValue() != null ? snapshot.child("commentDate").getValue().toString() : "";
                            String commentImageURL = snapshot.hasChild("commentImageURL") && snapshot.child("commentImageURL").getValue() != null ? snapshot.child("commentImageURL").getValue().toString() : "";
                            String commentByName = snapshot.hasChild("commentByName") && snapshot.child("commentByName").getValue() != null ? snapshot.child("commentByName").getValue().toString() : "";
                            String comment = snapshot.hasChild("comment") && snapshot.child("comment").getValue() != null ? snapshot.child("comment").getValue().toString() : "";
                            String type = snapshot.hasChild("type") && snapshot.child("type").getValue() != null ? snapshot.child("type").getValue().toString() : "";

                            return new ChatModal(
                                    time,
                                    commentDate,
                                    commentImageURL,
                                    commentByName,
                                    comment,
                                    type);
                        })
                        .build();
        // Rows are inflated from row_user_comment, and each holds the comment, sender name, time
        // and image.
        adapter = new FirebaseRecyclerAdapter<ChatModal, ViewHolder>(options) {


            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_comment, parent, false));

            }

            @Override
            protected void onBindViewHolder(ViewHolder holder, int position, ChatModal chatModal) {
                Log.d("mytag1", "name comment - " + chatModal.getCommentByName());

                holder.tv_title.setText(chatModal.getComment());
                holder.tv_user_name.setText(chatModal.getCommentByName());
                holder.tv_time.setText(chatModal.getTime());

                // Loads through the application context rather than this fragment's, so the
                // request is not tied to this view's lifecycle. user_chat is shown while loading
                // and on error.
                Glide.with(DJLpmApp.applicationContext)
                        .load(chatModal.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.25f)
                        .error(R.drawable.user_chat)
                        .placeholder(R.drawable.user_chat)
                        .into(holder.iv_image);
            }
        };

        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        rv_message_board.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_message_board.setLayoutManager(manager);
        rv_message_board.setAdapter(adapter);
        // Starts the Firebase listener. onStop stops it and onResume starts it again.
        adapter.startListening();

        // Attached to the database root, not to "User", so a change anywhere in the database fires
        // it. onDestroyView removes it from that same root reference.
        scrollToNewest = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // After one second it scrolls to the last chat position, which brings the newest
                // message into view.
                rv_message_board.postDelayed(() -> rv_message_board.scrollToPosition(adapter.getItemCount() - 1), 1000);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.w("mytag", "Failed to read value.", databaseError.toException());
            }
        });
    }

    /**
     * Caches the four views of a row_user_comment row so onBindViewHolder does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_user_name, tv_time;
        CircleImageView iv_image;

        ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_time = view.findViewById(R.id.tv_time);
            iv_image = view.findViewById(R.id.iv_image);

        }


    }

    /**
     * Swaps the content of R.id.fragment using the FragmentManager passed in at construction. The
     * tag names both the fragment and its back stack entry.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean isAddToBackStack) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        }
        // Unlike commit(), this does not throw if the host has already saved its state; the change
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds a fresh ExoPlayer on each call, with no controls and fit scaling. It plays the link
     * stored in Prefs under "embedded_video_link", so videoAPI writes that key before calling
     * here.
     */
    private void initializePlayer() {
        // Hidden as soon as playback is set up; onPlayerError shows it again.
        rl_video_view.setVisibility(View.GONE);
        // Create a player instance.
        player = ExoPlayerFactory.newSimpleInstance(context);
        // Bind the player to the view.
        video_player.setPlayer(player);
        video_player.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        video_player.setUseController(false);

        // Playback starts by itself once prepared, from position 0.
        player.setPlayWhenReady(true);
        player.seekTo(0);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        // The true flag lets the player manage audio focus. The audio component is checked for
        // null before use.
        if (player.getAudioComponent() != null) {
            player.getAudioComponent().setAudioAttributes(audioAttributes, true);
        }

        // Also refreshes the field the share button reads.
        embedded_video_link = Prefs.getPrefInstance().getValue(context, "embedded_video_link", "");
        Log.d("mytag", "video link isssssssssssssss----------" + embedded_video_link);

        MediaSource videoSource;
        try {
            // With an empty link the player is never prepared and nothing plays, and no error is
            // reported.
            if (!embedded_video_link.equals("")) {
                videoSource = buildMediaSource(Uri.parse(embedded_video_link), null);
                // Resets both position and state, so the player starts from a clean source.
                player.prepare(videoSource, true, true);
            }
        } catch (Exception e) {

        }

        // Registered after prepare(), so it handles errors that occur once this line has run.
        player.addListener(new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }


            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Shown again on every playback error, whatever its type.
                rl_video_view.setVisibility(View.VISIBLE);

                // A source error only shows a Snackbar. Renderer and unexpected errors call
                // retry(), which prepares again from the same source. Any other type only shows
                // the view.
                switch (e.type) {
                    case ExoPlaybackException.TYPE_SOURCE: {
                        try {
                            Snackbar.make(rootView, "This video can't be played right now. Please try again later.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception ignore) {}
                        break;
                    }
                    case ExoPlaybackException.TYPE_RENDERER: {
                        player.retry();

                        break;
                    }
                    case ExoPlaybackException.TYPE_UNEXPECTED: {
                        player.retry();
                        break;
                    }
                }
            }

        });
    }

    // For Network links
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Picks the format from the URI path. For example, a path ending in ".m3u8" gives
        // TYPE_HLS, ".mpd" gives TYPE_DASH, and a plain ".mp4" gives TYPE_OTHER. The three
        // manifest types read through a DefaultDataSourceFactory around an HTTP factory whose user
        // agent carries the app name.
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDataSourceFactory(context,
                                new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultDataSourceFactory(context,
                                new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(
                        new DefaultDataSourceFactory(context,
                                new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))).createMediaSource(uri);
            // Progressive files go through the HTTP factory directly. Constant-bitrate seeking
            // lets files with no seek index be seeked by estimating positions from the bitrate.
            case C.TYPE_OTHER: {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
                return new ExtractorMediaSource.Factory(
                        new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getResources().getString(R.string.app_name))))
                        .setExtractorsFactory(extractorsFactory).createMediaSource(uri);
            }
            // Thrown to initializePlayer, whose catch swallows it, leaving the player unprepared.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Setting player to null makes a second call a no-op and tells onResume that no player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Starts true and is saved in onSaveInstanceState; nothing in this class changes it.
     */
    private boolean playWhenReady = true;


    /**
     * Writes only the playWhenReady flag to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("playWhenReady", playWhenReady);
    }

    /**
     * Keeps the screen on while the fragment is visible. From API 24 the view is resumed here in
     * onStart; at API 23 and below that waits for onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Util.SDK_INT mirrors Build.VERSION.SDK_INT, so this compares the running API level with
        // 23.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (video_player != null) {
                video_player.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUi();
        // Resumes the view for API 23 and below, or whenever no player exists yet, which completes
        // the split begun in onStart.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            if (video_player != null) {
                video_player.onResume();
            }
        }
        // Restarts the chat adapter's Firebase listener that onStop stopped.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    /**
     * Stops Firebase updates to the chat list while the fragment is not visible.
     */
    @Override
    public void onStop() {
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }

    /**
     * Gives back what onCreateView hid and releases the player, the slider timer and the chat
     * listener, however the fragment is left.
     */
    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView(), so the player, slider timer and root listener stop
        // before the view hierarchy goes.
        releasePlayer();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Removal needs the exact listener object and the same root location it was added on in
        // getMessages().
        FirebaseDatabase.getInstance().getReference().removeEventListener(scrollToNewest);
        HomeActivity.rl_fragments_header.setVisibility(View.VISIBLE);
        HomeActivity.rl_bottom_player.setVisibility(View.VISIBLE);
        HomeActivity.adViewContainer.setVisibility(View.VISIBLE);
        isfromvideoFromFragment = false;
        super.onDestroyView();
    }

    /**
     * Puts the host activity back to a portrait-only orientation when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {

        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();

    }

    /**
     * In landscape it hides the status and navigation bars with sticky immersive mode, so they
     * reappear only briefly after a swipe. In portrait only the stable-layout flag is kept. It is
     * called from onResume, so the choice follows the orientation current at that moment.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        if (context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            video_player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            video_player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * Replaces any running slider timer with one that advances the pager every 4000 ms, with the
     * first tick at once. The tick runs on the Timer's thread and posts the page change through
     * runOnUIThread.
     */
    private void startImageSliderTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception ignore) {}
            }
            progressTimer = new Timer();
            // Period 4000 ms, first run after 0 ms.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(() -> {
                            // Wraps around at the end. With 3 pages and current item 2, nextItem
                            // is 3, which equals getCount(), so the pager goes back to 0;
                            // otherwise it moves one page forward.
                            int nextItem = customViewPager.getCurrentItem() + 1;
                            if (nextItem == adapterViewPager.getCount()) {
                                customViewPager.setCurrentItem(0);
                            } else {
                                customViewPager.setCurrentItem(nextItem);
                            }
                        });
                    }
                }
            }, 0, 4000);
        }
    }


    /**
     * Posts the user id to the EmbeddedVideo endpoint on a background thread. On status "1" it
     * applies each returned entry: it sets video_id and the link, updates the like icon and count,
     * starts the player and reloads comments from page 1. A non-"1" status shows the server's
     * message. A null or malformed response only prints a stack trace after the dialog closes.
     */
    private void videoAPI() {

        if (Utils.getInstance().isConnectivity(context)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // Runs on the calling thread when execute() is called, before doInBackground.
                    // That stores a dialog in mProgressDialog before sliderData's own task is
                    // started.
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Loading");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                }

                @Override
                protected String doInBackground(Void... params) {
                    String response = null;
                    try {
                        JSONObject put = new JSONObject();
                        // Reads u_id from Prefs again instead of using the instance field set in
                        // onCreateView.
                        String u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
                        String url = "https://api.example/app/api/EmbeddedVideo/";
                        put.put("id", u_id);
                        response = WebInterface.getInstance().doPostRequest(url, put.toString());

                    } catch (Exception e) {
                    }
                    Utils.getInstance().d("Like Video REsponse : " + response);
                    return response;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Closes the current shared dialog before parsing, so it closes even when
                    // parsing fails.
                    mProgressDialog.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");

                        // The server's status is compared as the string "1".
                        if (status.equals("1")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each entry overwrites video_id and the link, so with several entries
                            // the last one decides the final state. Each pass also starts a player
                            // and a comment load.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjInner = jsonArray.optJSONObject(i);
                                video_id = jobjInner.getString("video_id");
                                String video_name = jobjInner.getString("video_name");
                                embedded_video_link = jobjInner.getString("video_link");

                                int like_count = jobjInner.getInt("like_count");
                                int like_status = jobjInner.getInt("like_status");
                                Log.d("mytag", "video like status is-----------" + like_status);
                                // Both values go to Prefs before initializePlayer, which reads the
                                // link from there, and before the like click, which reads the
                                // status from there.
                                Prefs.getPrefInstance().setValue(context, "like_status", String.valueOf(like_status));
                                Log.d("mytag", "like_count--------" + like_count);
                                Log.d("mytag", "embedded_video_link--------" + embedded_video_link);
                                Prefs.getPrefInstance().setValue(context, "embedded_video_link", embedded_video_link);
                                tv_like.setText(String.valueOf(like_count));

                                // 1 shows the red like icon and 0 the plain one. Any other value
                                // leaves the icon unchanged.
                                if (like_status == 1) {
                                    iv_like.setImageResource(R.drawable.like_red);
                                } else if (like_status == 0) {
                                    iv_like.setImageResource(R.drawable.video_like);
                                }

                                if(Utils.getInstance().isConnectivity(context)) {
                                    initializePlayer();
                                }else {
                                    Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                                }

                                // Resets paging and installs a new adapter over an empty list
                                // before page 1 is requested, so old comments are not mixed in.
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
     * Posts {"video_id": video_id} with the page number through Retrofit. A successful response
     * with status "1" appends its rows to adapterUserComment and sets totalPage to the last page.
     * Failures and unsuccessful HTTP responses change nothing.
     */
    private static void getMessageDataApi(int pageNumber) {
        if (CheckNetwork.isInternetAvailable(DJLpmApp.applicationContext)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("video_id", video_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsoninputstring = jsonObject.toString();
            // Sends the JSON as the request body, with the page number as a separate call
            // argument.
            RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), jsoninputstring);

            APIUtils.getAPIService().GetMessageFromApi(pageNumber, body1).enqueue(new Callback<MessageBoard>() {
                @Override
                public void onResponse(Call<MessageBoard> call, Response<MessageBoard> response) {

                    // response.body() is used without a null check, so only a successful response
                    // with a body gets past here.
                    if (response.isSuccessful() && response != null) {
                        String status = response.body().getStatus();
                        String msg = response.body().getMsg();
                        try {
                            messageBoardData = new ArrayList<>();
                            messageBoardData.addAll(response.body().getData());

                        } catch (Exception e) {
                        }
                        // On status "1" rows are appended, not replaced. Callers that reload clear
                        // the adapter first and reset page to 1.
                        if (status.equals("1")) {
                            adapterUserComment.add(response.body().getData());
                            totalPage = response.body().getLastPage();
                        } else {
                            // Zero blocks the scroll listener from asking for more pages until a
                            // later status-"1" response sets it again.
                            totalPage = 0;
                        }

                    }

                }

                @Override
                public void onFailure(Call<MessageBoard> call, Throwable t) {

                }
            });
        } else {
            // Uses the static context, which belongs to the most recently constructed instance.
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the flipped like state for video_id and the user. On status "1" it shows the server's
     * like status and total, and stores the status in Prefs so the next tap flips it again.
     */
    private void callLikeApi(String video_like_status) {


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
                protected String doInBackground(Void... params) {
                    String response = null;
                    JSONObject put = null;
                    try {
                        put = new JSONObject();
                        // GET DATA FORM PERFS
                        String u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
                        String url = "https://api.example/app/api/VideoLike/videolike";

                        put.put("id", u_id);
                        put.put("embedded_video_id", video_id);

                        // "1" becomes "0"; any other stored value, including the default "",
                        // becomes "1".
                        if (video_like_status.equals("1")) {
                            put.put("video_like_status", "0");
                        } else {
                            put.put("video_like_status", "1");
                        }

                        //Normal Request
                        response = WebInterface.getInstance().doPostRequest(url, put.toString());

                    } catch (Exception ignored) {

                    }
                    Utils.getInstance().d("Like Video REsponse : " + response);
                    return response;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    mProgressDialog.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");

                        // Only a status of "1" changes the icon, count or stored status; otherwise
                        // the server's message is shown.
                        if (status.equals("1")) {
                            JSONObject jsonObjectInner = jsonObject.getJSONObject("data");

                            int user_id = jsonObjectInner.getInt("user_id");
                            int embedded_video_id = jsonObjectInner.getInt("embedded_video_id");
                            String like_status = jsonObjectInner.getString("like_status");
                            int totle_like = jsonObjectInner.getInt("totle_like");


                            Log.d("mytag", "like_status------" + like_status);
                            if (like_status.equals("0")) {
                                iv_like.setImageResource(R.drawable.video_like);
                            } else {
                                iv_like.setImageResource(R.drawable.like_red);
                            }

                            // Written only after the server confirms, so a failed request leaves
                            // the stored status unchanged.
                            Prefs.getPrefInstance().setValue(context, "like_status", like_status);
                            Log.d("mytag", "totle_like--------" + totle_like);
                            tv_like.setText(String.valueOf(totle_like));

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
     * Posts the comment for video_id to the VideoComment endpoint. On status "1" it clears the
     * input, then clears the adapter and reloads from page 1, so the new comment appears with a
     * fresh first page. It has no connectivity check of its own.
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
            protected String doInBackground(Void... params) {
                String response = null;
                try {

                    // GET DATA FORM PERFS
                    String u_id = Prefs.getPrefInstance().getValue(context, "u_id", "");
                    String url = "https://api.example/app/api/VideoComment/addcomment";

                    JSONObject put = new JSONObject();
                    put.put("id", u_id);
                    put.put("video_id", video_id);
                    put.put("user_comment", user_comment);
                    Utils.getInstance().d("mytag put is -------" + put.toString());
                    //Normal Request
                    response = WebInterface.getInstance().doPostRequest(url, put.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Utils.getInstance().d("mytag" + result);
                mProgressDialog.dismiss();

                // A null result means the request threw or returned nothing, and the user gets a
                // toast.
                if (result == null) {
                    Toast.makeText(context, "Response is null", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        JSONObject jsonObjectInner = jsonObject.getJSONObject("data");

                        // The returned fields are read but not used; only the status decides what
                        // happens next.
                        if (status.equals("1")) {
                            int embedded_video_id = jsonObjectInner.getInt("embedded_video_id");
                            int user_id = jsonObjectInner.getInt("user_id");
                            String user_comment = jsonObjectInner.getString("user_comment");

                            edt_msg.getText().clear();

                            Log.d("mytag", "page is in send message api --------------" + page);
                            // Clearing and restarting at page 1 keeps the list consistent with
                            // paging, since getMessageDataApi only appends.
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
     * Fetches the sponsor slider entries with a GET, fills imageArraylist1, sets a new pager
     * adapter and starts the auto-advance timer. It has no progress dialog of its own.
     */
    private void sliderData() {


        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                try {

                    String url = "https://api.example/app/api/SponsorSlider/";

                    response = WebInterface.getInstance().doGet(url);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "In video slider Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Utils.getInstance().d("mytag" + result);
                // Dismisses whichever dialog mProgressDialog currently holds, which on first load
                // is the one videoAPI created.
                mProgressDialog.dismiss();

                if (result == null) {
                    Toast.makeText(context, "Response null", Toast.LENGTH_LONG).show();
                    Log.d("mytag", "Slider Response is:" + result);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");

                        // Entries are added only on status "1", but the adapter and timer below
                        // are set up for any parsed response.
                        if (status.equals("1")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjInner = jsonArray.optJSONObject(i);
                                String sponsor_slider_id = jobjInner.getString("sponsor_slider_id");
                                String sponsor_slider_image = jobjInner.getString("sponsor_slider_image");
                                String sponsor_slider_link = jobjInner.getString("sponsor_slider_link");
                                String sponsor_slider_name = jobjInner.getString("sponsor_slider_name");
                                imageArraylist1.add(new ImageSliderModel(sponsor_slider_id, sponsor_slider_name, sponsor_slider_image, sponsor_slider_link));
                            }

                        }

                        // The pager gets the accumulated list, and startImageSliderTimer replaces
                        // any earlier timer.
                        adapterViewPager = new AdapterViewPager(imageArraylist1, context);
                        customViewPager.setAdapter(adapterViewPager);
                        // Start Slider
                        startImageSliderTimer();
                        System.out.println(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }


    /**
     * Public and static, so code outside this fragment can ask for a comment reload. The work is
     * posted through runOnUIThread. It resets page to 1, clears the adapter and requests page 1,
     * so adapterUserComment must already exist.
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
     * Posts with no delay.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * Posts to DJLpmApp.applicationHandler, immediately when delay is 0 and otherwise after delay
     * milliseconds.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0)
            DJLpmApp.applicationHandler.post(runnable);
        else
            DJLpmApp.applicationHandler.postDelayed(runnable, delay);
    }

}
