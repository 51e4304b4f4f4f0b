/*
 * Shows the songs for one featured DJ and marks which one is playing. Arguments supply the DJ id
 * and name, and the request posts the stored user id and that id. The JSON reply is parsed by hand
 * into GsonFeaturingDjsSongs2 rows. Each row is flagged "1" if its song_id equals the id of the
 * song MediaController reports as playing, otherwise "0". The rows live in arrayList, which the
 * success callback refills; onLoadSong later re-flags them when another song is loaded and
 * attaches a fresh adapter.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Adapter.AdapterFeaturingDjsSongs;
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

public class FragmentFeaturedDjsSong extends Fragment {

    private View rootView;
    private String title, id;
    private AdapterFeaturingDjsSongs adapter;
    private RecyclerView rv_featured_djs_song;
    private Context context;
    private TextView tv_title;
    private RelativeLayout rl_fragments_header;
    private ProgressDialog mProgressDialog;
    /**
     * Kept as a field so onLoadSong can re-flag the same rows after loading. It starts empty, so
     * calling onLoadSong before a reply arrives changes nothing.
     */
    private ArrayList<GsonFeaturingDjsSongs2> arrayList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public FragmentFeaturedDjsSong(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_djs_song, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        title = bundle.getString("name");
        init();
        return rootView;
    }

    private void init() {
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        rv_featured_djs_song = rootView.findViewById(R.id.rv_featured_djs_song);
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));
        getFeaturedDjsSongs();
    }

    /**
     * Sets "1" on each row whose song_id equals songId and "0" on every other row, then attaches a
     * new adapter over the list. For example, ids [a, b, c] with songId b give flags 0, 1, 0. An
     * empty list leaves the current adapter in place.
     */
    public void onLoadSong(String songId) {
        Utils.getInstance().d("url" + songId);
        for (GsonFeaturingDjsSongs2 gsonFeaturingDjsSongs2 : arrayList) {
            if (gsonFeaturingDjsSongs2.getSong_id().equals(songId)) {
                gsonFeaturingDjsSongs2.setNowPlayong("1");
            } else {
                gsonFeaturingDjsSongs2.setNowPlayong("0");
            }
            adapter = new AdapterFeaturingDjsSongs(context, arrayList, getFragmentManager());
            rv_featured_djs_song.setAdapter(adapter);
        }
    }

    private void getFeaturedDjsSongs() {
        // The playing song is read once, before the request, so the flags reflect playback at that
        // moment. It may be null, in which case every row is flagged "0".
        PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();
        Progress.start(context);
        RestClient restClient = RestClient.getInstance();
        // The callback is registered before the post is sent, so the reply reaches this listener.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The list is cleared before refilling so that a repeated load does not
                    // duplicate rows.
                    arrayList.clear();
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject innerObject=jsonArray.optJSONObject(i);
                        // getString throws if any of these keys is absent. That jumps to the
                        // catch, leaving the list partly filled and no new adapter set.
                        String song_id = innerObject.getString("song_id");
                        String like_status = innerObject.getString("like_status");
                        String song_time = innerObject.getString("song_time");
                        String totle_like = innerObject.getString("totle_like");
                        String song_name = innerObject.getString("song_name");
                        String song_url = innerObject.getString("song_url");
                        String image = innerObject.getString("image");
                        String album_id = innerObject.getString("album_id");
                        String artists_name = innerObject.getString("artists_name");

                        // Defaults to "0", which stays in place when no song is playing.
                        String nowPlayimg = "0";
                        if (pojoSongForPlayer != null) {
                            if (pojoSongForPlayer.getS_id().equals(song_id)) {
                                nowPlayimg = "1";
                            } else {
                                nowPlayimg = "0";
                            }
                        }
                        // The constructor arguments follow this order: id, name, url, image, like
                        // status, like count, time, artist, album, and the now-playing flag.
                        arrayList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image, like_status, totle_like, song_time, artists_name, album_id, nowPlayimg));
                    }

                    adapter = new AdapterFeaturingDjsSongs(context,arrayList,getFragmentManager());
                    rv_featured_djs_song.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Progress.stop sits outside the try so the spinner is stopped even when parsing
                // fails.
                Progress.stop();
            }

            @Override
            public void onFail(String res) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String err) {
                Utils.getInstance().toast((Activity) context, err);
                Progress.stop();
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            jsonObject.put("id", id);
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://mobile-api.example/radio/api/Feature/select_dj", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
