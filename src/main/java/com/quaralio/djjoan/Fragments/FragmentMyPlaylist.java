/*
 * Loads the user's playlists and shows them in a list. onCreateView hides the video area, applies
 * the header style and calls init, which sets up the list and posts the user id. Gson maps the
 * whole reply onto GsonPlaylist; a status of "1" binds an AdapterMyPlaylist over its data, and any
 * other status shows a toast.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterMyPlaylist;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonPlaylist;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyPlaylist extends Fragment {
    View rootView;
    private RecyclerView rv_featured_djs;
    private boolean isOuter = false;
    private ProgressDialog mProgressDialog;
    private Context context;
    private RelativeLayout rl_fragments_header;

    /**
     * isOuter chooses the outer or inner header style in onCreateView.
     */
    public FragmentMyPlaylist(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        // Hides the video area held by the home activity while the playlists are shown.
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);

        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        }
        init();
        return rootView;
    }

    private AdapterMyPlaylist adapter;

    private void init() {
        rv_featured_djs = rootView.findViewById(R.id.rv_featured_djs);
        rv_featured_djs.setLayoutManager(new LinearLayoutManager(context));
        getMyPlaylist();
    }

    private void getMyPlaylist() {
        Progress.start(context);
        RestClient restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Log.d("mytag", "REsponse is-----------------" + response);
                // The reply is mapped in one step, so its field names must match GsonPlaylist's;
                // the status is then compared as the string "1", not as a number.
                GsonPlaylist gsonDjs = gson.fromJson(response, GsonPlaylist.class);
                ArrayList data = gsonDjs.getData();
                String msg = gsonDjs.getMsg();
                String status = gsonDjs.getStatus();
                Log.d("mytag", "array size ------" + data.size());
                if (status.equals("1")) {
                    // The untyped list from the model goes straight to the adapter, which gets the
                    // constructor's context and the shared header.
                    adapter = new AdapterMyPlaylist(context, data, getFragmentManager(), rl_fragments_header);
                    rv_featured_djs.setAdapter(adapter);
                    Progress.stop();
                } else {
                    // Uses getContext() here, while the adapter above uses the context passed to
                    // the constructor.
                    Toast.makeText(getContext(), "Playlist Not Found", Toast.LENGTH_SHORT).show();
                    Progress.stop();
                }
            }

            @Override
            public void onFail(String message) {
                Log.d("mytag", "Response is-----------------" + message);
                // The failure message from the client is shown unchanged.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                Progress.stop();
            }

            @Override
            public void onNetworkError(String error) {

                Utils.getInstance().toast((Activity) context, error);
                Progress.stop();
            }
        });
        // The request body holds only the saved user id, or an empty string when none is stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted outside the try, so the request is sent even if adding the id threw.
        restClient.doPostRequest(context, "https://music-api.example/api/Playlist/get_playlist", jsonObject.toString());
    }
}
