/*
 * Loads a video page into a WebView, with the address taken from the server entry whose ID is "2".
 * onCreateView hides the host's video area, bottom player and ad container, and sets the shared
 * header to inner mode. It then looks up the WebView and starts the fetch. onPostExecute calls
 * startWebView once the link is known, so the page appears only after the reply has been parsed.
 */
package com.quaralio.djjoan.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentVideos extends Fragment {

    private View rootView;
    private WebView webView;
    private String link;
    private ProgressDialog mProgressDialog;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private FragmentManager fragmentManager;

    public FragmentVideos(Context context, RelativeLayout rl_fragments_header
            ,FragmentManager fragmentManager) {
        this.context = context;
        this.rl_fragments_header=rl_fragments_header;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // HomeActivity's views are static fields; this screen hides all three, and nothing in this
        // class shows them again.
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        init();
        getdata();
        listner();
        HomeActivity.rl_bottom_player.setVisibility(View.GONE);
        HomeActivity.adViewContainer.setVisibility(View.GONE);
        return rootView;
    }

    private void init() {
        webView = rootView.findViewById(R.id.webView);
    }



    private void getdata() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Progress.start runs before the request; Progress.stop runs first in
                // onPostExecute, whatever the outcome.
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jobj = new JSONObject();
                String response = null;
                try {
                    WebInterface inst = WebInterface.getInstance();

                    // POSTs an empty JSON body; if an exception is thrown, response stays null.
                    response = inst.doPostRequest("https://api.radioapp.example/app/api/Pages/video", jobj.toString());


                    Log.i("mytag", "Response : " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);

                return response;

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Progress.stop();
                try {
                    // A null or non-JSON response throws here, and the empty catch leaves the
                    // WebView blank.
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");

                    if (status.equals("1")) {
                        JSONArray data = jobj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.optJSONObject(i);
                            String id = jsonObject.getString("ID");
                            String name = jsonObject.getString("name");
                            String link = jsonObject.getString("link");
                            String status1 = jsonObject.getString("status");

                            // Only the ID "2" entry is loaded. For example, data
                            // [{ID:"1",...},{ID:"2",link:L}] loads L. If no entry has that ID, no
                            // page is shown.
                            if (id.equals("2")) {
                                FragmentVideos.this.link = link;
                                Log.i("mytag", "Video Link : " + FragmentVideos.this.link);
                                startWebView(FragmentVideos.this.link);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        };
        task.execute();
    }

    private void startWebView(String url) {


        webView.setWebViewClient(new WebViewClient() {



            // Returning true after loadUrl keeps followed links inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    private void listner() {

    }


}
