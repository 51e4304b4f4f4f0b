/*
 * A RecyclerView adapter that lists a DJ's featured songs and lets the user play, like, share,
 * comment on, favourite or add each song to a playlist. It builds a parallel player queue
 * (sngList) whose indexes match the song list, so a tapped row position selects both the display
 * item and the matching queue entry. Network actions run either as AsyncTasks that post JSON
 * through WebInterface or through RestClient with a callback, and their results update the row
 * views or open follow-up dialogs. Playlist and comment flows chain dialogs: each one dismisses
 * itself before it opens the next or calls the API.
 */
package com.quaralio.djjoan.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonComment2;
import com.quaralio.djjoan.Model.GsonFeaturingDjsSongs2;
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
 * Binds GsonFeaturingDjsSongs2 items to row_featuring_dj_songs rows. The Context must be an
 * Activity, because several results are shown through a cast to Activity.
 */
public class AdapterFeaturingDjsSongs extends RecyclerView.Adapter<AdapterFeaturingDjsSongs.ViewHolder> {

    /**
     * Used for inflating dialogs, starting intents, loading images and showing toasts. It is cast
     * to Activity in the toast calls.
     */
    private Context context;
    /**
     * Display data. The constructor replaces this initial empty list with the caller's list, so
     * every index used below refers to that shared list.
     */
    private ArrayList<GsonFeaturingDjsSongs2> arrayList = new ArrayList<GsonFeaturingDjsSongs2>();
    private FragmentManager fragmentManager;

    /**
     * Holds the loader of the most recent AddToFav or create-playlist request. Each new request
     * overwrites it, and the matching onPostExecute dismisses whatever instance the field holds at
     * that moment.
     */
    private ProgressDialog mProgressDialog, mProgressDialog1;
    /**
     * Set to the shared RestClient instance each time the existing playlists are fetched.
     */
    RestClient restClient;
    /**
     * Player queue built from arrayList in the same order, so sngList.get(position) is the song
     * for row position.
     */
    ArrayList<PojoSongForPlayer> sngList;

    /**
     * Stores the caller's list by reference, so items the caller adds or changes show up on the
     * next bind without copying.
     */
    public AdapterFeaturingDjsSongs(Context context, ArrayList<GsonFeaturingDjsSongs2> mylist, FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = mylist;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_featuring_dj_songs, parent, false);

        // The queue is rebuilt from scratch on every holder creation, so it reflects the list
        // contents at the time the last row view was inflated.
        sngList = new ArrayList<PojoSongForPlayer>();

        // Rebuild the player queue from all songs of the list
        for (int i = 0; i < arrayList.size(); i++) {
            GsonFeaturingDjsSongs2 itemList = arrayList.get(i);
            String durationString=itemList.getDuration();
            // The row's duration text goes through Utils.strToMilli, and the result is stored as a
            // string because PojoSongForPlayer takes string fields.
            String duration=String.valueOf(Utils.getInstance().strToMilli(durationString));


            // The last argument is the string "false", passed for every queued song. The song id
            // is carried so the player can match entries.
            PojoSongForPlayer temp = new PojoSongForPlayer(itemList.getName(), duration, itemList.getUrl(), itemList.getImage(), itemList.getArtists_name(), itemList.getSong_id(),"false");
            sngList.add(temp);
        }
        return new ViewHolder(v);
    }

    /**
     * Fills the row from the bean and wires five click targets. Share, like, comment and options
     * act on arrayList.get(position), and play acts on sngList.get(position), using the position
     * captured at bind time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final GsonFeaturingDjsSongs2 bean = arrayList.get(position);

    // These are copied into finals so the share listener below can capture them.
    final String song_name,artist_name,song_url,nowPlayong;
        song_name=bean.getName();
        artist_name=bean.getArtists_name();
        song_url=bean.getUrl();
        // A value of "1" marks the song as currently playing and shows the animated indicator
        // further down.
        nowPlayong=bean.getNowPlayong();

        holder.songName.setText(bean.getName());
        holder.songName.setSelected(true);
        holder.tv_duration.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);

        // The cover art is loaded through the Utils Glide helper.
        Utils.getInstance().loadGlide(context,holder.img, bean.getImage());

        holder.tv_count_like.setText(bean.getTotle_like());
        // The animated drawable is loaded into iv_now_playing on every bind, and visibility alone
        // decides whether it is seen.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.iv_now_playing);

        Glide.with(context)
                .load(R.drawable.gif_full)
                .fitCenter()
                .into(imageViewTarget);

        // The like state is a string flag: "1" gives a filled icon with an accent-coloured count,
        // and any other value gives an outline icon with a white count. getLike_status must not be
        // null, or equals throws.
        if(bean.getLike_status().equals("1")){
            holder.iv_like.setImageResource(R.drawable.like_on);
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent1));
        } else {
            holder.iv_like.setImageResource(R.drawable.like_off);
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Like the like flag, only the exact string "1" counts as playing. A null value would
        // throw here.
        if(nowPlayong.equals("1")){
            holder.iv_now_playing.setVisibility(View.VISIBLE);
        }else {
            holder.iv_now_playing.setVisibility(View.GONE);
        }


        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from the finals captured at bind, so it describes this
                // row's song even if the bean changes later.
                String shareBody="Song Name : "+song_name+"\n\nArtist Name : "+artist_name+"\n\nSong Url : "+song_url+"\n\nApp Name :DJ Nova";
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's views are passed in so the async result can update this row's icon
                // and count directly.
                changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);
            }
        });

        holder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(position));
            }
        });

        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(arrayList.get(position));
            }
        });

        // Tapping the row body plays or pauses the song. A shared progress loader doubles as a
        // guard, so taps while it is showing are ignored.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final PojoSongForPlayer mDetail = sngList.get(position);
                if (mDetail != null) {
                    // The loader comes from BufferData. If it is null, the tap does nothing at
                    // all.
                    ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        Utils.getInstance().d("not null");


                        if (!progressDialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog.show();

                            // Playback is decided after a fixed delay of 1000 ms while the loader
                            // is visible.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If the tapped song is the one currently playing and it is
                                    // not paused, it is paused and the loader is closed. In every
                                    // other case, the whole queue is handed to MediaController
                                    // with the tapped song as the start.
                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                        progressDialog.dismiss();
                                    } else {
                                        // The loader is not dismissed on this branch in this
                                        // adapter. The source index passed is
                                        // PhoneMediaControl.SonLoadFor.All, and the last argument
                                        // is -1.
                                        MediaController.getInstance().setPlaylist(sngList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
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
     * The row count follows the shared list, so it must agree with sngList for the play handler to
     * index safely.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's views once per holder. The ids map to the fav-prefixed view ids in the row
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_count_like, tv_count_share, tv_count_comment, tv_duration, songName, tv_artist_name;
        ImageView iv_share, iv_comment, img ,iv_now_playing;
        RelativeLayout rl_like, rl_share, rl_comment;
        ImageView iv_like,iv_fav_option_menu;
        LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            img = itemView.findViewById(R.id.iv_favorite_img_dj);
            iv_now_playing= itemView.findViewById(R.id.iv_now_playing);
            songName = itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);
            rl_like = itemView.findViewById(R.id.rl_fav_like);
            rl_share = itemView.findViewById(R.id.rl_fav_share);
            rl_comment = itemView.findViewById(R.id.rl_fav_comment);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_count_like = itemView.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu = itemView.findViewById(R.id.iv_fav_option_menu);
            ll_main= itemView.findViewById(R.id.ll_main);

        }
    }

    /**
     * Shows the per-song options dialog. Two of its entries are given listeners: add to playlist
     * and favourite, and each dismisses the dialog before starting its flow.
     */
    private void showOptionDialog(final GsonFeaturingDjsSongs2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();


        TextView tv_custom_dilog_add_playlist = dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_custom_dilog_remove_from_fav = dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);
        TextView tv_custom_dilog_addtobookmark = dialog.findViewById(R.id.tv_custom_dilog_addtobookmark);
        // The view whose id names removal is relabelled here and used for adding the song to
        // favourites.
        tv_custom_dilog_remove_from_fav.setText("Add To Favorites");

        tv_custom_dilog_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });
        tv_custom_dilog_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                AddToFav(bean);
            }
        });

    }
    /**
     * Posts the user id and song id to the favourites endpoint, then toasts the server's msg
     * field. The toast is the same whether status is "1" or not.
     */
    private void AddToFav(final GsonFeaturingDjsSongs2 bean) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A cancelable, indeterminate loader is shown on the UI thread before the request
                // starts. Touching outside it does not cancel it.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String stremp = null;
                JSONObject obj = new JSONObject();
                try {
                    try {
                        // The user id comes from Prefs with an empty string as the default when
                        // none is stored.
                        obj.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                        obj.put("s_id", bean.getSong_id());

                        Utils.getInstance().d("mytag" + obj.toString());


                        // The request runs on the background thread. Any exception leaves stremp
                        // null, and that null is passed to onPostExecute.
                        stremp = WebInterface.getInstance().doPostRequest("https://api.example/djnova/api/User/add_to_favourite", obj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return stremp;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loader is dismissed before parsing, so it closes even when the response
                // can't be parsed.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    // A null or non-JSON response makes this throw, and the catch only prints it,
                    // so the user then sees no toast.
                    JSONObject object = new JSONObject(s);
                    if(object.getString("status").equals("1")){
                        Utils.getInstance().toast((Activity) context,object.getString("msg"));
                    } else {
                        Utils.getInstance().toast((Activity) context,object.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    private void AddToBookMark(final GsonFeaturingDjsSongs2 bean) {
    }

    /**
     * Asks whether to add the song to an existing playlist or a new one, and dismisses this dialog
     * before either follow-up opens.
     */
    private void AddToPlaylist(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();


        TextView tv_custom_dilog_existing_playlist = dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tv_custom_dilog_new_playlist = dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_custom_dilog_existing_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                showExistingPlaylist(bean);

            }
        });

        tv_custom_dilog_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });

    }

    /**
     * Collects a playlist name and calls the create API. Submitting an empty name keeps the dialog
     * open and shows an error on the field instead.
     */
    private void createNewPlaylist(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist;
        Button btn_dialog_create_playlist;

        et_dialog_create_playlist = dialog.findViewById(R.id.et_dialog_create_playlist);

        btn_dialog_create_playlist = dialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected, so a name made only of spaces passes
                // this check.
                if (!et_dialog_create_playlist.getText().toString().equals("")) {

                    dialog.dismiss();
                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), et_dialog_create_playlist.getText().toString(), bean);

                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }

            }
        });

    }

    /**
     * Creates a playlist named playlist_name for u_id. The song itself is not sent here; on
     * success, the existing-playlist picker is opened so the user can add the song to the new
     * list.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonFeaturingDjsSongs2 bean) {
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
                String stremp = null;
                JSONObject obj = new JSONObject();
                try {
                    try {
                        obj.put("u_id", u_id);
                        obj.put("playlist_name", playlist_name);
                        Utils.getInstance().d("mytag" + obj.toString());
                        stremp = WebInterface.getInstance().doPostRequest("https://api.example/djnova/api/Playlist/create_playlist", obj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return stremp;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // A status of "1" means success. The message is toasted either way, and only
                    // success chains into showExistingPlaylist.
                    if(object.getString("status").equals("1")){
                        Utils.getInstance().toast((Activity) context,object.getString("msg"));

                        showExistingPlaylist(bean);

                    } else {
                        Utils.getInstance().toast((Activity) context,object.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Opens an empty playlist picker dialog and starts the async fetch that fills its
     * RecyclerView.
     */
    private void showExistingPlaylist(final GsonFeaturingDjsSongs2  songs2) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rv_existing_playlist;
        rv_existing_playlist = dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));

        getExistingPlaylist(rv_existing_playlist,songs2, dialog);
    }

    /**
     * Fetches the user's playlists through RestClient and shows them in rv with
     * AdapterDialogPlaylistDJ. The callback is registered on RestClient through a static setter
     * before the request is sent, so it must be set first for this call's response to reach it.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonFeaturingDjsSongs2 bean1, final AppCompatDialog dialog) {

            // The global Progress loader is stopped in onSuccess, onFail and onNetworkError.
            Progress.start(context);

        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                // The response is parsed with Gson into GsonGetPlaylist1. A null data list would
                // make the loop below throw.
                GsonGetPlaylist1 gsonGetPlaylist = new Gson().fromJson(response, GsonGetPlaylist1.class);

                ArrayList<GsonGetPlaylist2> dataList = gsonGetPlaylist.getData();
                ArrayList<PojoAddToPlaylist> dataList1 = new ArrayList<>();
                // Each playlist becomes a PojoAddToPlaylist that pairs this song's id with that
                // playlist's id and name. For example, three playlists give three rows, all
                // carrying the same song id.
                for (int i = 0; i < dataList.size(); i++) {
                    PojoAddToPlaylist pojoAddToPlaylist = new PojoAddToPlaylist("123", bean1.getSong_id(), dataList.get(i).getPlaylist_id(), dataList.get(i).getPlaylist_name());
                    dataList1.add(pojoAddToPlaylist);
                }


                // The layout manager is set again here, which repeats the setting made in
                // showExistingPlaylist.
                rv.setLayoutManager(new LinearLayoutManager(context));

                // The dialog is passed to the playlist adapter as well.
                AdapterDialogPlaylistDJ adapterPlaylist = new AdapterDialogPlaylistDJ(dataList1, context, dialog);
                rv.setAdapter(adapterPlaylist);

                Progress.stop();

            }

            @Override
            public void onFail(String response) {

                        Toast.makeText(context, response, Toast.LENGTH_LONG).show();

                Progress.stop();
                dialog.dismiss();
            }

            @Override
            public void onNetworkError(String response) {
                Utils.getInstance().toast((Activity) context, response);
                Progress.stop();
            }
        });

        // The only request field is the stored user id. A JSONException here skips the request, so
        // the Progress loader started above is not stopped by this method.
        JSONObject obj = new JSONObject();
        try {
            obj.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + obj.toString());
            restClient.doPostRequest(context, "https://api.example/djnova/api/Playlist/get_playlist", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen comment dialog, loads the song's comments into its list, and lets the
     * user post a new comment that reloads the list on success.
     */
    private void showAndDoComments(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();
        ImageView iv_close_comment;
        EditText edt_comment;
        TextView tv_send;
        final RecyclerView rv_commentList;
        rv_commentList = dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));


        // The comment load starts before the input views are looked up, and it runs
        // asynchronously.
        setRV(rv_commentList, bean.getSong_id());

        edt_comment = dialog.findViewById(R.id.edt_comment);
        tv_send = dialog.findViewById(R.id.tv_send);
        iv_close_comment = dialog.findViewById(R.id.iv_close_comment);
        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String comment = edt_comment.getText().toString().trim();
                // The text is trimmed first, so a blank or whitespace-only comment goes to the
                // else branch, which toasts and clears the field.
                if (!comment.equals("") && !comment.equals(null) && tv_send.isPressed()) {
                    // The same RecyclerView is handed to doComment so a successful post can
                    // refresh it in place.
                    doComment(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                } else {

                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();
                    edt_comment.getText().clear();

                }
            }
        });
    }

    /**
     * Loads the comments for song s_id and installs an AdapterCommentList on rv. It is also reused
     * by doComment to refresh after posting.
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
                String stremp = null;
                JSONObject obj = new JSONObject();
                try {
                    try {

                        obj.put("s_id", s_id);


                        Utils.getInstance().d("mytag" + obj.toString());


                        // Any failure leaves stremp null. That null is logged, then handed to
                        // onPostExecute, where parsing throws into the catch.
                        stremp = WebInterface.getInstance().doPostRequest("https://api.example/djnova/api/Song/get_comment", obj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + stremp);
                return stremp;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                // A fresh list is built on every load, so a refresh replaces the previous comments
                // rather than appending to them.
                ArrayList<GsonComment2> mylist1 = new ArrayList<GsonComment2>();
                try {
                    JSONObject object = new JSONObject(s);
                    // The status is compared as a string here. Any value other than "1" toasts "No
                    // Comment Found".
                    if (object.getString("status").equals("1")) {


                        // The data field is read as a string and re-parsed as a JSON array. For
                        // example, two comment objects give data.length() of 2.
                        JSONArray data = new JSONArray(object.getString("data"));


                        // Reached only when status is the string "1", so the integer read here is
                        // 1.
                        int status = object.getInt("status");

                        Log.d("ExistingPlayList", "status:" + status);
                        Log.d("Commentlist", "message" + object.getString("msg"));
                        for (int i = 0; i < data.length(); i++) {

                            // Each element is re-parsed into an object, and user_name and comment
                            // are required. A missing key throws into the catch, so elements after
                            // it are not added.
                            JSONObject dataObj = new JSONObject(data.get(i).toString());
                            GsonComment2 commentList = new GsonComment2(dataObj.getString("user_name"), dataObj.getString("comment"));
                            mylist1.add(commentList);
                            if (status == 0) {
                                Toast.makeText(context, "No Comment Found", Toast.LENGTH_SHORT).show();
                            } else {
                                // A new adapter is set after each element is added, so the adapter
                                // set last holds the full list. An empty array sets no adapter and
                                // leaves the previous one in place.
                                AdapterCommentList adapterCommentList = new AdapterCommentList(mylist1, context);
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
                // The loader is stopped here on every path, including after an exception.
                Progress.stop();

            }
        }.execute();

    }

    /**
     * Posts u_id, s_id and the comment text. The UI is updated only by reloading the comment list
     * when the server returns status "1".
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
                String stremp = null;
                JSONObject obj = new JSONObject();
                try {
                    try {

                        obj.put("u_id", u_id);
                        obj.put("s_id", s_id);
                        obj.put("comment", comment);

                        Utils.getInstance().d("mytag" + obj.toString());


                        stremp = WebInterface.getInstance().doPostRequest("https://api.example/djnova/api/Song/add_comment", obj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + stremp);
                return stremp;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                try {
                    JSONObject object = new JSONObject(s);

                    // Reload the comment list after a successful post
                    if (object.getString("status").equals("1")) {
                        // setRV starts its own loader while this one is still active. This
                        // method's Progress.stop runs right after it.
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
     * Toggles the like for bean. It sends the opposite of the stored state, then updates the icon,
     * colour, count and bean from the server's reply rather than from the sent value.
     */
    private void changeLikeStatus(final GsonFeaturingDjsSongs2 bean, final ImageView iv, final TextView tv) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                String stremp = null;
                JSONObject obj = new JSONObject();
                try {
                    try {
                        // The request needs the stored user id, the song id and the target
                        // status_id.
                        obj.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                        obj.put("s_id", bean.getSong_id());

                        // Request the opposite of the current like state
                        if(bean.getLike_status().equals("1")){
                            obj.put("status_id", "0");

                        } else {
                            obj.put("status_id", "1");
                        }

                        Utils.getInstance().d("mytag" + obj.toString());


                        // Any failure leaves the response null, and onPostExecute then leaves the
                        // row unchanged.
                        stremp = WebInterface.getInstance().doPostRequest("https://api.example/djnova/api/Song/likes", obj.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + stremp);
                return stremp;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply's data field is a JSON string that holds like_status and
                    // totle_like. If either is missing, the catch skips every update that follows
                    // it.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                    // For example, if bean was "0", the request sends "1". A reply of like_status
                    // "1" then turns the icon on with the accent colour.
                    if (jsonObject1.getString("like_status").equals("1")) {
                        iv.setImageResource(R.drawable.like_on);
                        tv.setTextColor(context.getResources().getColor(R.color.colorAccent1));
                    } else {
                        iv.setImageResource(R.drawable.like_off);
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    // The bean is updated so the next toggle sends the right opposite value and a
                    // rebind shows the new state. If the bean's state is never updated, the same
                    // status_id is sent again.
                    bean.setLike_status(jsonObject1.getString("like_status"));
                    // Both the view and the bean take the server's total, so the count shown is
                    // never guessed locally.
                    tv.setText(jsonObject1.getString("totle_like"));
                    bean.setTotle_like(jsonObject1.getString("totle_like"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Progress.stop();
            }
        }.execute();


    }
}
