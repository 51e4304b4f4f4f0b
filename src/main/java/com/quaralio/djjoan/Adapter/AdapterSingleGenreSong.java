/*
 * Binds a list of genre songs to rows and handles every action a row offers. onBindViewHolder
 * fills each row (name, duration, artist, cover, like count, now-playing animation) and wires
 * click listeners. Each listener hands off to a private helper: liking, commenting, favorites,
 * playlists, sharing, or playback. Network helpers build a JSON body, usually with the user id
 * from Prefs, and post it on an AsyncTask or through RestClient's callback. Progress.start and
 * Progress.stop bracket each request. Playback converts the whole list into PojoSongForPlayer
 * entries and gives them to MediaController, so adapter positions and player indexes stay aligned.
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonComment2;
import com.quaralio.djjoan.Model.GsonGenreWiseSong2;
import com.quaralio.djjoan.Model.GsonGetPlaylist1;
import com.quaralio.djjoan.Model.GsonGetPlaylist2;
import com.quaralio.djjoan.Model.PojoAddToPlaylist;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.phonemidea.PhoneMediaControl;
import com.quaralio.djjoan.utility.BufferData;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are inflated from row_featuring_dj_songs; the item count is always the size of the list
 * passed to the constructor.
 */
public class AdapterSingleGenreSong extends RecyclerView.Adapter<AdapterSingleGenreSong.ViewHolder> {

    private DisplayImageOptions options;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list reference itself, so edits
     * to beans, such as like status after a toggle, are shared with the caller.
     */
    private ArrayList<GsonGenreWiseSong2> arrayList = new ArrayList<>();
    private GsonGenreWiseSong2 bean;
    /**
     * Assigned only when the existing-playlist dialog loads its data.
     */
    RestClient restClient;
    private LinearLayout ll_header;
    private FragmentManager fragmentManager;
    /**
     * Rebuilt from the full list on every row tap and read later by the delayed playback runnable,
     * so it must stay index-aligned with arrayList.
     */
    ArrayList<PojoSongForPlayer> sngList;

    /**
     * Stores references only; nothing is fetched or bound until the RecyclerView asks for holders.
     */
    public AdapterSingleGenreSong(Context context, ArrayList<GsonGenreWiseSong2> arrayList, FragmentManager fragmentManager, LinearLayout ll_header) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.ll_header = ll_header;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // add it twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_dj_songs, parent, false);
        inflater = LayoutInflater.from(context);
        // The image options are rebuilt on each holder creation; RGB_565 stores 2 bytes per pixel
        // instead of 4, halving cached bitmap memory at the cost of alpha.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured at bind time; the click handlers below look the bean up again with
        // this same position when tapped.
        final GsonGenreWiseSong2 bean = arrayList.get(position);
        final String song_name = bean.getSong_name();
        final String song_url = bean.getSong_url();
        final String artist_name = bean.getArtists_name();
        final String nowPlaying = bean.getNowPlaying();


        holder.songName.setText(bean.getSong_name());
        holder.tv_time.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        // The like count string is shown as sent by the server; it is only replaced after a like
        // toggle succeeds.
        Utils.getInstance().loadGlide(context, holder.img, bean.getImage());
        holder.tv_count_like.setText(bean.getTotle_like());

        // The animated drawable is loaded on every bind, whether or not it ends up visible.
        DrawableImageViewTarget target = new DrawableImageViewTarget(holder.iv_now_playing);
        Glide.with(context).load(R.drawable.gif_full).fitCenter().into(target);

        // nowPlaying must not be null; only the exact string "1" shows the animation, and any
        // other value hides it.
        if (nowPlaying.equals("1")) {
            holder.iv_now_playing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_now_playing.setVisibility(View.GONE);
        }


        // Both branches set both views because holders are recycled, so each bind must overwrite
        // the colors a previous row left behind; like_status must be non-null.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.white));
        }


        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GsonGenreWiseSong2 bean = arrayList.get(position);
                // The row's own icon and count views are passed along so the server's reply can
                // recolor this row directly without rebinding.
                changeLikeStatus(bean, holder.iv_like, holder.tv_count_like);

            }
        });

        holder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GsonGenreWiseSong2 bean = arrayList.get(position);
                // Opens a full-screen comment dialog for this song; loading and posting happen
                // inside it.
                showAndDoComments(bean);
            }
        });


        /*START FAVORITE OPTION MENU*/
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GsonGenreWiseSong2 bean = arrayList.get(position);
                // Opens the three-option dialog, whose actions lead to favorites or playlist
                // dialogs.
                showOptionDialog(bean);
            }
        });
        /*END FAVORITE OPTION MENU*/


        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain lets any text-sharing app receive the song details,
                // chosen through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String myDjJoanApp = "\n\nApp Name :Mix Radio";
                // For example, song "Intro" by "Band" yields "Song Name : Intro", a blank line,
                // "Artist Name : Band", a blank line, the URL line, then the app name line.
                String shareBody = "Song Name : " + song_name + "\n\nArtist Name : " + artist_name + "\n\nSong Url : " + song_url + myDjJoanApp;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });


        holder.row_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is converted on each tap, so index position in sngList is the
                // same song as position in arrayList.
                sngList = songlist();
                Log.d("mytag", sngList.size() + " -- " + arrayList.size());
                final PojoSongForPlayer mDetail = sngList.get(position);


                if (mDetail != null) {
                    // The loader is a shared instance; if it is null or already showing, the tap
                    // is ignored, which keeps a second tap during the delay from queuing another
                    // start.
                    final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog.show();// show loader


                            // toggle pause when this song is already playing, otherwise start the playlist from it
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Pausing happens only when this exact song is the one playing
                                    // and it is not already paused; a paused current song or any
                                    // other song takes the else branch and passes the full list
                                    // with the tapped song.
                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                        // The loader is dismissed in both branches, so it never
                                        // stays up after the one-second delay.
                                        progressDialog.dismiss();
                                    } else {
                                        MediaController.getInstance().setPlaylist(sngList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                        progressDialog.dismiss();
                                    }
                                }
                            }, 1000);


                        }
                    }
                }
            }
        });


    }

    /**
     * Maps every adapter bean, in order, to a player entry; the duration text becomes the
     * millisecond count from strToMilli written back as a decimal string, and the last field is
     * always "false".
     */
    private ArrayList<PojoSongForPlayer> songlist() {
        ArrayList<PojoSongForPlayer> sngList = new ArrayList<>();

        for (int i = 0; i < arrayList.size(); i++) {

            final GsonGenreWiseSong2 bean = arrayList.get(i);
            String duration = bean.getDuration();
            String convertedTime = String.valueOf(Utils.getInstance().strToMilli(duration));

            sngList.add(new PojoSongForPlayer(bean.getSong_name(), convertedTime, bean.getSong_url(), bean.getImage(), bean.getArtists_name(), bean.getSong_id(), "false"));

        }
        return sngList;
    }

    /**
     * Shows the three-option menu for one song; each option first dismisses the menu, then the
     * add-cue option does nothing further, the playlist option opens the playlist chooser, and the
     * third option adds to favorites.
     */
    private void showOptionDialog(final GsonGenreWiseSong2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        // The transparent window background lets the custom layout's own shape show; the no-title
        // feature must be requested before setContentView, since window features cannot change
        // after content is added.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        TextView tvAddCue = dialog.findViewById(R.id.tv_custom_dilog_add_cue);
        TextView tvAddPlaylist = dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tvRemoveFromFav = dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        // The layout's third option is reused and relabeled here, so it adds to favorites rather
        // than removing.
        tvRemoveFromFav.setText("Add To Favorites");

        tvAddCue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });
        tvRemoveFromFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AddToFav(bean);

            }
        });

    }

    /**
     * Posts the user id and song id to the favorites endpoint, then toasts the server's msg field
     * whether status is "1" or not.
     */
    private void AddToFav(final GsonGenreWiseSong2 bean) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);

            }

            @Override
            protected String doInBackground(Void... voids) {
                // Stays null if the request or JSON building throws, because both exception types
                // are caught and only printed.
                String userProfile = null;
                JSONObject jo = new JSONObject();
                try {


                    jo.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jo.put("s_id", bean.getSong_id());
                    Utils.getInstance().d("mytag" + jo.toString());
                    userProfile = WebInterface.getInstance().doPostRequest("https://mobileapps.example/mixradio/api/User/add_to_favourite", jo.toString());


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userProfile;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loader is stopped before parsing so it closes even when the reply cannot be
                // parsed.
                Progress.stop();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);


                JSONObject jb;
                try {
                    jb = new JSONObject(s);
                    if (jb.getString("status").equals("1")) {
                        // Requires context to be an Activity; any cast or parse failure lands in
                        // the catch below and only prints.
                        Utils.getInstance().toast((Activity) context, jb.getString("msg"));


                    } else {

                        Utils.getInstance().toast((Activity) context, jb.getString("msg"));


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Offers two routes to put the song in a playlist: choosing an existing one or creating a new
     * one; each dismisses this dialog first.
     */
    private void AddToPlaylist(final GsonGenreWiseSong2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();

        TextView tvExistingPlaylist = dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tvNewPlaylist = dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tvExistingPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showExistingPlaylist(bean);
            }
        });

        tvNewPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });

    }

    /**
     * Shows an empty playlist dialog immediately and fills its list once the server replies.
     */
    private void showExistingPlaylist(GsonGenreWiseSong2 song) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rvExistingPlaylist = dialog.findViewById(R.id.rv_existing_playlist);
        rvExistingPlaylist.setLayoutManager(new LinearLayoutManager(context));
        getExistingPlaylist(rvExistingPlaylist, song, dialog);

    }

    /**
     * The callback is registered before the request is sent so the reply is delivered to these
     * handlers; the loader started here is stopped in every callback path.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonGenreWiseSong2 bean1, final AppCompatDialog dialog) {
        Progress.start(context);
        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                // Expects a JSON object whose data list holds playlist id, name and total count;
                // an empty list yields an empty dialog list.
                GsonGetPlaylist1 gsonGetPlaylist = new Gson().fromJson(response, GsonGetPlaylist1.class);
                ArrayList<GsonGetPlaylist2> arrayList = gsonGetPlaylist.getData();
                ArrayList<PojoAddToPlaylist> arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    Utils.getInstance().d(i + " ---------------------------------------------------");
                    Utils.getInstance().d(arrayList.get(i).getPlaylist_id());
                    Utils.getInstance().d(arrayList.get(i).getPlaylist_name());
                    Utils.getInstance().d(arrayList.get(i).getTotal_count());

                    // Each playlist row carries the user id and this song's id with the playlist
                    // id and name, so a tap in the dialog adapter has all it needs to add the
                    // song.
                    arrayList1.add(new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean1.getSong_id(), arrayList.get(i).getPlaylist_id(), arrayList.get(i).getPlaylist_name()));

                }

                rv.setLayoutManager(new LinearLayoutManager(context));
                // The dialog is passed to the row adapter so a row tap can close it.
                AdapterDialogPlaylistDJ adapterDialogPlaylistDJ = new AdapterDialogPlaylistDJ(arrayList1, context, dialog);
                rv.setAdapter(adapterDialogPlaylistDJ);

                Progress.stop();


            }

            @Override
            public void onFail(String failureMessage) {
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
                Progress.stop();
                dialog.dismiss();

            }

            @Override
            public void onNetworkError(String failureMessage) {
                Utils.getInstance().toast((Activity) context, failureMessage);
                Progress.stop();
            }
        });


        JSONObject jo = new JSONObject();
        try {
            jo.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jo.toString());
            restClient.doPostRequest(context, "https://mobileapps.example/mixradio/api/Playlist/get_playlist", jo.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for a playlist name; empty text keeps the dialog open with an inline error and focus on
     * the field, otherwise the dialog closes and the create request is sent.
     */
    private void createNewPlaylist(final GsonGenreWiseSong2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist = dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist = dialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so any non-empty value, including spaces only, is
                // accepted as a name.
                if (!(et_dialog_create_playlist.getText().toString()).equals("")) {
                    dialog.dismiss();
                    String userId = Prefs.getPrefInstance().getValue(context, "user_id", "");
                    callApiToCreateNewPlaylist(userId, et_dialog_create_playlist.getText().toString(), bean);
                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });

    }

    /**
     * Creates a playlist from the user id and name only; the song is not sent here, and bean is
     * used afterward to open the existing-playlist dialog so the user can then pick the new
     * playlist.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonGenreWiseSong2 bean) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);

            }

            @Override
            protected String doInBackground(Void... voids) {
                String userProfile = null;
                JSONObject jo = new JSONObject();
                try {


                    jo.put("u_id", u_id);
                    jo.put("playlist_name", playlist_name);

                    Utils.getInstance().d("mytag" + jo.toString());
                    userProfile = WebInterface.getInstance().doPostRequest("https://mobileapps.example/mixradio/api/Playlist/create_playlist", jo.toString());


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userProfile;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Progress.stop();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);


                JSONObject jb;
                try {
                    jb = new JSONObject(s);
                    // On status "1" the existing-playlist dialog reopens and refetches, so the new
                    // playlist appears in it.
                    if (jb.getString("status").equals("1")) {
                        Utils.getInstance().toast((Activity) context, jb.getString("msg"));
                        showExistingPlaylist(bean);

                    } else {

                        Utils.getInstance().toast((Activity) context, jb.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Opens a full-screen comment dialog; the list loads right away through setRV, and the send
     * button posts through doComment, which reloads the list on success.
     */
    private void showAndDoComments(final GsonGenreWiseSong2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();


        final RecyclerView rv_commentList = dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));

        setRV(rv_commentList, bean.getSong_id());

        final EditText edt_comment = dialog.findViewById(R.id.edt_comment);
        final TextView iv_send = dialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment = dialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so leading and trailing spaces are dropped and a comment of only
                // whitespace is refused.
                String comment = edt_comment.getText().toString().trim();

                // Sending is also refused when the send view does not report itself pressed;
                // refusal shows a toast and clears the field.
                if (comment.equals("") || comment.equals(null) || !iv_send.isPressed()) {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();
                    edt_comment.getText().clear();

                } else {

                    // The field is cleared before the request starts, so the typed text is not
                    // kept if posting fails.
                    edt_comment.setText(null);
                    String userId = Prefs.getPrefInstance().getValue(context, "user_id", "");
                    doComment(userId, bean.getSong_id(), comment, rv_commentList);
                }
            }
        });
    }

    /**
     * Fetches comments for one song id and builds the list from each entry's user_name and comment
     * fields.
     */
    private void setRV(final RecyclerView rv, final String s_id) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);

            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jo = new JSONObject();
                try {
                    jo.put("s_id", s_id);
                    Utils.getInstance().d("mytag" + jo.toString());
                    response = WebInterface.getInstance().doPostRequest("https://mobileapps.example/mixradio/api/Song/get_comment", jo.toString());


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                ArrayList<GsonComment2> list = new ArrayList<>();


                try {
                    JSONObject jb = new JSONObject(s);
                    // Only status "1" is parsed; any other status stops the loader and shows "No
                    // Comment Found".
                    if (jb.getString("status").equals("1")) {

                        // data is read as a string and parsed again, so the server may return it
                        // either as an array or as array text.
                        JSONArray jsonArray = new JSONArray(jb.getString("data"));
                        int status = jb.getInt("status");


                        Log.d("ExistingPlayList", "status:" + status);
                        Log.d("Commentlist", "message" + jb.getString("msg"));
                        // Within this branch status parses to 1, so each pass sets a fresh adapter
                        // over the comments gathered so far; after the last pass the list shows
                        // them all, and an empty array leaves the current adapter untouched.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jbo = new JSONObject(jsonArray.get(i).toString());
                            list.add(new GsonComment2(jbo.getString("user_name"), jbo.getString("comment")));
                            if (status == 0) {
                                Toast.makeText(context, "No Comment Found", Toast.LENGTH_SHORT).show();

                            } else {
                                AdapterCommentList adapterCommentList = new AdapterCommentList(list, context);
                                rv.setAdapter(adapterCommentList);

                            }


                        }
                    } else {
                        Progress.stop();
                        Toast.makeText(context, "No Comment Found", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both branches and after a caught exception, so the loader always
                // stops once the reply arrives.
                Progress.stop();
            }
        }.execute();

    }


    /**
     * Posts the comment with user and song ids; on status "1" the whole list is reloaded through
     * setRV rather than appended to locally.
     */
    private void doComment(final String u_id, final String s_id, final String comment, final RecyclerView recyclerView) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);


            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jo = new JSONObject();
                try {
                    jo.put("u_id", u_id);
                    jo.put("s_id", s_id);
                    jo.put("comment", comment);

                    Utils.getInstance().d("mytag" + jo.toString());
                    response = WebInterface.getInstance().doPostRequest("https://mobileapps.example/mixradio/api/Song/add_comment", jo.toString());


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                try {
                    JSONObject jb = new JSONObject(s);
                    if (jb.getString("status").equals("1")) {
                        setRV(recyclerView, s_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress.stop();

            }
        }.execute();


    }

    /**
     * Toggles a like: sends status_id "0" if the bean is currently liked and "1" otherwise, then
     * applies the server's reported like state and total to the row views and the bean.
     */
    private void changeLikeStatus(final GsonGenreWiseSong2 bean, final ImageView iv_like, final TextView tv_count_like) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);


            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jo = new JSONObject();
                try {
                    jo.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jo.put("s_id", bean.getSong_id());
                    if (bean.getLike_status().equals("1")) {//if already like then send status 0
                        jo.put("status_id", "0");

                    } else {
                        jo.put("status_id", "1");

                    }
                    Utils.getInstance().d("mytag" + jo.toString());
                    response = WebInterface.getInstance().doPostRequest("https://mobileapps.example/mixradio/api/Song/likes", jo.toString());


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                try {
                    JSONObject jb = new JSONObject(s);
                    // The reply's data field is itself parsed as a JSON object holding like_status
                    // and totle_like.
                    JSONObject jsonObject = new JSONObject(jb.getString("data"));
                    if (jsonObject.getString("like_status").equals("1")) {
                        iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                        tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent));

                    } else {
                        tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
                        iv_like.setColorFilter(context.getResources().getColor(R.color.white));


                    }

                    // Writing the server's values back to the bean keeps later binds of this row
                    // consistent with what the server reported.
                    bean.setLike_status(jsonObject.getString("like_status"));

                    tv_count_like.setText(jsonObject.getString("totle_like"));
                    bean.setTotle_like(jsonObject.getString("totle_like"));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress.stop();
            }
        }.execute();


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up each row view once per holder, so binds only set values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView songName;
        ImageView img;
        TextView tv_count_like;
        TextView tv_count_share;
        TextView tv_count_comment;
        TextView tv_artist_name;
        TextView tv_time;
        RelativeLayout rl_like;
        RelativeLayout rl_share;
        RelativeLayout rl_comment;
        ImageView iv_comment;
        ImageView iv_share;
        ImageView iv_now_playing;
        ImageView iv_like;
        ImageView iv_fav_option_menu;
        LinearLayout row_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_favorite_img_dj);
            songName = itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            // Selected so the song title can scroll if its layout uses marquee ellipsizing, which
            // only animates on a selected or focused TextView.
            songName.setSelected(true);
            rl_like = itemView.findViewById(R.id.rl_fav_like);
            rl_share = itemView.findViewById(R.id.rl_fav_share);
            rl_comment = itemView.findViewById(R.id.rl_fav_comment);
            iv_like = itemView.findViewById(R.id.iv_like);
            iv_now_playing = itemView.findViewById(R.id.iv_now_playing);
            tv_count_like = itemView.findViewById(R.id.tv_fav_like_count);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);
            tv_time = itemView.findViewById(R.id.tv_duration);
            iv_fav_option_menu = itemView.findViewById(R.id.iv_fav_option_menu);
            // The whole row container is the tap target that starts or pauses playback.
            row_linear = itemView.findViewById(R.id.ll_main);
        }
    }

}
