/*
 * Fetches the user's favourite songs once and lists them. onCreateView hides the video area, sets
 * the header style and calls init, which prepares the list and sends the request. The reply's data
 * array becomes GsonFeaturingDjsSongs2 rows, each flagged "1" if it matches the song playing when
 * the request was made. onLoadSong later moves that flag to another song and rebinds the list.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterMyFav;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonFeaturingDjsSongs2;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyFav extends Fragment {
    View rootView;
    private RecyclerView rv_featured_djs_song;
    /**
     * Replaced with a new list on every reply, so onLoadSong works on the rows of the latest load.
     */
    private ArrayList<GsonFeaturingDjsSongs2> gsonPlaylistSongs2s = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String id, title;
    private boolean isOuter = false;
    private Context context;
    private RelativeLayout rl_fragments_header;

    /**
     * isOuter chooses between the outer and inner header styles in onCreateView.
     */
    public FragmentMyFav(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_fav, container, false);
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);

        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        }
        init();


        return rootView;
    }


    private AdapterMyFav adapter;

    private void init() {
        rv_featured_djs_song = rootView.findViewById(R.id.rv_featured_djs_song);
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));
        getFavSongs();


    }

    /**
     * Sets "1" on the row whose song_id equals id and "0" on the others, then binds a new adapter
     * over the same list so the change shows; before any reply the list is empty and nothing
     * changes.
     */
    public void onLoadSong(String id) {
        Utils.getInstance().d("id" + id);
        for (GsonFeaturingDjsSongs2 featuringDjs : gsonPlaylistSongs2s) {
            if (featuringDjs.getSong_id().equals(id)) {
                featuringDjs.setNowPlayong("1");
            } else {
                featuringDjs.setNowPlayong("0");
            }
            adapter = new AdapterMyFav(context, gsonPlaylistSongs2s, getFragmentManager(), rl_fragments_header);
            rv_featured_djs_song.setAdapter(adapter);

        }

    }


    private void getFavSongs() {
        // Captured once before the request, so the playing flags match the song that was playing
        // when the request was sent.
        PojoSongForPlayer playerSong = MediaController.getInstance().getPlayingSongDetail();
        Progress.start(context);
        RestClient restClient = RestClient.getInstance();
        // Registered through RestClient's static setter before doPostRequest is called below.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                // Starting a fresh list drops the rows from any earlier reply.
                gsonPlaylistSongs2s = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status field is not read here; if there is no data array, the list stays
                    // empty and no adapter is bound.
                    JSONArray data = jsonObject.getJSONArray("data");
                    GsonFeaturingDjsSongs2 gsonPlaylistSongs;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject singleObject = data.optJSONObject(i);
                        String s_id = singleObject.getString("song_id");
                        String like_status = singleObject.getString("like_status");
                        String song_time = singleObject.getString("song_time");
                        String totle_like = singleObject.getString("totle_like");
                        String song_name = singleObject.getString("song_name");
                        String song_url = singleObject.getString("song_url");
                        String image = singleObject.getString("image");
                        String artists_name = singleObject.getString("artists_name");
                        String nowPlaying = "0";
                        if (playerSong != null && playerSong.getS_id().equals(s_id)) {
                            nowPlaying = "1";
                        }
                        gsonPlaylistSongs = new GsonFeaturingDjsSongs2(s_id, song_name, song_url, image, like_status, totle_like, song_time, artists_name, "", nowPlaying);
                        gsonPlaylistSongs2s.add(gsonPlaylistSongs);
                        // A new adapter is bound after each row is added, so after the loop the
                        // list shows every row; an empty data array binds nothing.
                        adapter = new AdapterMyFav(context, gsonPlaylistSongs2s, getFragmentManager(), rl_fragments_header);
                        rv_featured_djs_song.setAdapter(adapter);


                    }
                } catch (Exception e) {

                }
                Progress.stop();
            }

            @Override
            public void onFail(String message) {
                // A failure only stops the progress indicator; no message reaches the user.
                Progress.stop();
            }

            @Override
            public void onNetworkError(String error) {

                Utils.getInstance().toast((Activity) context, error);
                Progress.stop();
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            // Only the saved user id is sent, or an empty string when none is stored.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://music-api.example/api/User/get_favourite", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
