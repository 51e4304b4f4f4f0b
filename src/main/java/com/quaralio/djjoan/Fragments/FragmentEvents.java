/*
 * Inflates the event list, hides the home video area, and picks the outer or inner header from
 * isOuter. It then posts an empty JSON object to Const.EVENTS. On success, Gson parses the
 * response's data array into GsonGetEvents2 objects, which are shown through AdapterEvents along
 * with the fragment manager and the header. A progress indicator covers the request, and a failure
 * toasts its message.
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
import com.google.gson.reflect.TypeToken;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterEvents;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonGetEvents2;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the events (Events); a row opens FragmentSingleEvent.
 */
public class FragmentEvents extends Fragment {

    private Context context;
    private View rootView;
    private RecyclerView rv_events;
    private RelativeLayout rl_fragments_header;
    /**
     * Chooses the header: true calls setOuterFragment, false calls setInnerFragment.
     */
    private boolean isOuter = false;

    @SuppressLint("ValidFragment")
    public FragmentEvents(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_events, container, false);
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        rv_events = rootView.findViewById(R.id.rv_events);
        // A RecyclerView lays out no rows without a layout manager, so it is set before the
        // adapter arrives.
        rv_events.setLayoutManager(new LinearLayoutManager(context));
        // Called on every onCreateView, so returning to this fragment fetches the list again.
        getEvents();
        return rootView;
    }

    private void getEvents() {
        Progress.start(context);
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String res) {
                try {
                    // Only the data array is serialised again and handed to Gson; other response
                    // fields are ignored. A missing data key throws JSONException, and the list
                    // stays empty.
                    String data = new JSONObject(res).getJSONArray("data").toString();
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<GsonGetEvents2>, which erasure would otherwise lose.
                    ArrayList<GsonGetEvents2> events = new Gson().fromJson(data, new TypeToken<ArrayList<GsonGetEvents2>>() {
                    }.getType());
                    rv_events.setAdapter(new AdapterEvents(context, events, getFragmentManager(), rl_fragments_header));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a successful parse and the JSONException path, so the
                // progress indicator always stops on success.
                Progress.stop();
            }

            @Override
            public void onFail(String res) {
                Utils.getInstance().toast((Activity) context, res);
                Progress.stop();
            }

            @Override
            public void onNetworkError(String err) {
                Utils.getInstance().toast((Activity) context, err);
                Progress.stop();
            }
        });
        // The empty object is the whole request body.
        RestClient.getInstance().doPostRequest(context, Const.EVENTS, "{}");
    }
}
