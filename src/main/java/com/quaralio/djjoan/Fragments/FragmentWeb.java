/*
 * Inflates the web view layout, hides the home video area, sets the inner header and the title,
 * then posts an empty JSON body to Const.PAGES_WEB. On success, the link of the first object in
 * the response's data array loads into the WebView; a failure toasts its message. A progress
 * indicator covers the request.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Const;
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the artist's web site, whose link Pages/web gives, in a WebView.
 */
public class FragmentWeb extends Fragment {

    private View rootView;
    private WebView webView;
    private Context context;
    private RelativeLayout rl_fragments_header;

    /**
     * The context must be an Activity, because the callbacks cast it for toasts.
     */
    @SuppressLint("ValidFragment")
    public FragmentWeb(Context context, RelativeLayout rl_fragments_header, FragmentManager fragmentManager) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        HomeActivity.rl_video_view.setVisibility(View.GONE);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText("Artist Web");
        webView = rootView.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        // Set before getdata, so scripts run from the first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        getdata();
        return rootView;
    }

    private void getdata() {
        Progress.start(context);
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                // Stopped before parsing, so the progress indicator ends even when the response
                // cannot be read.
                Progress.stop();
                try {
                    // The data array must hold at least one object with a link key. An empty array
                    // or a missing key throws JSONException, which is printed, and the page stays
                    // blank.
                    webView.loadUrl(new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("link"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                Progress.stop();
                Utils.getInstance().toast((Activity) context, message);
            }

            @Override
            public void onNetworkError(String message) {
                Progress.stop();
                Utils.getInstance().toast((Activity) context, message);
            }
        });
        RestClient.getInstance().doPostRequest(context, Const.PAGES_WEB, "{}");
    }
}
