/*
 * Shows the song list for one featured artist. The host passes an id and a display name in the
 * arguments bundle. The view is inflated, the shared header is switched to its inner state, and a
 * POST is sent through RestClient carrying the stored user id and that id. The success callback
 * parses the reply with Gson into a wrapper whose data list feeds a new AdapterFeaturingDjsSongs
 * on a vertical RecyclerView. The progress indicator started before the request is stopped in each
 * of the three callbacks.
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

import com.google.gson.Gson;
import com.quaralio.djjoan.Adapter.AdapterFeaturingDjsSongs;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonFeaturingDjSongs1;
import com.quaralio.djjoan.Model.GsonFeaturingDjsSongs2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFeaturedArtistSongs extends Fragment {


    private Context context;
    private View rootView;
    private String id,title;
    private RecyclerView rv_featured_djs_song;
    private AdapterFeaturingDjsSongs adapter;
    private ProgressDialog mProgressDialog;
    private RelativeLayout rl_fragments_header;
    private TextView tv_title;

    /**
     * Takes the Context and the activity's header layout directly rather than through arguments;
     * both are kept for use in onCreateView and in the network callbacks.
     */
    @SuppressLint("ValidFragment")
    public FragmentFeaturedArtistSongs(Context context,RelativeLayout rl_fragments_header) {
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_featured_djs_song,container,false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        // Arguments must hold "id", which is sent to the server, and "name", which is shown as the
        // title; they are read before init so that init and the request both see them.
        Bundle bundle=getArguments();
        id=bundle.getString("id");
        title=bundle.getString("name");

        init();
        return rootView;
    }

    private void init() {

        tv_title=rootView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        rv_featured_djs_song=rootView.findViewById(R.id.rv_featured_djs_song);
        // A LinearLayoutManager gives a vertical single-column list; it has to be set before an
        // adapter can lay items out.
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));

        getFeaturedDjsSongs();
    }

    private void getFeaturedDjsSongs(){
        Progress.start(context);
        RestClient restClient= RestClient.getInstance();
        // The callback is registered through RestClient's static setter before doPostRequest is
        // called, so it is in place when the reply arrives.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String res) {
                GsonFeaturingDjSongs1 gsonFeaturingDjSongs1=new Gson().fromJson(res,GsonFeaturingDjSongs1.class);
                ArrayList<GsonFeaturingDjsSongs2> data=gsonFeaturingDjSongs1.getData();
                adapter=new AdapterFeaturingDjsSongs(context,data,getFragmentManager());
                rv_featured_djs_song.setAdapter(adapter);
                Progress.stop();
            }

            @Override
            public void onFail(String res) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String err) {
                // The cast requires the Context given to the constructor to be an Activity,
                // because that is the type toast takes.
                Utils.getInstance().toast((Activity) context,err);
                Progress.stop();
            }
        });
        JSONObject jsonObject=new JSONObject();
        try {
            // u_id falls back to an empty string when no user id has been saved in preferences.
            jsonObject.put("u_id",Prefs.getPrefInstance().getValue(context,"user_id",""));
            jsonObject.put("id",id);
            Utils.getInstance().d("mytag"+jsonObject.toString());
            // The body is the JSON object as text, for example {"u_id":"12","id":"5"}.
            restClient.doPostRequest(context,"https://mobile-api.example/radio/api/Artists/select_artists",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
