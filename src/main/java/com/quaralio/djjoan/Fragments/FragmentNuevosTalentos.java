/*
 * Shows the user's "nuevos" song list and keeps one row marked as now playing. On view creation it
 * hides the home video view, configures the shared header as outer or inner, and sets up the list.
 * It then posts the stored user id to the server. A success callback parses the "data" array into
 * arrayList and binds a fresh AdapterNuevosSongs. onLoadSong later re-marks which row is playing
 * against that same arrayList, so it only has an effect after a successful load.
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
import com.quaralio.djjoan.Adapter.AdapterNuevosSongs;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.Model.GsonNuevos2;
import com.quaralio.djjoan.Model.PojoSongForPlayer;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNuevosTalentos extends Fragment {

    private RecyclerView rv_featured_artist;
    private Context context;
    private View rootView;
    private AdapterNuevosSongs adapter;
    private ProgressDialog mProgressDialog;
    private RelativeLayout rl_fragments_header;

    /**
     * Chooses the header style in onCreateView: true uses the outer-fragment header and false uses
     * the inner one.
     */
    private boolean isOuter = false;


    /**
     * Holds the rows the adapter shows; it is cleared and refilled on each successful response and
     * is also read by onLoadSong.
     */
    private ArrayList<GsonNuevos2> arrayList = new ArrayList<>();


    public FragmentNuevosTalentos(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_artist, container, false);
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_featured_artist.setLayoutManager(linearLayoutManager);


        getnuevos();

    }

    /**
     * The argument is compared with each row's song id, not with its song URL; the matching row
     * gets "1" and every other row gets "0", and the list is rebound so the flags are redrawn.
     */
    public void onLoadSong(String url) {

        Utils.getInstance().d("url" + url);

        for (GsonNuevos2 model : arrayList) {
            if (model.getSong_id().equals(url)) {
                model.setNowPlaying("1");
            } else {
                model.setNowPlaying("0");

            }

            adapter = new AdapterNuevosSongs(context, arrayList, getFragmentManager(), rl_fragments_header);
            rv_featured_artist.setAdapter(adapter);

        }
    }



    private void getnuevos() {

        // Takes the player's current song before the request, so rows parsed later can be flagged
        // against it; a null result leaves every row at "0".
        final PojoSongForPlayer songDetail = MediaController.getInstance().getPlayingSongDetail();

        com.quaralio.djjoan.utility.Progress.start(context);
        final RestClient restClient = RestClient.getInstance();
        // The callback is registered before the POST is sent, so it is in place when the response
        // arrives.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Clearing before the loop keeps a repeat load from appending duplicate rows.
                    arrayList.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        // getString throws when a key is missing, so one incomplete entry aborts
                        // the whole loop into the outer catch; rows parsed before it stay in
                        // arrayList, but no adapter is bound.
                        String song_id = jsonObject1.getString("song_id");
                        String like_status = jsonObject1.getString("like_status");
                        String time = jsonObject1.getString("song_time");
                        String totleLikes = jsonObject1.getString("totle_like");
                        String name = jsonObject1.getString("song_name");
                        String url = jsonObject1.getString("song_url");
                        String image = jsonObject1.getString("image");
                        jsonObject1.getString("genres_id");
                        String album_id = jsonObject1.getString("album_id");
                        String artists_name = jsonObject1.getString("artists_name");

                        String isPlaying = "0";
                        if (songDetail != null) {
                            // For example, a playing song whose s_id is "42" flags only the row
                            // whose song_id is "42" with "1".
                            if (songDetail.getS_id().equals((song_id))) {
                                isPlaying = "1";

                            } else {
                                isPlaying = "0";

                            }

                        } else {
                            isPlaying = "0";

                        }
                        arrayList.add(new GsonNuevos2(song_id, name, url,image, like_status, totleLikes, time,artists_name,album_id, isPlaying));
                    }


                    try {
                        adapter = new AdapterNuevosSongs(context, arrayList, getFragmentManager(), rl_fragments_header);
                        rv_featured_artist.setAdapter(adapter);
                        mProgressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sits after both catch blocks, so the spinner stops whether parsing succeeds or
                // fails.
                com.quaralio.djjoan.utility.Progress.stop();


            }

            @Override
            public void onFail(String errorResult) {
                com.quaralio.djjoan.utility.Progress.stop();

            }

            @Override
            public void onNetworkError(String errorMessage) {

                // Casting requires the fragment's context to be an Activity.
                Utils.getInstance().toast((Activity) context, errorMessage);
                com.quaralio.djjoan.utility.Progress.stop();

            }
        });


        JSONObject jsonObject = new JSONObject();
        try {
            // Falls back to the default value when no user id is stored in preferences.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "https://music-app.example/radio/api/Feature/nuevos", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }




}
