/*
 * Lists featured DJs. On view creation it hides the home activity's video area and sets the shared
 * header to its outer or inner form, depending on the constructor flag. It then POSTs an empty
 * body through RestClient. The reply is parsed with Gson, and its data list backs an
 * AdapterFeaturingDjs, which also receives the fragment manager and the header layout. A progress
 * indicator brackets the request and is stopped in each callback; network errors are also shown as
 * a toast.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterFeaturingDjs;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonFeaturingDjs1;
import com.quaralio.djjoan.Model.GsonFeaturingDjs2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import java.util.ArrayList;

public class FragmentFeaturedDjs extends Fragment {

    private Context context;
    private View rootView;
    private RecyclerView rv_featured_djs;
    private AdapterFeaturingDjs adapter;
    private RelativeLayout rl_fragments_header;
    /**
     * Set when the fragment is opened at top level; it decides which header form CustomHeader
     * applies.
     */
    private boolean isOuter=false;

    @SuppressLint("ValidFragment")
    public FragmentFeaturedDjs(Context context, RelativeLayout rl_fragments_header,boolean isOuter) {
        this.context=context;
        this.isOuter=isOuter;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_djs, container, false);
        // The static video container on HomeActivity is hidden each time this view is created,
        // before the header and list are set up.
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
        rv_featured_djs=rootView.findViewById(R.id.rv_featured_djs);
        rv_featured_djs.setLayoutManager(new LinearLayoutManager(context));
        getFeaturedDjs();
    }

    private void getFeaturedDjs(){
        Progress.start(context);
        RestClient restClient=RestClient.getInstance();
        // The callback is registered before the post is sent, so the reply reaches this listener.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String res) {
                GsonFeaturingDjs1 gsonFeaturingDjs1 = new Gson().fromJson(res, GsonFeaturingDjs1.class);
                ArrayList<GsonFeaturingDjs2> data = gsonFeaturingDjs1.getData();
                adapter = new AdapterFeaturingDjs(context, data, getFragmentManager(), rl_fragments_header);
                rv_featured_djs.setAdapter(adapter);
                Progress.stop();
            }

            @Override
            public void onFail(String res) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String err) {
                // The cast requires the constructor's Context to be an Activity, since that is the
                // type toast takes.
                Utils.getInstance().toast((Activity) context,err);
                Progress.stop();
            }
        });
        // This list takes no parameters, so the request body is an empty string.
        restClient.doPostRequest(context,"https://mobile-api.example/radio/api/Feature","");
    }

}
