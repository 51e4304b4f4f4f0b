/*
 * Lists a user's favourite songs in a RecyclerView and hosts the actions on each row: play or
 * pause through the MediaController singleton, share as plain text, toggle a like, read and post
 * comments, add to a playlist, and remove from favourites. Rows are bound from arrayList, and a
 * parallel sngList of player entries is rebuilt from it whenever a view holder is created, so one
 * position points to the same song in both lists. Each network action posts a JSON body built from
 * the stored "user_id" preference and the song id. The reply is handled in a UI-thread callback,
 * which reads "status" or "data" and updates views or the lists. The dialogs open one another in
 * sequence: the option menu leads to the playlist choice, which leads either to creating a
 * playlist or to picking an existing one, and a newly created playlist reopens the picker.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
 * Keeps the caller's list object itself rather than a copy, so removals made here also change that
 * list for its owner.
 */
public class AdapterMyFav extends RecyclerView.Adapter<AdapterMyFav.ViewHolder> {

    /**
     * Rows to display; index i here must describe the same song as index i in sngList, because
     * clicks look up both lists by the same position.
     */
    private ArrayList<GsonFeaturingDjsSongs2> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private DisplayImageOptions options;
    /**
     * mProgressDialog is shared by RemoveFromFav, callApiToCreateNewPlaylist and
     * getExistingPlaylist; each stores a fresh dialog here and dismisses whatever the field holds
     * when its reply arrives.
     */
    private ProgressDialog mProgressDialog,mProgressDialog1;
    /**
     * Set to the RestClient singleton when the existing-playlist picker loads.
     */
    RestClient restClient;
    private RelativeLayout rl_fragments_header;

    /**
     * The context is later cast to Activity for toasts and used to start the share chooser, so
     * callers must pass an Activity.
     */
    public AdapterMyFav(Context context, ArrayList<GsonFeaturingDjsSongs2> arrayList, FragmentManager fragmentManager,RelativeLayout rl_fragments_header) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rl_fragments_header = rl_fragments_header;
    }

    /**
     * Ignores positions outside 0..size-1 and a null list. It removes the same index from both
     * lists to keep them aligned. For example, with three songs, removeItem(1) moves the former
     * index 2 to index 1 in both lists. notifyDataSetChanged then rebinds every row, so the click
     * listeners capture the new positions. sngList must already exist, which only happens after
     * onCreateViewHolder has run at least once.
     */
    public void removeItem(int position) {
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            arrayList.remove(position);
            sngList.remove(position);
            notifyDataSetChanged();
        }
    }
/**
 * Player entries handed to MediaController.setPlaylist as the whole queue; built from arrayList in
 * onCreateViewHolder rather than in the constructor.
 */
ArrayList<PojoSongForPlayer> sngList;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_featuring_dj_songs, parent, false);
        // The list is rebuilt from the current arrayList each time a holder is created, which
        // replaces the previous instance.
        sngList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {

            GsonFeaturingDjsSongs2 media = arrayList.get(i);
            String data = media.getDuration();
            // Converts the display duration string into milliseconds through Utils.strToMilli,
            // then stores the result as a string, the type the player entry takes.
            String milli = String.valueOf(Utils.getInstance().strToMilli(data));
            // Carries the name, duration in milliseconds, url, image, artist and song id into the
            // player entry, in the constructor's argument order.
            PojoSongForPlayer md = new PojoSongForPlayer(media.getName(), milli, media.getUrl(), media.getImage(), media.getArtists_name(), media.getSong_id(),"false");
            sngList.add(md);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The values are captured as finals so the share listener uses what was shown at bind
        // time, even if the bean changes later.
        final GsonFeaturingDjsSongs2 bean = arrayList.get(position);
        final String nowPlayong = bean.getNowPlayong();
        final String song_name = bean.getName();
        final String artist_name = bean.getArtists_name();
        final String song_url = bean.getUrl();

        holder.songName.setText(bean.getName());
        // Putting a TextView in the selected state lets marquee ellipsizing scroll, if the layout
        // uses it; the artist line below does the same.
        holder.songName.setSelected(true);
        holder.tv_duration.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);

        Utils.getInstance().loadGlide(context, holder.img, bean.getImage());
        holder.tv_count_like.setText(bean.getTotle_like());

        // Wrapping the ImageView in a DrawableImageViewTarget lets Glide play the animated GIF.
        // Whether it is visible is decided a few lines below.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.iv_now_playing);
        Glide.with(context).load(R.drawable.gif_full).fitCenter().into(imageViewTarget);

        // A like_status of "1" means the song is liked; any other value shows the off icon with
        // white text, and a null status would throw here.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setImageResource(R.drawable.like_on);
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.iv_like.setImageResource(R.drawable.like_off);
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
        }

        // A nowPlayong value of "1" shows the animated indicator; any other value hides it and
        // frees its space (GONE, not INVISIBLE).
        if (nowPlayong.equals("1")) {
            holder.iv_now_playing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_now_playing.setVisibility(View.GONE);
        }

        //for sharing
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text ACTION_SEND intent from the captured name, artist and url,
                // and wraps it in a chooser so the user picks the target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND); //ACTION_SEND for sharing plain text
                sendIntent.setType("text/plain");
                String share_data =
                        "Song Name : " + song_name + "\n\n" +
                        "Artist Name : " + artist_name + "\n\n" +
                        "Song Url : " + song_url + "\n\n" +
                        "App Name :Mixtape Radio";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_data);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
        //for liking
        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this holder's like icon and count view so the request can update them in
                // place once the server replies.
                changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);
            }
        });
        holder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-screen comment dialog for the song at this position.
                showAndDoComments(arrayList.get(position));
            }
        });
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the option menu; the position is passed so removal can later drop the
                // matching row.
                showOptionDialog(arrayList.get(position), position);
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same position to read sngList, which is valid because removeItem keeps
                // both lists aligned.
                final PojoSongForPlayer mDetail = sngList.get(position);

                if (mDetail != null) {
                    // Uses the shared loader from BufferData as a guard: if the loader is missing
                    // or already showing, the tap does nothing, so repeated taps during a pending
                    // toggle are ignored.
                    ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog.show();
                            // Waits one second before acting. If this song is the one
                            // MediaController is playing and it is not paused, the song is paused
                            // and the loader closed. In every other case the whole sngList is
                            // handed over with this song as current, and the loader is not
                            // dismissed in that branch.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                        progressDialog.dismiss();
                                    } else {
                                        // Passing the full sngList, not just mDetail, gives the
                                        // player the neighbouring favourites as its queue.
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
     * Shows a two-option menu for one song: add to playlist or remove from favourites. Each option
     * closes the menu before starting its own flow, so only one dialog is on screen at a time.
     */
    private void showOptionDialog(final GsonFeaturingDjsSongs2 bean, final int position) {
        final AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialog);
        Window dialog_window = customDialog.getWindow();
        // The transparent window background lets the layout's own shape show. requestWindowFeature
        // has to come before setContentView, because Android throws if a feature is requested
        // after content is added.
        dialog_window.setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.custom_dialog_songs_options);
        customDialog.show();

        TextView tv_add_playlist = customDialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_remove_from_fav = customDialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        tv_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                AddToPlaylist(bean);
            }
        });
        tv_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                RemoveFromFav(bean, position);
            }
        });
    }

    /**
     * Asks the server to unfavourite the song, then removes the row only when the reply's status
     * is "1". The position is the one captured when the menu was opened. If the request failed,
     * response is null, the JSONObject constructor throws inside the try, and the error is only
     * logged with no toast.
     */
    private void RemoveFromFav(final GsonFeaturingDjsSongs2 bean, final int position) {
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("s_id", bean.getSong_id());
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // The request runs on the AsyncTask worker thread. Any exception leaves
                    // response null, which onPostExecute must then cope with.
                    response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/User/remove_from_favourite", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The loader is dismissed before parsing, so it closes even when the reply cannot
                // be parsed.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                try {
                    JSONObject Jobject = new JSONObject(response);
                    String status = Jobject.getString("status");
                    if (status.equals("1")) {

                        Utils.getInstance().toast((Activity) context, "Removed Successfully");
                        // Runs on the UI thread, as notifyDataSetChanged requires.
                        removeItem(position);
                    } else {
                        Utils.getInstance().toast((Activity) context, "Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Asks whether the song goes into an existing playlist or a new one; each choice closes this
     * dialog first.
     */
    private void AddToPlaylist(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialog);
        Window dialog_window = customDialog.getWindow();
        dialog_window.setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.custom_dialog_playlist_opt);
        customDialog.show();

        final TextView tv_existing_playlist = customDialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        final TextView tv_new_playlist = customDialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_existing_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                showExistingPlaylist(bean);
            }
        });
        tv_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                createNewPlaylist(bean);
            }
        });
    }

    /**
     * Collects a playlist name. The button only checks for an empty string, not a trimmed one, so
     * a name of "   " is accepted. With an empty field the dialog stays open, shows the error and
     * keeps focus.
     */
    private void createNewPlaylist(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialog);
        Window dialog_window = customDialog.getWindow();
        dialog_window.setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        customDialog.show();

        final EditText et_dialog_create_playlist = customDialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_create_playlist = customDialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    customDialog.dismiss();
                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), et_dialog_create_playlist.getText().toString(), bean);
                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });

    }

    /**
     * Creates the named playlist for the user. On status "1" it shows the server's msg and opens
     * the existing-playlist picker so the song can be added to the new playlist. Any other status
     * only shows msg. A reply without msg throws, and the exception is caught and logged.
     */
    private void callApiToCreateNewPlaylist(final String user_id, final String playlist_name, final GsonFeaturingDjsSongs2 bean) {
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", user_id);
                    jsonObject.put("playlist_name", playlist_name);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/Playlist/create_playlist", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                try {
                    JSONObject Jobject = new JSONObject(response);
                    String status = Jobject.getString("status");
                    if (status.equals("1")) {
                        Utils.getInstance().toast((Activity) context, Jobject.getString("msg"));
                        showExistingPlaylist(bean);
                    } else {
                        Utils.getInstance().toast((Activity) context, Jobject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Opens the playlist picker dialog and starts loading its rows. The list stays empty until
     * getExistingPlaylist's callback sets an adapter.
     */
    private void showExistingPlaylist(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialog);
        Window dialog_window = customDialog.getWindow();
        dialog_window.setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.custom_dialog_existing_playlist);
        customDialog.show();

        final RecyclerView rv_existing_playlist = customDialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
        getExistingPlaylist(rv_existing_playlist, bean, customDialog);
    }


    /**
     * Shows the shared loader, registers the reply listener on RestClient, then posts the user id.
     * On success, each playlist in data becomes a PojoAddToPlaylist row that carries this song's
     * id and that playlist's id and name. onFail closes both the loader and the picker.
     * onNetworkError closes only the loader, which leaves an empty picker open.
     */
    private void getExistingPlaylist(final RecyclerView rv_existing_playlist, final GsonFeaturingDjsSongs2 bean, final AppCompatDialog customDialog) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String Result) {
                Gson gson = new Gson();
                // Gson maps the raw reply onto GsonGetPlaylist1. A null data list would throw at
                // the size() call in the loop below.
                GsonGetPlaylist1 getPlaylist = gson.fromJson(Result, GsonGetPlaylist1.class);
                ArrayList<AdapterDialogPlaylistDJ> arrayList = new ArrayList<>();
                ArrayList<PojoAddToPlaylist> pojoAddToPlaylistArrayList = new ArrayList<>();

                ArrayList<GsonGetPlaylist2> getPlaylist2ArrayList = getPlaylist.getData();
                for (int i = 0; i < getPlaylist2ArrayList.size(); i++) {
                    // One row per playlist the server returned. Zero playlists gives an empty list
                    // and an empty picker.
                    pojoAddToPlaylistArrayList.add(new PojoAddToPlaylist("123", bean.getSong_id(), getPlaylist2ArrayList.get(i).getPlaylist_id(), getPlaylist2ArrayList.get(i).getPlaylist_name()));

                }
                rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
                // The picker dialog is handed to the row adapter along with the rows.
                AdapterDialogPlaylistDJ adapterCustom = new AdapterDialogPlaylistDJ(pojoAddToPlaylistArrayList, context, customDialog);
                rv_existing_playlist.setAdapter(adapterCustom);
                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String statusMsg) {
                Toast.makeText(context, statusMsg, Toast.LENGTH_LONG).show();
                mProgressDialog.dismiss();
                customDialog.dismiss();
            }

            @Override
            public void onNetworkError(String statusMsg) {
                Utils.getInstance().toast((Activity) context, statusMsg);
                mProgressDialog.dismiss();
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://backend.example/app/api/Playlist/get_playlist", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen comment view for one song. It loads existing comments right away. Send posts the
     * text and, on success, doComment reloads the list into the same RecyclerView.
     */
    private void showAndDoComments(final GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog customDialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        customDialog.setContentView(R.layout.custom_dialog_comment_list);
        customDialog.show();

        final RecyclerView rv_commentList = customDialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));

        setRV(rv_commentList, bean.getSong_id());
        final EditText edt_comment = customDialog.findViewById(R.id.edt_comment);
        final TextView tv_send = customDialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment = customDialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = edt_comment.getText().toString().trim();
                // The text is trimmed first, so input of "  " becomes "" and falls to the else
                // branch, which shows a toast and clears the field. A send also requires the
                // button to report the pressed state.
                if (!(comment.equals("") || comment.equals(null)) && tv_send.isPressed()) {
                    // The input is cleared before the request starts, so the typed text is gone
                    // even if posting fails.
                    edt_comment.setText(null);

                    //do comments
                    doComment(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                } else {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_SHORT).show();
                    edt_comment.getText().clear();
                }
            }
        });
    }

    /**
     * Fetches the song's comments and shows them. On status "1" it parses the data array into
     * GsonComment2 entries (user_name, comment). Any other status stops the loader and shows "No
     * Comment Found". Parse errors are caught, and Progress.stop always runs at the end.
     */
    private void setRV(final RecyclerView rv_commentList, final String s_id) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("s_id", s_id);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/Song/get_comment", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                ArrayList<GsonComment2> commentList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {

                        // The data field is read as a string and parsed again into a JSONArray.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                        int status1 = jsonObject.getInt("status");

                        Log.d("ExistingPlayList", "status:" + status1);
                        Log.d("Commentlist", "message" + jsonObject.getString("msg"));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject Jobject = new JSONObject(jsonArray.get(i).toString());

                            GsonComment2 gsonCommentList = new GsonComment2(Jobject.getString("user_name"), Jobject.getString("comment"));
                            commentList.add(gsonCommentList);

                            // Status was already "1", so status1 is 1 and the else branch runs on
                            // every pass. The adapter is replaced after each comment, and the last
                            // one holds the full list. An empty data array sets no adapter, so
                            // earlier contents stay on screen.
                            if (status1 == 0) {
                                Toast.makeText(context, "No Comment Found", Toast.LENGTH_SHORT).show();
                            } else {

                                AdapterCommentList adapterCommentList = new AdapterCommentList(commentList, context);
                                rv_commentList.setAdapter(adapterCommentList);

                            }
                        }
                    } else {
                        Progress.stop();
                        Toast.makeText(context, "No Comment Found", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Runs after both branches and after any caught exception, so the loader started
                // in onPreExecute is always stopped.
                Progress.stop();

            }
        }.execute();
    }

    /**
     * Posts one comment (user id, song id, text). On status "1" it calls setRV to reload the whole
     * list into the same RecyclerView. Other statuses and failures change nothing on screen apart
     * from stopping the loader.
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", u_id);
                    jsonObject.put("s_id", s_id);
                    jsonObject.put("comment", comment);

                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/Song/add_comment", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                try {
                    JSONObject Jobject = new JSONObject(response);
                    String status = Jobject.getString("status");

                    if (status.equals("1")) {
                        // setRV starts its own AsyncTask, and its onPreExecute runs before this
                        // method's Progress.stop below.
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
     * Toggles the like. It sends status_id as the opposite of the bean's current like_status, then
     * applies the server's reply to the views and the bean. For example, like_status "1" sends
     * "0"; if the reply's data has like_status "0" and totle_like "4", the icon turns off, the
     * count turns white and shows 4, and the bean stores both values for the next toggle or
     * rebind.
     */
    private void changeLikeStatus(final GsonFeaturingDjsSongs2 bean, final ImageView iv_like, final TextView tv_fav_like_count) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("s_id", bean.getSong_id());
                    // The status to send is chosen from the bean, not the icon, so the two must
                    // stay in sync. onPostExecute keeps them in sync by updating both.
                    if (bean.getLike_status().equals("1")) {
                        jsonObject.put("status_id", "0");
                    } else {
                        jsonObject.put("status_id", "1");
                    }

                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://backend.example/app/api/Song/likes", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + response);
                try {
                    JSONObject Jobject = new JSONObject(response);

                    // The data field is itself parsed as a JSON object that holds like_status and
                    // totle_like. If the field is missing, the views and bean are left unchanged.
                    JSONObject jsonObject = new JSONObject(Jobject.getString("data"));

                    if (jsonObject.getString("like_status").equals("1")) {
                        iv_like.setImageResource(R.drawable.like_on);
                        tv_fav_like_count.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        iv_like.setImageResource(R.drawable.like_off);
                        tv_fav_like_count.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    // The bean is updated after the views, so rows bound later show the new state
                    // without refetching.
                    bean.setLike_status(jsonObject.getString("like_status"));
                    tv_fav_like_count.setText(jsonObject.getString("totle_like"));
                    bean.setTotle_like(jsonObject.getString("totle_like"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress.stop();

            }
        }.execute();
    }


    /**
     * The count comes from arrayList alone; sngList is indexed in step with it but is not checked
     * here.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's child views once per holder so binding does not repeat the findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView songName;
        TextView tv_duration;
        ImageView img;
        TextView tv_artist_name;

        RelativeLayout rl_like;
        RelativeLayout rl_comment;
        RelativeLayout rl_share;
        ImageView iv_like;
        TextView tv_count_like, tv_count_comment, tv_count_share;
        ImageView iv_share, iv_comment;
        ImageView iv_fav_option_menu;
        ImageView iv_now_playing;
        LinearLayout ll_main;

        /**
         * The ids belong to row_featuring_dj_songs, the layout inflated in onCreateViewHolder;
         * ll_main is the tap target for play and pause.
         */
        public ViewHolder(View itemview) {
            super(itemview);
            tv_duration = itemview.findViewById(R.id.tv_duration);
            img = itemview.findViewById(R.id.iv_favorite_img_dj);
            songName = itemview.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = itemview.findViewById(R.id.tv_artist_name);

            rl_like = itemview.findViewById(R.id.rl_fav_like);
            rl_share = itemview.findViewById(R.id.rl_fav_share);
            rl_comment = itemview.findViewById(R.id.rl_fav_comment);

            iv_like = itemview.findViewById(R.id.iv_like);
            tv_count_like = itemview.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu = itemview.findViewById(R.id.iv_fav_option_menu);
            iv_now_playing = itemview.findViewById(R.id.iv_now_playing);
            ll_main = itemview.findViewById(R.id.ll_main);
        }
    }
}
