/*
 * Fetches the music genres with their counts from the server and lists them. onCreateView hides
 * the shared video bar, styles the header from isOuter and calls init. init attaches a vertical
 * layout manager and starts get_geners. That task posts an empty JSON body on a background thread.
 * Back on the main thread, it turns each entry of the answer's data array into a PojoAlbum of id,
 * name and count, then installs a new AdapterMusicGenere over the list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Adapter.AdapterMusicGenere;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.PojoAlbum;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMusicGeners extends Fragment {

    private RecyclerView rv_playlist;
    private LinearLayoutManager mLayoutManager;
    private AdapterMusicGenere adapter;

    /**
     * Cleared before each refill, so a view created again lists each genre once.
     */
    private ArrayList<PojoAlbum> generelist = new ArrayList<>();
    private LinearLayout ll_header;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    /**
     * Leaves context and rl_fragments_header null and isOuter false; only the three-argument
     * constructor fills them.
     */
    public FragmentMusicGeners() {
    }

    private boolean isOuter = false;

    @SuppressLint("ValidFragment")
    public FragmentMusicGeners(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
    }

    private View rootView;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private ProgressDialog mProgressDialog;
    FragmentManager fm;
    RestClient restClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_album, container, false);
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
        rv_playlist = rootView.findViewById(R.id.rv_album);
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        get_geners();
    }


    private void get_geners() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                // The indicator starts on the main thread before the request and is stopped first
                // thing in onPostExecute.
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {

                String response = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    response = WebInterface.getInstance().doPostRequest("https://api.musicapp.example/api/Genres/count_generes",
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
                Progress.stop();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only status "1" refills the list; any other status still builds the adapter
                    // from the list's current contents.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray arr = jsonObject.getJSONArray("data");
                        generelist.clear();
                        for (int i = 0; i < arr.length(); i++) {
                            // Each entry must be an object holding genres_id, genres_name and
                            // total_genres. A missing key throws and stops the loop, keeping the
                            // entries added so far but skipping the adapter. For example, two
                            // complete entries give two rows.
                            JSONObject jsonObject1 = arr.optJSONObject(i);
                            String id = jsonObject1.getString("genres_id");
                            String title = jsonObject1.getString("genres_name");
                            // The count is kept as the string it was read as and passed as the
                            // third PojoAlbum argument.
                            String total = jsonObject1.getString("total_genres");

                            generelist.add(new PojoAlbum(id, title, total));
                        }
                    }
                    // A new adapter is built on each answer and is given this fragment's manager
                    // and header.
                    adapter = new AdapterMusicGenere(context, generelist, getFragmentManager(), rl_fragments_header);
                    rv_playlist.setAdapter(adapter);

                } catch (Exception e) {

                }

            }


        }.execute();
    }


}
