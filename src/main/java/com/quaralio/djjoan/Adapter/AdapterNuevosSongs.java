/*
 * Shows a list of songs as rows with like, share, comment and options controls, and starts or
 * pauses playback when a row is tapped. Row data comes from the GsonNuevos2 list, while a parallel
 * PojoSongForPlayer list, sngList, mirrors it index for index so a tap at position i hands the
 * player the matching entry; onCreateViewHolder builds that list and add extends it. Each server
 * action runs a JSON POST off the main thread, brackets it with Progress.start and Progress.stop,
 * and treats a "status" of "1" as success. The options menu leads through chained dialogs:
 * favourites, or a playlist choice that ends in the existing-playlist list whether the user picks
 * a playlist or first creates a new one.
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

import androidx.annotation.NonNull;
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
import com.quaralio.djjoan.Model.GsonGetPlaylist1;
import com.quaralio.djjoan.Model.GsonGetPlaylist2;
import com.quaralio.djjoan.Model.GsonNuevos2;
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
 * RecyclerView adapter whose toasts cast context to Activity, so it expects an Activity context;
 * with any other context the cast throws inside the surrounding try and no toast appears.
 */
public class AdapterNuevosSongs extends RecyclerView.Adapter<AdapterNuevosSongs.ViewHolder>  {
    private ProgressDialog mProgressDialog,mProgressDialog1;
    private Context context;
    /**
     * Row data; its order defines the positions, and sngList must keep the same order for the tap
     * handler to pick the right song.
     */
    private ArrayList<GsonNuevos2> arrayList;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;
    private DisplayImageOptions options;
    /**
     * Assigned only when the existing-playlist request is sent, holding the RestClient singleton
     * used for that request.
     */
    RestClient restClient;
    /**
     * Player-side copy of the rows in the same order as arrayList; it stays null until the first
     * view holder is created.
     */
    ArrayList<PojoSongForPlayer> sngList;


    /**
     * Stores the given list itself, not a copy, so the adapter and its caller share one list and
     * later additions through add change the caller's list too.
     */
    public AdapterNuevosSongs(Context c, ArrayList<GsonNuevos2> list, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context=c;
        this.arrayList=list;
        this.fragmentManager=fragmentManager;
        this.rl_fragments_header=rl_fragments_header;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        View view=layoutInflater.inflate(R.layout.row_featuring_dj_songs,viewGroup,false);

        // Rebuilds the whole player list each time a holder is created, so it reflects arrayList
        // at that moment; an exception on any song is caught and leaves only the songs converted
        // before it.
        try {
            sngList = new ArrayList<>();
            for (int j = 0; j < arrayList.size(); j++) {

                GsonNuevos2 song = arrayList.get(j);
                String duration = song.getDuration();
                // The duration text passes through strToMilli and the long result is kept as a
                // string, the type the player entry takes for its time argument.
                long mSeconds = Utils.getInstance().strToMilli(duration);
                String time = String.valueOf(mSeconds);
                PojoSongForPlayer sng = new PojoSongForPlayer(song.getName(), time, song.getUrl(), song.getImage(), song.getArtists_name(), song.getSong_id(),"false");
                sngList.add(sng);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // These values are captured by the share and tap listeners below, while the like, comment
        // and options listeners re-read arrayList at position i when clicked.
        final GsonNuevos2 bean=arrayList.get(i);
        final String nowPlaying=bean.getNowPlaying();
        final String song_url=bean.getUrl();
        viewHolder.songName.setText(bean.getName());
        viewHolder.songName.setSelected(true);
        viewHolder.tv_duration.setText(bean.getDuration());
        viewHolder.tv_artist_name.setText(bean.getArtists_name());
        viewHolder.tv_artist_name.setSelected(true);
        Utils.getInstance().loadGlide(context,viewHolder.img,bean.getImage());
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(viewHolder.iv_now_playing);
        // The animated now-playing drawable is loaded on every bind; whether it is seen is decided
        // only by the visibility set below.
        Glide.with(context).load(R.drawable.gif_full).fitCenter().into(imageViewTarget);
        viewHolder.tv_count_like.setText(bean.getTotle_like());
        // Liked is the string "1"; for example like_status "1" gives like_on with the accent
        // colour, and any other value shows like_off with a white count.
        if(bean.getLike_status().equals("1"))
        {
            viewHolder.iv_like.setImageResource(R.drawable.like_on);
            viewHolder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent1));
        }
        else
        {
            viewHolder.iv_like.setImageResource(R.drawable.like_off);
            viewHolder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Only a row whose nowPlaying is "1" shows the animation; every other row uses GONE, so
        // the view takes no space in the layout.
        if(nowPlaying.equals("1"))
        {
            viewHolder.iv_now_playing.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.iv_now_playing.setVisibility(View.GONE);
        }
        // Shares plain text holding the song name, artist and URL through the system chooser,
        // leaving the target app to the user.
        viewHolder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String songName=bean.getName();
                String artistName=bean.getArtists_name();
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");

                String shareBody="Song Name : "+songName+"\n\nArtist Name : "+artistName+"\n\nSong Url : "+song_url+"\n\nApp Name :DJ Nova";

                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(share, "Share via"));

            }
        });
        // Passes this row's icon and count views so the reply can update them directly without a
        // rebind.
        viewHolder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLikeStatus(arrayList.get(i),viewHolder.iv_like,viewHolder.tv_count_like);
            }
        });
        viewHolder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(i));
            }
        });
        viewHolder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(arrayList.get(i));
            }
        });
        // Playback toggle for the tapped row; the shared progress loader acts as a guard, since
        // nothing happens while it is already showing.
        viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depends on sngList having the same order and length as arrayList, so index i
                // yields this row's player entry.
                final PojoSongForPlayer mDetail = sngList.get(i);
                if (mDetail != null) {
                    final ProgressDialog dialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (dialog != null) {
                        Utils.getInstance().d("not null");
                        if (!dialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            dialog.show();

                            // After a short delay, pause this song if it is playing, otherwise start the list from it
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Both checks are needed: a song that is current but already
                                    // paused falls to the else branch and is handed to setPlaylist
                                    // again instead of being paused twice. Only this branch
                                    // dismisses the loader here.
                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                        dialog.dismiss();
                                    } else {

                                        // Hands over the full sngList with the tapped song as the
                                        // starting entry, so the rest of the list follows it,
                                        // using the All load mode by its ordinal.
                                        MediaController.getInstance().setPlaylist(
                                                sngList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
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
     * First menu step for a row: the second entry is relabelled "Add To Favorites", and each entry
     * dismisses this dialog before starting the next step, so only one menu dialog is open at a
     * time.
     */
    private void showOptionDialog(final GsonNuevos2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set after requestWindowFeature, the order Android requires for a
        // window feature to take effect.
        dialog.setContentView(R.layout.custom_dialog_songs_options);


        dialog.show();
        TextView tvAddPlaylist,tvRemoveFromFav;

        tvAddPlaylist=dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        tvRemoveFromFav=dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);
        tvRemoveFromFav.setText("Add To Favorites");
        tvAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });
        tvRemoveFromFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToFav(bean);

            }
        });

    }

    /**
     * Posts the user id from preferences together with the song id and reports the outcome only
     * through a toast; the row itself is not changed.
     */
    private void AddToFav(final GsonNuevos2 bean) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }
            @Override
            protected String doInBackground(Void... params) {
                String result=null;
                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("u_id",Prefs.getPrefInstance().getValue(context, "user_id",""));
                    jsonObject.put("s_id",bean.getSong_id());
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    // The body is the JSON object's string form, for example
                    // {"u_id":"7","s_id":"42"}.
                    result= WebInterface.getInstance().doPostRequest("https://api.music-app.example/app/api/User/add_to_favourite",jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception, network or JSON, leaves result null; onPostExecute then fails to
                // parse it and only stops the progress indicator.
                return result;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Progress is stopped before parsing so the indicator closes even when the reply
                // cannot be read.
                Progress.stop();
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+result);
                try {
                    // Both branches show the server's msg, so the user sees the server's wording
                    // for success and failure alike; a reply without "status" or "msg" throws into
                    // the catch and no toast appears.
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getString("status").equals("1"))
                    {
                        Utils.getInstance().toast((Activity) context,jsonObject.getString("msg"));

                    }
                    else {
                        Utils.getInstance().toast((Activity) context,jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }
    /**
     * Second menu step: an existing playlist goes straight to the list dialog, while a new one
     * goes through the name dialog and then reaches the same list.
     */
    private void AddToPlaylist(final GsonNuevos2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);


        dialog.show();
        TextView tvExistingPlaylist,tvNewPlaylist;
        tvExistingPlaylist = dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        tvNewPlaylist = dialog.findViewById(R.id.tv_custom_dilog_new_playlist);
        tvExistingPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void createNewPlaylist(final GsonNuevos2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist=dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist=dialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is not trimmed, so only a completely empty field is rejected; the error
                // is shown on the field and the dialog stays open for another try.
                if(!et_dialog_create_playlist.getText().toString().equals(""))
                {
                    dialog.dismiss();
                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context,"user_id",""),et_dialog_create_playlist.getText().toString(),bean);
                }
                else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }

            }
        });
    }

    /**
     * Creates the playlist only, with the user id and name; the song is not part of this request,
     * and on success the existing-playlist dialog opens for this song.
     */
    private void callApiToCreateNewPlaylist(final String u_id,final String playlist_name, final GsonNuevos2 bean) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }
            @Override
            protected String doInBackground(Void... params) {
                String result=null;

                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("u_id",u_id);
                    jsonObject.put("playlist_name",playlist_name);
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    result= WebInterface.getInstance().doPostRequest("https://api.music-app.example/app/api/Playlist/create_playlist",jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Progress.stop();
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getString("status").equals("1")) {
                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                        // Reopening the list refetches the user's playlists from the server, so
                        // the list reflects the playlist created just now.
                        showExistingPlaylist(bean);
                    }
                    else {
                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Shows the dialog first and fills it asynchronously; its RecyclerView stays empty until the
     * success callback in getExistingPlaylist sets an adapter.
     */
    private void showExistingPlaylist(final GsonNuevos2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rv_existing_playlist=dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
        getExistingPlaylist(rv_existing_playlist,bean,dialog);


    }

    /**
     * Uses RestClient with callbacks instead of an AsyncTask; the callbacks are registered before
     * doPostRequest is called, and each of them stops the Progress started here.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonNuevos2 bean1, final AppCompatDialog dialog3) {
        Progress.start(context);

        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                // Gson maps the reply onto GsonGetPlaylist1, whose data list holds one entry per
                // playlist.
                GsonGetPlaylist1 gsonGetPlaylist=gson.fromJson(response,GsonGetPlaylist1.class);


                ArrayList<PojoAddToPlaylist>alListAddToPlaylist;
                ArrayList<GsonGetPlaylist2>alListTestingPlaylist=new ArrayList<>();
                alListAddToPlaylist=new ArrayList<>();


                alListTestingPlaylist=gsonGetPlaylist.getData();

                // One row per playlist, each pairing this song's id with that playlist's id and
                // name; with three playlists the dialog gets three rows, all carrying the same
                // song id.
                for(int i=0;i<alListTestingPlaylist.size();i++)
                {
                    PojoAddToPlaylist pojoAddToPlaylist=new PojoAddToPlaylist("123",bean1.getSong_id(),alListTestingPlaylist.get(i).getPlaylist_id(),alListTestingPlaylist.get(i).getPlaylist_name());
                    alListAddToPlaylist.add(pojoAddToPlaylist);
                }

                rv.setLayoutManager(new LinearLayoutManager(context));
                // The row adapter receives the dialog as well as the rows.
                AdapterDialogPlaylistDJ adapterHomeZeroOnePopup=new AdapterDialogPlaylistDJ(alListAddToPlaylist,context,dialog3);
                rv.setAdapter(adapterHomeZeroOnePopup);
                Progress.stop();

            }
            // A failure message closes the dialog, whereas a network error below only shows the
            // message and leaves the empty dialog open.
            @Override
            public void onFail(String pageUrlPhoto) {
                Toast.makeText(context,pageUrlPhoto, Toast.LENGTH_LONG).show();
                Progress.stop();
                dialog3.dismiss();
            }

            @Override
            public void onNetworkError(String pageUrlPhoto) {
                Utils.getInstance().toast((Activity) context,pageUrlPhoto);
                Progress.stop();
            }

        });
        // The body carries only the user id, so the list covers all of that user's playlists
        // regardless of the song.
        String u_id=Prefs.getPrefInstance().getValue(context,"user_id","");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id",u_id);
            Utils.getInstance().d("mytag"+jsonObject.toString());
            restClient.doPostRequest(context,"https://api.music-app.example/app/api/Playlist/get_playlist",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Full-screen comment view: the song's comments load as soon as it opens, and each comment the
     * server accepts reloads the whole list.
     */
    private void showAndDoComments(final GsonNuevos2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();
        final RecyclerView rv_commentList=dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        setRV(rv_commentList, bean.getSong_id());
        final EditText edt_comment=dialog.findViewById(R.id.edt_comment);
        final TextView tv_send=dialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment=dialog.findViewById(R.id.iv_close_comment);
        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment=edt_comment.getText().toString().trim();
                // The text is trimmed, so a whitespace-only comment is refused with a toast and
                // the field is cleared.
                if(!comment.equals("")&& !comment.equals(null) && tv_send.isPressed()) {
                    // The field is emptied before the request goes out, so the typed text is gone
                    // even if the request fails.
                    edt_comment.setText(null);
                    doComment(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                }
                else {
                    Toast.makeText(context,"Please Enter Text",Toast.LENGTH_SHORT).show();
                    edt_comment.getText().clear();
                }

            }
        });

    }
    /**
     * Loads a song's comments into the given list; it runs when the dialog opens and again after
     * each accepted comment, each time replacing the adapter with a fresh one.
     */
    private void setRV(final RecyclerView rv, final String s_id) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }
            @Override
            protected String doInBackground(Void... params) {
                String result=null;

                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("s_id",s_id);
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    result = WebInterface.getInstance().doPostRequest("https://api.music-app.example/app/api/Song/get_comment",jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+result);
                ArrayList<GsonComment2> gsonComment2ArrayList=new ArrayList<>();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                // "data" is read as a string and parsed as a JSON array; each element needs
                // "user_name" and "comment", and a missing key throws into the catch, leaving the
                // view showing the comments before it.
                JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                    int status = jsonObject.getInt("status");
                    Log.d("ExistingPlayList","status:"+status);
                    Log.d("Commentlist","message"+jsonObject.getString("msg"));

                    for (int i=0;i<jsonArray.length();i++){
                             JSONObject jsonObject1= new JSONObject(jsonArray.get(i).toString());
                        gsonComment2ArrayList.add(new GsonComment2(jsonObject1.getString("user_name"),jsonObject1.getString("comment")));

                        if (status==0){
                            Toast.makeText(context, "No Comment Found", Toast.LENGTH_SHORT).show();
                    }else {
                            // A new adapter over the growing list is set on each pass, so after
                            // the last element the view shows every comment; an empty array sets
                            // none and the previous adapter stays.
                            AdapterCommentList adapterCommentList=new AdapterCommentList(gsonComment2ArrayList,context);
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
                Progress.stop();
            }
        }.execute();
    }
    /**
     * Posts user, song and comment text; on status "1" setRV refetches the list so the new comment
     * appears with the others, and on any other status nothing is shown.
     */
    private void doComment( final String u_id, final String s_id, final String comment, final RecyclerView recyclerView) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }
            @Override
            protected String doInBackground(Void... params) {
                String result=null;

                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("u_id",u_id);
                    jsonObject.put("s_id",s_id);
                    jsonObject.put("comment",comment);
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    result = WebInterface.getInstance().doPostRequest("https://api.music-app.example/app/api/Song/add_comment",jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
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
     * Asks the server to flip the like: a current like_status of "1" sends status_id "0", anything
     * else sends "1". Icon, colour and count then come from the server's reply, not from a local
     * toggle.
     */
    private void changeLikeStatus(final GsonNuevos2 bean, final ImageView iv, final TextView tv) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }
            @Override
            protected String doInBackground(Void... params) {
                String result=null;

                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));
                    jsonObject.put("s_id",bean.getSong_id());
                    if(bean.getLike_status().equals("1")) {
                        jsonObject.put("status_id","0");
                    }
                    else
                    {
                        jsonObject.put("status_id","1");
                    }
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    result= WebInterface.getInstance().doPostRequest("https://api.music-app.example/app/api/Song/likes",jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // The reply's "data" is itself a JSON object string with like_status and
                    // totle_like. Example: a liked song with totle_like "5" sends status_id "0"; a
                    // reply of like_status "0" and totle_like "4" switches to like_off, white text
                    // and a count of 4.
                    JSONObject jsonObject1 =new JSONObject(jsonObject.getString("data"));
                    if(jsonObject1.getString("like_status").equals("1"))
                    {
                        iv.setImageResource(R.drawable.like_on);
                        tv.setTextColor(context.getResources().getColor(R.color.colorAccent1));
                    }
                    else {
                        iv.setImageResource(R.drawable.like_off);
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    // Storing the server's values in the bean keeps a later rebind consistent, and
                    // the next tap sends the opposite of this stored status.
                    bean.setLike_status(jsonObject1.getString("like_status"));
                    tv.setText(jsonObject1.getString("totle_like"));
                    bean.setTotle_like(jsonObject1.getString("totle_like"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress.stop();

            }
        }.execute();
    }



    /**
     * Row count comes from arrayList alone; the tap handler assumes sngList holds at least as many
     * entries.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Looks up the row's views once per holder, so binding only sets values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView songName,tv_duration,tv_artist_name,tv_count_comment,tv_count_share,tv_count_like;
        ImageView iv_like,img,iv_comment,iv_share,iv_fav_option_menu, iv_now_playing;
        RelativeLayout rl_like,rl_share,rl_comment;
        LinearLayout ll_main;




        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_duration=itemView.findViewById(R.id.tv_duration);
            img=itemView.findViewById(R.id.iv_favorite_img_dj);
            songName=itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            // Selected state lets a marquee ellipsize scroll if the layout uses it;
            // onBindViewHolder sets it again for the name and the artist.
            songName.setSelected(true);
            tv_artist_name=itemView.findViewById(R.id.tv_artist_name);
            rl_like=itemView.findViewById(R.id.rl_fav_like);
            rl_share=itemView.findViewById(R.id.rl_fav_share);
            rl_comment=itemView.findViewById(R.id.rl_fav_comment);
            iv_like=itemView.findViewById(R.id.iv_like);
            tv_count_like=itemView.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu=itemView.findViewById(R.id.iv_fav_option_menu);

            iv_now_playing = itemView.findViewById(R.id.iv_now_playing);
            ll_main = itemView.findViewById(R.id.ll_main);



        }

    }
    /**
     * Appends a page of songs; the parameter shadows the field, so the loop below walks only the
     * new songs and adds them to sngList in the order they enter arrayList.
     */
    public void add(ArrayList<GsonNuevos2> arrayList) {
        this.arrayList.addAll(arrayList);
        // The player's list grows with the rows, since recycled rows don't rebuild it.
        for (int j = 0; sngList != null && j < arrayList.size(); j++) {
            GsonNuevos2 song = arrayList.get(j);
            sngList.add(new PojoSongForPlayer(song.getName(), String.valueOf(Utils.getInstance().strToMilli(song.getDuration())), song.getUrl(), song.getImage(), song.getArtists_name(), song.getSong_id(), "false"));
        }
        // A full refresh rather than a range insert, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
