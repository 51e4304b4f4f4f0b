/*
 * Shows a paged list of songs fetched from the server and fetches more as the user scrolls down.
 * onCreateView sets up the shared header and calls init, which attaches an adapter over arrayList
 * and requests page 1 when a connection is present. Each reply is parsed into GsonNuevos2 rows and
 * handed to the adapter, and the reply's last_page limits how far scrolling can fetch. The scroll
 * listener and the request callbacks share the fields page, totalPage and isLoading, and
 * onLoadSong changes which row is marked as playing.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterNuevosSongs;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.CustomView.RecyclerViewPositionHelper;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonNuevos2;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.CheckNetwork;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMusicNueva extends Fragment {

    View rootView;

    /**
     * Picks the outer or inner header style in onCreateView; it stays false unless the constructor
     * passes true.
     */
    private boolean isOuter = false;

    AdapterNuevosSongs adapter;

    /**
     * Stores the context and header the fragment draws into; isOuter is a Boolean that is unboxed
     * here, so passing null throws at this assignment.
     */
    public FragmentMusicNueva(Context context, RelativeLayout rl_fragments_header, Boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;

        this.rl_fragments_header = rl_fragments_header;
    }

    private RecyclerView rv_featured_artist;
    private RelativeLayout rl_fragments_header;
    private Context context;
    private RecyclerViewPositionHelper recyclerViewPositionHelper;
    ArrayList<GsonNuevos2> arrayList = new ArrayList<>();
    /**
     * Number of the last page requested; it starts at 1 and only the scroll listener raises it.
     */
    private int page = 1;
    /**
     * Set to true just before a scroll-triggered request and cleared in every callback, so only
     * one page is fetched at a time.
     */
    private boolean isLoading = false;
    /**
     * Stays 0 until the first reply sets it from last_page, so no further page is requested before
     * then.
     */
    private int totalPage;
    private ArrayList<GsonNuevos2> songs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_music_nueva, container, false);
        // Hides the video area held by the home activity whenever this list is shown.
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);

        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        }
        init();
        return rootView;
    }

    private void init() {
        rv_featured_artist = rootView.findViewById(R.id.rv_featured_artist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_featured_artist.setLayoutManager(layoutManager);
        // The helper reports the last fully visible position, which the scroll listener below
        // compares with the item count.
        recyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(rv_featured_artist);
        // Without a connection no adapter is set and no request is sent; only a toast is shown.
        if (CheckNetwork.isInternetAvailable(context)) {
            adapter = new AdapterNuevosSongs(context, arrayList, getFragmentManager(), rl_fragments_header);
            rv_featured_artist.setAdapter(adapter);
            getMusicNueva(page);
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


        // Load the next page once the last item is fully visible while scrolling down, unless a
        // page is on its way or the last one has come
        rv_featured_artist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, where dy is positive, can trigger a load.
                if (dy > 0) {
                    int totalItemCount = ((LinearLayoutManager) rv_featured_artist.getLayoutManager()).getItemCount();
                    // Adding one turns the zero-based index into a count: with 10 items and index
                    // 9 fully visible, 9 + 1 = 10 equals the item count, so at page 1 with
                    // totalPage 3 the next request is for page 2.
                    int lastVisibleItemPosition = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition() + 1;
                    if (lastVisibleItemPosition == totalItemCount && !isLoading && (page < totalPage)) {
                        isLoading = true;
                        page++;
                        getMusicNueva(page);
                    }
                }
            }
        });

    }

    /**
     * Marks the row whose song_id matches with "1" and every other row with "0", then sets a fresh
     * adapter over the same list so the rows redraw with the new flags.
     */
    public void onLoadSong(String id) {
        Utils.getInstance().d("url" + id);
        for (GsonNuevos2 featuringDjs : arrayList) {
            if (featuringDjs.getSong_id().equals(id)) {
                featuringDjs.setNowPlaying("1");
            } else {
                featuringDjs.setNowPlaying("0");
            }
            adapter = new AdapterNuevosSongs(context, arrayList, getFragmentManager(), rl_fragments_header);
            rv_featured_artist.setAdapter(adapter);
        }

    }

    private void getMusicNueva(int page) {
        // Reads the song playing when the request is made; rows with the same id start flagged
        // "1".
        PojoSongForPlayer songForPlayer = MediaController.getInstance().getPlayingSongDetail();
        Progress.start(context);
        RestClient restClient  = RestClient.getInstance();
        // The callbacks are registered through RestClient's static setter before the post below,
        // and each of the three callbacks stops the progress indicator.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("status");
                    String message = jsonObject.getString("msg");
                    // last_page is read before status is checked, so totalPage is updated even
                    // when the status is not 1.
                    totalPage = jsonObject.getInt("last_page");

                    if (success == 1) {
                        songs = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject singleObject = data.optJSONObject(i);
                            String s_id = singleObject.getString("song_id");
                            String like_status = singleObject.getString("like_status");
                            String song_time = singleObject.getString("song_time");
                            String totle_like = singleObject.getString("totle_like");
                            String song_name = singleObject.getString("song_name");
                            String song_url = singleObject.getString("song_url");
                            String image = singleObject.getString("image");
                            String album_id = singleObject.getString("album_id");
                            String artists_name = singleObject.getString("artists_name");
                            String nowPlaying = "0";
                            if (songForPlayer != null && songForPlayer.getS_id().equals(s_id)) {
                                nowPlaying = "1";
                            }
                            songs.add(new GsonNuevos2(s_id, song_name, song_url, image, like_status, totle_like, song_time, artists_name, album_id, nowPlaying));
                        }
                        // The new batch goes to the existing adapter instead of replacing it, so
                        // rows from earlier pages stay.
                        adapter.add(songs);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                isLoading = false;
                Progress.stop();

            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                isLoading = false;
                Progress.stop();

            }

            @Override
            public void onNetworkError(String error) {
                Utils.getInstance().toast((Activity) context, error);
                isLoading = false;
                Progress.stop();
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the saved user id, or an empty string when none is stored; the
            // page number travels in the query string.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://music-api.example/api/Feature/musica?page=" + page, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
