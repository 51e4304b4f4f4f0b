/*
 * Shows a help page in a WebView. On view creation the header is set to its inner form and an
 * AsyncTask posts an empty JSON object through WebInterface. On the main thread the reply's data
 * array is scanned, and the link of the entry whose ID is "3" is stored and loaded into the
 * WebView. startWebView keeps followed links inside the WebView and turns on JavaScript and
 * automatic image loading.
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

public class FragmentHowUseApp extends Fragment{

        private Context context;
        private View rootView;
        private String link;
        private Toolbar toolbar;
        private DrawerLayout drawerLayout;
        private WebView webView;
        private ProgressDialog mProgressDialog;
        RestClient restClient;
        private RelativeLayout rl_fragments_header;

    @SuppressLint("ValidFragment")
    public FragmentHowUseApp(Context context, RelativeLayout rl_fragments_header) {
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
    }

    @Override

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView= inflater.inflate(  R.layout.fragment_webview, container, false);
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
            init();
            listner();
            return rootView;
        }

        private void listner() {
        }

        /**
         * The request starts before webView is looked up. This works because startWebView only
         * runs later, in onPostExecute, after init has returned.
         */
        private void init() {
            initRestClient();
            webView=rootView.findViewById(R.id.webView);
        }

        private void initRestClient() {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // onPreExecute runs on the UI thread, so the spinner appears before the background
                // post begins.
                Progress.start(context);
            }

            @Override
            protected String doInBackground(Void... voids) {


                String response = null;
                // An empty JSONObject serialises to "{}", so the request body is an empty object.
                JSONObject jsonObject = new JSONObject();
                try {
                    response = WebInterface.getInstance().doPostRequest("https://mobile-api.example/radio/api/Pages/how", jsonObject.toString());
                    Log.i("mytag", "Response : " + response);

                } catch (Exception e) {
                    // A failed request leaves response null and is passed on to onPostExecute.
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                // The spinner is stopped before parsing, so it clears even when parsing fails.
                Progress.stop();
                try {
                    // Any exception in this block, from parsing or from a missing key, is caught
                    // below and leaves the WebView unloaded.
                    JSONObject  jsonObject = new JSONObject(s);

                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject innerJsonObject = jsonArray.optJSONObject(i);
                            String id = innerJsonObject.getString("ID");
                            String name = innerJsonObject.getString("name");
                            String link = innerJsonObject.getString("link");
                            String status = innerJsonObject.getString("status");
                            // Only an entry whose ID equals "3" is used. If several match, each is
                            // loaded in turn and the last loadUrl wins.
                            if (id.equals("3")) {
                                FragmentHowUseApp.this.link = link;
                                Log.i("mytag", "Link : " + FragmentHowUseApp.this.link);
                                startWebView(FragmentHowUseApp.this.link);
                            }
                        }
                    }
                } catch (Exception e){
                }
            }
        }.execute();
    }

    private void startWebView(String url) {
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript is off by default in a WebView, so it is turned on before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
