/*
 * Shows a support page in a WebView, with the page address fetched from the server. onCreateView
 * sets the shared header to inner mode and calls init. init starts the fetch first and only then
 * looks up the WebView. That order works because startWebView is reached only from onPostExecute,
 * which runs on the main thread after onCreateView has returned. The reply entry with ID "1"
 * supplies the link that startWebView loads.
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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSupportDJ extends Fragment {

    private View rootView;
    private WebView webView;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private String link;
    private ProgressDialog mProgressDialog;
    RestClient restClient;
    private Context context;
    private RelativeLayout rl_fragments_header;

    public FragmentSupportDJ(Context context, RelativeLayout rl_fragments_header) {
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        init();
        listner();
        return rootView;
    }

    private void init() {
        initRestClient();
        webView = rootView.findViewById(R.id.webView);

    }
    private void initRestClient() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Progress.stop is called at the start of onPostExecute before any parsing, so the
                // indicator closes whatever the reply holds.
                Progress.start(context);

            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject jobj = new JSONObject();
                String response = null;
                try {
                    WebInterface inst = WebInterface.getInstance();

                    // POSTs an empty JSON object; if an exception is thrown, response stays null.
                    response = inst.doPostRequest("https://api.radioapp.example/app/api/Pages/support", jobj.toString());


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
                    // WebView without a page.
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
                            // Only entries with ID "1" are used; if several share that ID, each
                            // one calls startWebView and the last call sets the page.
                            if (id.equals("1")) {
                                FragmentSupportDJ.this.link = link;
                                Log.i("mytag", "Link : " + FragmentSupportDJ.this.link);
                                startWebView(FragmentSupportDJ.this.link);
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
            ProgressDialog progressDialog;

            // Returning true after loadUrl keeps followed links inside this WebView instead of
            // handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript is turned on for the loaded support page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    private void listner() {
    }


}
