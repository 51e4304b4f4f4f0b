/*
 * Shows the songs of one genre, whose id and name come from the fragment arguments, in a single
 * RecyclerView. On creation, getdata posts the genre id and the stored user id, builds song rows
 * by hand from the JSON and flags the song the MediaController is currently playing. The "all
 * tracks" button fetches the same endpoint again through RestClient and Gson. The "all albums"
 * button fetches a different endpoint and swaps in an album adapter on the same list. Each load
 * shows the Progress indicator and stops it when the request ends.
 */
package com.quaralio.djjoan.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaralio.djjoan.Adapter.AdapterDjOfTheMonthAllAlbum;
import com.quaralio.djjoan.Adapter.AdapterSingleGenreSong;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonDJMixesAllAlbumData;
import com.quaralio.djjoan.Model.GsonGenreWiseSong1;
import com.quaralio.djjoan.Model.GsonGenreWiseSong2;
import com.quaralio.djjoan.Model.GsonGenresAllAbums1;
import com.quaralio.djjoan.Model.PojoEventsDj;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;
import com.quaralio.djjoan.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSingleGenre extends Fragment {

    FragmentManager fm;
    /**
     * Song rows backing AdapterSingleGenreSong; getdata, getalltrack and onLoadSong each replace
     * its contents or flags.
     */
    ArrayList<GsonGenreWiseSong2> gsonGenreWiseSong2ArrayList;
    /**
     * Album rows for the "all albums" view; getAllAlbums replaces this list with each response.
     */
    ArrayList<GsonDJMixesAllAlbumData> gsonGenresAllAbums2ArrayList;
    RestClient restClient;
    private Context context;
    private View rootView;
    private RecyclerView rv_playlist;
    private ArrayList<PojoEventsDj> pojoEventsDjArrayList = new ArrayList<>();
    /**
     * Not read or written anywhere else in this class.
     */
    private boolean isOuter = false;
    private LinearLayout ll_header;
    Button all_tacks;
    Button all_albums;
    private Bundle args;
    private String id;
    private String title;
    private TextView tv_single_album;
    RelativeLayout rl_fragments_header;


    /**
     * Both lists start empty so they are never null before the first response.
     */
    public FragmentSingleGenre(Context context, RelativeLayout rl_fragments_header) {
        gsonGenreWiseSong2ArrayList = new ArrayList<>();
        gsonGenresAllAbums2ArrayList = new ArrayList<>();
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_genre, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        // The caller must set arguments with "id" and "genere_name"; a null bundle would fail on
        // the next line.
        args = getArguments();
        id = args.getString("id");
        title = args.getString("genere_name");
        init();
        return rootView;
    }

    private void init() {
        all_tacks = rootView.findViewById(R.id.btn_all_tracks);
        all_albums = rootView.findViewById(R.id.btn_all_albums);
        rv_playlist = rootView.findViewById(R.id.rv_in_genre_fragment);
        tv_single_album = rootView.findViewById(R.id.tv_single_album);
        tv_single_album.setText(title);
        // The layout manager must be set before getdata can attach an adapter.
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        getdata();
        listner();
    }

    /**
     * Marks the song whose id equals the given value with NowPlaying "1" and every other song with
     * "0". It also installs a new adapter on the list during each pass of the loop, so after the
     * last pass the list shows the final flags.
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        for (GsonGenreWiseSong2 myAlbumSong2 : gsonGenreWiseSong2ArrayList) {
            if (myAlbumSong2.getSong_id().equals(url)) {
                myAlbumSong2.setNowPlaying("1");
            } else {
                myAlbumSong2.setNowPlaying("0");

            }

            AdapterSingleGenreSong adapterSingleGenreSong = new AdapterSingleGenreSong(context, gsonGenreWiseSong2ArrayList, fm, ll_header);
            rv_playlist.setAdapter(adapterSingleGenreSong);
        }
    }


    /**
     * Loads the genre's songs on a background thread and fills the list on the UI thread. The list
     * is reset first, so a repeat call does not append duplicates.
     */
    private void getdata() {
        gsonGenreWiseSong2ArrayList = new ArrayList<>();
        // Read before the task starts, so a song change during the request is not reflected in the
        // NowPlaying flags.
        PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject json = new JSONObject();
                try {
                    json.put("genres_id", id);
                    // An absent user id is sent as an empty string.
                    json.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + json.toString());
                    response = WebInterface.getInstance().doPostRequest("https://mobileapi.example/app/api/Genres/select_geners", json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("mytag" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Progress.stop();
                // Any parse error, including a missing key in a row, is caught here. Rows added
                // before the error stay in the list, but the adapter is not set, so the screen
                // keeps its previous content.
                try {
                    JSONObject object = new JSONObject(s);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++)
                    {
                        JSONObject object1 = array.optJSONObject(i);
                        String song_id = object1.getString("song_id");
                        String like_status = object1.getString("like_status");
                        String song_time = object1.getString("song_time");
                        String totle_like = object1.getString("totle_like");
                        String song_name = object1.getString("song_name");
                        String song_url = object1.getString("song_url");
                        String image = object1.getString("image");
                        String genres_id = object1.getString("genres_id");
                        String album_id = object1.getString("album_id");
                        String artists_name = object1.getString("artists_name");
                        String NowPlaying = "0";

                        // A row is flagged "1" only when a song is playing and its s_id equals
                        // this row's song_id.
                        if (pojoSongForPlayer != null && pojoSongForPlayer.getS_id().equals(song_id)) {
                            NowPlaying = "1";
                        }

                        gsonGenreWiseSong2ArrayList.add(new GsonGenreWiseSong2(song_id, like_status, totle_like, song_name, song_url, image, genres_id, album_id, song_time, artists_name, NowPlaying));
                    }

                    AdapterSingleGenreSong adapterSingleGenreSong = new AdapterSingleGenreSong(context, gsonGenreWiseSong2ArrayList, fm, ll_header);
                    rv_playlist.setAdapter(adapterSingleGenreSong);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Wires the two tab-like buttons; each replaces whatever adapter the shared RecyclerView
     * currently holds.
     */
    private void listner() {

        all_tacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getalltrack();
            }
        });
        all_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAllAlbums();
            }
        });

    }

    /**
     * Re-fetches the genre songs from the same endpoint as getdata, but maps them with Gson into
     * GsonGenreWiseSong1. The NowPlaying state comes from the response rather than being computed
     * here.
     */
    private void getalltrack() {
        Progress.start(context);
        restClient = RestClient.getInstance();
        // The callback is registered through a static setter before the request is sent, so it
        // must be set first. The most recently registered listener is the one that receives the
        // result.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String Result) {

                Gson gson = new Gson();
                // Gson maps the whole response; the data list then becomes the new backing list.
                GsonGenreWiseSong1 genereWiseSong1 = gson.fromJson(Result, GsonGenreWiseSong1.class);
                gsonGenreWiseSong2ArrayList = genereWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenreWiseSong2ArrayList.size());
                rv_playlist = rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));
                AdapterSingleGenreSong adapterGenres = new AdapterSingleGenreSong(context, gsonGenreWiseSong2ArrayList, fm, ll_header);
                rv_playlist.setAdapter(adapterGenres);
                Progress.stop();
            }

            @Override
            public void onFail(String Result) {
                // Failure and network error only hide the progress indicator; the list keeps its
                // current adapter.
                Progress.stop();
            }

            @Override
            public void onNetworkError(String Result) {
                Progress.stop();
            }
        });
        JSONObject object = new JSONObject();
        try {
            object.put("genres_id", id);
            object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + object.toString());
            restClient.doPostRequest(context, "https://mobileapi.example/app/api/Genres/select_geners", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the genre's albums from a separate endpoint, sending only genres_id and no user id.
     * It then replaces the song adapter with an album adapter that also receives the RecyclerView
     * and the genre id.
     */
    private void getAllAlbums() {
        Progress.start(context);
        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String Result) {

                Gson gson = new Gson();
                GsonGenresAllAbums1 genereWiseSong1 = gson.fromJson(Result, GsonGenresAllAbums1.class);
                gsonGenresAllAbums2ArrayList = genereWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenresAllAbums2ArrayList.size());
                rv_playlist = rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));
                AdapterDjOfTheMonthAllAlbum adapterGenresAllAlbum = new AdapterDjOfTheMonthAllAlbum(context, gsonGenresAllAbums2ArrayList, fm, rv_playlist, id);
                rv_playlist.setAdapter(adapterGenresAllAlbum);
                Progress.stop();
            }

            @Override
            public void onFail(String Result) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String Result) {
                Progress.stop();
            }
        });
        JSONObject object = new JSONObject();
        try {
            object.put("genres_id", id);
            Utils.getInstance().d("mytag" + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent outside the try block, so the request goes out even if building the JSON failed;
        // the body would then be an object without genres_id.
        restClient.doPostRequest(context, "https://mobileapi.example/app/api/Genres/demo", object.toString());
    }
}
