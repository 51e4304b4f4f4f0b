/*
 * Loads the inbox messages from the server and lists them. onCreateView hides the shared video bar
 * and styles the header as inner or outer from isOuter. It then calls init, which attaches a
 * vertical layout manager and starts the request. The POST runs on a background thread.
 * onPostExecute then runs on the main thread: it stops the progress indicator, turns each entry of
 * the answer's data array into a GsonInboxPojo and installs a new InboxAdapter over generelist.
 * The context and header used throughout come only from the constructor.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.InboxAdapter;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonInboxPojo;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentInbox extends Fragment {

    private RecyclerView rv_inbox;
    private InboxAdapter adapter;

    /**
     * Filled anew from each answer, so a view created again (for example on returning from the
     * back stack) lists each message once.
     */
    private ArrayList<GsonInboxPojo> generelist = new ArrayList<>();
    private LinearLayout ll_header;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    /**
     * Chooses the header style in onCreateView: false gives the inner header, true the outer one.
     */
    private Boolean isOuter = false;

    /**
     * Inputs are kept in fields rather than a Bundle, so only instances built through this
     * constructor have them.
     */
    @SuppressLint("ValidFragment")
    public FragmentInbox(Context context, RelativeLayout rl_fragments_header, Boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
    }

    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private ProgressDialog mProgressDialog;
    private FragmentManager fm;
    RestClient restClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Hides the static video bar owned by HomeActivity; nothing in this fragment shows it
        // again.
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        if (!isOuter) {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        }

        init();
        return rootView;
    }

    private void init() {
        rv_inbox = rootView.findViewById(R.id.rv_inbox);
        // The layout manager is set here, before the adapter arrives in onPostExecute, because a
        // RecyclerView without one lays out no rows.
        rv_inbox.setLayoutManager(new LinearLayoutManager(context));
        initRestClient();
    }

    private void pushFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }


    private void initRestClient() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                // The request body is an empty JSON object, "{}".
                JSONObject jsonObject = new JSONObject();

                try {
                    response = WebInterface.getInstance().doPostRequest("https://api.musicapp.example/api/Notification_ios",
                            jsonObject.toString());
                    Log.i("mytag", "Response : " + response);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);

                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The indicator is stopped before parsing, so it closes even when the parsing
                // below fails.
                Progress.stop();
                try {
                    Log.i("mytag", "Post Inbox Response : " + s);
                    // A null or malformed response throws here and the empty catch swallows it.
                    // The list then keeps its earlier contents and no adapter is set.
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status "1" refills the list. Any other status skips parsing but still
                    // builds the adapter below from whatever generelist already holds.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray arr = jsonObject.getJSONArray("data");
                        generelist.clear();
                        for (int i = 0; i < arr.length(); i++) {
                            // optJSONObject yields null for a non-object entry, and getString
                            // throws on a missing key. Either case ends the loop through the
                            // catch, keeping the entries added so far but skipping the adapter.
                            // For example, a data array of three complete objects yields three
                            // rows.
                            JSONObject jsonObject1 = arr.optJSONObject(i);
                            String title = jsonObject1.getString("message");
                            String strDate = jsonObject1.getString("date");
                            String time = jsonObject1.getString("time");

                            // Arguments go in the order time, date, message, which is the reverse
                            // of the order they are read above.
                            generelist.add(new GsonInboxPojo(time, strDate, title));

                        }
                    }

                    Log.i("mytag", "Array List size  : " + generelist.size());

                    // A fresh adapter is built on each answer; ll_header, toolbar and drawerLayout
                    // are passed as they stand in the fields.
                    adapter = new InboxAdapter(context, generelist, getFragmentManager(), ll_header, toolbar, drawerLayout);
                    rv_inbox.setAdapter(adapter);

                } catch (Exception e) {

                }

            }


        }.execute();
    }
}
